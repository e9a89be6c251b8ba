/*
 * View helpers: visibility shortcuts, click listeners, a fixed height, a divider between the rows
 * of a RecyclerView, and a clickable coloured span on a SpannableString.
 */
package com.telmeno.baselibrary.ext

import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.framework.decoration.SumDividerItemDecoration

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

@get:JvmName("isVisibleProperty")
val View.isVisible: Boolean
    get() = isVisible()

fun View.onClick(block: (View) -> Unit) = setOnClickListener { block(it) }

@JvmName("onClickOf")
fun onClick(view: View, block: (View) -> Unit) = view.onClick(block)

fun View.click(block: (View) -> Unit) = onClick(block)

/**
 * Sets the layout height in pixels and lays the view out again.
 */
fun View.height(height: Int) {
    layoutParams = (layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height))
        .also { it.height = height }
}

/**
 * Puts a line of dividerLineWidth pixels in dividerColor between the rows, along the orientation of
 * the list's LinearLayoutManager; enableLastSpace also puts one after the last row.
 */
fun RecyclerView.divider(@ColorInt dividerColor: Int, dividerLineWidth: Int, enableLastSpace: Boolean) {
    val orientation = (layoutManager as? LinearLayoutManager)?.orientation ?: RecyclerView.VERTICAL
    val drawable = GradientDrawable().apply {
        setColor(dividerColor)
        setSize(dividerLineWidth, dividerLineWidth)
    }
    addItemDecoration(SumDividerItemDecoration(drawable, orientation, enableLastSpace))
}

/**
 * Makes the characters from range.first up to (not including) range.last clickable, drawn in color
 * and underlined when isUnderlineText is true.
 */
fun SpannableString.toClickSpan(
    range: IntRange,
    @ColorInt color: Int,
    isUnderlineText: Boolean,
    clickAction: () -> Unit
): SpannableString {
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = clickAction()

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = isUnderlineText
        }
    }, range.first, range.last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
