/*
 * The debug screen: picking another network environment stores it and relaunches the app (a new
 * task at the launcher activity, then the process ends; here the test's security manager stops the
 * exit); the checked radio follows the stored environment.
 */
package com.telmeno.suichebao.ui.test

import org.robolectric.shadows.ShadowChoreographer
import android.content.Intent
import android.widget.RadioButton
import com.telmeno.suichebao.R
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class TestActivityTest {

    /** Frames come with the clock, as on a device: an endless animation can't hold the looper. */
    @Before
    fun framesWithTheClock() = ShadowChoreographer.setPaused(true)

    private class ExitCalled : SecurityException()

    private var previous: SecurityManager? = null

    @Before
    @Suppress("DEPRECATION")
    fun stopExit() {
        previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw ExitCalled()
        })
    }

    @After
    @Suppress("DEPRECATION")
    fun allowExit() {
        System.setSecurityManager(previous)
    }

    @Test
    fun switchingTheEnvironmentStoresItAndRelaunches() {
        AppInfoManager.setUrlType(2)
        val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()
        assertTrue(activity.findViewById<RadioButton>(R.id.rb_formal_env)!!.isChecked)

        val intranet = activity.findViewById<RadioButton>(R.id.rb_intranet_env)!!
        intranet.isPressed = true
        val exited = try {
            intranet.performClick(); false
        } catch (e: ExitCalled) {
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
