/*
 * The real entries of the my-car jobs: on Main's My page a tap on the car, feedback and device rows'
 * labels opens My cars, feedback and My devices, and a tap on its bar's back corner leaves Main open;
 * on More the fuel analysis and today's oil price open their pages.
 */
package com.telmeno.suichebao.ui.mycar

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telmeno.suichebao.R
import com.telmeno.suichebao.model.main.MenuItem
import com.telmeno.suichebao.ui.fuel.activity.FuelConsumptionAnalysisActivity
import com.telmeno.suichebao.ui.help.activity.HelpFeedBackActivity
import com.telmeno.suichebao.ui.main.MainActivity
import com.telmeno.suichebao.ui.main.my.fragment.MyFragment
import com.telmeno.suichebao.ui.more.activity.AlvoNexActivity
import com.telmeno.suichebao.ui.more.adapter.ItemMenuAdapter
import com.telmeno.suichebao.ui.mycar.activity.MyCarActivity
import com.telmeno.suichebao.ui.mydevice.activity.MyDeviceActivity
import com.telmeno.suichebao.ui.oilprice.activity.TodayOilPriceActivity
import com.telmeno.suichebao.ui.tapOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import com.telmeno.suichebao.ui.OpenHomes
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Robolectric test of the entries on Main's My tab and on the More list. Each entry is checked
 * through the class name of the activity it starts.
 */
@RunWith(RobolectricTestRunner::class)
class MyAndMoreEntriesTest {

    /**
     * The rule supplies the Main activity that openMyPage opens through homes.open().
     */
    @get:Rule
    val homes = OpenHomes()

    /**
     * With the choreographer paused, frames run only as the main looper's clock is advanced. The
     * idleFor calls below therefore decide when layout and drawing happen.
     */
    @Before
    fun framesWithTheClock() = ShadowChoreographer.setPaused(true)

    /** Home shown on its My tab, and that tab's view. */
    private fun openMyPage(): Pair<MainActivity, View> {
        val main = homes.open()
        // Lets 100 ms of clock pass so Main draws its first frames before the pager is moved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Jumps the pager to page 1, the My tab, without a smooth scroll, so no scroll animation
        // has to be played out.
        main.findViewById<ViewPager2>(R.id.view_pager)!!.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // single() fails the test unless exactly one MyFragment is attached, so a missing tab
        // shows up here rather than as a null view.
        return main to main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().single().requireView()
    }

    @Test
    fun myPageRowsOpenCarsFeedbackAndDevices() {
        val (main, my) = openMyPage()
        // The rows are tapped in a fixed order, and each started intent is taken off the queue
        // right after its tap. The list of class names therefore lines up with My cars, feedback
        // and My devices in that order.
        val opened = listOf(R.id.tv_my_car, R.id.tv_feedback, R.id.tv_my_device).map {
            tapOnScreen(my.findViewById<View>(it)!!)
            shadowOf(main).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(MyCarActivity::class, HelpFeedBackActivity::class, MyDeviceActivity::class).map { it.java.name }, opened)
    }

    @Test
    fun myPageBarTapKeepsTheAppOpen() {
        val (main, my) = openMyPage()
        tapOnScreen(my.findViewById<View>(R.id.ll_back_layer)!!)
        // The only check is that Main has not begun finishing after the tap on the back layer.
        assertFalse(main.isFinishing)
    }

    @Test
    fun moreOpensFuelAnalysisAndOilPrice() {
        val more = Robolectric.buildActivity(AlvoNexActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val all = more.findViewById<RecyclerView>(R.id.more_functions_recyclerview)!!.adapter as ItemMenuAdapter
        val opened = listOf(MenuItem.newFuelConsumptionAnalysisType(), MenuItem.newTodayOilPriceType()).map {
            // Each item is passed straight to the listener, and its started intent is read before
            // the next item. The order matches the expected list of fuel analysis and then oil
            // price.
            all.onItemClickListener!!(it, 0)
            shadowOf(more).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(FuelConsumptionAnalysisActivity::class.java.name, TodayOilPriceActivity::class.java.name), opened)
    }
}
