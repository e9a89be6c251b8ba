/*
 * Holds the one Telmeno SDK instance for the app and sets it up once at startup. init builds a
 * config map, sends it to the SDK as JSON, then adds an event listener and a log listener;
 * removeOnTelmenoListener removes the event listener. The event listener reads the status field
 * of each event's JSON. On certain status and type pairs it shows a disconnect tip and records
 * connection state 3 in DevicesManager. The extension properties on Context, Activity, Fragment
 * and ViewModel all return the same lazily created instance.
 */
package com.telmeno.suichebao.telmeno

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.telmeno.baselibrary.widget.toast.TipsToast
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.sdk.Telmeno
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.google.gson.JsonParser
import java.util.HashMap

object TelmenoSDK {
    private val TAG=TelmenoSDK::class.java.simpleName
    /**
     * Created on first access through Telmeno.getInstance(), so every accessor below shares this
     * one instance.
     */
    private val telmenoSdk: Telmeno by lazy {
        Telmeno.getInstance()
    }

    /**
     * The application argument is not used; the same shared instance comes back whatever is
     * passed.
     */
    fun getTelmenoSdk(app: Any? = null): Telmeno {
        return telmenoSdk
    }

    val Context.telmenoSdk: Telmeno
        get() = getTelmenoSdk(MyAppHelper.application)
    val Activity.telmenoSdk: Telmeno
        get() = getTelmenoSdk(MyAppHelper.application)
    val Fragment.telmenoSdk: Telmeno
        get() = getTelmenoSdk(MyAppHelper.application)
    val ViewModel.telmenoSdk: Telmeno
        get() = getTelmenoSdk(MyAppHelper.application)


    val telmeno: Telmeno
        get() = getTelmenoSdk(MyAppHelper.application)


    /**
     * Tests FLAG_DEBUGGABLE in the application flags; any exception gives false.
     */
    private fun isApkInDebug(context: Context): Boolean {
        return try {
            val info = context.applicationInfo
            info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: Exception) {
            false
        }
    }

    fun init(application: Application) {
        // Language and unit come from SdkInfoKtx, and the whole map is passed to the SDK's init as
        // one JSON string.
        val sdkConfig: MutableMap<String?, Any?> = HashMap()
        sdkConfig["communication_mode"] = 2
        sdkConfig["token"] = "YOUR_TELMENO_SDK_TOKEN"
        sdkConfig["language"] = SdkInfoKtx.appLanguage
        sdkConfig["unitStandard"] = SdkInfoKtx.unitStandard
        sdkConfig["requestCodeOpenBluetooth"] = 100
        sdkConfig["requestCodeLocationPermission"] = 101

        if (isApkInDebug(application)) {
            sdkConfig["logIsEncrypt"] = 0
        } else {
            sdkConfig["logIsEncrypt"] = 0
        }

        sdkConfig["source"] = 1
        sdkConfig["downloadsState"] = 1

        LogUtil.d("初始化SDK:${sdkConfig.toJson()}", tag = TAG)
        val init = getTelmenoSdk(application).init(
            application,sdkConfig.toJson()
        )
        LogUtil.i("Telmeno init:$init", tag = TAG)
        // The listeners are added after init, so they attach to the instance that has just been
        // configured.
        telmeno.addOnTelmenoListener(onTelmenoListener)
        telmeno.setOnTelmenoLogListener(onLogListener)
    }
    //来自SDK
    fun removeOnTelmenoListener() {
        telmeno.removeOnTelmenoListener(onTelmenoListener)
    }

    //蓝牙 事件监听，返回数据监听
    private val onTelmenoListener: Telmeno.OnTelmenoListener =
        Telmeno.OnTelmenoListener { type, data ->


            val jsonObject = JsonParser.parseString(data).asJsonObject
            // Every event payload is read as a JSON object with an integer status.
            val status = jsonObject["status"].asInt


            // Status 0x12c on any type except 0x12c or 0x141 makes the app show the tip, set state
            // 3 and disconnect the device itself. For example, type 0x141 with status 0x12c does
            // nothing here.
            if (status == 0x12c) {//0x12c = 300
                if (type != 0x12c && type != 0x141) {//0x141 = 321
                    LogUtil.i("因为走到0x04而App主动断开连接")
                    TipsToast.showTips("蓝牙设备断开")
                    DevicesManager.setDeviceConnectState(3)
                    telmeno.disconnectDevice()
                }
            }

            // Type 0xcb sets state 3 and shows the tip whatever the status, but does not call
            // disconnectDevice.
            if (type == 0xcb) {//0xcb = 203
                LogUtil.d("蓝牙断开连接！", tag = TAG)
                TipsToast.showTips("蓝牙设备断开")
                DevicesManager.setDeviceConnectState(3)
            }
            // The listener returns null for every event.
            null
        }
    //蓝牙 log 监听
    private val onLogListener: Telmeno.OnTelmenoLogListener =
        Telmeno.OnTelmenoLogListener { _, _, message, _ ->
            message?.let {
                LogUtil.i(message, tag = "onLog")
            }
        }
}
