/*
 * The in-app web page: it loads the page it is given (the maintenance guide, served by the server
 * stand-in), the page's own title fills the title bar (inline HTML keeps the caller's), and the
 * page's JS call nativeFunction.postMessage({"functionName":"nativeFunctionPopViewController"})
 * closes it.
 */
package com.telmeno.suichebao.ui.webview

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.widget.toast.TipsToast
import com.telmeno.suichebao.R
import com.telmeno.suichebao.config.AppConfig
import com.telmeno.suichebao.ui.widget.TitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * Each test opens the page through the activity's own static openers called from a bare activity,
 * so the web page starts with exactly the intent a real caller would send.
 */
@RunWith(RobolectricTestRunner::class)
class CommonWebViewActivityTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        MyAppHelper.init(app, false)
        TipsToast.init(app)
        StandInServer.start()
    }

    /** Runs the page opener from a screen, then starts the page it asked for. */
    private fun open(request: (Activity) -> Unit): CommonWebViewActivity {
        // A plain activity acts as the caller, and its shadow records the intent that the opener
        // starts.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        request(caller)
        val intent: Intent = shadowOf(caller).nextStartedActivity
        // setup() takes the page through create, start and resume, so its web view is built and
        // loaded before the test reads it.
        return Robolectric.buildActivity(CommonWebViewActivity::class.java, intent).setup().get()
    }

    /**
     * Depth-first, pre-order search that returns the first WebView in the tree, or null if there
     * is none; it avoids depending on a view id.
     */
    private fun webViewOf(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewOf(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theGuideLoadsTakesThePageTitleAndItsJsCallClosesIt() {
        // The title is null, so the bar can only be filled from the page's own title.
        val activity = open { CommonWebViewActivity.toCommonWebViewPage(it, null, AppConfig.HTML_CAR_MAINTENANCE_GUIDE) }
        val webView = webViewOf(activity.window.decorView)!!
        assertEquals(AppConfig.HTML_CAR_MAINTENANCE_GUIDE, shadowOf(webView).lastLoadedUrl)
        // What the web view fetches for that address (Robolectric's web view fetches nothing).
        val page = OkHttpClient().newCall(Request.Builder().url(shadowOf(webView).lastLoadedUrl).build()).execute().body!!.string()
        assertTrue(page.contains("<section id=\"carmaintenanceguide\">"))
        assertTrue(page.contains("nativeFunctionPopViewController"))

        // The title must sit on one line, because `.` does not match a newline; the `!!` fails the
        // test if the page has no title.
        val title = Regex("<title>(.*)</title>").find(page)!!.groupValues[1]
        // The chrome client's callback is called by hand, because the shadow web view renders
        // nothing and never reports a title itself.
        shadowOf(webView).webChromeClient!!.onReceivedTitle(webView, title)
        val titleBar = activity.findViewById<TitleBar>(R.id.title_bar)!!
        assertEquals(title, titleBar.middleText)

        // The object registered under "nativeFunction" is what the page's script reaches; the cast
        // fails if another type is registered there.
        val bridge = shadowOf(webView).getJavascriptInterface("nativeFunction") as NativeBridge
        bridge.postMessage("{\"functionName\":\"somethingElse\"}")
        // Idling the main looper runs anything the bridge posted, so a posted finish would show up
        // in the check below.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        bridge.postMessage("{\"functionName\":\"nativeFunctionPopViewController\"}")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun inlineHtmlKeepsTheCallersTitle() {
        val activity = open {
            CommonWebViewActivity.toLocalCommonWebViewPage(it, "Help", "<html><title>Page</title></html>", "file:///android_asset/")
        }
        val webView = webViewOf(activity.window.decorView)!!
        // Inline HTML goes through loadDataWithBaseURL and not through a URL load, so the shadow
        // records it there.
        assertEquals("<html><title>Page</title></html>", shadowOf(webView).lastLoadDataWithBaseURL.data)

        // Even though the page reports "Page", the bar must keep the "Help" title given by the
        // caller.
        shadowOf(webView).webChromeClient!!.onReceivedTitle(webView, "Page")
        assertEquals("Help", activity.findViewById<TitleBar>(R.id.title_bar)!!.middleText)
    }
}
