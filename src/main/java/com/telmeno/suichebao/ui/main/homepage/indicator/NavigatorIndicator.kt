/*
 * The page dots under Home's menu pager: createIndicator puts one dot per page into the container
 * and keeps the dot of the shown page highlighted as the pager turns. A single page gets no dots.
 */
package com.telmeno.suichebao.ui.main.homepage.indicator

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.telmeno.suichebao.R

class NavigatorIndicator(private val context: Context) {

    private val dots = mutableListOf<View>()

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = select(position)
    }

    fun createIndicator(pageCount: Int, container: ViewGroup, viewPager2: ViewPager2) {
        container.removeAllViews()
        dots.clear()
        viewPager2.unregisterOnPageChangeCallback(pageCallback)
        if (pageCount <= 1) return
        val size = (6 * context.resources.displayMetrics.density).toInt()
        repeat(pageCount) {
            val dot = View(context)
            container.addView(dot, LinearLayout.LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
            dots += dot
        }
        select(viewPager2.currentItem)
        viewPager2.registerOnPageChangeCallback(pageCallback)
    }

    private fun select(position: Int) {
        dots.forEachIndexed { i, dot ->
            dot.setBackgroundResource(if (i == position) R.drawable.shape_indicator_select_bg else R.drawable.shape_indicator_default_bg)
        }
    }
}
