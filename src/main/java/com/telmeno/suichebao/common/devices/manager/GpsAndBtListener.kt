/*
 * Callback contract for Bluetooth and GPS being switched on or off.
 */
package com.telmeno.suichebao.common.devices.manager

interface GpsAndBtListener {

    /**
     *  @des  蓝牙状态变化的回调
     */
    fun btServiceStatus(isOpen: Boolean)

    /**
     *  @des  gps 状态变化的回调
     */
    fun gpsServiceStatus(isOpen: Boolean)

}
