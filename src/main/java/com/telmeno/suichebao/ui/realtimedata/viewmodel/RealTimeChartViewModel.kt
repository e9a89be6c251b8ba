/*
 * Drives the SDK reads of supported PIDs and of their live values, turning the JSON callbacks into
 * LiveData for the chart screen and caching the results in DataFlowManager. The usual order is
 * addOnTelmenoListener, then readAllowPids, whose 306 reply fills the allowed list, then
 * readOneTimeAllPidValue, whose 307 replies carry the values. The isFirstReadData flag links those
 * two steps: while it is true, the next event-1 batch writes its values into the rows held by
 * dataAllowPidListLiveData. removeOnTelmenoListener detaches the callbacks.
 */
package com.telmeno.suichebao.ui.realtimedata.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.dal.CommonBean
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.obdReadSupportPids
import com.telmeno.suichebao.telmeno.sendObdReadMultiplePidValue
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.common.dataflow.DataFlowManager
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.model.RealTimeValueBean
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.atomic.AtomicBoolean

class RealTimeChartViewModel : BaseDeviceViewModel() {
    /**
     * Set true by readOneTimeAllPidValue and cleared after the first event-1 batch is applied;
     * while it is true, event-0 single values are not forwarded to the bus.
     */
    var isFirstReadData = MutableLiveData(false)
    private val firstReadPending = AtomicBoolean(false)
    val isConnectLiveData by lazy { MutableLiveData(true) }
    val dataAllowPidListLiveData by lazy { MutableLiveData<List<RealTimeValueBean>?>() }
    val multiPidLiveData by lazy { MutableLiveData<List<DataStreamBean.Value>?>() }
    val showLoadingLiveData by lazy { MutableLiveData<Boolean>() }
    val dataOneTimePidLiveData by lazy { MutableLiveData<MutableList<RealTimeValueBean>?>() }

    override fun isCompleteLifecycle(): Boolean {
        return true
    }

    /**
     * Parse or null-check exceptions are caught and logged here, so a bad payload never reaches
     * the SDK caller; the method always returns null.
     */
    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        try {
            when (cmd) {
                306 -> {
                    dealReadSupportPids(msg)
                }

                307 -> {
                    readMultiplePidValue(msg)
                }

                203 -> {
                    isConnectLiveData.postValue(false)
                    setShowLoadingState(false)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(e)
        }
        return null
    }


    /**
     * 处理读取支持的pid
     * */
    private fun dealReadSupportPids(msg: String?) {
        // A null message gives a null bean, so neither status branch runs and nothing is posted.
        val bean: CommonBean? = if (msg != null) {
            gson(true).fromJson(msg, object : TypeToken<CommonBean>() {}.type)
        } else {
            null
        }
        if (bean?.status == 0) {
            //将读取支持的pid数据，保存，本地一份，数据流最外一份
            val collection = bean.pids?.map {
                RealTimeValueBean(
                    it.pid,
                    it.name,
                    it.simpleName,
                    it.unit,
                    "N/A",
                )
            }
            dataAllowPidListLiveData.postValue(collection)
            // Kept in DataFlowManager so that initData can restore the list without reading the
            // device again.
            DataFlowManager.dataAllowPidList = collection?.toMutableList()
            // Loading is hidden here only when isExitDataAllowPidList reports false; otherwise it
            // stays shown until the value read clears it.
            if (!DataFlowManager.isExitDataAllowPidList()) {
                setShowLoadingState(false)
            }
        } else if (bean?.status == 300) {
            //连接断开
            isConnectLiveData.postValue(false)
            setShowLoadingState(false)
        }
    }

    /**
     * 处理一次，或者多个数据流
     * */
    private fun readMultiplePidValue(data: String?) {
        val bean: DataStreamBean? = if (data != null) {
            gson(true).fromJson(data, object : TypeToken<DataStreamBean>() {}.type)
        } else {
            null
        }
        if (bean?.status == 0) {
            //事件类型
            val sendEvent = bean.event
            // A single value takes its pid from the outer bean before it is posted on the bus.
            if (sendEvent == 0 && !isFirstReadData.value!!) {
                val value = bean.value
                value?.pid = bean.pid
                LiveEventBus.get<DataStreamBean.Value>("data_flow_chart_single_bus")
                    .post(value)
            } else if (sendEvent == 1) {
                // Every event-1 batch reaches multiPidLiveData, whether or not a one-time read is
                // pending.
                multiPidLiveData.postValue(bean.values)
                if (firstReadPending.compareAndSet(true, false)) {
                    setShowLoadingState(false)
                    val list = mutableListOf<RealTimeValueBean>()
                    //开始更新实时数据
                    dataAllowPidListLiveData.value?.forEach { bean1 ->
                        bean.values?.forEach {
                            if (bean1.pid != null && bean1.pid == it.pid) {
                                //判空，根据类型
                                bean1.value = if (it.valueType == 1) {
                                    //数值
                                    val value = it.value
                                    if (value != null) {
                                        runCatching {
                                            "%.2f".format(value.toDouble())
                                        }.getOrNull() ?: value
                                    } else {
                                        "0"
                                    }
                                } else {
                                    it.value ?: ""
                                }
                                bean1.showState = it.valueType
                                list.add(bean1)
                            }
                        }
                    }
                    dataOneTimePidLiveData.postValue(list)
                    LogUtil.d("触发了fullDataAllowPidList")
                    //缓存到数据流中
                    DataFlowManager.fullDataAllowPidList = list.toMutableList()
                    isFirstReadData.postValue(false)
                }
            }
        } else if (bean?.status != 9) {
            //状态不为9时清空单项数据和多项数据
            LiveEventBus.get<DataStreamBean.Value>("data_flow_chart_single_bus")
                .post(null)
            multiPidLiveData.postValue(null)
        }
    }


    override fun sentCommand() {
    }


    /**
     * 添加数据接收回调
     * */
    fun addOnTelmenoListener() {
        TelmenoSDK.getTelmenoSdk(this).addOnTelmenoListener(this)
    }


    /**
     * 读取诊断接口中所有可变的pid
     * */
    fun readAllowPids(): Boolean {
        val vehicle = VehicleManager.getCurrentVehicle()
        // A connection counts only when the device is connected and a current vehicle exists.
        val isConnect = DevicesManager.isConnectSucceed() && vehicle != null
        isConnectLiveData.value = isConnect
        if (isConnect) {
            setShowLoadingState(true)
            cancelSendingAndWait {
                TelmenoSDK.getTelmenoSdk(this@RealTimeChartViewModel).obdReadSupportPids()
            }
        }
        return isConnect
    }

    /**
     * 点击一次读取所有pid的数据
     * */
    fun readOneTimeAllPidValue(result: List<RealTimeValueBean>?) {
        // Once one-time results exist, later calls return without reading again.
        val data = dataOneTimePidLiveData.value
        if (!data.isNullOrEmpty())
            return
        firstReadPending.set(true)
        isFirstReadData.postValue(true)
        if (DataFlowManager.isExitDataAllowPidList()) setShowLoadingState(
            true
        )
        // A null pid is sent as -1, so the request keeps one entry per row.
        val pids = result?.map { it.pid ?: -1 }
        // With null or empty input nothing is sent, and the loading state shown above is cleared.
        if (pids.isNullOrEmpty()) {
            setShowLoadingState(false)
        } else
            TelmenoSDK.getTelmenoSdk(this).sendObdReadMultiplePidValue(1, pids
            )
    }

    fun removeOnTelmenoListener() {
        TelmenoSDK.getTelmenoSdk(this).removeOnTelmenoListener(this)
    }

    fun initData() {
        // Restores the cached allowed list from an earlier read, if there is one.
        if (DataFlowManager.dataAllowPidList != null) {
            dataAllowPidListLiveData.postValue(DataFlowManager.dataAllowPidList)
        }
    }

    /**
     * postValue lets this be called from SDK callback threads; the UI receives the value later on
     * the main thread.
     */
    fun setShowLoadingState(isShow: Boolean) {
        showLoadingLiveData.postValue(isShow)
    }
}
