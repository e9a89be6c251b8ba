/*
 * Trip analysis behind the SDK's passed token check, against the adapter stand-in on a car
 * cruising at 70 km/h (cruise.json): from its More-page entry and intro page the trip starts,
 * gathers distance and speeds from the car, and ending it (back, confirm) saves the trip, whose
 * report opens from the report list with the car's speed.
 */
package com.telmeno.suichebao.ui.schedule

import android.view.View
import app.protocol.ShadowCLibrary
import com.telmeno.suichebao.R
import com.telmeno.suichebao.model.main.MenuItem
import com.telmeno.suichebao.ui.report.PluggedCar
import com.telmeno.suichebao.ui.report.PluggedCar.texts
import com.telmeno.suichebao.ui.report.PluggedCar.waitFor
import com.telmeno.suichebao.ui.schedule.activity.ScheduleAnalysisActivity
import com.telmeno.suichebao.ui.schedule.activity.StartScheduleAnalysisActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCLibrary::class], instrumentedPackages = ["com.telmeno.clibrary"])
class TripJobTest {

    @Before
    fun setUp() = ShadowChoreographer.setPaused(true)

    @After
    fun unplug() = PluggedCar.unplug()

    @Test
    fun tripRecordsDistanceAndSpeeds() {
        val car = PluggedCar.plug("cruise")
        val intro = PluggedCar.fromMore(MenuItem.newScheduleAnalysisType()) as ScheduleAnalysisActivity
        intro.mBinding.btnStartDiagnosis.performClick()
        val trip = PluggedCar.follow(intro) as StartScheduleAnalysisActivity
        val stats = trip.mViewModel
        // 70 km/h covers 0.1 km (rounded) in under 4 s.
        waitFor { stats.mileageLiveData.value?.startsWith("0.1") == true }
        assertEquals(70f, stats.maxSpeedLiveData.value)
        assertEquals("70" + trip.getString(R.string.unit_setting_metric_Speed), stats.averageSpeedLiveData.value)

        trip.onBackPressed()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_message_confirm)!!.performClick()
        val report = PluggedCar.openReport("StartScheduleAnalysis", car)
        waitFor { texts(report).contains("70.0") }
    }
}
