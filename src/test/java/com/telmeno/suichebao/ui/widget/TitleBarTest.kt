/*
 * The screens' title bar: its back arrow closes the screen, unless the screen's callback answers
 * that it handles the back itself.
 */
package com.telmeno.suichebao.ui.widget

import android.app.Activity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Two separate screens check the two answers the callback can give.
 */
@RunWith(RobolectricTestRunner::class)
class TitleBarTest {

    /**
     * The title bar is built in code and made the whole content view, so its back acts on this
     * activity.
     */
    private fun screenWithTitleBar(): Pair<Activity, TitleBar> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val titleBar = TitleBar(activity)
        activity.setContentView(titleBar)
        return activity to titleBar
    }

    /**
     * The back tap clicks the container of the back arrow, not the arrow image itself.
     */
    private fun TitleBar.tapBack() = findViewById<android.view.View>(com.telmeno.suichebao.R.id.ll_back_layer)!!.performClick()

    @Test
    fun backClosesTheScreenUnlessTheCallbackKeepsIt() {
        val (kept, keptBar) = screenWithTitleBar()
        var asked = 0
        // Returning true keeps the screen open. The callback is set here through the setter and
        // below through the property, so both ways are used.
        keptBar.setMOnNoAllowReturnCallback { asked++; true }
        keptBar.tapBack()
        assertFalse(kept.isFinishing)

        val (closed, closedBar) = screenWithTitleBar()
        closedBar.mOnNoAllowReturnCallback = { asked++; false }
        closedBar.tapBack()
        assertTrue(closed.isFinishing)
        // Two calls show that the callback was asked on both taps, including the one that closed
        // the screen.
        assertTrue(asked == 2)
    }
}
