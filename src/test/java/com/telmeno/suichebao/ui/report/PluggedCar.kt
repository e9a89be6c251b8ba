/*
 * Test set-up for the device jobs of the reports part: the car of a vehicle file connected as
 * ConnectedCar leaves it (the SDK behind its passed token check, on the adapter stand-in), the
 * adapter moved to another car; and the steps a tester takes between pages: open a job from the
 * More page (with the car connected it opens at once), follow to the page a page started (the
 * page left stops, and goes if it finished), open the newest report of a category from the
 * report list, a row of a list, read the texts on a page.
 */
package com.telmeno.suichebao.ui.report

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.protocol.plugInVehicle
import app.protocol.unplugVehicle
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.model.main.MenuItem
import com.telmeno.suichebao.ui.ConnectedCar
import com.telmeno.suichebao.ui.more.activity.AlvoNexActivity
import com.telmeno.suichebao.ui.more.adapter.ItemMenuAdapter
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

object PluggedCar {
    /** Connects the car of vehicles/[vehicle].json (ConnectedCar); returns the id of the current car. */
    fun plug(vehicle: String): Long {
        ConnectedCar.connect(vehicle)
        return VehicleManager.getCurrentVehicleId()
    }

    /** The adapter on another car from now on (its clock starts again). */
    fun swap(vehicle: String) {
        plugInVehicle(vehicle)
    }

    /** The pages shown in this test, and those of them still in front. */
    private val pages = mutableListOf<ActivityController<out Activity>>()
    private val resumed = mutableSetOf<Activity>()

    private fun show(page: ActivityController<out Activity>) = page.setup().get().also { pages += page; resumed += it }

    /** [page] leaves the front, and goes if it finished or [gone] (its view models stop hearing the SDK). */
    private fun leave(page: ActivityController<out Activity>, gone: Boolean) {
        if (resumed.remove(page.get())) page.pause().stop()
        // (Robolectric's paused frames may leave a window's traversal barrier unbalanced when it goes.)
        if ((gone || page.get().isFinishing) && !page.get().isDestroyed) runCatching { page.destroy() }
    }

    /** The test's pages go, and the adapter is unplugged. */
    fun unplug() {
        // (A page of an earlier test that did not unplug may be gone with its test.)
        pages.forEach { runCatching { leave(it, true) } }
        pages.clear()
        unplugVehicle()
    }

    /** Runs the main looper, its clock 50 ms a turn, until [done] holds. */
    fun waitFor(seconds: Int = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            check(System.currentTimeMillis() < end) { "not reached in $seconds s" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The More page's entry [item] tapped, and the page it opens. */
    fun fromMore(item: MenuItem): Activity {
        val more = show(Robolectric.buildActivity(AlvoNexActivity::class.java))
        val entries = more.findViewById<RecyclerView>(R.id.more_functions_recyclerview)!!.adapter as ItemMenuAdapter
        entries.onItemClickListener!!(item, 0)
        return follow(more)
    }

    /** The page [from] starts next (waiting for it), built and shown; [from] stops, and goes if it finished, as on a phone. */
    @Suppress("UNCHECKED_CAST")
    fun follow(from: Activity, seconds: Int = 30): Activity {
        waitFor(seconds) { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        val page = Class.forName(intent.component!!.className) as Class<Activity>
        pages.find { it.get() === from }?.let { leave(it, false) }
        return show(Robolectric.buildActivity(page, intent))
    }

    /** The report list of [category] for [car], and the page its first report opens on. */
    fun openReport(category: String, car: Long): Activity {
        val app = RuntimeEnvironment.getApplication()
        val list = show(Robolectric.buildActivity(
            ReportListActivity::class.java,
            Intent(app, ReportListActivity::class.java)
                .putExtra(ReportCategoryActivity.extraCategory, category)
                .putExtra(ReportCategoryActivity.extraVehicleId, car)
        )) as ReportListActivity
        row(list.mBinding.recyclerView, 0).performClick()
        return follow(list)
    }

    /** Row [position] of [rows], once laid out as on a phone's screen. */
    fun row(rows: RecyclerView, position: Int): View {
        waitFor {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            rows.layout(0, 0, 1080, 1920)
            rows.findViewHolderForAdapterPosition(position) != null
        }
        return rows.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Every text shown on [page], one a line. */
    fun texts(page: Activity): String = texts(page.window.decorView)

    /** Every text shown in [view], one a line. */
    fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString("\n") { texts(view.getChildAt(it)) }
        else -> ""
    }
}
