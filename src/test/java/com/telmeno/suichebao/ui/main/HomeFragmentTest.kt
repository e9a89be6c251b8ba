/*
 * Home: on first start the privacy agreement is asked; declining goes to the launcher and ends the
 * process, accepting is remembered. The feature menus open their screens (the web guide and the
 * More page without a device, nothing for a device job while no car is connected), as do the
 * signal area (manual-connect help) and customer service; the car-care videos come from the server
 * stand-in and a poster opens its video page.
 */
package com.telmeno.suichebao.ui.main

import org.robolectric.shadows.ShadowChoreographer
import org.junit.Before
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.helper.ActivityManager
import com.telmeno.suichebao.R
import com.telmeno.suichebao.config.AppConfig
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.constant.Constants
import com.telmeno.suichebao.ui.conne.activity.ManualBtConnectActivity
import com.telmeno.suichebao.model.main.MenuItem
import com.telmeno.suichebao.ui.main.homepage.adapter.CarGuideVideoAdapter
import com.telmeno.suichebao.ui.main.homepage.adapter.MenuViewPagerAdapter
import com.telmeno.suichebao.ui.more.activity.AlvoNexActivity
import com.telmeno.suichebao.ui.more.adapter.ItemMenuAdapter
import com.telmeno.suichebao.ui.webview.CommonWebViewActivity
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import server.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /** Frames come with the clock, as on a device: an endless animation can't hold the looper. */
    @Before
    fun framesWithTheClock() = ShadowChoreographer.setPaused(true)

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StandInServer.start()
        }
    }

    private fun main(): MainActivity {
        // Screens earlier tests left open are closed, as a fresh process has none.
        ActivityManager.finishAllActivity()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return main
    }

    @Test
    fun privacyDeclineLeavesAndAcceptIsRemembered() {
        AppInfoManager.userAgreement = false
        val declined = main()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_message_cancel)!!.performClick()
        assertTrue(shadowOf(declined).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))

        val accepted = main()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_message_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppInfoManager.userAgreement)
        assertNull(shadowOf(accepted).nextStartedActivity)
    }

    @Test
    fun menusOpenTheirScreens() {
        val main = main()
        val pager = main.findViewById<ViewPager2>(R.id.menu_view_pager)!!.adapter as MenuViewPagerAdapter
        val click = pager.onItemClickListener!!
        val items = MenuItem.getMenuItemList()

        click(items.first { it.menuItemType == MenuItem.MenuItemType.MAINTENANCE_GUIDE_TYPE }, View(main), 0)
        val guide = shadowOf(main).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, guide.component!!.className)
        assertEquals(AppConfig.HTML_CAR_MAINTENANCE_GUIDE, guide.getStringExtra(CommonWebViewActivity.KEY_URL))

        click(items.first { it.menuItemType == MenuItem.MenuItemType.MORE_FUNCTIONS_TYPE }, View(main), 0)
        assertEquals(AlvoNexActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val header = main.findViewById<RecyclerView>(R.id.rv_header_tab)!!.adapter as ItemMenuAdapter
        header.onItemClickListener!!(MenuItem.newFaultScanning(), 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(main).nextStartedActivity)

        main.findViewById<View>(R.id.rl_bluetooth_signal)!!.performClick()
        assertEquals(ManualBtConnectActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.cfiv_my_customer_service)!!.performClick()
        assertEquals(Constants.WX_SERVICE_LINK, shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun videosComeFromTheServerAndAPosterOpensItsPage() {
        val main = main()
        val list = main.findViewById<RecyclerView>(R.id.rv_guide_keeping_car)!!
        val adapter = list.adapter as CarGuideVideoAdapter
        val deadline = System.currentTimeMillis() + 10_000
        while (adapter.data.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertEquals(listOf("Checking the engine oil", "Checking tyre pressure"), adapter.data.take(2).map { it.name })
        assertEquals(View.VISIBLE, list.visibility)

        adapter.onItemClickListener!!(list, 0)
        assertEquals(AppConfig.HTML_VIDEO_DETAIL + "101",
            shadowOf(main).nextStartedActivity.getStringExtra(CommonWebViewActivity.KEY_URL))
    }
}
