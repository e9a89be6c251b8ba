/*
 * Draws a circular countdown: a light ring, a blue round-capped arc starting at twelve o'clock,
 * and the current number followed by a unit string centred inside it. Every public setter calls
 * invalidate, so onDraw repaints from whatever progress, maximum, mode and unit hold at that
 * moment. The paints are set up once in init and reused on every draw.
 */
package com.telmeno.suichebao.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.telmeno.baselibrary.ext.dp2px
import com.telmeno.suichebao.config.FontConfig
import utils.ViewUtils
import kotlin.math.min

class RoundedCountdownProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val unitTextPaint = Paint(Paint.ANTI_ALIAS_FLAG) // 用于单位文字

    var maxProgress = 100
        set(value) {
            field = value
            invalidate()
        }

    var currentProgress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Picks the arc formula in onDraw: true grows the arc clockwise with progress, false shrinks
     * it counter-clockwise as progress rises.
     */
    var isFullCircleProgress: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private val mRectF = RectF()

    /**
     * Shared by both ring paints and used in onDraw to pull the radius in, so the stroke is not
     * clipped at the view edge.
     */
    private val strokeWidth = dp2px(8F).toFloat()
    private val progressColor = Color.parseColor("#4880F8")
    private val backgroundColor = Color.parseColor("#F0F0F0")
    private val textColor = Color.BLACK
    private val textSize = dp2px(22F).toFloat()
    private val unitTextSize = dp2px(16F).toFloat() // 单位文字大小

    // 用于设置单位文字
    var unitText: String = "s"
        set(value) {
            field = value
            invalidate()
        }

    private val typeface: Typeface = FontConfig.getFont(context)

    init {
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = strokeWidth
        progressPaint.color = progressColor
        progressPaint.strokeCap = Paint.Cap.ROUND

        backgroundPaint.style = Paint.Style.STROKE
        backgroundPaint.strokeWidth = strokeWidth
        backgroundPaint.color = backgroundColor

        textPaint.color = textColor
        textPaint.textSize = textSize
        textPaint.typeface = typeface

        // 初始化单位文字画笔
        unitTextPaint.color = textColor
        unitTextPaint.textSize = unitTextSize
        unitTextPaint.typeface = typeface
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width.toFloat()
        val height = height.toFloat()
        val centerX = width / 2f
        val centerY = height / 2f
        // Half the stroke lies outside the radius, so subtracting it keeps the ring inside the
        // smaller dimension; a 200 by 300 px view with an 8 px stroke gives centre (100, 150) and
        // radius 96.
        val radius = min(centerX, centerY) - strokeWidth / 2f

        // Draw background circle
        canvas.drawCircle(centerX, centerY, radius, backgroundPaint)

        // Draw rounded progress arc
        val rectF = mRectF
        rectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        // With maxProgress 100 and currentProgress 25, full mode sweeps 90 degrees, while
        // countdown mode sweeps -270, drawn counter-clockwise. Zero is special-cased because the
        // countdown formula would give -360 there, a full ring.
        val progressAngle = if (isFullCircleProgress) {
            // Full circle progress increases from 0 to 360 degrees
            (currentProgress.toFloat() / maxProgress) * 360
        } else {
            // Partial circle progress decreases from 360 to 0 degrees
            if (currentProgress == 0) 0f else -360 * (1 - (currentProgress.toFloat() / maxProgress))
        }
        // A start angle of -90 puts the arc's origin at the top of the circle.
        canvas.drawArc(rectF, -90f, progressAngle, false, progressPaint)

        // Draw progress text and unit text
        val progressText = currentProgress.toString()
        val progressTextWidth = textPaint.measureText(progressText)
        val textBottom = textPaint.fontMetrics.bottom
        val textTop = textPaint.fontMetrics.top

        // 计算数字和单位的起始位置，使它们居中
        val totalWidth = progressTextWidth + unitTextPaint.measureText(unitText)
        // The number and the unit are centred together as one row, and the unit is drawn right
        // after the number's measured width.
        val progressTextX = centerX - totalWidth / 2
        val progressTextY = centerY + getBaselineOffsetFromY(textPaint)
        val unitTextY = centerY + getBaselineOffsetFromY(textPaint) // 确保单位文字与数字底部对齐

        // Draw progress text
        canvas.drawText(progressText, progressTextX, progressTextY, textPaint)
        // Draw unit text
        canvas.drawText(unitText, progressTextX + progressTextWidth, unitTextY, unitTextPaint)
    }

    /**
     * Returns half of what ViewUtils.getTextHeight gives for the paint; adding it to centerY sets
     * the text baseline.
     */
    private fun getBaselineOffsetFromY(paint: Paint): Float {
        return ViewUtils.getTextHeight(paint) / 2
    }
}
