/*
 * Maps an RSSI reading to a weak-signal flag or a level from 0 to 4, and a status code to a
 * DevicesParams string.
 */
package com.telmeno.suichebao.common.devices.util

import com.telmeno.suichebao.common.devices.params.DevicesParams

object DevicesUtil {

    /**
     * True exactly when getRssiIvStateByRssi would return 3 or 4.
     */
    fun isWeakSignal(deviceRssi: Int): Boolean {// 判断是否为弱信号
        return deviceRssi < -85
    }

    /**
     * Bands are checked strongest first, so -70 gives 1, -85 gives 2 and -96 gives 4.
     */
    fun getRssiIvStateByRssi(deviceRssi: Int): Int {
        return when {
            deviceRssi >= -65 -> {
                0
            }
            deviceRssi >= -75 -> {
                1
            }
            deviceRssi >= -85 -> {
                2
            }
            deviceRssi >= -95 -> {
                3
            }
            else -> {// 弱信号
                4
            }
        }
    }

    /**
     * Unlisted codes give an empty string.
     */
    fun getStatusToStr(status: Int): String {
        return when (status) {
            0 -> DevicesParams.homeConnectSuccess
            11 -> DevicesParams.nullPoint
            209 -> DevicesParams.notPair
            else -> ""
        }
    }

}
