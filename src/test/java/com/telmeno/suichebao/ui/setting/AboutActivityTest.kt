/*
 * The About page: copying the support address puts it on the clipboard and says so, and the privacy
 * policy and licence rows open those documents in the in-app web page.
 */
package com.telmeno.suichebao.ui.setting

import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.widget.toast.TipsToast
import com.telmeno.suichebao.R
import com.telmeno.suichebao.constant.HttpConstant
import com.telmeno.suichebao.ui.setting.activity.AboutActivity
import com.telmeno.suichebao.ui.webview.CommonWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Robolectric runs these tests on a simulated Android framework, so each page is built in the JVM
 * and its started intents, dialogs and toasts can be read back through shadows.
 */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The app helper and the toast wrapper are set up with the application before any page is
        // built in either test.
        MyAppHelper.init(app, false)
        TipsToast.init(app)
    }

    @Test
    fun copyPutsTheSupportAddressOnTheClipboard() {
        // setup() takes the page through create, start and resume, so its views and click
        // listeners exist before the taps.
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.iv_copy)!!.performClick()
        // Runs everything the copy click queued on the main looper, so the clip and the toast are
        // in place when they are checked.
        shadowOf(Looper.getMainLooper()).idle()

        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied address is read from the first item of the primary clip.
        assertEquals("support@company.example", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.copy_email_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun documentRowsOpenTheirPagesInTheWebView() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

        activity.findViewById<View>(R.id.rl_privacy_policy)!!.performClick()
        // nextStartedActivity takes the most recent started intent off the shadow's record, so
        // each click's intent is read exactly once.
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, privacy.component!!.className)
        // The Chinese-language privacy constant is expected here, so the test holds only while the
        // page picks that language.
        assertEquals(HttpConstant.HTML_PRIVACY_POLICY_ZH, privacy.getStringExtra(CommonWebViewActivity.KEY_URL))
        assertEquals(app.getString(R.string.privacy_policy), privacy.getStringExtra(CommonWebViewActivity.KEY_TITLE))

        activity.findViewById<View>(R.id.rl_license_agreement)!!.performClick()
        // The privacy intent was already taken, so this read returns the one started by the
        // licence row.
        assertEquals(HttpConstant.HTML_LICENSE_ZH,
            shadowOf(activity).nextStartedActivity.getStringExtra(CommonWebViewActivity.KEY_URL))
    }
}
