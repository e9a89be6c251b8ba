/*
 * The app's start under Robolectric: the manifest's Application (App) is running with its resources
 * from the package the build's aapt made; the splash shows its layout and leads to MainActivity, which
 * shows Home on its first page. Back once asks to press again, back twice leaves the app.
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
import com.telmeno.suichebao.ui.OpenHomes
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @get:Rule
    val homes = OpenHomes()

    /** Frames come with the clock, as on a device: an endless animation can't hold the looper. */
    @Before
    fun framesWithTheClock() = ShadowChoreographer.setPaused(true)

    @Test
    fun resourcesLoadFromTheBuiltPackage() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)
        assertEquals("Suichebao", app.getString(R.string.app_name))
    }

    @Test
    fun splashLeadsToMainWithHomeShown() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNotNull(splash.findViewById<View>(R.id.img_logo))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("splash_intent", false))
        assertTrue(splash.isFinishing)

        val main = homes.open(next)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(0, main.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        assertTrue(home.isResumed)
    }

    @Test
    fun backTwiceLeavesTheApp() {
        val main = homes.open()

        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
        // The first press's hint is a posted message: it runs once the next frame's layout is done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast())
    }
}
