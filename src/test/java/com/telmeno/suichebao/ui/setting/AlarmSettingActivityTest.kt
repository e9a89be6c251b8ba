/*
 * Alarm settings: a threshold typed into its dialog is saved and shown with its unit; the fatigue
 * hours' field takes a number only (the dialog's own input type), so typed letters leave it empty, an
 * empty entry or a lone decimal point is refused with its hint, and a typed number is stored.
 */
package com.telmeno.suichebao.ui.setting

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.telmeno.suichebao.R
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.ui.setting.activity.AlarmSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AlarmSettingActivityTest {

    /**
     * Builds a resumed settings page, taps the speed row and returns the page together with the
     * latest dialog, which is the one that tap opened.
     */
    private fun openSpeedDialog(): Pair<AlarmSettingActivity, android.app.Dialog> {
        val activity = Robolectric.buildActivity(AlarmSettingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.setting_alarm_respeed)!!.performClick()
        return activity to ShadowDialog.getLatestDialog()
    }

    /**
     * Types each character as a key-down and key-up pair, so the field's input type and filters
     * judge the keys as real typing would, which setText would skip. The key code comes from the
     * name KEYCODE_ plus the uppercased character, so letters and digits map directly; the point
     * has no such name and is sent with KEYCODE_PERIOD in its own test.
     */
    private fun type(edit: EditText, text: String) {
        // Key events go to the focused view, so the field takes focus first.
        edit.requestFocus()
        for (c in text) {
            val code = KeyEvent.keyCodeFromString("KEYCODE_${c.uppercaseChar()}")
            edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        }
    }

    @Test
    fun aTypedSpeedIsSavedAndShown() {
        val (activity, dialog) = openSpeedDialog()
        val edit = dialog.findViewById<EditText>(R.id.et_dialog_input)!!
        // The field is emptied first, so the saved speed comes only from the typed keys.
        edit.setText("")
        type(edit, "90")
        dialog.findViewById<View>(R.id.tv_dialog_message_confirm)!!.performClick()
        // Lets the confirm's work queued on the main looper finish, so the stored value and the
        // row's text are updated before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(90f, AppInfoManager.alarmMaxSpeed)
        // The row shows the number and the metric speed unit side by side, e.g. 90 followed by
        // that unit string.
        assertEquals("90" + activity.getString(R.string.unit_setting_metric_Speed),
            activity.findViewById<TextView>(R.id.setting_alarm_tvspeed)!!.text.toString())
    }

    @Test
    fun theFatigueHoursTakeNoLettersAndStoreANumber() {
        val activity = Robolectric.buildActivity(AlarmSettingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.setting_alarm_refatigue)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val edit = dialog.findViewById<EditText>(R.id.et_dialog_input)!!
        edit.setText("")
        type(edit, "abc")
        // The number-only input type drops the letter keys, so nothing reaches the text.
        assertEquals("", edit.text.toString())

        dialog.findViewById<View>(R.id.tv_dialog_message_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming an empty field shows the custom_time text as a toast and leaves the dialog
        // open for another try.
        assertEquals(activity.getString(R.string.custom_time), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        // The dialog is still open with an empty field, so typing 3 gives exactly "3", which is
        // then stored as 3f.
        type(edit, "3")
        dialog.findViewById<View>(R.id.tv_dialog_message_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3f, AppInfoManager.alarmTiredDriving)
    }

    @Test
    fun aLonePointForTheFatigueHoursIsRefusedWithItsHint() {
        val activity = Robolectric.buildActivity(AlarmSettingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.setting_alarm_refatigue)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val edit = dialog.findViewById<EditText>(R.id.et_dialog_input)!!
        edit.setText("")
        edit.requestFocus()
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_PERIOD))
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_PERIOD))
        // The field does accept a lone point, so the refusal checked below comes from the confirm
        // step, not from the input type.
        assertEquals(".", edit.text.toString())
        // The value is read before confirming, so the test holds whatever an earlier test stored,
        // as long as the refusal leaves it unchanged.
        val before = AppInfoManager.alarmTiredDriving

        dialog.findViewById<View>(R.id.tv_dialog_message_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.custom_time), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertEquals(before, AppInfoManager.alarmTiredDriving)
    }
}
