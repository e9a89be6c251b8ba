/*
 * The emissions pre-check behind the SDK's passed token check, against the adapter stand-in, from
 * its More-page entry and intro page through the precondition and start pages to the result: a
 * car with no trouble code, its monitors complete and the MIL off passes; a car with stored codes
 * fails with that reason and the fault-code advice.
 */
package com.telmeno.suichebao.ui.verification

import app.protocol.ShadowCLibrary
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.R
import com.telmeno.suichebao.model.main.MenuItem
import com.telmeno.suichebao.ui.report.PluggedCar
import com.telmeno.suichebao.ui.verification.activity.StartVerificationOneActivity
import com.telmeno.suichebao.ui.verification.activity.StartVerificationResultActivity
import com.telmeno.suichebao.ui.verification.activity.StartVerificationTwoActivity
import com.telmeno.suichebao.ui.verification.activity.VerificationActivity
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCLibrary::class], instrumentedPackages = ["com.telmeno.clibrary"])
class VerificationJobTest {

    @Before
    fun setUp() {
        MyAppHelper.init(RuntimeEnvironment.getApplication(), false)
        ShadowChoreographer.setPaused(true)
    }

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
    }
}
