/*
 * Tears down the device link in order, clears PID data, then shows location service and rechecks
 * readiness; coroutine-only.
 */
package com.telmeno.suichebao.ui.main.homepage.fragment

import kotlinx.coroutines.delay

/**
 * 连接重置方法
 */
internal suspend fun HomeFragment.resetConnection() {
    connectDevicesManager.disconnectDevice()
    // Suspends 100 ms between the two disconnect calls.
    delay(100)
    connectDevicesManager.disconnect()
    connectDevicesManager.resetPidData()
    showLocationBasedService()
    connectDevicesManager.checkDeviceReady()
}
