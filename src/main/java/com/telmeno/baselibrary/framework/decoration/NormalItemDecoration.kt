/*
 * Gives every row of a list the same spacing on each side. The last row gets its bottom spacing
 * only when setLastBottom(true) was called.
 */
package com.telmeno.baselibrary.framework.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NormalItemDecoration : RecyclerView.ItemDecoration() {
    private val bounds = Rect()
    private var lastBottom = false

    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        bounds.set(left, top, right, bottom)
    }

    fun setLastBottom(lastBottom: Boolean) {
        this.lastBottom = lastBottom
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(bounds)
        val isLast = parent.getChildAdapterPosition(view) == state.itemCount - 1
        if (isLast && !lastBottom) outRect.bottom = 0
    }
}
