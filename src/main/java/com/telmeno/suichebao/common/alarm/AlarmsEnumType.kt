/*
 * Selects which check a reading runs through in AlarmHelper's alarm dispatcher.
 */
package com.telmeno.suichebao.common.alarm

enum class AlarmsEnumType {
    SPEED_TYPE,//车速
    WATERTEMPERATURE_TYPE,//冷却液
    REV_TYPE,//转速
    FATIGUEJUDGMENT_TYPE//疲劳驾驶
}
