/*
 * The HUD, opened as the More page opens it, behind the SDK's passed token check against the
 * adapter stand-in: its view model probes speed and rpm, then reads what the page shows in a loop,
 * and the gauges get the vehicle file's values (70 km/h on the first page, and 2210 rpm on the
 * second); the page starts mirrored for projection on the windshield, the title bar's
 * mirror icon, tapped, turns it back.
 */
package com.telmeno.suichebao.ui.hud

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.protocol.ShadowCLibrary
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ui.ConnectedCar
import com.telmeno.suichebao.ui.hud.activity.HudActivity
import com.telmeno.suichebao.ui.tapOnScreen
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCLibrary::class], instrumentedPackages = ["com.telmeno.clibrary"])
class HudTest {
    @Before
    fun framesWithTheClock() = ShadowChoreographer.setPaused(true)

    @After
    fun unplug() = ConnectedCar.unplug()

    @Test
    fun gaugesShowTheCarsSpeedAndRpmAndTheTitleIconUnmirrorsThePage() {
        ConnectedCar.connect("cruise")
        val intent = Intent(RuntimeEnvironment.getApplication(), HudActivity::class.java)
        val hud = Robolectric.buildActivity(HudActivity::class.java, intent).setup().get()
        ConnectedCar.idleUntil { hud.mViewModel.speedResultLiveData.value == 70 }
        hud.requireViewById<ViewPager2>(R.id.view_pager).currentItem = 1  // the speed and rpm page
        ConnectedCar.idleUntil { hud.mViewModel.revResultLiveData.value == 2210 }
        hud.requireViewById<ViewPager2>(R.id.view_pager).currentItem = 0
        val gauge = hud.requireViewById<View>(R.id.polygon_progre_view)
        fun mirrored() = generateSequence(gauge) { it.parent as? View }.any { it.scaleY == -1f }
        assertTrue(mirrored())
        tapOnScreen(hud.requireViewById<View>(R.id.right_iv_icon))
        ConnectedCar.idleUntil { !mirrored() }
        hud.finish()
    }
}
