/*
 * Text field with a clear button at its end, shown while the field has focus and holds text; a tap
 * on the button empties the field.
 */
package com.telmeno.baselibrary.widget.editText

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /**
     * textSize already reflects the XML attributes here because the superclass constructor has
     * run. The bounds are needed because setCompoundDrawablesRelative draws with the bounds as
     * they are. For example, a textSize of 40px gives a 48×48 icon.
     */
    private val clearIcon: Drawable? =
        ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)?.apply {
            val size = (textSize * 1.2f).toInt()
            setBounds(0, 0, size, size)
        }

    /**
     * The icon is refreshed on every text change and every focus change, and once at construction.
     * Text given in XML starts hidden because the field has no focus yet.
     */
    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) = updateClearIcon()
        })
        // This replaces any earlier focus listener. A listener set on this view later would
        // replace this one, and the icon would stop following focus.
        setOnFocusChangeListener { _, _ -> updateClearIcon() }
        updateClearIcon()
    }

    private fun updateClearIcon() {
        // The icon needs both conditions. A focused field holding "ab" shows it. An empty field,
        // or an unfocused field with text, hides it.
        val show = hasFocus() && !text.isNullOrEmpty()
        val drawables = compoundDrawablesRelative
        // The slots are start, top, end and bottom. Only the end slot is swapped, so drawables
        // placed in the other three are kept.
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (show) clearIcon else null, drawables[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The end slot is read back instead of clearIcon, so while the icon is hidden this is null
        // and every touch goes to normal editing.
        val icon = compoundDrawablesRelative[2]
        // The hit zone is the icon's width, measured in from the right edge less paddingEnd. With
        // width 600, paddingEnd 20 and a 48px icon, a release at x ≥ 532 clears the field.
        if (icon != null && event.action == MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - icon.bounds.width()
        ) {
            // Clearing fires afterTextChanged, which hides the icon again. Returning true keeps
            // this release from reaching the default handling.
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
