/*
 * Test set-up for the device jobs of the reports part: the SDK in the state its passed token check
 * leaves (as HudViewModelTest puts it), talking through AdapterLink to the adapter stand-in on a
 * vehicle file of src/test/resources/vehicles, the adapter and car connected and a current car in
 * the database; and the steps a tester takes between pages: open a job from the More page (with the
 * car connected it opens at once), follow to the page a page started, open the newest report of a
 * category from the report list, read the texts on a page.
 */
package com.telmeno.suichebao.ui.report

import adapter.VirtualAdapter
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.protocol.AdapterLink
import com.telmeno.clibrary.CLibraryManager
import com.telmeno.sdk.SdkManager
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.model.main.MenuItem
import com.telmeno.suichebao.ui.more.activity.AlvoNexActivity
import com.telmeno.suichebao.ui.more.adapter.ItemMenuAdapter
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

object PluggedCar {
    private var adapter: VirtualAdapter? = null

    /** Plugs the adapter in on [file]; returns the id of the current car. */
    fun plug(file: String): Long {
        val app = RuntimeEnvironment.getApplication()
        swap(file)
        val sdk = SdkManager.getInstance()
        sdk.context = app
        sdk.device = AdapterLink { adapter!!.onBytes(it) }
        sdk.libraryManager = CLibraryManager().apply {
            setContext(app)
            setLanguageAndUnitStandard(0, 0)
            setDevice(sdk.device)
            setOnCLibraryManagerListener(sdk.libraryListener)
        }
        sdk.initialized = true
        DevicesManager.setDeviceConnectState(4)
        val car = runBlocking { VehicleDBM.insert(VehicleL(name = "My car1")) }
        VehicleManager.setCurrentVehicleId(car)
        return car
    }

    /** The same adapter on another car from now on (its clock starts again). */
    fun swap(file: String) {
        adapter = VirtualAdapter(File(javaClass.getResource("/vehicles/$file")!!.toURI()))
    }

    fun unplug() {
        SdkManager.getInstance().libraryManager?.protocol?.pauseProtocol()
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
        val more = Robolectric.buildActivity(AlvoNexActivity::class.java).setup().get()
        val entries = more.findViewById<RecyclerView>(R.id.more_functions_recyclerview)!!.adapter as ItemMenuAdapter
        entries.onItemClickListener!!(item, 0)
        return follow(more)
    }

    /** The page [from] starts next (waiting for it), built and shown. */
    @Suppress("UNCHECKED_CAST")
    fun follow(from: Activity, seconds: Int = 30): Activity {
        waitFor(seconds) { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        val page = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(page, intent).setup().get()
    }

    /** The report list of [category] for [car], and the page its first report opens on. */
    fun openReport(category: String, car: Long): Activity {
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(
            ReportListActivity::class.java,
            Intent(app, ReportListActivity::class.java)
                .putExtra(ReportCategoryActivity.extraCategory, category)
                .putExtra(ReportCategoryActivity.extraVehicleId, car)
        ).setup().get()
        val rows = list.mBinding.recyclerView
        waitFor {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            rows.layout(0, 0, 1080, 1920)
            rows.findViewHolderForAdapterPosition(0) != null
        }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return follow(list)
    }

    /** Every text shown on [page], one a line. */
    fun texts(page: Activity): String = texts(page.window.decorView)

    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString("\n") { texts(view.getChildAt(it)) }
        else -> ""
    }
}
