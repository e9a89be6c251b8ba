/*
 * Which links leave the web view: another app's link (here tel:) is handed to that app and kept
 * from the WebView, while web pages stay in it; an intent: link starts only a browsable activity.
 */
package web

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThirdAppOpenerTest {

    @Test
    fun otherAppsLinksLeaveTheWebView() {
        val app = RuntimeEnvironment.getApplication()

        assertFalse(ThirdAppOpener.open(app, "https://example.com/guide.html"))
        assertNull(shadowOf(app).nextStartedActivity)

        assertTrue(ThirdAppOpener.open(app, "tel:10086"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("tel:10086"), started.data)

        assertTrue(ThirdAppOpener.open(app, "intent://scan/#Intent;scheme=zxing;package=com.google.zxing.client.android;end"))
        val scan = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("zxing://scan/"), scan.data)
        assertEquals("com.google.zxing.client.android", scan.`package`)
        assertTrue(scan.hasCategory(Intent.CATEGORY_BROWSABLE))
    }
}
