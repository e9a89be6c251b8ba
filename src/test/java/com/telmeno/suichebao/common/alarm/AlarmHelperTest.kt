/*
 * The driving alarms: on the instrument panel, opened as Home opens it behind the SDK's passed
 * licence check, a car driving 70 km/h (the adapter stand-in's vehicle file) past a 60 km/h limit
 * flags the speed gauge and speaks. The rules of AlarmHelper: a reading at or above its stored
 * threshold flags the gauge and queues one spoken prompt per crossing; with alarms switched off
 * the gauge is still flagged but nothing is spoken; a performance notice queued behind the speed
 * prompt plays after it, and each plays once.
 */
package com.telmeno.suichebao.common.alarm

import android.app.Application
import android.content.Intent
import android.media.MediaPlayer
import androidx.appcompat.app.AppCompatActivity
import app.protocol.ShadowCLibrary
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.ui.ConnectedCar
import com.telmeno.suichebao.ui.panel.activity.InstrumentPanelActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCLibrary::class], instrumentedPackages = ["com.telmeno.clibrary"])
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
        ShadowChoreographer.setPaused(true)
        MyAppHelper.init(RuntimeEnvironment.getApplication(), false)
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
    }

    @After
    fun unplug() = ConnectedCar.unplug()

    private fun helper() = AlarmHelper(Robolectric.buildActivity(AppCompatActivity::class.java).create().get(), listener)

    @Test
    fun drivingPastTheSpeedLimitOnThePanelRaisesTheAlarm() {
        ConnectedCar.connect("cruise")
        AppInfoManager.putEnableAlarm(true)
        AppInfoManager.putAlarmMaxSpeed(60f)
        val intent = Intent(RuntimeEnvironment.getApplication(), InstrumentPanelActivity::class.java)
        val panel = Robolectric.buildActivity(InstrumentPanelActivity::class.java, intent).setup().get()
        ConnectedCar.idleUntil { panel.mViewModel.speedAlarmLivData.value == true && players.isNotEmpty() }
        panel.finish()
    }

    @Test
    fun aReadingAtTheLimitFlagsAndSpeaksOncePerCrossing() {
        AppInfoManager.putEnableAlarm(true)
        AppInfoManager.putAlarmMaxSpeed(60f)
        val alarm = helper()
        alarm.startSpeedAndWaterTemperatureAlarms(AlarmsEnumType.SPEED_TYPE, "59")
        assertEquals(0, players.size)
        alarm.startSpeedAndWaterTemperatureAlarms(AlarmsEnumType.SPEED_TYPE, "60")
        alarm.startSpeedAndWaterTemperatureAlarms(AlarmsEnumType.SPEED_TYPE, "75")
        alarm.startSpeedAndWaterTemperatureAlarms(AlarmsEnumType.SPEED_TYPE, "")
        assertEquals(listOf("speed false", "speed true", "speed true"), flags)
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

    @Test
    fun aPerformanceNoticeQueuedBehindTheSpeedPromptPlaysAfterItAndEachPlaysOnce() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        AppInfoManager.putEnableAlarm(true)
        AppInfoManager.putAlarmMaxSpeed(60f)
        val alarm = helper()
        alarm.startSpeedAndWaterTemperatureAlarms(AlarmsEnumType.SPEED_TYPE, "75")
        alarm.startPerformanceNoticeAlarms()
        repeat(3) {
            players.last().takeIf { shadowOf(it).state == ShadowMediaPlayer.State.STARTED }?.let { shadowOf(it).invokeCompletionListener() }
        }
        assertEquals(listOf(AudioResource.speedAudio, AudioResource.performanceBeginNotice), players.map { shadowOf(it).sourceResId })
    }
}
