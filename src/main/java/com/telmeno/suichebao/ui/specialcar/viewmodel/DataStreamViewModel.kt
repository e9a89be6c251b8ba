/*
 * Runs a live data-stream screen by repeatedly asking SpecialCarManager for fresh values and
 * merging each response, delivered through dealParams, into the displayed real-time list. One
 * coroutine job does the polling: it sends a request, then waits until dealParams sets
 * isUpdateReceived back to true before it pauses again. Channel, filter, back and chart actions
 * first call stopPolling, which cancels that job and waits for any outstanding response. Most of
 * them then clear the cached list so the next response rebuilds it. Results reach the UI through
 * LiveData, and the charted value also goes out on an event bus.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.viewmodel.SingleLiveEvent
import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import com.telmeno.suichebao.model.RealTimeValueBean
import com.telmeno.suichebao.model.SelectItemBean
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.jeremyliao.liveeventbus.LiveEventBus

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DataStreamViewModel : BaseViewModel() { // 显示实时值列表
    val realTimeValueListLiveData: MutableLiveData<List<RealTimeValueBean>> by lazy { MutableLiveData() } // 原有数据
    /**
     * Holds the last list posted to the UI. When it is empty, the next dealParams call rebuilds
     * the list, filters and UI type instead of merging values into it.
     */
    private var realTimeValueList: List<RealTimeValueBean> = arrayListOf()

    // 数据流类型筛选列表数据
    val filterSelectList: MutableLiveData<List<SelectItemBean<Any>>> by lazy { MutableLiveData() } // 当前选择的筛选值
    val curFilterSelect: MutableLiveData<SpecialCarCommonBean.DataBean.DSTypeItemsBean> by lazy { MutableLiveData() }
    /**
     * Visible range set by updateVisibleRange. The value -1 means the range is unknown, and then
     * performDataUpdate relaunches polling instead of requesting data.
     */
    private var firstVisibleItem: Int = -1
    private var lastVisibleItem: Int = -1
    /**
     * Stays -1 until dealParams reads ut from a response that rebuilds the list.
     */
    private var curUIType: Int = -1

    private var pollingJob: Job? = null
    private var isFirst: Boolean = true
    /**
     * Handshake flag. The polling loop sets it false after each request, and dealParams sets it
     * true when a response arrives. It is volatile so the waiting loops see that write.
     */
    @Volatile
    private var isUpdateReceived = true // 标记上一次更新是否完成
    var curSpecialCarCommonBean: SpecialCarCommonBean? = null

    /**
     * Cancels polling, then checks every 50 ms until the pending response has arrived. It can also
     * stop when the calling coroutine is cancelled. If no response ever comes, it keeps waiting
     * for as long as the caller stays active.
     */
    suspend fun stopPolling(isShowWait: Boolean = true) {
        pollingJob?.cancel()
        pollingJob = null
        // 等待最后一次更新完成
        if (isShowWait) { // 显示等待dialog
            waitDialogLiveData.postValue(true)
        }
        while (coroutineContext.isActive) {
            if (isUpdateReceived) {
                break
            }
            delay(50)
        } // 通知结束停止
        if (isShowWait) {
            waitDialogLiveData.postValue(false)
        }
    }

    fun sendPreChannel() {
        viewModelScope.launch {
            stopPolling() // 上一通道
            // An empty cache makes the response for the new channel rebuild the list rather than
            // merge into the old channel's items.
            realTimeValueList = arrayListOf()
            waitDialogLiveData.postValue(true)
            SpecialCarManager.handleButtonClick(curUIType, -3)
        }
    }

    fun sendNextChannel() {
        viewModelScope.launch {
            stopPolling() // 下一通道
            realTimeValueList = arrayListOf()
            waitDialogLiveData.postValue(true)
            SpecialCarManager.handleButtonClick(curUIType, -1)
        }
    }

    fun switchDataStreamChannelItem(va: Int) {
        viewModelScope.launch {
            stopPolling()
            realTimeValueList = arrayListOf() // 通道选择列表跳转到哪一个通道，根据UIID跳转
            // Both the dialog request and the switch call run on the main dispatcher.
            withContext(Dispatchers.Main) {
                waitDialogLiveData.postValue(true)
                SpecialCarManager.handleDataStreamSwitchChannel(curUIType, va)
            }
        }
    }

    // 定义一个 LiveData 用于存储通道 ID
    val channelIdLiveData: MutableLiveData<String> by lazy { MutableLiveData() }

    fun sendBack() {

        viewModelScope.launch {
            stopPolling()
            SpecialCarManager.handleButtonClick(curUIType, 0)
        }
    }

    /**
     * Setting curChartItem before the restart makes each round wait 500 ms and request only this
     * item's pid. Passing null returns to requests for the visible range.
     */
    fun sendChartCmd(item: RealTimeValueBean?) {
        // 切换
        curChartItem = item
        viewModelScope.launch {
            stopPolling()
            waitDialogLiveData.postValue(true)
            startPolling()
        }
    }

    /**
     * Chooses the request. If an item is charted, it sends that item's pid twice, so pid 12 gives
     * [12, 12]. Otherwise, once the UI type is known, it sends the visible range, such as [3, 9].
     * In every other case it calls startPolling, which cancels the current job and launches a new
     * loop.
     */
    private suspend fun performDataUpdate() {
        withContext(Dispatchers.Main) {
            val chartItem = curChartItem
            if (chartItem != null) {
                SpecialCarManager.handleDataUpdate(curUIType, listOf(chartItem.pid ?: -1, chartItem.pid ?: -1))
            } else if (curUIType != -1) {
                if (firstVisibleItem >= 0 && lastVisibleItem >= firstVisibleItem) {
                    SpecialCarManager.handleDataUpdate(curUIType, listOf(firstVisibleItem, lastVisibleItem))
                } else {
                    startPolling()
                }
            } else {
                startPolling()
            }
        }
    }

    // 等待弹窗显示状态
    val waitDialogLiveData: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }
    @Synchronized
    fun startPolling() {
        // 取消之前的任务
        pollingJob?.cancel()

        pollingJob = viewModelScope.launch {
            while (isActive) {
                // Waits 500 ms between chart requests and 800 ms between list requests.
                delay(if (curChartItem != null) 500 else 800)
                // Cleared before the request is made, so the inner loop below waits for dealParams
                // to report the response.
                isUpdateReceived = false
                performDataUpdate()
                // 等待上一次更新完成
                while (isActive) {
                    if (isUpdateReceived) {
                        break
                    }
                    delay(50)
                }
                // Runs after each completed round, which hides any wait dialog that was shown by a
                // switch or a chart change.
                waitDialogLiveData.postValue(false)
            }
        }
    }

    // 设置UI类型
    private fun setCurUIType(uiType: Int?) {
        curUIType = uiType ?: -1
    }

    @Volatile
    private var curChartItem: RealTimeValueBean? = null

    fun dealParams(curSpecialCarCommonBean: SpecialCarCommonBean?) {
        this.curSpecialCarCommonBean = curSpecialCarCommonBean
        curSpecialCarCommonBean?.data?.let { curSpecialCarCommonBeanData ->
            channelIdLiveData.postValue(curSpecialCarCommonBeanData.chid)
            if (realTimeValueList.isNotEmpty()) {
                val curTime = System.currentTimeMillis()
                // 根据 ID 更新数据
                val updatedList = realTimeValueList.map { item ->
                    val isListItem = curSpecialCarCommonBeanData.isList?.find { it.id == item.pid }
                    // Positional copy: id as pid, lb twice, unt, the first va entry, and dsvt or
                    // -1. An item with no matching id in isList is kept unchanged.
                    isListItem?.let { newItem ->
                        item.copy(newItem.id, newItem.lb, newItem.lb, newItem.unt, newItem.va?.firstOrNull(), newItem.dsvt
                                ?: -1)
                    } ?: item
                }
                // Builds a chart value from the entry in updatedList whose pid matches the
                // charted item. It posts null when nothing is charted or the matching entry is not
                // numeric.
                val postBean = updatedList.firstOrNull { it.pid == curChartItem?.pid && it.isNumericType }?.run {
                    DataStreamBean.Value(this.showState, this.value, this.pid ?: -1)
                }
                LiveEventBus.get<DataStreamBean.Value?>("data_flow_chart_single_bus").post(postBean)
                LogUtil.d("数据流增量更新耗时：${System.currentTimeMillis() - curTime}")

                // 只有当更新后的列表与原列表内容不同时，才更新 LiveData
                if (updatedList != realTimeValueList) {
                    realTimeValueListLiveData.postValue(updatedList)
                    realTimeValueList = updatedList.toMutableList()
                }
            } else { // 将isList转换为实时值列表
                // Rebuild path, which maps every isList entry to a RealTimeValueBean. A missing
                // isList gives an empty list.
                val updatedList = curSpecialCarCommonBeanData.isList?.map {
                    RealTimeValueBean(it.id, it.lb, it.lb, it.unt, it.va?.firstOrNull(), it.dsvt
                            ?: -1)
                } ?: emptyList()
                realTimeValueListLiveData.postValue(updatedList)
                realTimeValueList = updatedList.toMutableList()
                // 将过滤的数据设置
                val updatedFilterList = curSpecialCarCommonBeanData.dSTypeItems?.map {
                    // An entry is marked selected when its id equals DSTypeCs. A null id becomes
                    // the value "0".
                    SelectItemBean<Any>(it.lb ?: "", (it.id ?: 0).toString(), it.id == curSpecialCarCommonBeanData.dSTypeCs, data = it)
                } ?: emptyList()
                filterSelectList.postValue(updatedFilterList)
                curFilterSelect.postValue(curSpecialCarCommonBeanData.dSTypeItems?.find { it.id == curSpecialCarCommonBeanData.dSTypeCs })
                setCurUIType(curSpecialCarCommonBeanData.ut)
            }
        }

        // The first response starts polling. Later responses release the loop that is waiting on
        // isUpdateReceived.
        if (isFirst) {
            isFirst = false // 页面打开后开始轮询
            startPolling()
        } else {
            isUpdateReceived = true
        }
    }

    /**
     * Stops polling and clears the cache, then sends the filter choice as [3, id] on the main
     * dispatcher.
     */
    fun clickFilterSelectItem(id: Int) {
        viewModelScope.launch {
            stopPolling()
            realTimeValueList = arrayListOf()
            withContext(Dispatchers.Main) {
                SpecialCarManager.handleItemClick(curUIType, null, listOf(3, id))
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Resets the range so no later request uses a stale visible range.
        firstVisibleItem = -1
        lastVisibleItem = -1
    }


    // 记录列表当前可见项的范围
    fun updateVisibleRange(first: Int, last: Int) {
        firstVisibleItem = first
        lastVisibleItem = last
    }
}
