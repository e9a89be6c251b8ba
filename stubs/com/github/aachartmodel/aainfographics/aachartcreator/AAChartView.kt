/*
 * A stand-in for AAChartCore-Kotlin (com.github.aachartmodel.aainfographics), written for this
 * project: a view that draws the series of the options it is given as plain lines on a Canvas,
 * inside the chart margins, over the x axis line. Points are spread evenly across the width (over
 * the categories when there are more of them). Series bound to the same y axis share its scale,
 * from the axis minimum (or the data's) to the data's maximum. A data refresh replaces the points
 * of the drawn series in order and keeps their styles; it draws at once, so its animation flag
 * changes nothing.
 */
package com.github.aachartmodel.aainfographics.aachartcreator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class AAChartView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var options: AAOptions? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    fun aa_drawChartWithChartOptions(options: AAOptions) {
        this.options = options
        invalidate()
    }

    fun aa_onlyRefreshTheChartDataWithChartOptionsSeriesArray(series: Array<AASeriesElement>, animation: Boolean) {
        val drawn = options?.series ?: return
        series.forEachIndexed { i, element -> (drawn.getOrNull(i) as? AASeriesElement)?.data = element.data }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val o = options ?: return
        val left = o.chart?.marginLeft ?: 0f
        val top = o.chart?.marginTop ?: 0f
        val right = width - (o.chart?.marginRight ?: 0f)
        val bottom = height - (o.chart?.marginBottom ?: 0f)
        val density = resources.displayMetrics.density
        o.xAxis?.takeIf { it.visible && it.lineWidth > 0 }?.let {
            paint.color = Color.parseColor(it.lineColor)
            paint.strokeWidth = it.lineWidth * density
            canvas.drawLine(left, bottom, right, bottom, paint)
        }
        val series = o.series?.filterIsInstance<AASeriesElement>() ?: return
        val points = series.map { s -> s.data?.mapNotNull { (it as? Number)?.toFloat() } ?: emptyList() }
        series.forEachIndexed { i, s ->
            val values = points[i]
            if (values.isEmpty()) return@forEachIndexed
            val shared = series.indices.filter { series[it].yAxis == s.yAxis }.flatMap { points[it] }
            val min = o.yAxes.getOrNull(s.yAxis)?.min?.toFloat() ?: shared.min()
            val range = (shared.max() - min).takeIf { it > 0 } ?: 1f
            val count = maxOf(values.size, o.xAxis?.categories?.size ?: 0)
            val step = if (count > 1) (right - left) / (count - 1) else 0f
            val path = Path()
            values.forEachIndexed { j, v ->
                val x = left + j * step
                val y = bottom - (v - min) / range * (bottom - top)
                if (j == 0) path.moveTo(x, y) else path.lineTo(x, y)
            }
            paint.color = Color.parseColor(s.color ?: o.colors?.getOrNull(i)?.toString() ?: "#000000")
            paint.strokeWidth = s.lineWidth.toFloat() * density
            canvas.drawPath(path, paint)
        }
    }
}
