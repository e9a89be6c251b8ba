/*
 * Live data, opened as Home opens it, behind the SDK's passed licence check against the adapter
 * stand-in: the list shows the vehicle file's PIDs, and the speed and rpm rows follow the file as
 * the car accelerates (0 to 60 km/h and 800 to 2600 rpm over forty seconds), and a tap on the rpm
 * row opens its large chart, whose big number follows the car too. The charts tab puts the
 * numeric PIDs on its two charts (three each) and the rpm series follows the car.
 */
package com.telmeno.suichebao.ui.realtimedata

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.protocol.ShadowCLibrary
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ui.ConnectedCar
import com.telmeno.suichebao.ui.realtimedata.activity.RealTimeChartActivity
import com.telmeno.suichebao.ui.realtimedata.activity.RealTimePidSelectActivity
import com.telmeno.suichebao.ui.realtimedata.activity.RealTimePidValueActivity
import com.telmeno.suichebao.ui.realtimedata.adapter.RealTimePidSelectAdapter
import com.telmeno.suichebao.ui.widget.TitleBar
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptions
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCLibrary::class], instrumentedPackages = ["com.telmeno.clibrary"])
class LiveDataTest {
    @Before
    fun framesWithTheClock() = ShadowChoreographer.setPaused(true)

    @After
    fun unplug() {
        ConnectedCar.unplug()
        // The screen goes, with its observers of the app-wide buses.
        listOf({ controller.pause() }, { controller.stop() }, { controller.destroy() }).forEach { runCatching(it) }
    }

    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())

    private val controller by lazy {
        Robolectric.buildActivity(RealTimePidValueActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), RealTimePidValueActivity::class.java)).setup()
    }

    /** The list as the fragment's loading pages wrap it. */
    private fun list(): RecyclerView {
        val screen = controller.get()
        ConnectedCar.idleUntil { screen.findViewById<View>(R.id.rv_pid_data) != null }
        return screen.requireViewById<View>(R.id.rv_pid_data).let { it as? RecyclerView ?: (it as ViewGroup).getChildAt(0) as RecyclerView }
    }

    /** Name, unit and value of the row on screen with that name. */
    private fun RecyclerView.row(name: String) = (0 until childCount).map { getChildAt(it) }.firstOrNull { name in it.texts() }

    private fun RecyclerView.value(name: String) = row(name)?.texts()?.firstOrNull { it.toDoubleOrNull() != null }?.toDouble()

    @Test
    fun theListShowsTheCarsPidsAndTheirValuesFollowTheCar() {
        ConnectedCar.connect("accelerating")
        val list = list()
        ConnectedCar.idleUntil { list.value("Vehicle speed") != null && list.value("Engine RPM") != null }
        assertEquals(listOf("Vehicle speed", "km/h"), list.row("Vehicle speed")!!.texts().filter { it.toDoubleOrNull() == null })
        assertTrue(list.row("Engine coolant temperature") != null)
        val speed = list.value("Vehicle speed")!!
        val rpm = list.value("Engine RPM")!!
        assertTrue(speed < 60 && rpm < 2600)
        ConnectedCar.idleUntil { list.value("Vehicle speed")!! > speed && list.value("Engine RPM")!! > rpm }
    }

    @Test
    fun aNumericRowOpensItsLargeChart() {
        ConnectedCar.connect("accelerating")
        val list = list()
        ConnectedCar.idleUntil { list.value("Engine RPM") != null }
        // (a tap while the list is being refreshed finds no position: tap again, as a user would)
        ConnectedCar.idleUntil { list.row("Engine RPM")!!.performClick(); shadowOf(controller.get()).peekNextStartedActivity() != null }
        val intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(RealTimeChartActivity::class.java.name, intent.component!!.className)
        controller.pause().stop()
        val chart = Robolectric.buildActivity(RealTimeChartActivity::class.java, intent).setup().get()
        assertEquals("Engine RPM", chart.requireViewById<TextView>(R.id.tv_top_title).text.toString())
        fun big() = chart.requireViewById<TextView>(R.id.tv_top_value).text.toString().toDoubleOrNull()
        ConnectedCar.idleUntil { big() != null }
        val first = big()!!
        ConnectedCar.idleUntil { big()!! > first }
    }

    @Test
    fun theTitleFilterLeavesOnlyTheChosenPidsInTheList() {
        ConnectedCar.connect("accelerating")
        val list = list()
        ConnectedCar.idleUntil { list.value("Engine RPM") != null }
        val screen = controller.get()
        screen.requireViewById<TitleBar>(R.id.title_bar).rightIvIcon.performClick()
        choosePids(screen) { rows ->
            fun tap(name: String) = (0 until rows.childCount).map { rows.getChildAt(it) }.first { name in it.texts() }.performClick()
            for (name in listOf("Engine RPM", "Vehicle speed")) {
                requireViewById<EditText>(R.id.et_search).setText(name.substringAfter(' '))
                ConnectedCar.idleUntil { rows.childCount > 0 && rows.getChildAt(rows.childCount - 1).texts().any { name in it } }
                tap(name)
            }
            requireViewById<View>(R.id.btn_confirm).performClick()
        }
        ConnectedCar.idleUntil { list.childCount == 2 && list.value("Vehicle speed") != null && list.value("Engine RPM") != null }
    }

    /** The PID page that [screen] opened for its result: [choose] picks on it, and its result goes back to [screen]. */
    private fun choosePids(screen: Activity, choose: RealTimePidSelectActivity.(RecyclerView) -> Unit) {
        val request = shadowOf(screen).nextStartedActivityForResult.intent
        val select = Robolectric.buildActivity(RealTimePidSelectActivity::class.java, request).setup().get()
        select.choose(select.requireViewById(R.id.rv_show))
        shadowOf(screen).receiveResult(request, shadowOf(select).resultCode, shadowOf(select).resultIntent)
    }

    /** The last point of each series the chart draws. */
    private fun AAChartView.lastPoints(): List<Double?> {
        val options = AAChartView::class.java.getDeclaredField("options").apply { isAccessible = true }.get(this) as AAOptions?
        return options?.series.orEmpty().map { ((it as AASeriesElement).data?.lastOrNull() as? Number)?.toDouble() }
    }

    @Test
    fun theChartsTabDrawsTheCarsPidsAsSeriesThatFollowTheCar() {
        ConnectedCar.connect("accelerating")
        val list = list()
        // (the list's own read of the supported PIDs is answered first: the PID page takes any such answer)
        ConnectedCar.idleUntil { list.value("Engine RPM") != null }
        val screen = controller.get()
        screen.requireViewById<View>(R.id.rl_tab_chart).performClick()
        // (the tab's smooth scroll stays settling under Robolectric's frames: land the page as it ends)
        screen.requireViewById<ViewPager2>(R.id.viewPager).setCurrentItem(1, false)
        ConnectedCar.idleUntil { screen.findViewById<View>(R.id.include_chart_first) != null }
        val first = { screen.requireViewById<View>(R.id.include_chart_first) }
        fun legends() = first().texts().filter { it.isNotBlank() }
        ConnectedCar.idleUntil { legends().isNotEmpty() }
        assertEquals(listOf("VSS", "RPM", "ECT"), legends())
        val chart = first().requireViewById<AAChartView>(R.id.chart_view)
        ConnectedCar.idleUntil { chart.lastPoints().getOrNull(1) != null }
        val rpm = chart.lastPoints()[1]!!
        ConnectedCar.idleUntil { chart.lastPoints()[1]!! > rpm }
        // The gear offers the numeric PIDs only (not the fuel system status text) and the chosen one replaces the chart's.
        first().requireViewById<View>(R.id.iv_chart_set).performClick()
        choosePids(screen) { rows ->
            val adapter = rows.adapter as RealTimePidSelectAdapter
            val offered = adapter.data.map { it.simpleName }
            assertTrue(offered.toString(), "MAP" in offered && "RPM" in offered && "FUELSYS" !in offered)
            requireViewById<EditText>(R.id.et_search).setText("MAP")
            ConnectedCar.idleUntil { rows.childCount == 1 && rows.getChildAt(0).performClick() && adapter.data.any { it.isSelect } }
            requireViewById<View>(R.id.rlTopRight).performClick()
        }
        ConnectedCar.idleUntil { legends().first() == "MAP" && chart.lastPoints().size == 1 }
    }
}
