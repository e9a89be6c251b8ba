/*
 * Back-press exit: a second back press within two seconds of the first finishes the activity; the
 * first only shows a hint.
 */
package com.telmeno.baselibrary.utils

import android.app.Activity
import com.telmeno.baselibrary.R
import com.telmeno.baselibrary.widget.toast.TipsToast

object AppExit {
    private const val INTERVAL = 2000L
    private var lastPressTime = 0L

    fun onBackPressed(activity: Activity) {
        val now = System.currentTimeMillis()
        if (now - lastPressTime < INTERVAL) {
            activity.finish()
        } else {
            lastPressTime = now
            TipsToast.showTips(R.string.press_again_to_exit)
        }
    }
}
