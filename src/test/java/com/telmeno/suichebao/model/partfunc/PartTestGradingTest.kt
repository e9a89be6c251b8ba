/*
 * The grading rules of the part tests: battery verdicts (flameout, crank dip and charging voltage),
 * throttle carbon levels (idle spread and throttle opening), fuel trims (short ±10 %, long ±15 %,
 * and how the two combine) and the air mass flow band.
 */
package com.telmeno.suichebao.model.partfunc

import com.google.gson.Gson
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.dal.BatteryChartBean
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.battery.BatteryManager
import com.telmeno.suichebao.common.battery.VoltageStatus
import com.telmeno.suichebao.common.partfunc.AirFlowCheckState
import com.telmeno.suichebao.common.partfunc.FuelOilCheckState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric is needed because the verdicts are resource strings read through
 * getStringFromResource.
 */
@RunWith(RobolectricTestRunner::class)
class PartTestGradingTest {

    @Before
    fun setUp() {
        // Called before each case so that getStringFromResource has an application to read from.
        MyAppHelper.init(RuntimeEnvironment.getApplication(), false)
    }

    /**
     * Builds a chart from JSON with a totalTime of 3000 and the three voltages given. The 0 is
     * passed on to dealBatteryData as is.
     */
    private fun battery(flameout: Double, min: Double, max: Double) = BatteryManager.dealBatteryData(
        Gson().fromJson(
            "{\"totalTime\":3000,\"flameoutVoltage\":$flameout,\"minVoltage\":$min,\"maxVoltage\":$max}",
            BatteryChartBean.Chart::class.java
        ), 0
    )

    @Test
    fun batteryVerdictTakesTheFirstAbnormalVoltage() {
        val good = battery(12.4, 10.2, 14.1)
        assertEquals(getStringFromResource(R.string.bat_tip_in_good_condition), good.shortResult!!.first)
        assertEquals(VoltageStatus.NORMAL.message, good.result!!.first)
        // The minimum voltage is shown with two decimals and a "v", so 10.2 becomes "10.20v". A
        // totalTime of 3000 is shown as "3.0s".
        assertEquals("10.20v", good.minVoltage!!.first)
        assertEquals("3.0s", good.totalTime)
        // A dip into 7.5..9.5 V is still a pass, with its own advice.
        assertEquals(VoltageStatus.NORMAL2.message, battery(12.4, 8.5, 14.1).result!!.first)
        // Flameout is judged before the charging voltage.
        val weak = battery(11.5, 10.2, 13.0)
        // Both the flameout of 11.5 and the charging voltage of 13.0 are off here, but the
        // flameout decides, so the verdict is ABNORMAL.
        assertEquals(getStringFromResource(R.string.bat_tip_status_failure), weak.shortResult!!.first)
        assertEquals(VoltageStatus.ABNORMAL.message, weak.result!!.first)
        // With a good flameout of 12.4, a maximum of 13.0 alone gives ABNORMAL5. A dip to 7.0,
        // below the 7.5 to 9.5 pass band, gives ABNORMAL3.
        assertEquals(VoltageStatus.ABNORMAL5.message, battery(12.4, 10.2, 13.0).result!!.first)
        assertEquals(VoltageStatus.ABNORMAL3.message, battery(12.4, 7.0, 14.1).result!!.first)
    }

    @Test
    fun carbonLevelComesFromIdleSpreadAndThrottleOpening() {
        // An 800 rpm idle between 790 and 820 with a throttle opening of 15 grades as 0, which
        // works properly.
        val normal = ThrottleCheckResultBean(throttle = 15.0, rotation = 800.0, rotationMax = 820.0, rotationMin = 790.0)
        assertEquals(0, normal.checkResultStatus)
        assertEquals(getStringFromResource(R.string.tvcb_tip_works_properly), normal.checkResultDesc)
        // 830 rpm is 3.75 % above an 800 rpm idle.
        assertEquals(1, normal.copy(rotationMax = 830.0).checkResultStatus)
        val deposit = normal.copy(throttle = 23.0)
        // A throttle opening of 23 gives level 2, carbon deposit. An opening of 0 also gives level
        // 2.
        assertEquals(2, deposit.checkResultStatus)
        assertEquals(getStringFromResource(R.string.tvcb_tip_carbon_deposit), deposit.checkResultDesc)
        assertEquals(2, normal.copy(throttle = 0.0).checkResultStatus)
    }

    @Test
    fun shortAndLongTrimsGradeAgainstTheirOwnLimits() {
        // The ±10 % limit is inclusive, so 10.0 is still good. A reading of 120 lies outside the
        // graded range and gives UNKNOWN.
        assertEquals(FuelOilCheckState.SHORT_GOOD, FuelSystemCheckResultBean.calculateFuelShortStatus(10.0))
        assertEquals(FuelOilCheckState.SHORT_TOO_THIN, FuelSystemCheckResultBean.calculateFuelShortStatus(10.5))
        assertEquals(FuelOilCheckState.SHORT_TOO_STRONG, FuelSystemCheckResultBean.calculateFuelShortStatus(-12.0))
        assertEquals(FuelOilCheckState.UNKNOWN, FuelSystemCheckResultBean.calculateFuelShortStatus(120.0))
        // 12 % is too lean for the short trim but still good for the long one.
        assertEquals(FuelOilCheckState.LONG_GOOD, FuelSystemCheckResultBean.calculateFuelLongStatus(12.0))
        // The long-trim limit is ±15 %, so 15.5 is too lean and -20 too rich.
        assertEquals(FuelOilCheckState.LONG_TOO_THIN, FuelSystemCheckResultBean.calculateFuelLongStatus(15.5))
        assertEquals(FuelOilCheckState.LONG_TOO_STRONG, FuelSystemCheckResultBean.calculateFuelLongStatus(-20.0))
    }

    @Test
    fun combinedVerdictKeepsTheOneAbnormalTrimOrFailsBoth() {
        // Both trims lie within their limits, so the combined verdict is NORMAL.
        assertEquals(FuelOilCheckState.NORMAL, FuelSystemCheckResultBean.calculateResultStatus(2.3, -4.0))
        // A missing reading counts as good, so the other trim decides.
        assertEquals(FuelOilCheckState.NORMAL, FuelSystemCheckResultBean.calculateResultStatus(null, null))
        // When only the short trim is abnormal, its own state is the verdict. A long trim of -16
        // alone gives LONG_TOO_STRONG.
        assertEquals(FuelOilCheckState.SHORT_TOO_THIN, FuelSystemCheckResultBean.calculateResultStatus(11.0, 3.0))
        assertEquals(FuelOilCheckState.LONG_TOO_STRONG, FuelSystemCheckResultBean.calculateResultStatus(1.0, -16.0))
        // When both trims are abnormal, the specific states are replaced by ABNORMAL.
        assertEquals(FuelOilCheckState.ABNORMAL, FuelSystemCheckResultBean.calculateResultStatus(11.0, 16.0))
    }

    @Test
    fun airFlowBandIsTwoTo5point12() {
        // Both ends of the band are inclusive: 2.0 and 5.12 are normal, 5.2 is excessive intake
        // and 1.5 is low intake.
        assertEquals(AirFlowCheckState.NORMAL, AirMassFlowCheckResultBean.calculateAirFlowStatus(2.0))
        assertEquals(AirFlowCheckState.NORMAL, AirMassFlowCheckResultBean.calculateAirFlowStatus(5.12))
        assertEquals(AirFlowCheckState.ABNORMAL_EXCESSIVE_INTAKE, AirMassFlowCheckResultBean.calculateAirFlowStatus(5.2))
        assertEquals(AirFlowCheckState.ABNORMAL_LOW_INTAKE, AirMassFlowCheckResultBean.calculateAirFlowStatus(1.5))
    }
}
