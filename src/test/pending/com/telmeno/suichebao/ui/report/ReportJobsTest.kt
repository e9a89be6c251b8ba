/*
 * The report jobs through the app's own pages over the Room database: a saved throttle-carbon
 * report is listed under its category, opens on its report page with the saved values, and is
 * deleted from there; comparing asks for at least two selected reports.
 */
package com.telmeno.suichebao.ui.report

import android.content.Intent
import android.os.Looper
import android.view.View
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.R
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.model.partfunc.ThrottleCheckResultBean
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import com.telmeno.suichebao.ui.report.activity.ThrottleCarbonReportActivity
import com.telmeno.suichebao.ui.report.viewmodel.ReportListViewModel
import kotlinx.coroutines.runBlocking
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

    @Before
    fun setUp() {
        MyAppHelper.init(app, false)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openList(category: String) = Robolectric.buildActivity(
        ReportListActivity::class.java,
        Intent(app, ReportListActivity::class.java)
            .putExtra(ReportCategoryActivity.extraCategory, category)
            .putExtra(ReportCategoryActivity.extraVehicleId, -1L)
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
        assertTrue(page.mBinding.tvDetectionResult.text.contains("23.00"))

        page.mBinding.partFuncDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_message_confirm)!!.performClick()
        idle()
        assertTrue(page.isFinishing)
        assertNull(runBlocking { CodeRecordDBM.find(id) })
    }

    @Test
    fun comparingOneReportIsRefused() {
        CodeRecordDBM.saveThrottleRecord(ThrottleCheckResultBean(throttle = 15.0))
        CodeRecordDBM.saveThrottleRecord(ThrottleCheckResultBean(throttle = 16.0))
        val list = openList("ThrottleCheck")
        list.mBinding.analyzeLayout.performClick()
        idle()
        list.mBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        list.mBinding.titleBar.rightIvIcon.performClick()
        idle()
        assertEquals(app.getString(R.string.report_cue_at_least_two), ShadowToast.getTextOfLatestToast())
    }
}
