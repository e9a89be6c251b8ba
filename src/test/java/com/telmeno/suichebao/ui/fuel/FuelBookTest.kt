/*
 * The fuel book of the current car, from the analysis page: a full-tank fill added on the
 * new-record page (time picker, odometer, fuel grade popup, price, amount paid) is saved, the diary
 * lists it with the earlier fill, and the analysis gives 8 L/100 km for 40 L over the 500 km
 * between the two full tanks. A record edited from the diary is saved with its new amount.
 */
package com.telmeno.suichebao.ui.fuel

import android.app.AlertDialog
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.utils.TimeUtils
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.db.fueling.entity.FuelingRecord
import com.telmeno.suichebao.db.fueling.manager.FuelingRecordDBM
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.ui.fuel.activity.FuelConsumptionAnalysisActivity
import com.telmeno.suichebao.ui.fuel.activity.FuelDiaryActivity
import com.telmeno.suichebao.ui.fuel.activity.NewEditOneForTheBooksActivity
import com.telmeno.suichebao.ui.fuel.viewmodel.GlobalFuelConsumptionViewModel
import com.telmeno.suichebao.ui.oilprice.viewmodel.getWellNumber
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FuelBookTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Id of the car setUp inserts and makes current; records() reads only this car's records.
     */
    private var car = 0L

    @Before
    fun setUp() {
        runBlocking {
            car = VehicleDBM.insert(VehicleL(name = "My car1"))
            VehicleManager.setCurrentVehicleId(car)
            // The earlier full-tank fill: 240 paid at 8.0 per litre, so calculateFuelAmount gives
            // 30 L (the edit test's 200 at 8.0 gives 25), at 10000 km, ten days back in the stored
            // time format.
            val tenDaysAgo = TimeUtils.formatDateTime(Date(System.currentTimeMillis() - 10 * 86_400_000L), "yyyy-MM-dd HH:mm:ss")
            FuelingRecordDBM.insert(FuelingRecord(devicesId = car, fuelingTime = tenDaysAgo, mileage = 10000, roz = "92",
                oilPrice = 8.0, discountAmount = null, discountType = 1, amountPaid = 240.0, isWhetherFillUp = true).calculateFuelAmount())
        }
        // Cleared after the records are written, so state kept in the global view model from an
        // earlier test is dropped before this test's pages are built.
        GlobalFuelConsumptionViewModel.clearViewModel()
    }

    /**
     * Twenty rounds of idling with short sleeps, giving work off the main thread time to post back
     * to the main looper.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

    /** The car's records once [done] holds for them (the page saves them in the background). */
    private fun records(done: (List<FuelingRecord>) -> Boolean): List<FuelingRecord> {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            val records = runBlocking { FuelingRecordDBM.findDevicesIdByParams(car).first() }
            // Returns what it has after ten seconds even if done fails, so the caller's assertion
            // reports the mismatch.
            if (done(records) || System.currentTimeMillis() > end) return records
            idle()
        }
    }

    /**
     * Every TextView in a view tree, used to find the fuel grade entry in the popup.
     */
    private fun View.texts(): List<TextView> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull(this as? TextView)

    @Test
    fun aFullTankAddedToTheBookGives8LitresPer100Km() {
        val analysis = Robolectric.buildActivity(FuelConsumptionAnalysisActivity::class.java).setup().get()
        idle()
        analysis.requireViewById<View>(R.id.btn_confirm).performClick()
        val book = Robolectric.buildActivity(NewEditOneForTheBooksActivity::class.java, shadowOf(analysis).nextStartedActivity).setup().get()
        idle()
        book.requireViewById<View>(R.id.rl_fueling_time).performClick()
        // Accepts the time picker's preset time.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        book.requireViewById<EditText>(R.id.et_display_mileage).setText("10500")
        book.requireViewById<View>(R.id.rl_fuel_oil_label).performClick()
        // The entry whose label equals getWellNumber("92"), the grade of the earlier fill.
        shadowOf(app).latestPopupWindow.contentView.texts()
            .first { it.text == getWellNumber("92") }.performClick()
        book.requireViewById<EditText>(R.id.et_oil_price_yuan_liter).setText("8")
        // 320 at 8 per litre is 40 L, filled 500 km after the 10000 km fill: 40 / 500 × 100 gives
        // 8 L/100 km.
        book.requireViewById<EditText>(R.id.et_amount_paid).setText("320")
        book.requireViewById<View>(R.id.btn_confirm).performClick()
        // The latest toast text is the failure message, so a refused save shows why the page did
        // not finish.
        assertTrue(ShadowToast.getTextOfLatestToast() ?: "", book.isFinishing)
        // Sorted, so the order in which the records are stored plays no part in the check.
        assertEquals(listOf(10000L, 10500L), records { it.size == 2 }.map { it.mileage }.sorted())

        idle()
        analysis.requireViewById<View>(R.id.right_iv_icon).performClick()
        val diary = Robolectric.buildActivity(FuelDiaryActivity::class.java, shadowOf(analysis).nextStartedActivity).setup().get()
        idle()
        assertEquals(2, diary.requireViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        // A new analysis page built after the save shows the average over both full tanks.
        val again = Robolectric.buildActivity(FuelConsumptionAnalysisActivity::class.java).setup().get()
        idle()
        assertEquals("8", again.requireViewById<TextView>(R.id.average_fuel_consumption_value).text.toString())
    }

    @Test
    fun aRecordEditedFromTheDiaryIsSaved() {
        val diary = Robolectric.buildActivity(FuelDiaryActivity::class.java).setup().get()
        idle()
        val list = diary.requireViewById<RecyclerView>(R.id.recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        // Position 0 is the only record, the one from setUp.
        list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.iv_edit_today_oil_price).performClick()
        val book = Robolectric.buildActivity(NewEditOneForTheBooksActivity::class.java, shadowOf(diary).nextStartedActivity).setup().get()
        idle()
        book.requireViewById<EditText>(R.id.et_amount_paid).setText("200")
        book.requireViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(book.isFinishing)
        // it.single() would fail if the edit had added a record instead of changing it; the fuel
        // amount follows the new payment (200 / 8.0 = 25) while the mileage stays 10000.
        val record = records { it.single().amountPaid == 200.0 }.single()
        assertEquals(listOf(200.0, 25.0, 10000L), listOf(record.amountPaid, record.fuelAmount, record.mileage))
    }
}
