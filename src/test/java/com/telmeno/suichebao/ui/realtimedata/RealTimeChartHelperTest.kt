/*
 * The live chart's series limits: a chart keeps a history for each of its (up to three) PIDs,
 * each history holds the latest 90 readings, and readings of PIDs it does not show are ignored.
 */
package com.telmeno.suichebao.ui.realtimedata

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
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
}
