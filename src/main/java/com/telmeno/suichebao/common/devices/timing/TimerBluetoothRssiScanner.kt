/*
 * Posts one delayed signal-strength request, onScanRssi(5000), to a lazily created main-thread
 * Handler, and lets callers cancel it. startGetRssi posts the shared runnable only when none is
 * pending, and removeRssiRunnable or onCleared drop it. Any exception thrown by the callback is
 * swallowed.
 */
package com.telmeno.suichebao.common.devices.timing

import android.os.Handler
import android.os.Looper
import androidx.core.os.HandlerCompat
import com.telmeno.suichebao.common.devices.listen.ClearedInterface
import com.telmeno.suichebao.common.devices.listen.ScanControlRssiInterface

/**
 * 延时获取连接设备的信号
 */
class TimerBluetoothRssiScanner(private val scanControlRssiInterface: ScanControlRssiInterface) :
    ClearedInterface {

    private val handlerTime: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * One fixed runnable instance lets hasCallbacks and removeCallbacks match exactly this pending
     * task.
     */
    private val rssiRunnable = Runnable {
        try {
            scanControlRssiInterface.onScanRssi(5000)
        } catch (_: Exception) {
        }
    }

    @Synchronized
    private fun hasCallbacksRssi(): Boolean {
        return HandlerCompat.hasCallbacks(handlerTime, rssiRunnable)
    }

    /**
     * 在不使用时调用，移除待执行的任务，避免内存泄漏
     */
    override fun onCleared() {
        removeRssiRunnable(true)
    }

    /**
     * 取消获取rssi
     */
    @Synchronized
    fun removeRssiRunnable(isRun: Boolean = false) {
        // Either branch leaves no pending run; true skips the pending check.
        if (isRun) {
            handlerTime.removeCallbacks(rssiRunnable)
        } else if (hasCallbacksRssi()) {
            handlerTime.removeCallbacks(rssiRunnable)
        }
    }

    /**
     * 获取rssi
     * [delayMillis]几毫秒后获取
     */
    @Synchronized
    fun startGetRssi(delayMillis: Long = 1000L) {
        //防止重复启动
        if (!hasCallbacksRssi()) {
            // With the default 1000 ms, a second call within that second is ignored and the first
            // call's delay stands.
            handlerTime.postDelayed(rssiRunnable, delayMillis)
        }
    }
}
