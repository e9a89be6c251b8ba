/*
 * Receives, for each reading, whether coolant, speed or rev is at or above its threshold.
 */
package com.telmeno.suichebao.common.alarm

interface AlarmListener {

    /**
     * 冷却液报警
     */
    fun onWaterTemperatureAlarm(isStatus: Boolean)

    /**
     * 车速报警
     */
    fun onSpeedAlarm(isStatus: Boolean)

    /**
     * 转数报警
     */
    fun onRevAlarm(isStatus: Boolean)

}
