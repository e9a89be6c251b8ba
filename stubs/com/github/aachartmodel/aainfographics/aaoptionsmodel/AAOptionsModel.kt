/*
 * A stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics), written for this
 * project: the option parts the code sets. AAChartView draws the series, the x axis line and the
 * margins; y axes give their series' minimum. Ticks, labels, titles, tooltips, legends, markers
 * and animations are kept as set and not drawn.
 */
package com.github.aachartmodel.aainfographics.aaoptionsmodel

class AAChart {
    var marginLeft = 0f
    var marginTop = 0f
    var marginRight = 0f
    var marginBottom = 0f

    fun marginLeft(px: Float): AAChart? = apply { marginLeft = px }
    fun marginTop(px: Float): AAChart? = apply { marginTop = px }
    fun marginRight(px: Float): AAChart? = apply { marginRight = px }
    fun marginBottom(px: Float): AAChart? = apply { marginBottom = px }
}

class AAXAxis(val categories: Array<String>?) {
    var labels: AALabels? = AALabels()
    var visible = true
    var lineWidth = 1f
    var lineColor = "#C0C0C0"

    fun visible(visible: Boolean) = apply { this.visible = visible }
    fun lineWidth(width: Float) = apply { lineWidth = width }
    fun lineColor(color: String) = apply { lineColor = color }
    /**
     * In this stub tickWidth, tickColor and min drop their argument and keep nothing, while
     * AAChartCore-Kotlin's AAXAxis stores each of these options.
     */
    fun tickWidth(width: Float) = this
    fun tickColor(color: String) = this
    fun min(min: Float) = this
}

class AAYAxis {
    var visible: Boolean? = null
    var tickLength: Float? = null
    var gridLineWidth: Float? = null
    var allowDecimals: Boolean? = null
    var minorTicks: Boolean? = null
    var labels: AALabels? = null
    var lineWidth: Float? = null
    var lineColor: String? = null
    var title: AATitle? = null
    var opposite: Boolean? = null
    var min: Number? = null

    fun visible(visible: Boolean) = apply { this.visible = visible }
    fun min(min: Number) = apply { this.min = min }
}

class AALabels {
    var enabled: Boolean? = null
    var format: String? = null
    var x: Float? = null
    var style: AAStyle? = null
    var step: Int? = null

    fun enabled(enabled: Boolean) = apply { this.enabled = enabled }
}

class AAStyle {
    var color: String? = null
}

class AATitle {
    private var text: String? = null

    fun text(text: String) = apply { this.text = text }
}

class AATooltip {
    var enabled: Boolean? = null
    var shared: Boolean? = null
    var valueSuffix: String? = null

    fun enabled(enabled: Boolean) = apply { this.enabled = enabled }
}

class AALegend {
    var enabled: Boolean? = null
}

class AAMarker {
    var radius: Float? = null
    var lineWidth: Float? = null
    var fillColor: Any? = null
    private var symbol: String? = null

    fun symbol(symbol: String) = apply { this.symbol = symbol }
}

class AAAnimation {
    var easing: String? = null
}

class AASeries {
    private var animation: AAAnimation? = null

    fun animation(animation: AAAnimation) = apply { this.animation = animation }
}

class AAPlotOptions {
    var series: AASeries? = AASeries()
}
