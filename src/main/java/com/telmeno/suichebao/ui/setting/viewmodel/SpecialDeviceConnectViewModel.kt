/*
 * Scans for Bluetooth devices through the Telmeno SDK and publishes the ones that pass the name
 * filter as LiveData. As a lifecycle observer, it registers itself as an SDK listener on create,
 * cancels pending sends on resume and unregisters on destroy. SDK callbacks arrive in onResponse.
 * Code 200 passes scan JSON to dealScanDeviceData, which adds unseen devices to mScanDeviceList
 * and posts that list. Code 203 posts a disconnect flag and starts a new scan after 100 ms.
 */
package com.telmeno.suichebao.ui.setting.viewmodel

import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.sdk.Telmeno
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.disconnectDevice
import com.telmeno.suichebao.telmeno.globalCancelSending
import com.telmeno.suichebao.telmeno.scanDevice
import com.telmeno.suichebao.telmeno.stopScanDevice
import com.telmeno.suichebao.config.AppConfig
import com.telmeno.suichebao.model.SelectItemBean
import com.telmeno.suichebao.model.devices.Device
import com.google.gson.JsonParser
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpecialDeviceConnectViewModel : BaseViewModel(), DefaultLifecycleObserver, Telmeno.OnTelmenoListener {

    /**
     * 连接状态
     */
    val disconnectStateLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * 返回扫描到的设备
     */
    val scanDeviceLiveData: MutableLiveData<List<SelectItemBean<Device>>> by lazy {
        MutableLiveData<List<SelectItemBean<Device>>>()
    }

    /**
     * 存储扫描到的设备
     */
    private val mScanDeviceList: MutableList<SelectItemBean<Device>> by lazy {
        // Unique by deviceId. A copy of it is what gets posted to scanDeviceLiveData, not this
        // instance.
        ArrayList<SelectItemBean<Device>>()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Without this registration, onResponse receives no callbacks. It is undone in onDestroy.
        TelmenoSDK.getTelmenoSdk(this).addOnTelmenoListener(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        TelmenoSDK.getTelmenoSdk(this).globalCancelSending()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        TelmenoSDK.getTelmenoSdk(this).removeOnTelmenoListener(this)
    }


    /**
     * 处理扫描到的数据
     */
    @Synchronized
    private fun dealScanDeviceData(data: String?) {
        if (data == null || data.isEmpty()) {
            LogUtil.i("扫描设备数据为null", tag = TAG, isSave = true)
            return
        }
        val jsonObject = JsonParser.parseString(data).asJsonObject
        // Only messages where status and event are both 0 are treated as scan results. Everything
        // else is ignored.
        if (jsonObject["status"].asInt == 0 && jsonObject["event"].asInt == 0) {
            val device = jsonObject["device"].asJsonObject
            val name = device["name"].asString
            val isFilterName = AppConfig.BTNAMEDATAS.contains(name)
            val isNameEmpty = TextUtils.isEmpty(name)
            // A device is kept only if its name is non-empty and appears in AppConfig.BTNAMEDATAS.
            if (!isNameEmpty && isFilterName) {
                val deviceId = device["deviceId"].asString
                val type = device["type"].asInt
                val telmeNoDevice = Device(name, deviceId, type)
                //对扫描设备去重
                val isExist = mScanDeviceList.any {
                    telmeNoDevice.deviceId == it.id
                }
                if (!isExist) {
                    mScanDeviceList.add(
                        SelectItemBean(
                            content = telmeNoDevice.name,
                            id = telmeNoDevice.deviceId,
                            data = telmeNoDevice,
                        )
                    )
                    LogUtil.d("扫描数量：${mScanDeviceList.size} ===>${mScanDeviceList.toJson()}", tag = TAG)
                    // postValue is used so the update can be made from the SDK callback thread.
                    scanDeviceLiveData.postValue(mScanDeviceList.toList())
                }
            }
        }
    }

    /**
     * 断开连接的设备
     */
    fun disConnectDevice() = TelmenoSDK.getTelmenoSdk(this).disconnectDevice()

    /**
     * 清空数据
     */
    @Synchronized
    fun resetScanData() {
        mScanDeviceList.clear()
        // A new empty list is posted, so observers do not keep the instance that was just cleared.
        scanDeviceLiveData.postValue(mutableListOf())
    }

    /**
     * 扫描设备
     */
    fun scanDevice(time : Long = 0L) {
        viewModelScope.launch {
            // With the default of 0 the scan starts at once. Because the coroutine runs in
            // viewModelScope, a pending delayed scan is cancelled when the ViewModel is cleared.
            delay(time)
            TelmenoSDK.getTelmenoSdk(this@SpecialDeviceConnectViewModel).scanDevice()
        }
    }

    fun stopScanDevice() = TelmenoSDK.getTelmenoSdk(this).stopScanDevice()

    override fun onResponse(code: Int, body: String?): String? {
        body?.let {
            when (code) {
                //扫描设备回调
                200 -> {
                    //处理扫描到的数据
                    dealScanDeviceData(it)
                }
                //断开连接
                203 -> {
                    //断开连接状态
                    disconnectStateLiveData.postValue(true)
                    LogUtil.d("断开连接，再扫描设备", tag = TAG)
                    // After a disconnect, the flag is posted and a new scan starts roughly 100 ms
                    // later.
                    scanDevice(100L)
                }
            }
        }
        // Every code returns null, including ones not handled above.
        return null
    }
    companion object {
        /**
         * Because this takes the simple name of the companion object's class, it evaluates to
         * "Companion".
         */
        val TAG: String = Companion::class.java.simpleName

    }
}
