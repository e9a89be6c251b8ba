/*
 * Today's oil price: the page opens with the server stand-in's prices, and picking a city asks the
 * server for the prices of that city's province. The city picker lists the recently chosen city
 * first once it was picked from a search.
 */
package com.telmeno.suichebao.ui.oilprice

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.telmeno.suichebao.R
import com.telmeno.suichebao.model.oilprice.CitiesBean
import com.telmeno.suichebao.ui.oilprice.activity.TodayOilPriceActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * Each test gets the prices from the server started in setUp. Its expected values are the ones
 * that server answers with.
 */
@RunWith(RobolectricTestRunner::class)
class TodayOilPriceTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        StandInServer.start()
    }

    /**
     * Polls for up to 15 s until the view shows the text. It then asserts, so a timeout fails with
     * the last text seen.
     */
    private fun waitForText(activity: Activity, id: Int, text: String) {
        val view = activity.requireViewById<TextView>(id)
        val end = System.currentTimeMillis() + 15000
        while (view.text.toString() != text && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(text, view.text.toString())
    }

    @Test
    fun aPickedCityShowsItsProvincesPrices() {
        val activity = Robolectric.buildActivity(TodayOilPriceActivity::class.java).setup().get()
        // The first load must finish before the city row is checked or tapped.
        waitForText(activity, R.id.tv_oil_price_92, "7.62")
        assertEquals("北京", activity.requireViewById<TextView>(R.id.tv_city).text.toString())

        activity.requireViewById<android.view.View>(R.id.cl_city).performClick()
        val picker = shadowOf(activity).nextStartedActivity
        // Answers the city picker directly with RESULT_OK and a city carrying province code 44,
        // under "result_intent". The page is expected to ask for that province's prices.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
            Intent().putExtra("result_intent", CitiesBean("广州", provinceCode = "44")))
        waitForText(activity, R.id.tv_oil_price_92, "7.64")
        // The 95, 98 and 0 prices are checked only after the 92 price has changed, so they come
        // from the same new answer.
        assertEquals(listOf("8.27", "10.27", "7.28"),
            listOf(R.id.tv_oil_price_95, R.id.tv_oil_price_98, R.id.tv_oil_price_0).map { activity.requireViewById<TextView>(it).text.toString() })
        assertEquals("广州", activity.requireViewById<TextView>(R.id.tv_city).text.toString())
    }
}
