/*
 * The report jobs through the app's own pages over the Room database: a saved throttle-carbon
 * report of the current car is listed under its category, opens on its report page with the saved
 * values, shares as an image and is deleted from there; in edit mode the selected reports are
 * deleted from the list and the database together; comparing asks for at least two selected
 * reports and puts two side by side, and the analysis of two cars' fault scans lists the codes
 * found and the systems at fault. The other report pages hold their report inside the scroll
 * view that their share item captures.
 */
package com.telmeno.suichebao.ui.report

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.core.content.FileProvider
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivityFaultCodeReportBinding
import com.telmeno.suichebao.databinding.ActivityFreezeFrameReportBinding
import com.telmeno.suichebao.databinding.ActivityReportScheduleBinding
import com.telmeno.suichebao.databinding.ActivitySpecialCarReportBinding
import com.telmeno.suichebao.databinding.ActivityStartVerificationResultBinding
import com.telmeno.suichebao.databinding.ActivityVerificationReportBinding
import com.telmeno.suichebao.databinding.ActivityVerificationTestDataBinding
import com.telmeno.suichebao.db.record.entity.CodeRecord
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.model.main.MenuItem
import com.telmeno.suichebao.model.partfunc.ThrottleCheckResultBean
import com.telmeno.suichebao.ui.report.activity.ReportAnalyzeActivity
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import com.telmeno.suichebao.ui.report.activity.ThrottleCarbonReportActivity
import com.telmeno.suichebao.ui.report.viewmodel.ReportListViewModel
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReportJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private var car = 0L

    @Before
    fun setUp() {
        MyAppHelper.init(app, false)
        // FileProvider keeps the files folder of the first test that shared (each test has its own).
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // Reports are saved for the current car and listed by its id.
        car = runBlocking { VehicleDBM.insert(VehicleL(name = "My car1")) }
        VehicleManager.setCurrentVehicleId(car)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openList(category: String) = Robolectric.buildActivity(
        ReportListActivity::class.java,
        Intent(app, ReportListActivity::class.java)
            .putExtra(ReportCategoryActivity.extraCategory, category)
            .putExtra(ReportCategoryActivity.extraVehicleId, car)
    ).setup().get().also {
        idle()
        it.mBinding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        it.mBinding.recyclerView.layout(0, 0, 1080, 1920)
    }

    @Test
    fun savedReportIsListedOpensAndIsDeleted() {
        val id = CodeRecordDBM.saveThrottleRecord(
            ThrottleCheckResultBean(throttle = 23.0, temperature = 90.0, rotation = 800.0, rotationMax = 810.0, rotationMin = 790.0)
        )
        val list = openList("ThrottleCheck")
        assertEquals(1, list.mBinding.recyclerView.adapter!!.itemCount)
        list.mBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(ThrottleCarbonReportActivity::class.java.name, open.component!!.className)
        assertEquals(id.toString(), open.getStringExtra(ReportListViewModel.extraID))

        val page = Robolectric.buildActivity(ThrottleCarbonReportActivity::class.java, open).setup().get()
        idle()
        assertEquals(app.getString(R.string.tvcb_tip_carbon_deposit), page.mBinding.partFuncTestResult.text.toString())
        // The report page fills the saved throttle into its text as it is (%s).
        assertTrue(page.mBinding.tvDetectionResult.text.contains("23.0"))

        // A frame lays the page out, as on screen before the user shares it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        page.mBinding.partFuncShare.performClick()
        val send = shadowOf(page).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", send.type)

        page.mBinding.partFuncDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_message_confirm)!!.performClick()
        idle()
        assertTrue(page.isFinishing)
        assertNull(runBlocking { CodeRecordDBM.find(id) })
    }

    @Test
    fun editModeDeletesTheSelectedReports() {
        val ids = listOf(11.0, 12.0, 13.0).map { CodeRecordDBM.saveThrottleRecord(ThrottleCheckResultBean(throttle = it)) }
        val list = openList("ThrottleCheck")
        list.mBinding.titleBar.rightIvIcon.performClick()
        idle()
        list.mBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        list.mBinding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        list.mBinding.titleBar.rightIvIcon.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_message_confirm)!!.performClick()
        PluggedCar.waitFor { list.mBinding.recyclerView.adapter!!.itemCount == 1 }
        val kept = (list.mViewModel.data.single().data as CodeRecord).id
        assertEquals(listOf(kept), ids.filter { runBlocking { CodeRecordDBM.find(it) } != null })
    }

    @Test
    fun comparingNeedsTwoReports() {
        CodeRecordDBM.saveThrottleRecord(ThrottleCheckResultBean(throttle = 15.0))
        CodeRecordDBM.saveThrottleRecord(ThrottleCheckResultBean(throttle = 16.0))
        val list = openList("ThrottleCheck")
        list.mBinding.analyzeLayout.performClick()
        idle()
        list.mBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        list.mBinding.titleBar.rightIvIcon.performClick()
        idle()
        assertEquals(app.getString(R.string.report_cue_at_least_two), ShadowToast.getTextOfLatestToast())

        list.mBinding.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        list.mBinding.titleBar.rightIvIcon.performClick()
        idle()
        val open = shadowOf(list).nextStartedActivity
        assertEquals(ReportAnalyzeActivity::class.java.name, open.component!!.className)
        val analysis = Robolectric.buildActivity(ReportAnalyzeActivity::class.java, open).setup().get()
        idle()
        assertEquals(View.VISIBLE, analysis.mBinding.ara2.visibility)
    }

    /** A fault scan of the plugged car from the More page's entry, up to its result page. */
    private fun scan() {
        val entry = PluggedCar.fromMore(MenuItem.newFaultScanning())
        entry.requireViewById<View>(R.id.btn_start_diagnosis).performClick()
        PluggedCar.follow(PluggedCar.follow(entry), 100)
    }

    @Test
    fun theAnalysisOfTwoScansListsTheirCodesAndFaults() {
        // A car with stored P0301 (ignition) and P0128 (cooling) and pending P0442 (emission), then a clean car.
        car = PluggedCar.plug("cold_misfire")
        try {
            scan()
            PluggedCar.swap("idle")
            scan()
            val list = openList("FaultCode")
            list.mBinding.analyzeLayout.performClick()
            idle()
            (0..1).forEach { list.mBinding.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
            list.mBinding.titleBar.rightIvIcon.performClick()
            val analysis = Robolectric.buildActivity(ReportAnalyzeActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
            val codes = analysis.mBinding.araFaultCodeRecyclerView
            PluggedCar.waitFor { codes.adapter!!.itemCount > 0 && analysis.mBinding.araDetailConclusion.text.isNotEmpty() }
            assertEquals(listOf("P0301", "P0128", "P0442"),
                (0 until codes.adapter!!.itemCount).map { PluggedCar.row(codes, it).requireViewById<TextView>(R.id.irfc_code).text.toString() })
            val conclusion = analysis.mBinding.araDetailConclusion.text.toString()
            val systems = listOf("Starting system", "Ignition system", "Intake system", "Powertrain", "Network system", "Cooling system", "Emission system")
            assertEquals(conclusion, listOf("Ignition system", "Cooling system", "Emission system"), systems.filter { it in conclusion })
            assertEquals(app.getString(R.string.report_advice_level1), analysis.mBinding.araDetailMaintenanceRecommendations.text.toString())
        } finally {
            PluggedCar.unplug()
        }
    }

    @Test
    fun sharedScrollViewsHoldTheReport() {
        val inflater = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_SuichebaoAndroid) }.create().get().layoutInflater
        // Each page's captured scroll view and a view of its report.
        val pages = listOf(
            ActivityFaultCodeReportBinding.inflate(inflater).run { afcrScrollView to afcrFaultCodeRecyclerView },
            ActivityFreezeFrameReportBinding.inflate(inflater).run { affrScrollView to affrRecyclerView },
            ActivitySpecialCarReportBinding.inflate(inflater).run { afcrScrollView to rvSystem },
            ActivityReportScheduleBinding.inflate(inflater).run { reportScheduleScroll to maxRpmText },
            ActivityVerificationReportBinding.inflate(inflater).run { affrScrollView to layoutVerificationTestData.root },
            ActivityStartVerificationResultBinding.inflate(inflater).run { scrollView to verificationResultLayout.root },
            ActivityVerificationTestDataBinding.inflate(inflater).run { svrScrollView to layoutVerificationTestData.root },
        )
        pages.forEach { (scroll, report) -> assertTrue(scroll.findViewById<View>(report.id) === report) }
    }
}
