/*
 * The driving-alarm rules of AlarmHelper: a reading at or above its stored threshold flags the
 * gauge and queues one spoken prompt per crossing; with alarms switched off the gauge is still
 * flagged but nothing is spoken.
 */
package com.telmeno.suichebao.common.alarm

import android.media.MediaPlayer
import androidx.appcompat.app.AppCompatActivity
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.config.AppInfoManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class AlarmHelperTest {
    private val players = mutableListOf<MediaPlayer>()
    private val flags = mutableListOf<String>()
    private val listener = object : AlarmListener {
        override fun onWaterTemperatureAlarm(isStatus: Boolean) { flags += "water $isStatus" }
        override fun onSpeedAlarm(isStatus: Boolean) { flags += "speed $isStatus" }
        override fun onRevAlarm(isStatus: Boolean) { flags += "rev $isStatus" }
    }

    @Before
    fun setUp() {
        MyAppHelper.init(RuntimeEnvironment.getApplication(), false)
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    }

    private fun helper() = AlarmHelper(Robolectric.buildActivity(AppCompatActivity::class.java).create().get(), listener)

    @Test
    fun speedAtOrAboveTheLimitFlagsAndSpeaksOncePerCrossing() {
        AppInfoManager.putEnableAlarm(true)
        AppInfoManager.putAlarmMaxSpeed(60f)
        val alarm = helper()
        alarm.startSpeedAndWaterTemperatureAlarms(AlarmsEnumType.SPEED_TYPE, "59")
        assertEquals(0, players.size)
        alarm.startSpeedAndWaterTemperatureAlarms(AlarmsEnumType.SPEED_TYPE, "70")
        alarm.startSpeedAndWaterTemperatureAlarms(AlarmsEnumType.SPEED_TYPE, "75")
        alarm.startSpeedAndWaterTemperatureAlarms(AlarmsEnumType.SPEED_TYPE, "")
        assertEquals(listOf("speed false", "speed true", "speed true"), flags)
        assertEquals(1, players.size)
    }

    @Test
    fun rpmEqualToTheLimitAlarms() {
        AppInfoManager.putEnableAlarm(true)
        AppInfoManager.putRevAlarm(3000f)
        val alarm = helper()
        alarm.startSpeedAndWaterTemperatureAlarms(AlarmsEnumType.REV_TYPE, "3000")
        assertEquals(listOf("rev true"), flags)
        assertEquals(1, players.size)
    }

    @Test
    fun switchedOffAlarmsFlagTheGaugeButStaySilent() {
        AppInfoManager.putEnableAlarm(false)
        AppInfoManager.putAlarmWaterTemperature(100f)
        val alarm = helper()
        alarm.startSpeedAndWaterTemperatureAlarms(AlarmsEnumType.WATERTEMPERATURE_TYPE, "104")
        assertEquals(listOf("water true"), flags)
        assertEquals(0, players.size)
    }
}
