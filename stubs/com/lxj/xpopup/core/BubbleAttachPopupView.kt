/*
 * A stand-in for the XPopup library (com.lxj.xpopup), written for this project: an attached popup
 * drawn as a rounded bubble with a shadow and an upward arrow pointing at the anchor's centre.
 * The content sits inside the bubble below the arrow. Sizes are in pixels.
 */
package com.lxj.xpopup.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

open class BubbleAttachPopupView(context: Context) : AttachPopupView(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var shadowSize = 0
    private var shadowColor = Color.GRAY
    private var arrowWidth = 0
    private var arrowHeight = 0
    private var bubbleRadius = 0
    private var arrowRadius = 0

    init {
        setWillNotDraw(false)
        paint.color = Color.WHITE
    }

    fun setBubbleBgColor(color: Int) { paint.color = color; relayout() }
    fun setBubbleShadowSize(size: Int) { shadowSize = size; relayout() }
    fun setBubbleShadowColor(color: Int) { shadowColor = color; relayout() }
    fun setArrowWidth(width: Int) { arrowWidth = width; relayout() }
    fun setArrowHeight(height: Int) { arrowHeight = height; relayout() }
    fun setBubbleRadius(radius: Int) { bubbleRadius = radius; relayout() }
    fun setArrowRadius(radius: Int) { arrowRadius = radius; relayout() }

    private fun relayout() {
        setPadding(shadowSize, shadowSize + arrowHeight, shadowSize, shadowSize)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (shadowSize > 0) paint.setShadowLayer(shadowSize / 2f, 0f, 0f, shadowColor) else paint.clearShadowLayer()
        val s = shadowSize.toFloat()
        val body = RectF(s, s + arrowHeight, width - s, height - s)
        // The arrow points at the anchor's centre, kept clear of the bubble's rounded corners.
        val here = IntArray(2).also { getLocationOnScreen(it) }
        var tipX = body.centerX()
        anchor?.let { a -> IntArray(2).also { a.getLocationOnScreen(it); tipX = it[0] + a.width / 2f - here[0] } }
        val half = arrowWidth / 2f
        tipX = tipX.coerceIn(body.left + bubbleRadius + half, maxOf(body.left + bubbleRadius + half, body.right - bubbleRadius - half))
        val path = Path()
        path.addRoundRect(body, bubbleRadius.toFloat(), bubbleRadius.toFloat(), Path.Direction.CW)
        path.moveTo(tipX - half, body.top)
        path.lineTo(tipX, s)
        path.lineTo(tipX + half, body.top)
        path.close()
        paint.pathEffect = if (arrowRadius > 0) CornerPathEffect(arrowRadius.toFloat()) else null
        canvas.drawPath(path, paint)
    }
}
