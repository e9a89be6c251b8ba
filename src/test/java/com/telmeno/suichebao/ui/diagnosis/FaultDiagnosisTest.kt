/*
 * The fault scan and what follows it, from the entry Home opens (FaultDiagnosisActivity), behind
 * the SDK's passed licence check against the adapter stand-in's vehicle file (stored P0300 and
 * P0171, pending P0420, a freeze frame): the result lists the codes with their text, a code's page
 * links to a web search for it, the freeze frame shows the file's frame, and clearing the codes
 * leaves a car with none, which the next scan shows as "no malfunction"; the result's rows mark the
 * systems that hold a car's codes abnormal (all normal for a clean car), and a code's page shows
 * the code library's level, symptom and cause. The system check runs on the native engine's
 * stand-in (stubs/native) with the code library stand-in (stubs/assets), so CLibrary loads it here.
 */
package com.telmeno.suichebao.ui.diagnosis

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.protocol.plugInVehicle
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ui.ConnectedCar
import com.telmeno.suichebao.ui.diagnosis.activity.FaultDiagnosisActivity
import com.telmeno.suichebao.ui.diagnosis.activity.FaultDiagnosisDetailsActivity
import com.telmeno.suichebao.ui.diagnosis.activity.FaultDiagnosisItemDetailsActivity
import com.telmeno.suichebao.ui.diagnosis.activity.FaultDiagnosisResultActivity
import com.telmeno.suichebao.ui.diagnosis.activity.StartFaultDiagnosisActivity
import com.telmeno.suichebao.ui.freezeframe.activity.FreezeFrameActivity
import com.telmeno.suichebao.ui.freezeframe.activity.IntroductionFreezeFrameActivity
import com.telmeno.suichebao.ui.webview.CommonWebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaultDiagnosisTest {
    private val screens = mutableListOf<ActivityController<out Activity>>()
    private val current get() = screens.lastOrNull()

    @Before
    fun connected() {
        ShadowChoreographer.setPaused(true)
        ConnectedCar.connect("cruise")
    }

    @After
    fun unplug() {
        ConnectedCar.unplug()
        runCatching { current?.pause()?.stop() }
        screens.filter { !it.get().isDestroyed }.forEach { runCatching { it.destroy() } }
    }

    /**
     * The screen [from] starts next, as Android brings it up: [from] stops, and goes if it finished.
     * (A scan's result waits for the end of its animation; where the player stalls, the scan
     * screen's own one-minute timeout and its fallback end it.)
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        ConnectedCar.idleUntil(100) { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // (Robolectric's paused frames leave the window's traversal barrier unbalanced when it goes,
        // after the screen's own onDestroy has run.)
        current?.pause()?.stop()?.also { if (from.isFinishing) runCatching { it.destroy() } }
        return Robolectric.buildActivity(type, intent).setup().also { screens += it }.get()
    }

    private fun tap(screen: Activity, id: Int) = screen.requireViewById<View>(id).performClick()

    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())

    private fun rows(screen: Activity): List<View> {
        val list = screen.requireViewById<RecyclerView>(R.id.recyclerview)
        ConnectedCar.idleUntil { list.childCount > 0 }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Home's "Fault scan" entry, its start button, and the scan screen up to the result it opens. */
    private fun scan(): FaultDiagnosisResultActivity {
        val app = RuntimeEnvironment.getApplication()
        val entry = Robolectric.buildActivity(FaultDiagnosisActivity::class.java, Intent(app, FaultDiagnosisActivity::class.java))
            .setup().also { screens += it }.get()
        tap(entry, R.id.btn_start_diagnosis)
        return next(next(entry, StartFaultDiagnosisActivity::class.java), FaultDiagnosisResultActivity::class.java)
    }

    private fun codes(): FaultDiagnosisItemDetailsActivity {
        val result = scan()
        tap(result, R.id.btn_fault_details)
        return next(result, FaultDiagnosisItemDetailsActivity::class.java)
    }

    @Test
    fun theScanListsTheCarsCodesWithTheirText() {
        val result = scan()
        assertEquals(View.VISIBLE, result.requireViewById<View>(R.id.ll_diagnosis_result).visibility)
        assertEquals("3 fault codes found", result.requireViewById<TextView>(R.id.tv_diagnosis_result).text.toString())
        tap(result, R.id.btn_fault_details)
        val rows = rows(next(result, FaultDiagnosisItemDetailsActivity::class.java)).map { it.texts() }
        assertEquals(3, rows.size)
        assertTrue(rows[0].any { "P0300" in it } && "Random/Multiple Cylinder Misfire Detected" in rows[0])
        assertTrue(rows[1].any { "P0171" in it } && "System Too Lean (Bank 1)" in rows[1])
        assertTrue(rows[2].any { "P0420" in it })
    }

    @Test
    fun aCodesPageLinksToAWebSearchForIt() {
        val codes = codes()
        rows(codes)[0].performClick()
        val page = next(codes, FaultDiagnosisDetailsActivity::class.java)
        assertEquals("P0300", page.requireViewById<TextView>(R.id.tv_fault_code_variate_content).text.toString())
        assertEquals("Random/Multiple Cylinder Misfire Detected", page.requireViewById<TextView>(R.id.tv_fault_definition).text.toString())
        tap(page, R.id.btn_fault_query_more)
        val search = shadowOf(page).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, search.component!!.className)
        assertTrue(search.getStringExtra(CommonWebViewActivity.KEY_URL)!!.endsWith("?wd= P0300 Random/Multiple Cylinder Misfire Detected"))
    }

    @Test
    fun theFreezeFrameShowsTheCarsFrame() {
        val codes = codes()
        tap(codes, R.id.btn_view_frozen_frame)
        val intro = next(codes, IntroductionFreezeFrameActivity::class.java)
        tap(intro, R.id.btn_start_freeze_frame)
        val frame = rows(next(intro, FreezeFrameActivity::class.java)).map { it.texts() }
        assertTrue(frame.toString(), listOf("Trouble code that caused the freeze frame", "P0300", "") in frame &&
            listOf("Engine RPM", "2210", "rpm") in frame)
    }

    /** The result's rows (title, state), laid out as on a phone's screen (a clean car's list is hidden). */
    private fun states(result: Activity): List<List<String>> {
        val list = result.requireViewById<RecyclerView>(R.id.recyclerview)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { i -> listOf(R.id.tv_title, R.id.tv_status).map { list.getChildAt(i).requireViewById<TextView>(it).text.toString() } }
    }

    @Test
    fun theRowsShowTheSystemsThatHoldTheCarsCodes() {
        ConnectedCar.connect("cold_misfire")
        val result = scan()
        val (ok, bad) = "Normal" to "Abnormal"
        val names = listOf("Fault codes", "Live data", "Starting system", "Ignition system", "Intake system", "Powertrain",
            "Network system", "Cooling system", "Emission system")
        // Stored P0301 (ignition) and P0128 (cooling), pending P0442 (emission).
        assertEquals(names.zip(listOf(bad, ok, ok, bad, ok, ok, ok, bad, bad)) { n, s -> listOf(n, s) }, states(result))
        // P0128's page: the code library's level, symptom, cause and the advice of its level.
        tap(result, R.id.btn_fault_details)
        val codes = next(result, FaultDiagnosisItemDetailsActivity::class.java)
        rows(codes)[1].performClick()
        val page = next(codes, FaultDiagnosisDetailsActivity::class.java)
        assertEquals("P0128", page.requireViewById<TextView>(R.id.tv_fault_code_variate_content).text.toString())
        assertEquals(listOf("2", "Slow warm-up, low temperature gauge, weak heater, higher fuel use.",
            "Thermostat stuck open, faulty coolant temperature sensor, low coolant.", "Faults found. Have the car checked soon."),
            listOf(R.id.tv_failure_level_content, R.id.tv_fault_failure_description, R.id.tv_fault_fault_cause,
                R.id.tv_fault_proposed_maintenance).map { page.requireViewById<TextView>(it).text.toString() })

        plugInVehicle("idle")
        assertEquals(names.map { listOf(it, ok) }, states(scan()))
    }

    @Test
    fun clearingTheCodesLeavesNoneOnTheNextScan() {
        val codes = codes()
        tap(codes, R.id.btn_clear_fault_code)
        ConnectedCar.idleUntil { codes.requireViewById<RecyclerView>(R.id.recyclerview).childCount == 0 }
        val result = scan()
        assertEquals(View.VISIBLE, result.requireViewById<View>(R.id.ll_no_malfunction).visibility)
        assertEquals(View.GONE, result.requireViewById<View>(R.id.ll_diagnosis_result).visibility)
    }
}
