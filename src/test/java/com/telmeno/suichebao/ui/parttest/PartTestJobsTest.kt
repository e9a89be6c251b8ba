/*
 * The four guided part tests behind the SDK's passed token check, against the adapter stand-in:
 * each runs from its More-page entry and intro page through its steps to its result page, which shows values computed
 * from the vehicle file, and its saved report opens from the report list. Battery: engine off at
 * 12.4 V, then a crank dip to 9.6 V and 14.1 V charging (crank.json); a battery at 10.2 V
 * (low_battery.json) is refused as undervoltage, back to the engine-off step. The others on a
 * warm idling car (idle.json): throttle 20 %, 800 rpm, coolant 90 °C; short trim 6.25 %, long trim 18.75 %;
 * air flow 3.2 g/s at 20 % load.
 */
package com.telmeno.suichebao.ui.parttest

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.protocol.ShadowCLibrary
import com.telmeno.suichebao.R
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.db.record.manager.RecordSaveTypeEnum
import com.telmeno.suichebao.model.main.MenuItem
import com.telmeno.suichebao.ui.parttest.battery.BatteryCheckResultActivity
import com.telmeno.suichebao.ui.parttest.battery.BatteryStartCheckActivity
import com.telmeno.suichebao.ui.report.PluggedCar
import com.telmeno.suichebao.ui.report.PluggedCar.texts
import com.telmeno.suichebao.ui.report.PluggedCar.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCLibrary::class], instrumentedPackages = ["com.telmeno.clibrary"])
class PartTestJobsTest {

    @Before
    fun setUp() = ShadowChoreographer.setPaused(true)

    @After
    fun unplug() = PluggedCar.unplug()

    /** The More page's entry, its intro page's start button, then the check page it opens. */
    private fun start(entry: MenuItem): Activity {
        val page = PluggedCar.fromMore(entry) as BaseDataPartActivity
        page.mBinding.btnStartDiagnosis.performClick()
        return PluggedCar.follow(page)
    }

    /** A guided check on the warm idling car: start, then its result page once it has run. */
    private fun guided(entry: MenuItem): Activity {
        val check = start(entry)
        val guide = check.findViewById<View>(R.id.btn_start)!!
        guide.performClick()
        return PluggedCar.follow(check, 120)
    }

    /**
     * A guided check on the warm idling car run to its end. The finished check page stays a few
     * seconds while the result page opens, as on a phone: by then [car] has [reports] reports of
     * [type] in all, and the run has opened one result page, which is returned.
     */
    private fun runToOneResult(entry: MenuItem, type: RecordSaveTypeEnum, car: Long, reports: Int): Activity {
        val check = start(entry)
        check.findViewById<View>(R.id.btn_start)!!.performClick()
        waitFor(120) { shadowOf(check).peekNextStartedActivity() != null }
        var turns = 0
        waitFor { ++turns > 100 }
        assertEquals(reports, CodeRecordDBM.findSavaTypeVehicleId(type.saveType, car).size)
        val result = PluggedCar.follow(check)
        assertNull(shadowOf(check).nextStartedActivity)
        return result
    }

    @Test
    fun batteryCrankDipGivesTheFilesVoltages() {
        val car = PluggedCar.plug("engine_off")
        val check = start(MenuItem.newBatteryCheckType()) as BatteryStartCheckActivity
        PluggedCar.swap("crank")
        check.mBinding.confirmButton.performClick()
        val result = PluggedCar.follow(check) as BatteryCheckResultActivity
        waitFor { result.mBinding.includeResult.tvMinvalue.text.toString() == "9.60v" }
        assertEquals("12.40v", result.mBinding.includeResult.tvFlameoutVol.text.toString())
        assertEquals("14.10v", result.mBinding.includeResult.tvMaxvalue.text.toString())
        val report = PluggedCar.openReport("BatteryCheck", car)
        waitFor { texts(report).contains("9.60v") }
    }

    @Test
    fun aLowBatteryIsRefusedBackToTheEngineOffStep() {
        PluggedCar.plug("low_battery")
        val check = start(MenuItem.newBatteryCheckType()) as BatteryStartCheckActivity
        check.mBinding.confirmButton.performClick()
        val low = check.getString(R.string.bat_tip_low_voltage)
        fun message() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.tv_dialog_message_message)
        waitFor { message()?.text?.toString() == low }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_message_confirm)!!.performClick()
        assertEquals(check.getString(R.string.bat_please_turn_off_car), check.mBinding.tipsText.text.toString())
        assertEquals(View.VISIBLE, check.mBinding.confirmButton.visibility)
    }

    @Test
    fun throttleCarbonAtIdleIsNormal() {
        val car = PluggedCar.plug("idle")
        val result = guided(MenuItem.newCarbonCheckType())
        waitFor { texts(result).contains("20.00") }
        assertTrue(texts(result).contains("800.00"))
        assertTrue(texts(result).contains("90.00"))
        assertTrue(texts(result).contains(result.getString(R.string.tvcb_tip_works_properly)))
        val report = PluggedCar.openReport("ThrottleCheck", car)
        waitFor { texts(report).contains("20.0") }
    }

    @Test
    fun fuelSystemGradesTheFilesTrimsInOneReport() {
        val car = PluggedCar.plug("idle")
        val result = runToOneResult(MenuItem.newFuelOilCheckType(), RecordSaveTypeEnum.FuelOilCheck, car, 1)
        waitFor { texts(result).contains("6.25") }
        assertTrue(texts(result).contains("18.75"))
        val report = PluggedCar.openReport("FuelOilCheck", car)
        waitFor { texts(report).contains("18.75") }
    }

    @Test
    fun airMassFlowReadsTheFilesFlowAndLoad() {
        val car = PluggedCar.plug("idle")
        // A later run in the same app reads its steps' PIDs once too: one more report and one result page.
        for (run in 1..2) {
            val result = runToOneResult(MenuItem.newAirMassFlowCheckType(), RecordSaveTypeEnum.AirMassFlowCheck, car, run)
            waitFor { texts(result).contains("3.20") }
            assertTrue(texts(result).contains("20.00"))
        }
        val report = PluggedCar.openReport("AirMassFlowCheck", car)
        waitFor { texts(report).contains("3.20") }
    }
}
