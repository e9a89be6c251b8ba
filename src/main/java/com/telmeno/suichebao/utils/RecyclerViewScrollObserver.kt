/*
 * Watches a sideways list and tells, after each layout in which it changed, whether the content is
 * wider than the list (so there is something to scroll to), until stopObserving.
 */
package com.telmeno.suichebao.utils

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewScrollObserver(private val recyclerView: RecyclerView) {

    private var listener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun startObserving(onOverflowChanged: (hasOverflow: Boolean) -> Unit) {
        stopObserving()
        var last: Boolean? = null
        listener = ViewTreeObserver.OnGlobalLayoutListener {
            val hasOverflow = recyclerView.computeHorizontalScrollRange() > recyclerView.computeHorizontalScrollExtent()
            if (hasOverflow != last) {
                last = hasOverflow
                onOverflowChanged(hasOverflow)
            }
        }
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    fun stopObserving() {
        listener?.let { recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        listener = null
    }
}
