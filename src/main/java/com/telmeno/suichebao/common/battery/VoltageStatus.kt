/*
 * Battery voltage verdicts. A nonzero status marks a failure in dealBatteryData, and message is
 * the text shown in the report.
 */
package com.telmeno.suichebao.common.battery

import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R

/**
 * The message strings are resolved once, when the enum class initialises, so they keep the
 * language in effect at that moment.
 */
enum class VoltageStatus(val status: Int = 0, val message: String, val desc: String) {
    //异常
    ABNORMAL(1, getStringFromResource(R.string.bat_abnormal_1),"异常"),

    //电压过高
    ABNORMAL2(2, getStringFromResource(R.string.bat_abnormal_2), "异常"),

    //异常最小电压
    ABNORMAL3(3, getStringFromResource(R.string.bat_abnormal_3), "异常"),

    //最小电压过高
    ABNORMAL4(4, getStringFromResource(R.string.bat_abnormal_4), "异常"),

    //异常最大电压过低
    ABNORMAL5(5, getStringFromResource(R.string.bat_abnormal_5), "异常"),

    //正常2 电池电压可以 但是比较低。
    NORMAL2(0, getStringFromResource(R.string.bat_abnormal_6), "正常"),

    //正常
    NORMAL(0, getStringFromResource(R.string.bat_tip_in_good_condition_long), "正常"),

    //其他
    OTHER(0, "", "")
}
