/*
 * Sharing a report: the captured page goes to the system share sheet as a PNG that the app's
 * FileProvider serves, readable by the receiving app, and is sent once.
 */
package share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.telmeno.baselibrary.helper.MyAppHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ShareHelperTest {

    @Test
    fun capturedReportIsSentAsPngThroughTheFileProvider() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MyAppHelper.init(activity.application, false)
        val scrollView = NestedScrollView(activity)
        // The 500-pixel text is taller than the 100-pixel viewport, so the captured view holds
        // content that scrolls past what is shown.
        scrollView.addView(TextView(activity).apply { text = "P0300"; height = 500 })
        scrollView.measure(
            View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        )
        // The scroll view is never attached to the activity's window, so it is measured and laid
        // out by hand; otherwise it would keep a size of zero.
        scrollView.layout(0, 0, 200, 100)

        ShareHelper.captureView(scrollView, activity)
        ShareHelper.share(activity)

        // nextStartedActivity takes the recorded start off Robolectric's queue, so the null check
        // at the end sees only starts made after this one.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The send intent travels inside the chooser as EXTRA_INTENT; this typed
        // getParcelableExtra overload exists only from API 33 on.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/png", send.type)
        // Without this grant the receiving app could not read the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        assertEquals(
            Uri.parse("content://com.telmeno.suichebao.fileprovider/share/report.png"),
            send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
        )
        assertTrue(File(activity.filesDir, "share/report.png").length() > 0)

        // A second share without a new capture must start nothing.
        ShareHelper.share(activity)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
