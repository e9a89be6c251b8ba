/*
 * A stand-in for the LoadSir library (com.kingja.loadsir), written for this project. It puts the
 * registered view into a frame that takes its place (same index, layout params and id) in the
 * parent. showCallback lays a status page over the view and hides it; showSuccess takes the page
 * away and shows the view again. Each page is inflated once, on first show.
 */
package com.kingja.loadsir.core

import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.kingja.loadsir.callback.Callback

class LoadService internal constructor(
    private val target: View,
    private val callbacks: List<Callback>,
    private val onReloadListener: ((View) -> Unit)?
) {
    /** Shares the registered view's id, so the state saved under it is only the view's to restore. */
    private val frame = object : FrameLayout(target.context) {
        override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
            for (i in 0 until childCount) getChildAt(i).restoreHierarchyState(container)
        }
    }
    private val pages = HashMap<Class<out Callback>, View>()

    /** The status page now shown, or null while the registered view is shown. */
    var currentCallback: Class<out Callback>? = null
        private set

    init {
        val parent = target.parent as ViewGroup
        val index = parent.indexOfChild(target)
        val params = target.layoutParams
        parent.removeViewAt(index)
        frame.id = target.id
        frame.addView(
            target,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        parent.addView(frame, index, params)
    }

    /** Shows the page of that class over the registered view and returns the page's view. */
    fun showCallback(callback: Class<out Callback>): View {
        val page = pages.getOrPut(callback) {
            val cb = callbacks.first { it.javaClass == callback }
            LayoutInflater.from(frame.context).inflate(cb.onCreateView(), frame, false).also {
                cb.onViewCreate(frame.context, it)
                it.setOnClickListener { v -> onReloadListener?.invoke(v) }
            }
        }
        if (page.parent == null) {
            removePage()
            frame.addView(page)
        }
        target.visibility = View.INVISIBLE
        currentCallback = callback
        return page
    }

    /** Takes any status page away and shows the registered view. */
    fun showSuccess() {
        removePage()
        target.visibility = View.VISIBLE
        currentCallback = null
    }

    private fun removePage() {
        currentCallback?.let { frame.removeView(pages[it]) }
    }
}
