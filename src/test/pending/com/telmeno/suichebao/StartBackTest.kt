/*
 * Held until it passes (the toast text reads null): on MainActivity, back once asks to press again,
 * back twice leaves the app. Joins StartTest when it passes.
 */
package com.telmeno.suichebao

import org.robolectric.shadows.ShadowChoreographer
import org.junit.Before
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.telmeno.suichebao.ui.main.MainActivity
import com.telmeno.suichebao.ui.main.homepage.fragment.HomeFragment
import com.telmeno.suichebao.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartBackTest {

    /** Frames come with the clock, as on a device: an endless animation can't hold the looper. */
    @Before
    fun framesWithTheClock() = ShadowChoreographer.setPaused(true)

    @Test
    fun backTwiceLeavesTheApp() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(main.isFinishing)
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast())

        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
