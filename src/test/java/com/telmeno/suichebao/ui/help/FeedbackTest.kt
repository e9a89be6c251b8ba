/*
 * Help and feedback: a full form uploads its screenshot and zipped logs and the server stand-in
 * stores the feedback, the phone number behind the default prefix +86; the form checks come first,
 * an empty phone number and then an empty description each stopping the submit with their toast.
 * A car imported into the form whose year is a range ("2018-2020") is sent with its make and model.
 */
package com.telmeno.suichebao.ui.help

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.luck.picture.lib.entity.LocalMedia
import com.telmeno.suichebao.R
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.ui.help.activity.HelpFeedBackActivity
import com.telmeno.suichebao.ui.widget.form.LimitEditTextWithTitle
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // StandInServer is started before every test; the feedback tests later read the files it
        // keeps under its storeDir.
        StandInServer.start()
    }

    private fun form(phone: String, description: String): HelpFeedBackActivity {
        // setup() takes the page through create, start and resume, and idling the main looper then
        // runs work posted during start-up before the fields are filled.
        val activity = Robolectric.buildActivity(HelpFeedBackActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<EditText>(R.id.et_phone_num).setText(phone)
        // The description goes through the form widget's setContent rather than setText on an
        // EditText.
        activity.requireViewById<LimitEditTextWithTitle>(R.id.let_problem_desc).setContent(description)
        return activity
    }

    private fun submit(activity: HelpFeedBackActivity) {
        activity.requireViewById<View>(R.id.btn_submit).performClick()
        // Idling after the click runs the posted click work, so a toast from a refused form is
        // already there when the test reads it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Submits and lets the upload run until the page closes (20 s at most). */
    private fun submitAndWaitForTheEnd(activity: HelpFeedBackActivity) {
        submit(activity)
        // The loop polls every 20 ms and idles the main looper each round so callbacks posted from
        // upload threads run; if time runs out first, the asserts that follow fail.
        val end = System.currentTimeMillis() + 20000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aFullFormUploadsItsScreenshotAndIsStored() {
        // Counts stored feedback files before submitting so the new one is found as stored + 1:
        // with 3 files already there, the test reads feedback/4.json; a missing directory lists
        // null and counts as 0.
        val stored = File(StandInServer.storeDir, "feedback").list()?.size ?: 0
        val activity = form("13800138000", "Speed reads zero at idle")
        // The temp file's generated name must reappear in the stored photos path after a numeric
        // prefix, which the regex below checks.
        val screenshot = File.createTempFile("screen", ".jpg").apply { writeBytes(ByteArray(500) { it.toByte() }) }
        // Putting the screenshot straight into the image adapter's data skips the picture picker.
        activity.mGridImageAdapter.setData(listOf(LocalMedia().apply { realPath = screenshot.path }))
        submitAndWaitForTheEnd(activity)
        assertEquals(app.getString(R.string.feedback_success_tip), ShadowToast.getTextOfLatestToast())
        val feedback = File(StandInServer.storeDir, "feedback/${stored + 1}.json").readText()
        assertTrue(feedback.contains("Speed reads zero at idle"))
        assertTrue(feedback.contains("+86 13800138000"))
        assertTrue(Regex("\"photos\":\"/upload/feedback/\\d+_${screenshot.name}\"").containsMatchIn(feedback))
        // Group 1 leaves out the leading slash so the path resolves under storeDir, and a non-zero
        // length shows the zipped logs arrived with content.
        val logs = Regex("\"feedbackFile\":\"/(upload/feedback/[^\"]+)\"").find(feedback)!!.groupValues[1]
        assertTrue(File(StandInServer.storeDir, logs).length() > 0)
    }

    @Test
    fun anImportedCarWithAYearRangeIsStored() {
        val stored = File(StandInServer.storeDir, "feedback").list()?.size ?: 0
        val activity = form("13800138000", "Speed reads zero at idle")
        activity.requireViewById<View>(R.id.btn_one_click_import).performClick()
        // The import click starts an activity for a result; handing its own intent back with
        // RESULT_OK and a VehicleL under "result_intent" imports that car.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("result_intent", VehicleL(brand = "Toyota", carType = "Corolla", year = "2018-2020")))
        submitAndWaitForTheEnd(activity)
        assertEquals(app.getString(R.string.feedback_success_tip), ShadowToast.getTextOfLatestToast())
        assertTrue(File(StandInServer.storeDir, "feedback/${stored + 1}.json").readText().contains("Toyota Corolla"))
    }

    @Test
    fun anEmptyPhoneNumberIsRefused() {
        // Only the phone is empty, so the phone check is the one that must refuse.
        submit(form("", "Speed reads zero at idle"))
        assertEquals(app.getString(R.string.please_enter_mobile_num), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmptyDescriptionIsRefused() {
        // With a valid phone, the description check is reached and refuses the empty text.
        submit(form("13800138000", ""))
        assertEquals(app.getString(R.string.feedback_please_entry_problem_desc), ShadowToast.getTextOfLatestToast())
    }
}
