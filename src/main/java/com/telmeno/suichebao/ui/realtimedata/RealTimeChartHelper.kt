/*
 * Builds and refreshes a real-time area-spline chart with up to three series, one per selected
 * PID, each on its own Y axis. configureTripleYAxesColumnMixedSplineChart produces the initial
 * AAOptions: one Y axis and one empty series per selected PID, coloured by position in the three
 * colour arrays. updateChartView is then called as stream samples arrive. It appends matching
 * samples to a per-PID history held in realTimeChartBean.result, trims each history to maxSize and
 * pushes rebuilt series data to the AAChartView. The history persists in that bean between calls,
 * not in this helper.
 */
package com.telmeno.suichebao.ui.realtimedata

import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.model.RealTimeChartBean
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAnimationType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartSymbolType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartZoomType
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptions
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aachartcreator.aa_toAAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAAnimation
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AALabels
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AALegend
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAStyle
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATitle
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis
import com.github.aachartmodel.aainfographics.aatools.AAColor
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection

/**
 * The three arrays are indexed by series position (0, 1, 2). The first holds solid line and label
 * colours, the second the 0.3-alpha start of each area fill and the third the fully transparent
 * end. Any caller indexing them past position 2 throws.
 */
class RealTimeChartHelper(
    var colorsThemeArr: Array<Any> = arrayOf("#FDA900", "#2056ED", "#34D1BF"),
    var colorsTheme2Arr: Array<Any> = arrayOf(
        "rgba(253, 169, 0, 0.3)",
        "rgba(32, 86, 237, 0.3)",
        "rgba(52, 209, 191, 0.3)"
    ),
    var colorsTheme3Arr: Array<Any> = arrayOf(
        "rgba(253, 169, 0, 0)",
        "rgba(32, 86, 237, 0)",
        "rgba(52, 209, 191, 0)"
    )
) {

    /**
     * Each per-PID history is trimmed back to this many points after an append, so the chart shows
     * at most the latest 90 samples per series.
     */
    private val maxSize = 90 // 限制数据集大小

    /**
     * Creates one area-spline series bound to the Y axis at yAxisIndex, with the unit string shown
     * as the tooltip value suffix.
     */
    private fun getAASeriesElementWithName(name: String,
                                           labelSutffix:String,
                                           yAxisIndex: Int,
                                           toolTip: AATooltip,
                                           value: List<Double>,
                                           startColor: String,
                                           endColor: String): AASeriesElement {
        return AASeriesElement().run {
            this.name(name)
            type(AAChartType.Areaspline)
            yAxis(yAxisIndex)
            data(value.toTypedArray<Any>())
            // The gradient runs ToTop only for yAxisIndex 0 or below; indexes 1 and 2 run
            // ToBottom.
            fillColor(
                AAGradientColor.linearGradient(
                    if (yAxisIndex <= 0)
                        AALinearGradientDirection.ToTop
                    else
                    AALinearGradientDirection.ToBottom,
                startColor,
                endColor
            ))
            // Radius 0 hides the point markers, so only the curve and its filled area are drawn.
            marker(AAMarker().apply {
                radius = 0f
                symbol(AAChartSymbolType.Square.value)
                fillColor = AAColor.clear
                lineWidth = 2f
            })
            tooltip(AATooltip().apply {
                enabled = true
                shared = true
                valueSuffix = labelSutffix
            })
            enableMouseTracking(false)
            return@run this
        }
    }

    /**
     * Builds one Y axis. lineColor is applied to the label text, not to the axis line, and xValue
     * shifts the labels horizontally.
     */
    private fun getAAYAxis(lineColor: String, lineWith: Float, gridLineWith: Float,
                           xValue: Float, opposite: Boolean): AAYAxis {
        return AAYAxis().run {
            visible = true
            tickLength = 8f
            gridLineWidth = gridLineWith
            allowDecimals = true
            minorTicks = true
            labels = AALabels().apply {
                step = 5
                enabled = true
                format = "{value}"
                x = xValue
                style = AAStyle().apply {
                    color = lineColor //字体颜色
                }
            }
            lineWidth = lineWith
            // The axis line itself is always transparent, whatever lineColor is passed.
            this.lineColor = "#00000000"
            title = AATitle().apply {
                this.text("")
            }
            // True places the axis on the right side of the plot.
            this.opposite = opposite
            return@run this
        }
    }

    /**
     * 实时数据折线图
     */
    fun configureTripleYAxesColumnMixedSplineChart(realTimeChartBean: RealTimeChartBean): AAOptions {
        // Assumes at most three selected PIDs, because each index is also used to read the
        // three-entry colour arrays.
        val selectPidData = realTimeChartBean.selectPidData
        //配置 Y 轴
        val aaYAxes: MutableList<AAYAxis> = mutableListOf()
        // Example axes: i=0 is a left axis with a 1f line and labels at x -6; i=1 is a left axis
        // with a 0f line; i=2 is a right axis with labels at x +6.
        for (i in selectPidData.indices) {
            aaYAxes.add(
                getAAYAxis(
                lineColor = colorsThemeArr[i].toString(),
                lineWith = if (i == 0) 1F else 0F,
                gridLineWith = if (i == 1) 10F else 0F,
                xValue = if (i == 2) 6F else -6F,
                opposite = i == 2)
            )
        }

        val aaTooltip = AATooltip().apply {
            enabled = true
            shared = true
        }

        val aaLegend = AALegend().apply {
            enabled = false
        }

        val aaSeries = ArrayList<AASeriesElement>()
        val names = ArrayList<String>()
        for (i in selectPidData.indices) {
            val pid = selectPidData[i]
            // Series start empty and are tied to Y axis i, so series i and axis i share the same
            // colour slot. Data is filled later by updateChartView.
            aaSeries.add(
                getAASeriesElementWithName(
                    "",
                    pid.unit?:"",
                    i,
                    aaTooltip,
                    listOf(),
                    colorsTheme2Arr[i].toString(),
                    colorsTheme3Arr[i].toString()
                )
            )
            names.add(pid.simpleName?:"")
        }
        // The X axis hides its labels and starts at 0. Zoom is limited to the X direction, and
        // series animations use linear easing.
        return AAChartModel()
            .zoomType(AAChartZoomType.X)
            .aa_toAAOptions()
            .colors(colorsThemeArr)
            .run {
                plotOptions?.series?.animation(
                    AAAnimation().apply {
                        easing = AAChartAnimationType.Linear.value
                    }
                )
                xAxis?.apply {
                    labels?.enabled(false)
                    tickWidth(0f)
                    lineWidth(1f)
                    min(0f)
                    lineColor("#F0F0F0")
                    tickColor("#000000")
                }
                yAxisArray(aaYAxes.toTypedArray())
                legend(aaLegend)
                series(aaSeries.toTypedArray<Any>())
                tooltip(aaTooltip)
                return@run this
            }
    }

    /**
     * 更新折线图数据
     */
    fun updateChartView(aaChartView: AAChartView, realTimeChartBean: RealTimeChartBean,
                        curAAOptions: AAOptions? = null) {
        // The series list holds one element per selected PID (at most three), in selection
        // order, built from that PID's stored history.
        val aASeriesElements = ArrayList<AASeriesElement>()
        // Stays true when no sample matches a selected PID. Otherwise the last match decides its
        // value.
        var shouldClear = true
        realTimeChartBean.run {
            for (value in dataStreamSourceData) {
                for ((i, value2) in selectPidData.withIndex()) {
                    // 图表最多显示3条数据
                    if (i > 2) {
                        LogUtil.d("图表所选pid超出最大长度3")
                        break
                    }
                    // Throws if a selected PID bean has a null pid.
                    val intValue: Int = value2.pid!!
                    if (value.pid == intValue) {
                        var result: MutableMap<Int, MutableList<DataStreamBean.Value>>? =
                            realTimeChartBean.result
                        // A null or empty history map is replaced by a new insertion-ordered map,
                        // which is stored back into the bean below.
                        if (result == null || result.isEmpty()) {
                            result = LinkedHashMap()
                        }
                        if (!result.containsKey(intValue)) {
                            result[intValue] = ArrayList()
                        }
                        result[intValue]?.add(value)
                        val size = result[intValue]?.size?:0
                        // size is measured after the append. For example, a history holding 90
                        // points grows to 91, so the oldest point is removed to return to 90.
                        if (size > maxSize) {
                            result[intValue]?.removeAt(0)
                        }
                        // Uses the pre-trim size, so this is true only while that PID's history
                        // has fewer than three points, i.e. during its first two samples.
                        shouldClear = size < 3
                        realTimeChartBean.result = result
                    }
                }
            }
            for ((i, value2) in selectPidData.withIndex()) {
                if (i > 2) break
                // Samples with a null value are plotted as 0.0, so every stored point
                // yields one chart value.
                val values = realTimeChartBean.result?.get(value2.pid!!)
                    ?.map { it.value?.toDouble()?:.0 } ?: listOf()
                // The fill direction follows the sign of the oldest retained value: a
                // first value of 0 or below gives ToTop, a positive one gives ToBottom.
                aASeriesElements.add(
                    AASeriesElement()
                        .data(values.toTypedArray<Any>())
                        .fillColor(
                            AAGradientColor.linearGradient(
                                if ((values.firstOrNull() ?: .0) <= 0)
                                    AALinearGradientDirection.ToTop
                                else
                                    AALinearGradientDirection.ToBottom,
                                colorsTheme2Arr[i].toString(),
                                colorsTheme3Arr[i].toString(),
                            )
                        )
                )
            }
        }
        // Sends only the rebuilt series data to the existing chart, passing shouldClear as the
        // refresh call's second argument.
        aaChartView.aa_onlyRefreshTheChartDataWithChartOptionsSeriesArray(aASeriesElements.toTypedArray(), shouldClear)
    }

}
