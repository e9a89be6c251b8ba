/*
 * A user's tap in tests: a finger put down on the screen's window at the middle of the view the user
 * sees (a label, an icon) and lifted after a short press, so that it reaches whatever would take it on
 * a phone, not a performClick.
 */
package com.telmeno.suichebao.ui

import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.View
import org.robolectric.Shadows.shadowOf
import java.time.Duration

fun tapOnScreen(seen: View) {
    val at = IntArray(2).also { seen.getLocationInWindow(it) }
    val x = at[0] + seen.width / 2f
    val y = at[1] + seen.height / 2f
    val down = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        if (action == MotionEvent.ACTION_UP) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + 50L))
        }
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
        event.source = InputDevice.SOURCE_TOUCHSCREEN
        seen.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    shadowOf(Looper.getMainLooper()).idle()
}
