/*
 * The settings hub, opened from the My page: each row opens its page, and restoring the defaults
 * (after confirming) puts the alarm thresholds and the connection method back to their defaults;
 * cancelling keeps them.
 */
package com.telmeno.suichebao.ui.setting

import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.ui.main.my.fragment.MyFragment
import com.telmeno.suichebao.ui.setting.activity.AboutActivity
import com.telmeno.suichebao.ui.setting.activity.AlarmSettingActivity
import com.telmeno.suichebao.ui.setting.activity.SettingActivity
import com.telmeno.suichebao.ui.setting.activity.SpecialDeviceConnectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.telmeno.suichebao.ui.OpenHomes
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    /**
     * The rule's open() hands back the home activity, whose pager and fragments are used in the
     * first test.
     */
    @get:Rule
    val homes = OpenHomes()

    @Test
    fun myOpensSettingsWhoseRowsOpenTheirPages() {
        // With the choreographer paused, frames run only as the looper clock moves, so the idleFor
        // below is what lets the pager show its second page.
        ShadowChoreographer.setPaused(true)
        val main = homes.open()
        // The My page is expected at pager position 1; single() fails if no MyFragment, or more
        // than one, is attached.
        main.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val my = main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().single()
        my.requireView().findViewById<View>(R.id.rl_setting)!!.performClick()
        // The intent My started is used to build the settings page, so that page starts with
        // whatever My put in it.
        val settings = shadowOf(main).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, settings.component!!.className)

        val activity = Robolectric.buildActivity(SettingActivity::class.java, settings).setup().get()
        // Each row id is paired with the page it must open; every click's intent is taken off the
        // record at once, so one row's intent can never be read for another.
        val pages = mapOf(
            R.id.rl_connect_device to SpecialDeviceConnectActivity::class.java,
            R.id.rl_about to AboutActivity::class.java,
            R.id.rl_alarm_setting to AlarmSettingActivity::class.java,
        )
        for ((row, page) in pages) {
            activity.findViewById<View>(row)!!.performClick()
            assertEquals(page.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun restoringDefaultsResetsAlarmsAndConnectionAfterConfirming() {
        // Values away from the defaults are set first, so keeping them on cancel and resetting
        // them on confirm can be told apart.
        AppInfoManager.putAlarmMaxSpeed(90f)
        AppInfoManager.putEnableAlarm(true)
        DevicesManager.getDevicesConnectInfo().isAutoConn = 1
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.rl_restore_default_settings)!!.performClick()
        // Cancel comes first and must leave the speed at 90.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_message_cancel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(90f, AppInfoManager.alarmMaxSpeed)

        activity.findViewById<View>(R.id.rl_restore_default_settings)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_message_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After confirming, the speed returns to 120, the alarm is off, auto-connect is 0 and no
        // adapter is designated.
        assertEquals(120f, AppInfoManager.alarmMaxSpeed)
        assertFalse(AppInfoManager.enableAlarm)
        assertEquals(0, DevicesManager.getDevicesConnectInfo().isAutoConn)
        assertFalse(DevicesManager.getDevicesConnectInfo().isDesignation)
    }
}
