/*
 * The debug screen (a debug build's button on the main screen opens it): picking another network environment stores it and relaunches the app (a new
 * task at the launcher activity, then the process ends; the test run refuses that exit, see
 * LateCrashListener); the checked radio follows the stored environment.
 */
package com.telmeno.suichebao.ui.test

import org.robolectric.shadows.ShadowChoreographer
import android.content.Intent
import android.view.View
import android.widget.RadioButton
import com.telmeno.suichebao.R
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.config.DebugConfig
import com.telmeno.suichebao.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import com.telmeno.suichebao.ui.OpenHomes
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {

    @get:Rule
    val homes = OpenHomes()

    /** Frames come with the clock, as on a device: an endless animation can't hold the looper. */
    @Before
    fun framesWithTheClock() = ShadowChoreographer.setPaused(true)

    /** The screen exists in debug builds only, and the stored environment counts there only. */
    @After
    fun releaseBuild() {
        DebugConfig.isDebug = false
    }

    @Test
    fun switchingTheEnvironmentStoresItAndRelaunches() {
        AppInfoManager.setUrlType(2)
        DebugConfig.isDebug = true
        val main = homes.open()
        main.findViewById<View>(R.id.fab_test)!!.performClick()
        val activity = Robolectric.buildActivity(TestActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(activity.findViewById<RadioButton>(R.id.rb_formal_env)!!.isChecked)

        val intranet = activity.findViewById<RadioButton>(R.id.rb_intranet_env)!!
        intranet.isPressed = true
        val exited = try {
            intranet.performClick(); false
        } catch (e: SecurityException) {
            true
        }

        assertTrue(exited)
        assertEquals(1, AppInfoManager.getUrlType())
        assertTrue(activity.isFinishing)
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
