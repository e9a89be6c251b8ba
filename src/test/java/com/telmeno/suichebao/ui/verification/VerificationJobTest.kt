/*
 * The emissions pre-check behind the SDK's passed token check, against the adapter stand-in, from
 * its More-page entry and intro page through the precondition and start pages to the result: a
 * car with no trouble code, its monitors complete and the MIL off passes; a car with stored codes
 * fails with that reason and the fault-code advice, and its report opens from the report list;
 * more than two incomplete emission monitors (catalyst, oxygen sensor, its heater, EGR) fail. The
 * test data lists the stored codes, which open on the code list (a code's page, the freeze
 * frame), and the readiness monitors.
 */
package com.telmeno.suichebao.ui.verification

import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.databinding.ItemReadStateBinding
import com.telmeno.suichebao.model.main.MenuItem
import com.telmeno.suichebao.ui.diagnosis.activity.FaultDiagnosisDetailsActivity
import com.telmeno.suichebao.ui.freezeframe.activity.IntroductionFreezeFrameActivity
import com.telmeno.suichebao.ui.report.PluggedCar
import com.telmeno.suichebao.ui.report.PluggedCar.texts
import com.telmeno.suichebao.ui.report.PluggedCar.waitFor
import com.telmeno.suichebao.ui.verification.activity.ReadyStateActivity
import com.telmeno.suichebao.ui.verification.activity.StartVerificationOneActivity
import com.telmeno.suichebao.ui.verification.activity.StartVerificationResultActivity
import com.telmeno.suichebao.ui.verification.activity.StartVerificationTwoActivity
import com.telmeno.suichebao.ui.verification.activity.VerificationActivity
import com.telmeno.suichebao.ui.verification.activity.VerificationFaultDiagnosisActivity
import com.telmeno.suichebao.ui.verification.activity.VerificationTestDataActivity
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class VerificationJobTest {

    @Before
    fun setUp() = ShadowChoreographer.setPaused(true)

    @After
    fun unplug() = PluggedCar.unplug()

    private fun check(file: String): StartVerificationResultActivity {
        PluggedCar.plug(file)
        val intro = PluggedCar.fromMore(MenuItem.newChinaCheckType()) as VerificationActivity
        intro.mBinding.btnVerification.performClick()
        val one = PluggedCar.follow(intro) as StartVerificationOneActivity
        one.mBinding.btnVerification.performClick()
        val two = PluggedCar.follow(one) as StartVerificationTwoActivity
        two.mBinding.startCheckButton.performClick()
        return PluggedCar.follow(two, 60) as StartVerificationResultActivity
    }

    @Test
    fun aCleanCarPasses() {
        val result = check("idle").mBinding.verificationResultLayout
        assertEquals(
            result.root.context.getString(R.string.insurance_detection_result) + result.root.context.getString(R.string.insurance_qualified),
            result.checkResultText.text.toString()
        )
        assertEquals(View.GONE, result.reasonLayout.visibility)
    }

    @Test
    fun aCarWithStoredCodesFailsWithTheReason() {
        val page = check("sedan")
        val result = page.mBinding.verificationResultLayout
        assertEquals(
            page.getString(R.string.insurance_detection_result) + page.getString(R.string.insurance_no_qualified),
            result.checkResultText.text.toString()
        )
        assertEquals(page.getString(R.string.obd_presence_fault_coder), result.reasonText.text.toString())
        assertEquals(page.getString(R.string.obd_maintenance_advice2), result.suggestionText.text.toString())
        val report = PluggedCar.openReport("ChinaCheck", VehicleManager.getCurrentVehicleId())
        waitFor { texts(report).contains(page.getString(R.string.obd_presence_fault_coder)) }
    }

    @Test
    fun readinessFailsPastTwoIncompleteEmissionMonitors() {
        // Catalyst and oxygen sensor incomplete (the evaporative system does not count): passes.
        assertEquals(View.GONE, check("two_monitors_incomplete").mBinding.verificationResultLayout.reasonLayout.visibility)
        PluggedCar.unplug()
        // The oxygen sensor heater as well: fails for readiness alone.
        val page = check("three_monitors_incomplete")
        val result = page.mBinding.verificationResultLayout
        assertEquals(page.getString(R.string.obd_not_ready_state, "3"), result.reasonText.text.toString())
        assertEquals(page.getString(R.string.obd_maintenance_advice1), result.suggestionText.text.toString())
    }

    @Test
    fun theTestDataOpensTheStoredCodesAndTheMonitors() {
        val result = check("sedan")
        result.mBinding.viewTestDataButton.performClick()
        val data = PluggedCar.follow(result) as VerificationTestDataActivity
        val rows = data.mBinding.layoutVerificationTestData
        assertEquals("P0300,P0171", rows.tvObdFaultCode.text.toString())
        assertEquals("Catalyst", rows.tvObdReadyState.text.toString())

        rows.obdFaultCodeLayout.performClick()
        val codes = PluggedCar.follow(data) as VerificationFaultDiagnosisActivity
        PluggedCar.row(codes.mBinding.recyclerview, 0).performClick()
        val details = PluggedCar.follow(codes) as FaultDiagnosisDetailsActivity
        assertEquals("P0300", details.requireViewById<TextView>(R.id.tv_fault_code_variate_content).text.toString())
        codes.mBinding.flViewFrozenFrame.performClick()
        assertEquals(IntroductionFreezeFrameActivity::class.java.name, shadowOf(codes).nextStartedActivity.component!!.className)

        rows.obdReadyStateLayout.performClick()
        val monitors = PluggedCar.follow(data) as ReadyStateActivity
        // The file's first four monitors: all complete but the catalyst.
        val states = (0..3).map { ItemReadStateBinding.bind(PluggedCar.row(monitors.mBinding.recyclerView, it)) }
            .associate { it.readyTitle.text.toString() to it.readyState.text.toString() }
        val (complete, incomplete) = data.getString(R.string.ready_state_complete) to data.getString(R.string.ready_state_uncomplete)
        assertEquals(mapOf("Misfire" to complete, "Fuel system" to complete, "Comprehensive components" to complete, "Catalyst" to incomplete), states)
    }
}
