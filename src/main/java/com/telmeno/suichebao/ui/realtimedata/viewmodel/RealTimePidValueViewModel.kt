/*
 * Drives the live-data screen by reading which PIDs the vehicle supports, caching that list, then
 * requesting values for a window of those PIDs and writing each answer into the matching row.
 * sendPidInfo starts the flow inside the cancelSendingAndWait callback; SDK answers come back
 * through onResponseCallback, which routes them by command code to the supported-PID parser or the
 * value parser. dataSourceLiveData is the shared list that both parsers read and rewrite.
 * Callbacks only arrive after addOnTelmenoListener has been called.
 */
package com.telmeno.suichebao.ui.realtimedata.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.dal.CommonBean
import com.telmeno.suichebao.telmeno.obdReadSupportPids
import com.telmeno.suichebao.telmeno.sendObdReadMultiplePidValue
import com.telmeno.suichebao.telmeno.TelmenoOBDParse
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.common.dataflow.DataFlowManager
import com.telmeno.suichebao.model.RealTimeValueBean
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.google.gson.reflect.TypeToken

/**
 * 实时数据的pid读取
 */
class RealTimePidValueViewModel : BaseDeviceViewModel() {

    //连接状态
    val isConnectLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData(true) }
    /**
     * Set true when a read starts and false on disconnect, once the supported-PID list is handled,
     * or when there are no PIDs to send.
     */
    val showLoadingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }


    val dataSourceLiveData = MutableLiveData<List<RealTimeValueBean>>()

    /**
     * While false, onResponseCallback drops every response; only sendPidInfo sets it to true.
     */
    var isCanLoad = false

    /**
     * Counts repeat reads of the supported-PID list, so an empty or missing list is requested
     * again at most once.
     */
    var retryNum = 0

    /**
     * Records the PIDs of the most recent window passed to sendObdReadMultiplePidValue.
     */
    private var mPids = mutableListOf<Int>()

    // 排序时优先展示的pid
    val defaultPidsPID6Array: List<Int>
        get() = listOf(18, 17, 6, 42, 22, 19, 91, 20, 16, 21)


    /**
     * Always returns null; parse exceptions are logged and swallowed so a malformed message does
     * not propagate back into the SDK.
     */
    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        try {
            if (!isCanLoad) return null
            when (cmd) {
                203 -> {
                    // Code 203 is treated as a lost connection.
                    isConnectLiveData.postValue(false)
                    showLoadingLiveData.postValue(false)
                }

                306 -> {
                    dealReadSupportPids(msg)
                    showLoadingLiveData.postValue(false)
                }

                307 -> {
                    dealMultiplePidValue(msg)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(e)
        }
        return null
    }

    /**
     * 处理多个pid的值
     */
    private fun dealMultiplePidValue(data: String?) {
        val readMultiplePidValue: DataStreamBean? =
            data?.let { gson(true).fromJson<DataStreamBean>(it, object : TypeToken<DataStreamBean>() {}.type) }
        LogUtil.d("readMultiplePidValue----${data}")
        // Both status 0 and a status that isNotSupport accepts update the row; any other status is
        // ignored.
        if (readMultiplePidValue != null && (readMultiplePidValue.status == 0 || TelmenoOBDParse.isNotSupport(
                TelmenoSDK.getTelmenoSdk(this),
                readMultiplePidValue.status
            ))
        ) {
            if (readMultiplePidValue.event == 0) {
                //监控单条数据
                LogUtil.d("readMultiplePidValue----单条数据--->${readMultiplePidValue.toJson()}")
                // Copies the outer pid into the value object because dealShowList matches rows by
                // data.pid.
                readMultiplePidValue.value?.pid = readMultiplePidValue.pid
                // If no list has been loaded yet, the value is dropped.
                dataSourceLiveData.value?.let {
                    dealShowList(it, readMultiplePidValue)
                }
            } else if (readMultiplePidValue.event == 1) {
                //多条数据
                LogUtil.d("readMultiplePidValue----多条数据--->${readMultiplePidValue.toJson()}")

            }
        }


    }

    private fun dealShowList(
        realTimeValueShowList: List<RealTimeValueBean>,
        dataValue: DataStreamBean
    ) {
        //空数据展示说明没有才做处理
        if (dataValue.value == null) {
            // With no value, every row with that pid shows "N/A" and showState -1.
            realTimeValueShowList.filter {
                it.pid == dataValue.pid
            }.forEach {
                it.value = "N/A"
                it.showState = -1
            }
        } else {
            dataValue.value?.let { data ->
                realTimeValueShowList.firstOrNull {
                    it.pid == data.pid
                }?.let { bean ->
                    // 处理 valueType = 1 的情况，保留两位小数
                    bean.value = if (data.valueType == 1) {
                        // For valueType 1, a numeric string gets two decimals, e.g. "12.3456"
                        // becomes "12.35"; text that will not parse stays as is, and a null value
                        // becomes "0". Only the first matching row is updated.
                        data.value?.let { rawValue ->
                            // 尝试转换为数字并格式化
                            try {
                                "%.2f".format(rawValue.toDouble())
                            } catch (e: Throwable) {
                                // 如果无法转换为数字，返回原始值
                                rawValue
                            }
                        } ?: "0"
                    } else {
                        // 其他情况保持原始值
                        data.value ?: ""
                    }

                    // showState takes the valueType, so -1 from the empty branch stays distinct
                    // from a real reading.
                    bean.showState = data.valueType
                }
            }
        }
        // Rows were changed in place, so reassigning the same list is what notifies observers;
        // setValue requires the main thread.
        dataSourceLiveData.value = realTimeValueShowList
    }


    fun addOnTelmenoListener() {
        TelmenoSDK.getTelmenoSdk(this).addOnTelmenoListener(this)
    }

    fun removeOnTelmenoListener() {
        TelmenoSDK.getTelmenoSdk(this).removeOnTelmenoListener(this)
    }


    override fun sentCommand() {
    }

    /**
     * Returns false and does nothing when no car is connected; otherwise it returns true before
     * any data arrives. A cached PID list skips the supported-PID read.
     */
    fun sendPidInfo(): Boolean {
        if (isConnectCar()) {
            showLoadingLiveData.postValue(true)
            cancelSendingAndWait {
                isCanLoad = true
                if (DataFlowManager.isExitDataAllowPidList()) {
                    dataSourceLiveData.value = DataFlowManager.dataAllowPidList
                    sendPIDData()
                    showLoadingLiveData.postValue(false)
                } else {
                    TelmenoSDK.getTelmenoSdk(this).obdReadSupportPids()
                }
            }
            return true
        }
        return false
    }

    private fun dealReadSupportPids(msg: String?) {
        val dataStreamBeans: CommonBean? =
            msg?.let { gson(true).fromJson<CommonBean>(it, object : TypeToken<CommonBean>() {}.type) }
        if (dataStreamBeans?.status == 0) {
            val newList = dataStreamBeans.pids?.map {
                RealTimeValueBean(
                    pid = it.pid,
                    fullName = it.name,
                    simpleName = it.simpleName,
                    unit = it.unit,
                    value = "N/A"
                )
            }?.sortedWith { a, b ->
                val indexA = defaultPidsPID6Array.indexOf(a.pid).takeIf { it >= 0 } ?: Int.MAX_VALUE
                // Preferred PIDs sort first, in defaultPidsPID6Array order; all others share
                // Int.MAX_VALUE and keep their order, e.g. [5, 6, 18] becomes [18, 6, 5].
                val indexB = defaultPidsPID6Array.indexOf(b.pid).takeIf { it >= 0 } ?: Int.MAX_VALUE
                indexA.compareTo(indexB)
            }?.toMutableList()

            // A null or empty list triggers one more read; a second empty result is cached and
            // shown as it is.
            if (retryNum < 1 && (newList?.isEmpty() != false)) {
                retryNum++
                LogUtil.d("读取所支持的数据流进行重试${retryNum}")
                setShowLoadingState(true)
                TelmenoSDK.getTelmenoSdk(this).obdReadSupportPids()
            } else {
                DataFlowManager.dataAllowPidList = newList
                dataSourceLiveData.value = newList
                sendPIDData()
            }
        } else if (dataStreamBeans?.status == 300) {
            // Status 300 is treated as a lost connection.
            isConnectLiveData.postValue(false)
            setShowLoadingState(false)
        }
    }

    /**
     * 发送查询pid的命令数据
     */
    fun sendPIDData(startIndex: Int = 0, endIndex: Int = 10) {
        // By default the window is the first ten rows, clipped to the list size; e.g. with 7 rows,
        // (0, 10) sends rows 0 to 6, and a start of 15 is clamped to 7, so nothing is sent and
        // loading is hidden.
        val maxIndex = dataSourceLiveData.value?.size ?: 0
        val actualEndIndex = minOf(endIndex, maxIndex)
        val actualStartIndex = startIndex.coerceIn(0, actualEndIndex)
        val pidList = dataSourceLiveData.value
            ?.subList(actualStartIndex, actualEndIndex)
            ?.mapNotNull { it.pid }
        if (isConnectCar() && !pidList.isNullOrEmpty()) {
            mPids = pidList.toMutableList()
            TelmenoSDK.getTelmenoSdk(this).sendObdReadMultiplePidValue(1, pidList)
        } else {
            setShowLoadingState(false)
        }
    }

    /**
     * postValue lets this be called from any thread.
     */
    fun setShowLoadingState(isShow: Boolean) {
        showLoadingLiveData.postValue(isShow)
    }


}
