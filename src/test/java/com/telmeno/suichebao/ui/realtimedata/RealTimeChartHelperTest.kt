/*
 * The live chart's series limits: a chart keeps a history for each of its (up to three) PIDs,
 * each history holds the latest 90 readings, and readings of PIDs it does not show are ignored;
 * each series draws its own PID's history, whichever of the PIDs a batch holds.
 */
package com.telmeno.suichebao.ui.realtimedata

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.telmeno.suichebao.model.RealTimeChartBean
import com.telmeno.suichebao.model.RealTimeValueBean
import com.telmeno.suichebao.model.devices.DataStreamBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RealTimeChartHelperTest {
    private fun pid(n: Int) = RealTimeValueBean(n, "pid $n", "p$n", "u", "N/A", 1)

    @Test
    fun historyKeepsTheLatestNinetyReadingsOfTheChartsPidsOnly() {
        val helper = RealTimeChartHelper()
        val chart = AAChartView(RuntimeEnvironment.getApplication())
        val bean = RealTimeChartBean(emptyList(), listOf(pid(12), pid(13), pid(5)), null)
        chart.aa_drawChartWithChartOptions(helper.configureTripleYAxesColumnMixedSplineChart(bean))
        for (i in 1..95) {
            bean.dataStreamSourceData = listOf(12, 13, 5, 17, 99).map { DataStreamBean.Value(1, "$i", it) }
            helper.updateChartView(chart, bean)
        }
        val history = bean.result!!
        assertEquals(listOf(12, 13, 5), history.keys.toList())
        history.values.forEach { assertEquals((6..95).map { "$it" }, it.map { v -> v.value }) }
    }

    @Test
    fun aBatchWithoutTheFirstPidLeavesEachSeriesOnItsOwnPid() {
        val helper = RealTimeChartHelper()
        val chart = AAChartView(RuntimeEnvironment.getApplication())
        val bean = RealTimeChartBean(emptyList(), listOf(pid(12), pid(13), pid(5)), null)
        val options = helper.configureTripleYAxesColumnMixedSplineChart(bean)
        chart.aa_drawChartWithChartOptions(options)
        bean.dataStreamSourceData = listOf(13, 5).map { DataStreamBean.Value(1, "$it", it) }
        helper.updateChartView(chart, bean)
        val drawn = options.series.orEmpty().map { (it as AASeriesElement).data.orEmpty().map { v -> (v as Number).toInt() } }
        assertEquals(listOf(emptyList(), listOf(13), listOf(5)), drawn)
    }
}
