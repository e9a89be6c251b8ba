/*
 * Keeps an edit text to a decimal number of at most integerDigits digits before the point and
 * decimalDigits after it: a leading point becomes "0.", leading zeros before other digits are
 * dropped, a second point is removed, and digits beyond either limit are cut off. The cursor goes
 * to the end whenever the text is corrected.
 */
package com.telmeno.suichebao.ui.widget.form.textwatchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class DecimalInputTextWatcher(
    private val editText: EditText,
    private val integerDigits: Int,
    private val decimalDigits: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null) return
        val text = s.toString()
        val point = text.indexOf('.')
        val integer = if (point == 0) "0" else if (point < 0) text else text.substring(0, point)
        val digits = integer.trimStart('0')
        val kept = (if (digits.isEmpty() && integer.isNotEmpty()) "0" else digits).take(integerDigits)
        val corrected = if (point < 0) kept
        else kept + "." + text.substring(point + 1).replace(".", "").take(decimalDigits)
        if (corrected != text) {
            // Replacing the text runs this watcher again, which then finds nothing to correct.
            s.replace(0, s.length, corrected)
            editText.setSelection(editText.length())
        }
    }
}
