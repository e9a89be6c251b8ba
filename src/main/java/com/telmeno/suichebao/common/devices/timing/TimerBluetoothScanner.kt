/*
 * Runs a background loop on Dispatchers.Default, started as soon as the object is built. Every 10
 * s the loop checks whether 10 s have passed since lastScanTime and, if so, restarts the scan with
 * a cancel command, a stop and a start, 100 ms apart. startScan also writes lastScanTime, so a
 * manual scan delays the next automatic one. cancelScan stops the loop and resets the time, and
 * checkTimerTaskActive starts it again.
 */
package com.telmeno.suichebao.common.devices.timing

import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.common.devices.listen.ClearedInterface
import com.telmeno.suichebao.common.devices.listen.ScanControlInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class TimerBluetoothScanner(private val scanControlInterface: ScanControlInterface) :
    ClearedInterface {
    private val TAG = TimerBluetoothScanner::class.java.simpleName

    private val scope = CoroutineScope(Dispatchers.Default)

    // 记录上次扫描时间
    private var lastScanTime = 0L
    private val intervalMillis = 10000L
    private var scanJob: Job? = null

    init {
        startTimerTask()
    }

    /**
     * 执行扫描操作，仅当距离上次扫描时间达到阈值时才执行
     */
    private suspend fun scanAction() {
        val now = System.currentTimeMillis()
        // For example, if startScan ran 3000 ms before a tick, the gap is 3000 < 10000, so this
        // tick skips; the next tick sees about 13000 and scans.
        if (now - lastScanTime < intervalMillis) return

        // 如果不允许自动扫描、不允许扫描或已连接，直接更新扫描时间并返回
        if (!scanControlInterface.isAutoScan() || !scanControlInterface.isAllowScan() || scanControlInterface.isConnected()) {
            // Stamping the time when skipping means the first scan after scanning becomes allowed
            // waits a full interval.
            lastScanTime = System.currentTimeMillis()
            return
        }

        // 执行取消命令和停止扫描，各延迟100毫秒后重新开始扫描
        scanControlInterface.onCancellingCommand()
        delay(100)
        scanControlInterface.onStopScan()
        delay(100)
        scanControlInterface.onStartScan()

        lastScanTime = System.currentTimeMillis()
    }

    /**
     * 启动定时扫描任务，如果任务未在运行则启动
     */
    private fun startTimerTask() {
        if (scanJob?.isActive == true) {
            LogUtil.e("扫描任务正在运行", tag = TAG)
            return
        }

        // Only the job is cancelled, never the scope, so this can relaunch later.
        scanJob = scope.launch {
            while (isActive) {
                try {
                    scanAction()
                } catch (e: Exception) {
                    // Cancellation during scanAction's delays is also caught and logged here; the
                    // delay in finally then throws again, ending the loop.
                    LogUtil.e("扫描时出错: ${e.message}", tag = TAG, isSave = true)
                } finally {
                    // The wait sits in finally so a failing scan still pauses a full interval
                    // instead of looping tightly.
                    delay(intervalMillis)
                }
            }
        }
    }

    /**
     * 取消定时扫描任务
     */
    fun cancelScan() {
        // A zero time makes the first iteration after a restart scan at once.
        lastScanTime = 0L
        scanJob?.cancel()
        scanJob = null
    }

    /**
     * 检查定时任务是否正在运行，未运行则重新启动
     */
    fun checkTimerTaskActive() {
        if (scanJob?.isActive != true) {
            LogUtil.e("扫描任务未开启，开启扫描任务", tag = TAG)
            startTimerTask()
        }
    }

    override fun onCleared() {
        super.onCleared()
        cancelScan()
    }


    /**
     * 开始扫描，如果是自动扫描，记录当前时间
     */
    fun startScan() {
        if (scanControlInterface.isAutoScan()) {
            lastScanTime = System.currentTimeMillis()
        }
        scanControlInterface.onStartScan()
    }
}
