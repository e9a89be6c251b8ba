/*
 * Adding a car from My cars: a new VIN is decoded by the server stand-in and the car, with the
 * decoded brand, model and year, is saved from the detail page, also with a name changed there.
 * Then the VIN rules the add page checks: a VIN that is not 17 letters and digits is refused with
 * its toast, a VIN already saved is refused, and no VIN at all goes on to the detail page without
 * asking the server.
 */
package com.telmeno.suichebao.ui.mycar

import android.app.Application
import android.os.Looper
import android.view.View
import com.telmeno.suichebao.R
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.ui.mycar.activity.AddCarActivity
import com.telmeno.suichebao.ui.mycar.activity.AddCarDetailActivity
import com.telmeno.suichebao.ui.mycar.activity.MyCarActivity
import com.telmeno.suichebao.ui.widget.form.EditTextWithTitle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class AddCarTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInServer.start()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> waitFor(what: () -> T?): T {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            idle()
            what()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** The add page opened from My cars, with the name and VIN typed in and "next" tapped. */
    private fun next(name: String, vin: String): AddCarActivity {
        val myCars = Robolectric.buildActivity(MyCarActivity::class.java).setup().get()
        myCars.requireViewById<View>(R.id.btn_add_car).performClick()
        val activity = Robolectric.buildActivity(AddCarActivity::class.java, shadowOf(myCars).nextStartedActivity).setup().get()
        activity.requireViewById<EditTextWithTitle>(R.id.ewt_car_name).setContent(name)
        activity.requireViewById<EditTextWithTitle>(R.id.ewt_vin).setContent(vin)
        activity.requireViewById<View>(R.id.btn_next).performClick()
        idle()
        return activity
    }

    @Test
    fun aNewVinIsDecodedByTheServerAndTheCarSaved() {
        val add = next("Family car", "LSVAU2A31N2183690")
        val detailIntent = waitFor { shadowOf(add).nextStartedActivity }
        val detail = Robolectric.buildActivity(AddCarDetailActivity::class.java, detailIntent).setup().get()
        detail.requireViewById<View>(R.id.btn_confirm).performClick()
        val saved = runBlocking { VehicleDBM.findVin("LSVAU2A31N2183690") }!!
        assertEquals(listOf<Any?>("Family car", "SAIC Volkswagen", "Passat", "2022", 50),
            listOf(saved.name, saved.brand, saved.carType, saved.year, saved.makeInt))
    }

    @Test
    fun aNameChangedOnTheDetailPageIsSaved() {
        val add = next("Family car", "LSVAU2A33N2183691")
        val detail = Robolectric.buildActivity(AddCarDetailActivity::class.java, waitFor { shadowOf(add).nextStartedActivity }).setup().get()
        detail.requireViewById<EditTextWithTitle>(R.id.ewt_car_name).setContent("Work car")
        detail.requireViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("Work car", runBlocking { VehicleDBM.findVin("LSVAU2A33N2183691") }!!.name)
    }

    @Test
    fun aVinOf5CharactersOrWithADashIsRefused() {
        for (vin in listOf("ABC12", "LSVAU2A31N218369-")) {
            val add = next("Family car", vin)
            assertEquals(app.getString(R.string.add_car_please_vin_len_limit), ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(add).nextStartedActivity)
        }
    }

    @Test
    fun aVinAlreadySavedIsRefused() {
        runBlocking { VehicleDBM.insert(VehicleL(name = "Old car", vin = "LFV2A21K0J3000001")) }
        val add = next("Family car", "LFV2A21K0J3000001")
        assertEquals(app.getString(R.string.add_car_vin_already_exists), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(add).nextStartedActivity)
    }

    @Test
    fun withoutVinTheDetailPageOpensWithoutLookup() {
        val add = next("Family car", "")
        val detail = shadowOf(add).nextStartedActivity
        assertEquals(AddCarDetailActivity::class.java.name, detail.component?.className)
        assertEquals("Family car", detail.getParcelableExtra<VehicleL>("add_car_param_intent")?.name)
    }
}
