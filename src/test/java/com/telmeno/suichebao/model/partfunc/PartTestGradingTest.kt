/*
 * The grading rules of the part tests: fuel trims (short ±10 %, long ±15 %, and how the two
 * combine) and the air mass flow band.
 */
package com.telmeno.suichebao.model.partfunc

import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.common.partfunc.AirFlowCheckState
import com.telmeno.suichebao.common.partfunc.FuelOilCheckState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PartTestGradingTest {

    @Before
    fun setUp() {
        MyAppHelper.init(RuntimeEnvironment.getApplication(), false)
    }

    @Test
    fun shortAndLongTrimsGradeAgainstTheirOwnLimits() {
        assertEquals(FuelOilCheckState.SHORT_GOOD, FuelSystemCheckResultBean.calculateFuelShortStatus(10.0))
        assertEquals(FuelOilCheckState.SHORT_TOO_THIN, FuelSystemCheckResultBean.calculateFuelShortStatus(10.5))
        assertEquals(FuelOilCheckState.SHORT_TOO_STRONG, FuelSystemCheckResultBean.calculateFuelShortStatus(-12.0))
        assertEquals(FuelOilCheckState.UNKNOWN, FuelSystemCheckResultBean.calculateFuelShortStatus(120.0))
        // 12 % is too lean for the short trim but still good for the long one.
        assertEquals(FuelOilCheckState.LONG_GOOD, FuelSystemCheckResultBean.calculateFuelLongStatus(12.0))
        assertEquals(FuelOilCheckState.LONG_TOO_THIN, FuelSystemCheckResultBean.calculateFuelLongStatus(15.5))
        assertEquals(FuelOilCheckState.LONG_TOO_STRONG, FuelSystemCheckResultBean.calculateFuelLongStatus(-20.0))
    }

    @Test
    fun combinedVerdictKeepsTheOneAbnormalTrimOrFailsBoth() {
        assertEquals(FuelOilCheckState.NORMAL, FuelSystemCheckResultBean.calculateResultStatus(2.3, -4.0))
        // A missing reading counts as good, so the other trim decides.
        assertEquals(FuelOilCheckState.NORMAL, FuelSystemCheckResultBean.calculateResultStatus(null, null))
        assertEquals(FuelOilCheckState.SHORT_TOO_THIN, FuelSystemCheckResultBean.calculateResultStatus(11.0, 3.0))
        assertEquals(FuelOilCheckState.LONG_TOO_STRONG, FuelSystemCheckResultBean.calculateResultStatus(1.0, -16.0))
        assertEquals(FuelOilCheckState.ABNORMAL, FuelSystemCheckResultBean.calculateResultStatus(11.0, 16.0))
    }

    @Test
    fun airFlowBandIsTwoTo5point12() {
        assertEquals(AirFlowCheckState.NORMAL, AirMassFlowCheckResultBean.calculateAirFlowStatus(2.0))
        assertEquals(AirFlowCheckState.NORMAL, AirMassFlowCheckResultBean.calculateAirFlowStatus(5.12))
        assertEquals(AirFlowCheckState.ABNORMAL_EXCESSIVE_INTAKE, AirMassFlowCheckResultBean.calculateAirFlowStatus(5.2))
        assertEquals(AirFlowCheckState.ABNORMAL_LOW_INTAKE, AirMassFlowCheckResultBean.calculateAirFlowStatus(1.5))
    }
}
