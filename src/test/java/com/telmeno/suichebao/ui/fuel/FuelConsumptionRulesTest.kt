/*
 * The consumption rules of the fuel analysis: litres per 100 km and cost per km are taken between
 * consecutive full-tank fills (the older fill's own fuel left out), a partial fill in between
 * counts towards its segment, and with fewer than two full tanks there is no average ("-"). Fills
 * on next days under 24 hours apart count as one day for the daily mileage.
 */
package com.telmeno.suichebao.ui.fuel

import com.telmeno.suichebao.db.fueling.entity.FuelingRecord
import com.telmeno.suichebao.ui.fuel.viewmodel.FuelConsumptionAnalysisViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FuelConsumptionRulesTest {

    private fun fill(time: String, km: Long, litres: Double, paid: Double, full: Boolean) =
        FuelingRecord(devicesId = 1, fuelingTime = time, mileage = km, roz = "92", oilPrice = paid / litres,
            discountAmount = null, discountType = 0, amountPaid = paid, isWhetherFillUp = full, fuelAmount = litres)

    private fun analyse(vararg records: FuelingRecord) =
        FuelConsumptionAnalysisViewModel().apply { calculateStatistics(records.toList()) }

    @Test
    fun twoFullTanks500KmApartWith40LitresGive8LitresPer100Km() {
        val vm = analyse(
            fill("2026-01-01 08:00:00", 10000, 30.0, 240.0, true),
            fill("2026-01-11 08:00:00", 10500, 40.0, 320.0, true),
        )
        assertEquals(8.0f, vm.averageFuelConsumptionLiveData.value!!, 0.001f)
        assertEquals(0.64f, vm.oilPerKilometerLiveData.value!!, 0.001f)
        assertEquals(500f, vm.actualServiceLifeLiveData.value!!, 0.001f)
        assertEquals(50f, vm.averageMileageLiveData.value!!, 0.001f)
        assertEquals(70f, vm.cumulativeRecoveryVolumeLiveData.value!!, 0.001f)
    }

    @Test
    fun aPartialFillCountsTowardsItsSegment() {
        val vm = analyse(
            fill("2026-01-01 08:00:00", 10000, 30.0, 240.0, true),
            fill("2026-01-05 08:00:00", 10200, 15.0, 120.0, false),
            fill("2026-01-11 08:00:00", 10500, 25.0, 200.0, true),
        )
        assertEquals(8.0f, vm.averageFuelConsumptionLiveData.value!!, 0.001f)
    }

    @Test
    fun fillsOnNextDaysUnder24HoursApartCountAsOneDay() {
        val vm = analyse(
            fill("2026-01-01 20:00:00", 10000, 30.0, 240.0, true),
            fill("2026-01-02 08:00:00", 10300, 24.0, 192.0, true),
        )
        assertEquals(300f, vm.averageMileageLiveData.value!!, 0.001f)
    }

    @Test
    fun withOneFullTankThereIsNoAverage() {
        val vm = analyse(
            fill("2026-01-01 08:00:00", 10000, 30.0, 240.0, false),
            fill("2026-01-11 08:00:00", 10500, 40.0, 320.0, true),
        )
        assertEquals(-1f, vm.averageFuelConsumptionLiveData.value!!, 0f)
        assertEquals(-1f, analyse().averageFuelConsumptionLiveData.value!!, 0f)
    }
}
