/*
 * Backs the alarm settings screen: the enable switch and the speed, coolant temperature, fatigue
 * and rev thresholds, each read from and written to AppInfoManager, where the alarm helper reads
 * them. getData publishes the stored values; each setter stores a value and publishes it again.
 */
package com.telmeno.suichebao.ui.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.suichebao.config.AppInfoManager

class AlarmSettingViewModel : BaseViewModel() {

    val alarmEnableLiveData = MutableLiveData<Boolean>()
    val maxSpeedLiveData = MutableLiveData<Float>()
    val waterTemperaTureLiveData = MutableLiveData<Float>()
    val tiredDrivingLiveData = MutableLiveData<Float>()
    val revLiveData = MutableLiveData<Float>()

    val alarmMaxSpeed: Float get() = AppInfoManager.alarmMaxSpeed
    val alarmWaterTemperature: Float get() = AppInfoManager.alarmWaterTemperature
    val alarmTiredDriving: Float get() = AppInfoManager.alarmTiredDriving
    val alarmRev: Float get() = AppInfoManager.revAlarm

    fun getData() {
        alarmEnableLiveData.value = AppInfoManager.enableAlarm
        maxSpeedLiveData.value = alarmMaxSpeed
        waterTemperaTureLiveData.value = alarmWaterTemperature
        tiredDrivingLiveData.value = alarmTiredDriving
        revLiveData.value = alarmRev
    }

    /**
     * A toggle by the user already shows its value (isReset false); a reset from elsewhere is
     * published so that the switch follows.
     */
    fun setAlarmEnable(enable: Boolean, isReset: Boolean) {
        AppInfoManager.putEnableAlarm(enable)
        if (isReset) alarmEnableLiveData.value = enable
    }

    fun setAlarmMaxSpeed(value: Float) {
        AppInfoManager.putAlarmMaxSpeed(value)
        maxSpeedLiveData.value = value
    }

    fun setAlarmWaterTemperature(value: Float) {
        AppInfoManager.putAlarmWaterTemperature(value)
        waterTemperaTureLiveData.value = value
    }

    fun setAlarmTiredDriving(value: Float) {
        AppInfoManager.putAlarmTiredDriving(value)
        tiredDrivingLiveData.value = value
    }

    fun setAlarmRev(value: Float) {
        AppInfoManager.putRevAlarm(value)
        revLiveData.value = value
    }
}
