/*
 * A stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project: the display
 * type set at start-up. The stand-in player shows a placeholder frame, so it is only kept.
 */
package com.shuyu.gsyvideoplayer.utils

object GSYVideoType {
    private var showType = 0

    fun setShowType(type: Int) {
        showType = type
    }
}
