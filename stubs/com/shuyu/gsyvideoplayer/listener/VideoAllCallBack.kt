/*
 * A stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project: player
 * events; the stand-in reports leaving the full-screen window.
 */
package com.shuyu.gsyvideoplayer.listener

interface VideoAllCallBack {
    fun onQuitFullscreen(url: String?, vararg objects: Any)
}
