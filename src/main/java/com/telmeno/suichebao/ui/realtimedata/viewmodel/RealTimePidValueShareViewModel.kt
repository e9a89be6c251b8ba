/*
 * Holds the PID lists, connection state and display type that the real-time data screens share,
 * and sends two device commands. Its setters use postValue, so they can be called from any thread.
 * cancelSending stores a callback and sends a global cancel; when a code 103 reply arrives, the
 * callback runs, but only after isCancel has been set. readAllowPids requests the supported PIDs
 * only when the device connect state equals 2.
 */
package com.telmeno.suichebao.ui.realtimedata.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.globalCancelSending
import com.telmeno.suichebao.telmeno.obdReadSupportPids
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.model.RealTimeValueBean

class RealTimePidValueShareViewModel : BaseDeviceViewModel() {
    /**
     * Starts as true, so observers see the device as connected before any check runs.
     */
    val isConnectLiveData by lazy { MutableLiveData<Boolean>(true) }
    val dataAllowPidListLiveData by lazy { MutableLiveData<List<RealTimeValueBean>?>() }
    val dataOneTimePidLiveData by lazy { MutableLiveData<List<RealTimeValueBean>?>() }
    val changeTypeLiveData by lazy { MutableLiveData<Int>() }
    /**
     * Guards callback, so a 103 reply that arrives before any cancelSending call is only logged.
     */
    private var isCancel: Boolean = false
    private var callback: (() -> Unit)? = null

    override fun sentCommand() {
    }

    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        when (cmd) {
            103 -> {
                LogUtil.d("取消指令:$msg", tag = TAG)
                if (isCancel) {
                    isCancel = false
                    callback?.invoke()
                }
            }
        }
        return null
    }

    override fun isCompleteLifecycle(): Boolean {
        return false
    }

    fun setDataAllowPidList(result: List<RealTimeValueBean>?) {
        dataAllowPidListLiveData.postValue(result)
    }

    fun setDataOneTimePidLiveData(result: List<RealTimeValueBean>?) {
        dataOneTimePidLiveData.postValue(result)
    }

    fun setConnectState(isConnect: Boolean) {
        isConnectLiveData.postValue(isConnect)
    }

    /**
     * Replaces any earlier callback; the callback runs later from onResponseCallback, not here.
     */
    fun cancelSending(callback: (() -> Unit)) {
        isCancel = true
        this.callback = callback
        TelmenoSDK.getTelmenoSdk(this).globalCancelSending()
    }

    companion object {
        const val TYPE_TEXT = 0
        const val TYPE_CHART = 1
        const val TYPE_CANCEL = 1
    }

    //查询支持的读取的数据项
    fun readAllowPids(): Boolean {
        VehicleManager.currentVehicle
        // Only state 2 counts as connected. Unlike the select view model, no vehicle is required
        // here, and the request is sent at once with no loading state and no prior cancel.
        val flag = DevicesManager.getDeviceConnectState() == 2
        setConnectState(flag)
        if (flag) {
            TelmenoSDK.getTelmenoSdk(this).obdReadSupportPids()
        }
        return flag
    }
}
