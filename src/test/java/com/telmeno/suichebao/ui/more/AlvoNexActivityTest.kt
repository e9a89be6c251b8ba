/*
 * The More page lists the header grid (fault scan, data stream, verification, reports) and the
 * thirteen other features; entries that need no device open their screens at once.
 */
package com.telmeno.suichebao.ui.more

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.suichebao.R
import com.telmeno.suichebao.config.AppConfig
import com.telmeno.suichebao.model.main.MenuItem
import com.telmeno.suichebao.ui.more.activity.AlvoNexActivity
import com.telmeno.suichebao.ui.more.adapter.ItemMenuAdapter
import com.telmeno.suichebao.ui.webview.CommonWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Runs under Robolectric, so each activity is built inside the JVM, and the activities it starts
 * are recorded by its shadow instead of being launched.
 */
@RunWith(RobolectricTestRunner::class)
class AlvoNexActivityTest {

    @Test
    fun listsEveryFeatureAndOpensTheOnesWithoutADevice() {
        // setup() takes the activity through create, start and resume. The idle that follows runs
        // the tasks posted to the main looper meanwhile, so both menu adapters are filled before
        // their counts are read.
        val activity = Robolectric.buildActivity(AlvoNexActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val header = activity.findViewById<RecyclerView>(R.id.main_function_recyclerview)!!.adapter as ItemMenuAdapter
        // The second list has its own adapter, separate from the header grid's. It is expected to
        // hold 13 entries, while the header holds 4.
        val all = activity.findViewById<RecyclerView>(R.id.more_functions_recyclerview)!!.adapter as ItemMenuAdapter
        assertEquals(4, header.itemCount)
        assertEquals(13, all.itemCount)

        // The click listener is called directly with a freshly made menu item instead of a tapped
        // row. So the position 0 passed with it says nothing about where the item sits in the
        // list.
        all.onItemClickListener!!(MenuItem.newMaintenanceGuide(), 0)
        // nextStartedActivity takes the intent off the shadow's queue. The read after the second
        // click therefore sees only the intent that click started.
        val guide = shadowOf(activity).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, guide.component!!.className)
        assertEquals(AppConfig.HTML_CAR_MAINTENANCE_GUIDE, guide.getStringExtra(CommonWebViewActivity.KEY_URL))

        all.onItemClickListener!!(MenuItem.newHomeGuideKeepingCarType(), 0)
        assertEquals(AppConfig.HTML_VIDEO_LIST,
            shadowOf(activity).nextStartedActivity.getStringExtra(CommonWebViewActivity.KEY_URL))
    }
}
