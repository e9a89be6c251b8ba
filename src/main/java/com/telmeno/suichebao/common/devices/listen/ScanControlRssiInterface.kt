/*
 * Single hook that receives a delay in milliseconds for RSSI scanning.
 */
package com.telmeno.suichebao.common.devices.listen

interface ScanControlRssiInterface : ClearedInterface {

    fun onScanRssi(delayMillis: Long)
}
