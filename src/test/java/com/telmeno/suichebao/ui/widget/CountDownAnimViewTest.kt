/*
 * The countdown of the countdown dialog: it posts each remaining second down to 0 and then one
 * finish event, after which nothing more is counted.
 */
package com.telmeno.suichebao.ui.widget

import android.os.Looper
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CountDownAnimViewTest {

    @Test
    fun countsDownToZeroThenFinishesOnce() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = CountDownAnimView(activity)
        val seconds = mutableListOf<Int>()
        var finished = 0
        view.getCountdownLiveData().observe(activity) { seconds += it }
        view.getCountdownFinishLiveData().observe(activity) { finished++ }

        view.setLifecycleOwner(activity).startCountdown(3)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(listOf(3, 2, 1, 0), seconds)
        assertEquals(1, finished)
    }
}
