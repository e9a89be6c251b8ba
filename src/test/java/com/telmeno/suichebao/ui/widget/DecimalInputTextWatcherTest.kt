/*
 * The decimal fields of the fuel and price forms: what is typed is kept to a number with at most
 * the given digits before and after the point.
 */
package com.telmeno.suichebao.ui.widget

import android.widget.EditText
import com.telmeno.suichebao.ui.widget.form.textwatchers.DecimalInputTextWatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DecimalInputTextWatcherTest {

    @Test
    fun inputIsKeptToADecimalOfTheGivenDigits() {
        val field = EditText(RuntimeEnvironment.getApplication())
        field.addTextChangedListener(DecimalInputTextWatcher(field, 3, 2))
        fun typed(text: String): String {
            field.setText(text)
            return field.text.toString()
        }

        assertEquals("12.5", typed("12.5"))
        assertEquals("123", typed("12345"))
        assertEquals("8.45", typed("8.456"))
        assertEquals("0.5", typed(".5"))
        assertEquals("7", typed("007"))
        assertEquals("0.", typed("00."))
        assertEquals("1.23", typed("1.2.3"))
        assertEquals(field.length(), field.selectionEnd)
    }
}
