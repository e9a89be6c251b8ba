/*
 * Plots a scrolling speed trace. Each addPoint call maps a velocity to a Y coordinate, keeps at
 * most 50 points and requests a redraw. onDraw then spreads the points evenly across the width and
 * joins them with cubic Bézier segments, adding a blurred gradient fill under the curve and a
 * bitmap dot at the newest point. changeLineClr switches the curve colour and fill gradient
 * depending on whether the latest speed reaches maxValue. With no points, the view draws a flat
 * line at mid-height instead.
 */
package com.telmeno.suichebao.widget.dashboard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.telmeno.baselibrary.ext.color
import com.telmeno.baselibrary.ext.dp2px
import com.telmeno.baselibrary.ext.drawable
import com.telmeno.baselibrary.ext.drawableToBitmap
import com.telmeno.suichebao.R

/**
 * 贝塞尔曲线展示View
 */
class BezierCurveView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    private val maxPointCount = 50//最多保留的点数
    /**
     * Speed that maps to the top edge in addPoint; colour switching uses maxValue instead.
     */
    private val maxVelocity = 300//最高速度
    private val pointList = mutableListOf<PointF>()
    private val path = Path()
    private val curvePaint = Paint()
    private val shadowPaint = Paint()
    private val controlPoint1 = PointF()
    private val controlPoint2 = PointF()
    private val pointBitmap: Bitmap
    /**
     * Overspeed threshold: a velocity at or above it selects the state 2 colours. It is changed
     * through setMaxValue.
     */
    private var maxValue: Float = 120F

    private val lineGradient =
        LinearGradient(
            0f,
            0f,
            width.toFloat(),
            0f,
            color(R.color.speed_bcv_gradient_start_color),
            color(R.color.speed_bcv_gradient_end_color),
            Shader.TileMode.CLAMP
        )

    /**
     * State 0 only sets the line colour and leaves the fill shader as it was. States 1 and 2 also
     * build a new horizontal gradient spanning the current width.
     */
    private fun changeLineClr(state: Int) {
        when (state) {
            0 ->//初始状态
                curvePaint.color = color(R.color.speed_bcv_line0)

            1 ->//普通速度
            {
                curvePaint.color = color(R.color.speed_bcv_line1)
                shadowPaint.shader =
                    LinearGradient(
                        0f,
                        0f,
                        width.toFloat(),
                        0f,
                        color(R.color.speed_bcv_gradient_start_color),
                        color(R.color.speed_bcv_gradient_end_color),
                        Shader.TileMode.CLAMP
                    )
            }
            2 ->//超速
            {
                curvePaint.color = color(R.color.speed_bcv_line2)
                shadowPaint.shader =
                    LinearGradient(
                        0f,
                        0f,
                        width.toFloat(),
                        0f,
                        color(R.color.speed_bcv_gradient_start_color2),
                        color(R.color.speed_bcv_gradient_end_color2),
                        Shader.TileMode.CLAMP
                    )
            }
        }
    }

    init {
        curvePaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = 5f
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }

        shadowPaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL)
            shader = lineGradient
        }

        val pointSize = 8f.dp2px()
        pointBitmap = drawableToBitmap(drawable(R.drawable.shaped_point_white_blue_bg), pointSize, pointSize)!!
    }

    /**
     * 添加一个点，传入速度并换算为 Y 坐标，X 值会自动更新
     */
    fun addPoint(velocity: Float) {

        // Dropping the oldest point before adding keeps the list at 50 points once it is full.
        if (pointList.size >= maxPointCount) {
            pointList.removeAt(0) // 移除最旧的点
        }


        if (velocity >= (maxValue)) {
            changeLineClr(2)
        } else {
            changeLineClr(1)
        }

        val bottom = height.toFloat()
        val top = 0f

        // On the first call a baseline point is inserted before the real one, so the list holds
        // two points after one call and is never left with exactly one.
        if (pointList.size == 0) {
            //第一个点
            pointList.add(PointF(0f, bottom - (pointBitmap.height / 2)))
        }

        // Example: height 300 and velocity 150 give y = 300 - 0.5 * 300 = 150, while velocity 0
        // gives y = 300.
        var y = bottom - (velocity / maxVelocity) * (bottom - top)
        // Y is kept at least half the dot height away from both edges, which keeps the dot fully
        // inside the view.
        if (y > bottom - pointBitmap.height / 2) {
            //防止被挤出显示范围
            y = bottom - pointBitmap.height / 2
        } else if (y < top + pointBitmap.height / 2) {
            y = top + pointBitmap.height / 2
        }
        val point = PointF(0f, y)
        pointList.add(point)

        invalidate() // 请求重绘
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        path.reset()

        // Because addPoint always leaves two or more points, this branch is skipped only when the
        // list is empty.
        if (pointList.isNotEmpty() && pointList.size > 1) {
            val totalPoints = pointList.size

            var lastPointX = 0f
            for (i in 0 until totalPoints) {
                val x = width.toFloat() - (pointBitmap.width / 2)
                // X positions are recomputed every frame, so older points slide left as new ones
                // arrive. For example, width 100, dot width 20 and 3 points give x = 0, 45, 90.
                val newXPosition = (x / (pointList.size - 1)) * i
                lastPointX = newXPosition
                pointList[i].x = newXPosition

                if (i == 0) {
                    path.moveTo(newXPosition, pointList[i].y)
                }

                // For the first point prev and curr are the same point, so its cubicTo adds a
                // zero-length segment.
                val prev = if (i == 0) pointList[i] else pointList[i - 1]
                val curr = pointList[i]

                // Both control points share midX, so each segment leaves and enters horizontally,
                // giving a smooth step between speeds.
                val midX = (prev.x + curr.x) / 2

                // 第一个控制点：x 取中点，y 同前一个点
                controlPoint1.x = midX
                controlPoint1.y = prev.y

                // 第二个控制点：x 取中点，y 同当前点
                controlPoint2.x = midX
                controlPoint2.y = curr.y

                // 绘制贝塞尔曲线到当前点
                path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, newXPosition, pointList[i].y)
            }

            // 阴影
            val shadowPath = Path(path)
            // The fill closes down to a baseline half a dot above the bottom edge, the same height
            // as the first baseline point.
            shadowPath.lineTo(lastPointX, height.toFloat() - (pointBitmap.height / 2))
            shadowPath.lineTo(0f, height.toFloat() - (pointBitmap.height / 2))
            shadowPath.close()
            canvas.drawPath(shadowPath, shadowPaint)

            // 绘制路径
            canvas.drawPath(path, curvePaint)
            //绘制尾部小圆点
            val point = pointList.last()
            canvas.drawBitmap(pointBitmap, point.x - (pointBitmap.width / 2), point.y - (pointBitmap.height / 2), null)
        } else {
            // Reached after reset or before any addPoint; it reverts the curve to the initial line
            // colour.
            changeLineClr(0)
            path.moveTo(pointBitmap.width.toFloat() / 2, height.toFloat() / 2)
            path.lineTo(width.toFloat(), height.toFloat() / 2)
            canvas.drawPath(path, curvePaint)

            canvas.drawBitmap(
                pointBitmap,
                0f,
                height.toFloat() / 2 - (pointBitmap.height / 2),
                null
            )
        }
    }

    fun reset() {
        pointList.clear()
        invalidate()
    }

    /**
     * Returns this for chaining. The new threshold takes effect from the next addPoint call.
     */
    fun setMaxValue(maxValue: Float): BezierCurveView {
        this.maxValue = maxValue
        return this
    }
}
