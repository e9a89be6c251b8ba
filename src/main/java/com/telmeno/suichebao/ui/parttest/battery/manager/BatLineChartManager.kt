/*
 * Configures one MPAndroidChart LineChart to show a single voltage curve, with touch, drag and
 * zoom turned off. The constructor sets up the chart's interaction, legend, axes and background
 * once. After that, each refreshData call replaces the chart's only data set with the given
 * points, styles it as a smooth line on the left axis and redraws. The points are held in one list
 * that every refresh clears and refills, so the chart only ever shows the points from the latest
 * call.
 */
package com.telmeno.suichebao.ui.parttest.battery.manager

import android.graphics.Color
import com.github.mikephil.charting.formatter.ValueFormatter
import com.telmeno.baselibrary.ext.dp2px
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.ViewPortHandler
import com.github.mikephil.charting.data.LineData

class BatLineChartManager(private val lineChart: LineChart) {

    /**
     * This list is reused across refreshes rather than replaced, and it is the list the
     * LineDataSet is built on.
     */
    private val entries = ArrayList<Entry>()

    /**
     * Setup runs in the constructor, so the chart is already configured before the first
     * refreshData call.
     */
    init {
        initLineChart()
    }

    private fun initLineChart() {
        //设置不能触摸
        lineChart.apply {
            setTouchEnabled(false)
            setDragEnabled(false)//设置是否可以拖动
            //设置折线图的 X、Y 轴线是否可以缩放
            setScaleXEnabled(false)//x轴是否缩放
            setScaleYEnabled(false)//y轴是否可以缩放
            //是否支持双击缩放
            setDoubleTapToZoomEnabled(false)
            // Deceleration is disabled, so the friction coefficient set next has no effect unless
            // deceleration is turned back on.
            setDragDecelerationEnabled(false)
            setDragDecelerationFrictionCoef(0.9f)
        }

        lineChart.legend.setEnabled(false)

        val xAxis = lineChart.xAxis
        // X轴位于底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        xAxis.setTextColor(0)
        // 是否绘制轴线
        xAxis.setDrawAxisLine(true)
        xAxis.setEnabled(true)
        // 线的宽度
        xAxis.setAxisLineWidth(1.5f)
        // 线的颜色
        xAxis.setAxisLineColor(Color.parseColor("#007ac9"))

        //得到左右Y轴
        val leftYAxis = lineChart.axisLeft
        val rightYAxis = lineChart.axisRight
        leftYAxis.setXOffset(dp2px(5f).toFloat())
        leftYAxis.enableGridDashedLine(10f, 5f, 0f)
        leftYAxis.setAxisMinimum(0f)
        leftYAxis.setAxisMaximum(14f)

        // Left axis
        leftYAxis.setDrawZeroLine(false)
        leftYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftYAxis.setTextColor(Color.parseColor("#007ac9"))
        leftYAxis.setAxisLineColor(0)
        leftYAxis.setAxisLineWidth(1f)
        leftYAxis.setGridLineWidth(1f)

        rightYAxis.setTextColor(0)
        rightYAxis.setAxisLineColor(0)
        rightYAxis.setAxisLineWidth(0f)
        rightYAxis.setEnabled(false)

        lineChart.apply {
            //设置描述文本
            description = null
            setBackgroundColor(Color.TRANSPARENT)
            //设置是否在折线图上添加边框。
            setDrawBorders(false)
        }

        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
    }

    /**
     * Copies the caller's points into entries, so later changes to the caller's list do not reach
     * the chart. An empty list gives an empty curve.
     */
    fun refreshData(values: ArrayList<Entry>) {
        entries.clear()
        entries.addAll(values)

        // create a dataset
        val set1 = LineDataSet(entries, "")

        // Labels each point with its raw float followed by " V", for example 12.5f shows as "12.5
        // V". The value is not rounded, so a float such as 12.345678f prints every digit.
        set1.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(
                value: Float,
                entry: Entry?,
                dataSetIndex: Int,
                viewPortHandler: ViewPortHandler?
            ): String {
                return "$value V"
            }
        })
        // 线条弧度
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)

        set1.setDrawValues(false)
        set1.setDrawCircles(false)

        set1.setAxisDependency(YAxis.AxisDependency.LEFT)
        set1.setColor(Color.parseColor("#007ac9"))
        set1.setLineWidth(2f)

        // Assigning a new LineData drops any earlier set, so the chart always holds exactly one
        // curve.
        val data = LineData(set1)
        lineChart.data = data

        lineChart.notifyDataSetChanged()
        lineChart.invalidate()
    }

}
