/*
 * The side bar of index letters beside a sorted list (car brands, cities, maintenance items). The
 * letters share the bar's height equally; touching or sliding over the bar selects the letter
 * under the finger and reports it with the touch height, so the screen scrolls its list to that
 * letter and shows its hint there. updateSideBarItem highlights the letter of the list's top row.
 */
package com.telmeno.suichebao.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.telmeno.suichebao.R

class LetterIndexBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnSideBarListener {
        fun onSideSelected(letterIndexBar: LetterIndexBar?, position: Int, currentY: Float, selectedValue: String?)

        fun onSideTouchState(letterIndexBar: LetterIndexBar?, isTouch: Boolean)
    }

    private val letters = mutableListOf<String>()
    private var selectedIndex = -1
    private var listener: OnSideBarListener? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
    }

    fun setLetters(letters: List<String>) {
        this.letters.clear()
        this.letters.addAll(letters)
        selectedIndex = -1
        invalidate()
    }

    fun setSideBarListener(listener: OnSideBarListener) {
        this.listener = listener
    }

    /**
     * Highlights the given letter; a letter the bar does not hold clears the highlight.
     */
    fun updateSideBarItem(letter: String) {
        selectedIndex = letters.indexOf(letter)
        invalidate()
    }

    /**
     * The index of the letter at height y: the bar is cut into equal rows, and heights above or
     * below it fall on the first or last letter.
     */
    private fun letterIndexAt(y: Float): Int =
        (y / height * letters.size).toInt().coerceIn(0, letters.size - 1)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty()) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (event.action == MotionEvent.ACTION_DOWN) listener?.onSideTouchState(this, true)
                val index = letterIndexAt(event.y)
                if (index != selectedIndex || event.action == MotionEvent.ACTION_DOWN) {
                    selectedIndex = index
                    invalidate()
                    listener?.onSideSelected(this, index, event.y, letters[index])
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onSideTouchState(this, false)
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        if (letters.isEmpty()) return
        val rowHeight = height.toFloat() / letters.size
        val baseline = (rowHeight - paint.descent() - paint.ascent()) / 2
        letters.forEachIndexed { i, letter ->
            paint.color = if (i == selectedIndex) ContextCompat.getColor(context, R.color.cmTextColorBlue) else Color.GRAY
            canvas.drawText(letter, width / 2f, i * rowHeight + baseline, paint)
        }
    }
}
