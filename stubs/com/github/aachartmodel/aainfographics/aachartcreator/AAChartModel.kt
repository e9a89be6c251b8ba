/*
 * A stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics), written for this
 * project: the chart model, its conversion to options, the options and the series elements. The
 * stand-in chart draws every series as a plain line, so the chart type, animation, data labels,
 * legend, markers, zoom, fill, tooltip and mouse tracking are accepted and change nothing.
 */
package com.github.aachartmodel.aainfographics.aachartcreator

import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAChart
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AALegend
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAMarker
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAPlotOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAXAxis
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis

/**
 * This stub has only Areaspline, while the library's AAChartType also has Line, Spline, Column,
 * Bar, Area, Pie and more.
 */
enum class AAChartType { Areaspline }

enum class AAChartZoomType { X }

enum class AAChartAnimationType(val value: String) { EaseFrom("easeFrom"), Linear("linear") }

enum class AAChartSymbolType(val value: String) { Square("square") }

class AAChartModel {
    internal var categories: Array<String>? = null
    internal var series: Array<out Any>? = null

    fun chartType(type: AAChartType) = this
    fun animationType(type: AAChartAnimationType) = this
    fun dataLabelsEnabled(enabled: Boolean) = this
    fun legendEnabled(enabled: Boolean) = this
    fun markerRadius(radius: Number) = this
    fun zoomType(type: AAChartZoomType) = this
    fun categories(categories: Array<String>) = apply { this.categories = categories }
    fun series(series: Array<out Any>) = apply { this.series = series }
}

/**
 * Only the categories and series carry over into the options here; the library's conversion also
 * carries the model's title, colours, axes and styles.
 */
fun AAChartModel.aa_toAAOptions() = AAOptions().also {
    it.chart = AAChart()
    it.xAxis = AAXAxis(categories)
    it.plotOptions = AAPlotOptions()
    it.series = series
}

class AAOptions {
    var chart: AAChart? = null
    var xAxis: AAXAxis? = null
    var plotOptions: AAPlotOptions? = null
    internal var series: Array<out Any>? = null
    internal var colors: Array<out Any>? = null
    internal var yAxes: Array<out AAYAxis> = emptyArray()

    fun colors(colors: Array<out Any>) = apply { this.colors = colors }
    fun yAxis(yAxis: AAYAxis) = apply { yAxes = arrayOf(yAxis) }
    fun yAxisArray(yAxes: Array<out AAYAxis>) = apply { this.yAxes = yAxes }
    fun legend(legend: AALegend) = this
    fun tooltip(tooltip: AATooltip) = this
    fun series(series: Array<out Any>) = apply { this.series = series }
}

class AASeriesElement {
    internal var data: Array<out Any>? = null
    internal var yAxis = 0
    internal var lineWidth: Number = 2
    internal var color: String? = null

    fun name(name: String) = this
    fun type(type: AAChartType) = this
    fun yAxis(index: Int) = apply { yAxis = index }
    fun data(data: Array<out Any>) = apply { this.data = data }
    fun fillColor(color: Any) = this
    fun marker(marker: AAMarker) = this
    fun tooltip(tooltip: AATooltip) = this
    fun enableMouseTracking(enabled: Boolean) = this
    fun lineWidth(width: Number) = apply { lineWidth = width }
    fun color(color: String) = apply { this.color = color }
}
