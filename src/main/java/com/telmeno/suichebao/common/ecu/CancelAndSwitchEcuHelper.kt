/*
 * Stops whatever the SDK is sending, then switches back to the stored default ECU and reports the
 * end through a callback. start or cancel stores the callback and asks the SDK to cancel sending.
 * The SDK's 103 reply either ends the run at once after cancel, or starts switchDefaultEcu after
 * start. The 105 reply to setEcu either records the ECU and ends the run, or retries after 200 ms.
 * The helper adds itself as SDK listener from onStart or onResume and removes itself on pause or
 * destroy, so replies reach it only between those calls.
 */
package com.telmeno.suichebao.common.ecu

import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.dal.SetEcuBean
import com.telmeno.sdk.Telmeno
import com.telmeno.suichebao.telmeno.TelmenoOBDParse
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.globalCancelSending
import com.telmeno.suichebao.telmeno.setEcu
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @description 取消指令后，切换到默认ECU
 */
class CancelAndSwitchEcuHelper constructor(val mActivity: AppCompatActivity) : DefaultLifecycleObserver, Telmeno.OnTelmenoListener {

    private val TAG = CancelAndSwitchEcuHelper::class.java.simpleName

    /**
     * Set by start or cancel and invoked when a run ends, whether the switch succeeded, failed or
     * was not needed.
     */
    var callback: (() -> Unit)? = null

    /**
     * Filled from DevicesManager at construction if present; when it is null or empty,
     * switchDefaultEcu ends the run without switching.
     */
    var defaultEcu: String? = null

    /**
     * Raised on each failed 105 reply: failures 1 to 100 retry, and the 101st gives up and invokes
     * callback.
     */
    private var count = 0 // 切换ECU的重试计数
    private val retriesNumber = 100 // 重试次数

    /**
     * Written by start and cancel and read in onResponse; true makes a 103 reply end the run
     * without switching ECU.
     */
    @Volatile
    private var isCancel = false
    /**
     * Set in onStart and cleared in onResume, so onResume adds no second listener right after
     * onStart.
     */
    private var isOnStart = false

    init {
        mActivity.lifecycle.addObserver(this)
        val ecu = DevicesManager.getDefaultEcu()?.second
        if (ecu != null) defaultEcu = ecu
    }

    override fun onResponse(cmd: Int, msg: String?): String? {
        when (cmd) {
            103 -> { // 取消指令
                LogUtil.d("取消指令:$msg", tag = TAG)
                if (isCancel) {
                    callback?.invoke()
                } else {
                    // No delay here, because the cancel has already been acknowledged.
                    switchDefaultEcu(false)
                }
            }
            105 -> { // 切换ECU
                if (msg != null) {
                    LogUtil.i("ECU = $defaultEcu，切换ECU状态：$msg", tag = TAG)
                    val fromJsonObj = gson(true).fromJson<SetEcuBean>(msg, object : TypeToken<SetEcuBean>() {}.type)
                    // On success the current ECU is recorded before callback runs, so a later
                    // switchDefaultEcu compares against the new value.
                    if (TelmenoOBDParse.isStatus(TelmenoSDK.getTelmenoSdk(mActivity), fromJsonObj.status)) {
                        defaultEcu?.let { DevicesManager.setCurrentEcu(it) }
                        callback?.invoke()
                    } else {
                        count++
                        if (count <= retriesNumber) { // 重试
                            LogUtil.d("重试切换ECU:$msg", tag = TAG)
                            switchDefaultEcu()
                        } else {
                            LogUtil.d("切换ECU失败:$msg", tag = TAG, isSave = true)
                            callback?.invoke()
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * 切换默认ECU
     * isDelay 为true时, 延时200毫秒
     */
    private fun switchDefaultEcu(isDelay: Boolean = true) {
        // The delay runs on IO, while the ECU check and setEcu run on Main.
        CoroutineScope(Dispatchers.IO).launch {
            if (isDelay) delay(200)
            withContext(Dispatchers.Main) {
                val currentEcu = DevicesManager.getCurrentEcu()
                if (TextUtils.isEmpty(currentEcu) || TextUtils.isEmpty(defaultEcu)) {
                    callback?.invoke()
                } else defaultEcu?.let {
                    // The ECU is already current, ignoring case, so no switch is sent.
                    if (currentEcu.equals(it, true)) {
                        callback?.invoke()
                    } else {
                        // The outcome comes back later as a 105 reply in onResponse.
                        TelmenoSDK.getTelmenoSdk(mActivity).setEcu(it)
                    }
                }
            }
        }
    }

    fun start(onStart: () -> Unit, callback: () -> Unit) {
        isCancel = false
        count = 0
        this.callback = callback
        onStart.invoke() // 开始
        // The 103 reply to this then drives the ECU switch through onResponse.
        TelmenoSDK.getTelmenoSdk(mActivity).globalCancelSending()// 先让底层停下来
    }

    fun cancel(callback: () -> Unit) {
        LogUtil.i("触发${TAG} cancel方法：getLock值为： ${TelmenoSDK.getTelmenoSdk(mActivity).lock}", isSave = true)
        isCancel = true
        this.callback = callback
        // Releases the SDK command lock before cancelling; the 103 reply then invokes callback
        // directly.
        TelmenoSDK.getTelmenoSdk(mActivity).unCmdLock()
        TelmenoSDK.getTelmenoSdk(mActivity).globalCancelSending()
    }

    /**
     * Does the same cleanup as onDestroy, for callers that finish with the helper earlier.
     */
    fun destroy() {
        TelmenoSDK.getTelmenoSdk(mActivity).removeOnTelmenoListener(this)
        mActivity.lifecycle.removeObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        TelmenoSDK.getTelmenoSdk(mActivity).addOnTelmenoListener(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (!isOnStart) {// onStart 已注册监听时不再重复注册
            TelmenoSDK.getTelmenoSdk(mActivity).addOnTelmenoListener(this)
        }
        isOnStart = false
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        isOnStart = true
        TelmenoSDK.getTelmenoSdk(mActivity).addOnTelmenoListener(this)

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // The listener is added again in onResume.
        TelmenoSDK.getTelmenoSdk(mActivity).removeOnTelmenoListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        TelmenoSDK.getTelmenoSdk(mActivity).removeOnTelmenoListener(this)
        mActivity.lifecycle.removeObserver(this)
    }

}
