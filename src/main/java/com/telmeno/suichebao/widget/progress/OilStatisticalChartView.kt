/*
 * The fuel analysis screen's horizontal bar for a value against its maximum: setProgress takes
 * the share 0..1 (more is drawn full) and fills that part of the track; a negative share means no
 * data yet and leaves the track empty.
 */
package com.telmeno.suichebao.widget.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.telmeno.suichebao.R

class OilStatisticalChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.color_gray_E8E8E8) }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = ContextCompat.getColor(context, R.color.clr_4880F8) }
    private val rect = RectF()
    private var progress = 0f

    fun setProgress(progress: Float) {
        this.progress = progress.coerceAtMost(1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (progress > 0f) {
            rect.right = width * progress
            canvas.drawRoundRect(rect, radius, radius, barPaint)
        }
    }
}
