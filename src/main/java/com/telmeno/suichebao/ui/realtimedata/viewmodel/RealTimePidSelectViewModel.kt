/*
 * Checks that a device is connected and a vehicle is selected, then asks the device for its
 * supported PIDs and publishes them for selection. readAllowPids sets the connection flag, shows
 * loading, cancels any sending and, one second later in viewModelScope, sends the request. The
 * reply comes back through onResponseCallback with code 306, where dealReadSupportPids parses it
 * and hands the list to both LiveData and DataFlowManager. Code 203, or a reply status of 300,
 * marks the device disconnected and hides loading.
 */
package com.telmeno.suichebao.ui.realtimedata.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.dal.CommonBean
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.globalCancelSending
import com.telmeno.suichebao.telmeno.obdReadSupportPids
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.common.dataflow.DataFlowManager
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.model.RealTimeValueBean
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RealTimePidSelectViewModel : BaseDeviceViewModel() {
    /**
     * readAllowPids sets this directly with value, while the response paths use postValue.
     */
    val isConnectLiveData by lazy { MutableLiveData<Boolean>() }
    val dataAllowPidListLiveData by lazy { MutableLiveData<List<RealTimeValueBean>?>() }
    val showLoadingLiveData by lazy { MutableLiveData<Boolean>() }

    override fun sentCommand() {
    }

    /**
     * Always returns null. A parse exception is logged and swallowed, so if a 306 reply fails to
     * parse, the loading indicator stays on.
     */
    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        when (cmd) {
            306 -> {
                try {
                    dealReadSupportPids(msg)
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.e(e)
                }
            }
            203 -> {
                try {
                    isConnectLiveData.postValue(false)
                    setShowLoadingState(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.e(e)
                }
            }
        }
        return null
    }

    override fun isCompleteLifecycle(): Boolean {
        return true
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Returns false without sending anything if the device is not connected or no vehicle is
     * chosen, and that result is also pushed to isConnectLiveData.
     */
    fun readAllowPids(): Boolean {
        val selectedVehicle = VehicleManager.currentVehicle
        val flag = DevicesManager.isConnectSucceed() && selectedVehicle != null
        isConnectLiveData.value = flag
        if (flag) {
            setShowLoadingState(true)
            TelmenoSDK.getTelmenoSdk(this).globalCancelSending()
            // Cancel pending commands, then request the supported PIDs after a short delay
            viewModelScope.launch {
                // The wait runs inside the coroutine, so readAllowPids returns flag at once;
                // viewModelScope drops the request if the ViewModel is cleared first.
                delay(1000L)
                TelmenoSDK.getTelmenoSdk(this@RealTimePidSelectViewModel).obdReadSupportPids()
            }
        }
        return flag
    }

    private fun dealReadSupportPids(msg: String?) {
        var commonBean: CommonBean? = null
        if (msg != null) {
            val gson = gson(true)
            val type = object : TypeToken<CommonBean>() {}.type
            commonBean = gson.fromJson(msg, type)
        }
        // Status 0 publishes the list and status 300 counts as disconnected. Any other status, or
        // a null msg, changes nothing and leaves loading shown.
        if (commonBean != null && commonBean.status == 0) {
            val result = commonBean.pids?.map {
                // Each entry keeps the PID's id, names and unit, with its value text set to "N/A".
                return@map RealTimeValueBean(it.pid, it.name, it.simpleName, it.unit, "N/A")
            }
            dataAllowPidListLiveData.postValue(result)
            // A null pids list yields null both here and in the LiveData; toMutableList gives
            // DataFlowManager a new list rather than the posted one.
            DataFlowManager.dataAllowPidList = result?.toMutableList()
            setShowLoadingState(false)
        } else if (commonBean != null && commonBean.status == 300) {
            isConnectLiveData.postValue(false)
            setShowLoadingState(false)
        }
    }

    private fun setShowLoadingState(isShow: Boolean) {
        showLoadingLiveData.postValue(isShow)
    }
}
