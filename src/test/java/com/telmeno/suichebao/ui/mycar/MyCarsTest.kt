/*
 * The stored cars: the select-car list returns the tapped car and, when a connection asked for it,
 * makes it the current one; a car opened from My cars gets a new brand and year in edit mode, and
 * is deleted after its confirm dialog.
 */
package com.telmeno.suichebao.ui.mycar

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.model.CarBrandItem
import com.telmeno.suichebao.ui.mycar.activity.LookCarActivity
import com.telmeno.suichebao.ui.mycar.activity.MyCarActivity
import com.telmeno.suichebao.ui.mycar.activity.SelectCarActivity
import com.telmeno.suichebao.ui.widget.form.EditTextWithTitle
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

/**
 * Each test starts from the two cars inserted in setUp. The tests find rows by the ids those
 * inserts return, not by fixed positions.
 */
@RunWith(RobolectricTestRunner::class)
class MyCarsTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * The ids returned by VehicleDBM.insert, filled again before each test.
     */
    private var first = 0L
    private var second = 0L

    @Before
    fun setUp() {
        runBlocking {
            first = VehicleDBM.insert(VehicleL(name = "My car1", vin = "WVWZZZ1KZAW000001", brand = "SAIC Volkswagen", year = "2022"))
            // The second car is stored without a VIN, unlike the first. It is the one picked in
            // the select test and deleted in the delete test.
            second = VehicleDBM.insert(VehicleL(name = "My car2", brand = "FAW-Volkswagen", year = "2018"))
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * measure(0, 0) passes an unspecified size, and layout gives the list a 1080 by 2000 area.
     * Without this the RecyclerView binds no view holders, and findViewHolderForAdapterPosition
     * returns null.
     */
    private fun RecyclerView.laidOut() = apply { measure(0, 0); layout(0, 0, 1080, 2000) }

    /**
     * Depth-first search of the view tree that returns the first RecyclerView found. The
     * select-car list is reached this way instead of through an id.
     */
    private fun View.recyclerView(): RecyclerView? = this as? RecyclerView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).recyclerView() } }

    @Test
    fun theTappedCarIsReturnedAndBecomesCurrent() {
        // This extra marks the pick as asked for by a connection. The test expects the chosen car
        // to become the current vehicle in that case.
        val intent = Intent(app, SelectCarActivity::class.java).putExtra("ADD_CAR_FROM_TYPE_INTENT", "from_type_connect_car")
        val activity = Robolectric.buildActivity(SelectCarActivity::class.java, intent).setup().get()
        idle()
        val list = activity.window.decorView.recyclerView()!!.laidOut()
        val cars = runBlocking { VehicleDBM.findAll() }!!
        // The adapter is expected to show every stored car. The row is then found by the index of
        // the car's id in findAll(), so the test relies on the adapter keeping that same order.
        assertEquals(cars.size, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(cars.indexOfFirst { it.id == second })!!.itemView.performClick()
        activity.requireViewById<View>(R.id.btn_confirm).performClick()
        // The confirm button, not the row tap, is what sets the current vehicle and the RESULT_OK
        // result carrying the car under "result_intent".
        assertEquals(second, VehicleManager.getCurrentVehicleId())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("My car2", shadowOf(activity).resultIntent.getParcelableExtra<VehicleL>("result_intent")?.name)
        assertTrue(activity.isFinishing)
    }

    /** My cars, the row of car [id] tapped: the car's page it opens. */
    private fun openFromMyCars(id: Long): LookCarActivity {
        val myCars = Robolectric.buildActivity(MyCarActivity::class.java).setup().get()
        idle()
        val list = myCars.requireViewById<RecyclerView>(R.id.rv_select_car).laidOut()
        // The row position is again the index of the id in findAll(), as in the select test.
        list.findViewHolderForAdapterPosition(runBlocking { VehicleDBM.findAll() }!!.indexOfFirst { it.id == id })!!.itemView.performClick()
        val activity = Robolectric.buildActivity(LookCarActivity::class.java, shadowOf(myCars).nextStartedActivity).setup().get()
        val name = activity.requireViewById<EditTextWithTitle>(R.id.ewt_car_name)
        val end = System.currentTimeMillis() + 10000
        // The car loads asynchronously, so the loop polls for up to 10 s until the name field is
        // filled. A timeout does not fail here; the later assertions fail instead.
        while (name.getContent().isEmpty() && System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
        return activity
    }

    /** Taps the selector, then answers the page it opened with [result]. */
    private fun choose(activity: LookCarActivity, selector: Int, result: Intent) {
        // The selector is a composite view, and the click goes to its inner ll_content. The
        // started intent is taken at once so its result can be answered.
        activity.requireViewById<View>(selector).requireViewById<View>(R.id.ll_content).performClick()
        val started = shadowOf(activity).nextStartedActivity
        // receiveResult delivers RESULT_OK with the given intent to the activity as if the opened
        // page had returned it. The value is carried under "result_intent".
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result)
        idle()
    }

    @Test
    fun brandAndYearChangeInEditMode() {
        val activity = openFromMyCars(first)
        // Edit mode is switched on first, so that the selector taps below open their pages.
        activity.requireViewById<View>(R.id.iv_title_edit).performClick()
        choose(activity, R.id.swt_brand, Intent().putExtra("result_intent", CarBrandItem("Toyota", makerId = 48)))
        choose(activity, R.id.swt_year_type, Intent().putExtra("result_intent", "2019"))
        activity.requireViewById<View>(R.id.btn_confirm).performClick()
        val car = runBlocking { VehicleDBM.find(first) }!!
        // makerId 48 from the chosen brand is expected to be stored as makeInt. The name is
        // expected to stay "My car1", since it was never edited.
        assertEquals(listOf<Any?>("Toyota", "2019", 48, "My car1"), listOf(car.brand, car.year, car.makeInt, car.name))
    }

    @Test
    fun aCarIsDeletedAfterConfirming() {
        val activity = openFromMyCars(second)
        activity.requireViewById<View>(R.id.right_iv_icon).performClick()
        // Deletion waits for the confirm button of the latest dialog. The car is then expected to
        // be gone from the database and the page finishing.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_dialog_message_confirm).performClick()
        assertNull(runBlocking { VehicleDBM.find(second) })
        assertTrue(activity.isFinishing)
    }
}
