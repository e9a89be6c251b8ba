/*
 * A stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project: turns the
 * activity between portrait and landscape on request. isLand is 1 in landscape, else 0. It
 * follows no rotation sensor, so isEnable, isPause and releaseListener have nothing to switch.
 */
package com.shuyu.gsyvideoplayer.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class OrientationUtils(private val activity: Activity, player: StandardGSYVideoPlayer) {
    var isLand = 0
        private set
    var isEnable = true
    var isPause = false

    fun resolveByClick() {
        isLand = 1 - isLand
        activity.requestedOrientation = if (isLand == 1) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun backToProtVideo() {
        if (isLand == 1) resolveByClick()
    }

    fun releaseListener() {}
}
