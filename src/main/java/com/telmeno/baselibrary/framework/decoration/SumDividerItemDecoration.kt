/*
 * Draws a drawable as the divider after each row of a list, across a vertical list or down a
 * horizontal one, and leaves room for it. After the last row only when enableLastSpace is true.
 */
package com.telmeno.baselibrary.framework.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SumDividerItemDecoration(
    private val drawable: Drawable,
    private val orientation: Int,
    private val enableLastSpace: Boolean
) : RecyclerView.ItemDecoration() {

    fun getDrawable(): Drawable? = drawable

    private fun hasDivider(view: View, parent: RecyclerView, itemCount: Int): Boolean =
        enableLastSpace || parent.getChildAdapterPosition(view) < itemCount - 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDivider(view, parent, state.itemCount)) return
        if (orientation == RecyclerView.VERTICAL) outRect.bottom = drawable.intrinsicHeight
        else outRect.right = drawable.intrinsicWidth
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(child, parent, state.itemCount)) continue
            if (orientation == RecyclerView.VERTICAL) {
                val top = child.bottom + child.translationY.toInt()
                drawable.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + drawable.intrinsicHeight)
            } else {
                val left = child.right + child.translationX.toInt()
                drawable.setBounds(left, parent.paddingTop, left + drawable.intrinsicWidth, parent.height - parent.paddingBottom)
            }
            drawable.draw(c)
        }
    }
}
