/*
 * A VideoAllCallBack that ignores every player event, so a caller overrides only the events it
 * needs (VideoPlayerManager: leaving full screen).
 */
package com.telmeno.suichebao.common.video

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

open class SimpleVideoCallBack : VideoAllCallBack {
    override fun onQuitFullscreen(url: String?, vararg objects: Any) {}
}
