/*
 * A stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project: keeps the
 * open full-screen window so that back can close it and release can drop it.
 */
package com.shuyu.gsyvideoplayer

import android.app.Activity
import android.app.Dialog

object GSYVideoManager {
    internal var fullWindow: Dialog? = null

    /** Closes the full-screen window opened from that activity; false when there is none. */
    fun backFromWindowFull(activity: Activity): Boolean {
        val window = fullWindow?.takeIf { it.isShowing && it.ownerActivity == activity } ?: return false
        window.dismiss()
        return true
    }

    fun releaseAllVideos() {
        fullWindow?.dismiss()
    }
}
