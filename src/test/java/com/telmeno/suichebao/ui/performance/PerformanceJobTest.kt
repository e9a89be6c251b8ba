/*
 * The 0-100 km/h test behind the SDK's passed token check, against the adapter stand-in on a car
 * that stands for 3 s and then reaches 110 km/h 5 s later (launch.json): from its More-page entry
 * and intro page the test arms at 0 km/h, times the run past 100 km/h, rates it (under 10 s:
 * outstanding) on its result page, and the saved record opens from the report list.
 */
package com.telmeno.suichebao.ui.performance

import app.protocol.ShadowCLibrary
import com.telmeno.suichebao.R
import com.telmeno.suichebao.model.main.MenuItem
import com.telmeno.suichebao.ui.performance.activity.PerformanceTestIntroActivity
import com.telmeno.suichebao.ui.performance.activity.PerformanceTestResultActivity
import com.telmeno.suichebao.ui.report.PluggedCar
import com.telmeno.suichebao.ui.report.PluggedCar.texts
import com.telmeno.suichebao.ui.report.PluggedCar.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCLibrary::class], instrumentedPackages = ["com.telmeno.clibrary"])
class PerformanceJobTest {

    @Before
    fun setUp() = ShadowChoreographer.setPaused(true)

    @After
    fun unplug() = PluggedCar.unplug()

    @Test
    fun aRunPast100IsTimedAndRated() {
        val car = PluggedCar.plug("launch")
        val intro = PluggedCar.fromMore(MenuItem.newPerformanceTest()) as PerformanceTestIntroActivity
        intro.mBinding.btnStartDiagnosis.performClick()
        // The car starts standing when the test page opens.
        PluggedCar.swap("launch")
        val test = PluggedCar.follow(intro)
        val result = PluggedCar.follow(test) as PerformanceTestResultActivity
        val outstanding = result.getString(R.string.performance_car_outstanding)
        waitFor { result.mBinding.includeContent.batTestResult.text.toString() == outstanding }
        val report = PluggedCar.openReport("PerformanceTest", car)
        waitFor { texts(report).contains(outstanding) }
    }
}
