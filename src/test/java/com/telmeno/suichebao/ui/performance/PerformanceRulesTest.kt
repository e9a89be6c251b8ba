/*
 * The acceleration rules: each 20 km/h stage is stamped once, at the time the speed first reaches
 * it, and the result page rates up to 10 s as outstanding, up to 12 s as good, and lists the stages.
 */
package com.telmeno.suichebao.ui.performance

import android.app.Application
import android.os.Looper
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.model.performance.PerformanceRecordBean
import com.telmeno.suichebao.ui.performance.viewmodel.PerformanceTestResultViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
// Its own sandbox (the record's clock is Robolectric's): a plain Application, as the app's would load
// the native engine a second time.
@Config(application = Application::class, instrumentedPackages = ["com.telmeno.suichebao.model.performance"])
class PerformanceRulesTest {

    @Before
    fun setUp() {
        MyAppHelper.init(RuntimeEnvironment.getApplication(), false)
    }

    /** Speeds sampled one second apart (on Robolectric's clock) from a standing start. */
    private fun run(vararg speeds: Float) = PerformanceRecordBean().apply {
        updateSpeedAndGetTime(0f)
        speeds.forEach {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            updateSpeedAndGetTime(it)
        }
    }

    @Test
    fun stagesAreStampedWhenTheSpeedFirstReachesThem() {
        // 45 km/h at 2 s passes 20 and 40 in one sample: stage40 takes no time of its own.
        val record = run(15f, 45f, 62f, 70f, 85f, 101f)
        assertEquals(6000L, record.timeElapsed)
        assertEquals(2000L, record.stageEndTimes["stage20"])
        assertEquals(2000L, record.stageEndTimes["stage40"])
        assertEquals(0L, record.stageDurations["stage40"])
        assertEquals(3000L, record.stageEndTimes["stage60"])
        assertEquals(2000L, record.stageDurations["stage80"])
        assertEquals(1000L, record.stageDurations["stage100"])
    }

    @Test
    fun ratingAndStageTableFollowTheTotalTime() {
        val vm = PerformanceTestResultViewModel()
        vm.dealPerformanceRecordData(run(15f, 45f, 62f, 70f, 85f, 101f))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(getStringFromResource(R.string.performance_car_outstanding), vm.showStatusLiveData.value)
        val rows = vm.accelerationResultLiveData.value!!
        assertEquals(6, rows.size)
        assertEquals("80-100" + getStringFromResource(R.string.unit_setting_metric_Speed), rows[5].speedContent)

        vm.dealPerformanceRecordData(PerformanceRecordBean(timeElapsed = 11_500, stageEndTimes = mutableMapOf("stage100" to 11_500L)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(getStringFromResource(R.string.performance_car_good_condition), vm.showStatusLiveData.value)
        assertEquals(getStringFromResource(R.string.performance_total_time) + "11.5" + getStringFromResource(R.string.report_second), vm.elapsedTimeLiveData.value)

        vm.dealPerformanceRecordData(PerformanceRecordBean(timeElapsed = 13_000))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", vm.showStatusLiveData.value)
    }
}
