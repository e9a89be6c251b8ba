/*
 * Listens for Bluetooth adapter state broadcasts and location provider broadcasts for one Activity
 * and passes them to a GpsAndBtListener. Both receivers are built when the helper is constructed.
 * onCreate registers them on the activity and onDestroy unregisters them. Bluetooth reports reach
 * the listener only for the settled on and off states, and location reports only when the value
 * differs from the last one sent.
 */
package com.telmeno.suichebao.common.receiver

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.GpsUtil
import com.telmeno.permissions.PermissionHelp
import com.telmeno.suichebao.common.devices.manager.GpsAndBtListener

/**
 * 用来定义一些公共服务的状态监听和处理,基础服务：GPS、蓝牙
 */
class ServerReceiverHelper internal constructor(
    val mActivity: Activity,
    val gpsAndBtListener: GpsAndBtListener
) {
    private val TAG: String = ServerReceiverHelper::class.java.simpleName
    /**
     * Registers on the activity itself, so onDestroy must run on the same activity; the GPS filter
     * lists only PROVIDERS_CHANGED.
     */
    fun onCreate() {
        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        mActivity.registerReceiver(mBaseBR, intentFilter)
        val gpsFilter = IntentFilter()
        gpsFilter.addAction("android.location.PROVIDERS_CHANGED")
        mActivity.registerReceiver(mGPSBr, gpsFilter)
    }

    /**
     * Each unregister has its own try, because unregisterReceiver throws for a receiver that was
     * never registered. A failure is only logged and does not stop the other receiver from being
     * unregistered.
     */
    fun onDestroy() {
        try {
            mActivity.unregisterReceiver(mBaseBR)
        } catch (e: java.lang.Exception) {
            LogUtil.d("mBaseBR 没有注册！", tag = TAG)
        }

        try {
            mActivity.unregisterReceiver(mGPSBr)
        } catch (e: java.lang.Exception) {
            LogUtil.d("mGPSBr 没有注册！", tag = TAG)
        }
    }

    /**
     * 注册蓝牙接收器
     */
    private val mBaseBR: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                // A missing extra yields 0, which matches none of the four adapter states, so such
                // a broadcast does nothing.
                val blueState =
                    intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                when (blueState) {
                    BluetoothAdapter.STATE_TURNING_ON -> {
                        LogUtil.d("监听到蓝牙正在开启过程中，尚未完全正常工作！", tag = TAG)
                    }
                    BluetoothAdapter.STATE_ON -> {
                        LogUtil.d("监听到蓝牙已经打开！", tag = TAG)
                        gpsAndBtListener.btServiceStatus(true)
                    }
                    BluetoothAdapter.STATE_TURNING_OFF -> {
                        LogUtil.d("监听到蓝牙正在关闭过程中，尚未完全关闭！", tag = TAG)
                    }
                    BluetoothAdapter.STATE_OFF -> {
                        LogUtil.d("监听到蓝牙已经完全关闭，不可用！", tag = TAG)
                        gpsAndBtListener.btServiceStatus(false)
                    }
                }
            }
        }
    }

    /**
     * 注册GPS接收器
     */
    private val mGPSBr: BroadcastReceiver = object : BroadcastReceiver() {
        // Holds the last value passed to the listener. It is null until the first broadcast, so
        // the first one is always forwarded.
        private var isGpsEnabled: Boolean? = null
        override fun onReceive(context: Context?, intent: Intent?) {
            // Every location broadcast is ignored while PermissionHelp.isAndroid12() returns true.
            if (PermissionHelp.isAndroid12()) return
            if (intent != null && intent.action != null) {
                val providerAction = intent.action
                if ((providerAction!! matches Regex("android.location.MODE_CHANGED")
                            || providerAction matches Regex("android.location.PROVIDERS_CHANGED"))
                ) {
                    // The state comes from GpsUtil.isOPen, not from the intent. For example,
                    // broadcasts reading true, true, false give the listener true and then false.
                    val isOpen: Boolean = GpsUtil.isOPen(mActivity)
                    LogUtil.d("接收到GPS状态变化:${isOpen}", tag = TAG)
                    // 状态未变化时不回调
                    if (isGpsEnabled != null && isGpsEnabled == isOpen) {
                        return
                    } else {
                        this.isGpsEnabled = isOpen
                        gpsAndBtListener.gpsServiceStatus(isGpsEnabled!!)
                    }
                }
            }
        }
    }

}
