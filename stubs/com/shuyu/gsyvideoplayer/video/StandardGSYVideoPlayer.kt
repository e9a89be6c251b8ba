/*
 * A stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), written for this project: a player
 * view that decodes nothing and shows a placeholder frame, the thumbnail when one is set (else a
 * dark frame), with a full-screen button. setUp keeps the address and marks the player ready
 * (state 0, -1 before). startWindowFullscreen opens the same frame in a full-screen window; closing
 * it reports onQuitFullscreen to the callback.
 */
package com.shuyu.gsyvideoplayer.video

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack

open class StandardGSYVideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var url: String? = null
    private var callBack: VideoAllCallBack? = null

    var currentState = -1
        private set
    var isNeedOrientationUtils = true
    var isIfCurrentIsFullscreen = false

    val fullscreenButton: View = ImageView(context).apply { setImageResource(android.R.drawable.ic_menu_zoom) }

    var thumbImageView: View? = null
        set(value) {
            field?.let { removeView(it) }
            field = value
            value?.let { addView(it, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        }

    /** The player now showing the video: the full-screen one while its window is open. */
    var currentPlayer: StandardGSYVideoPlayer = this
        private set

    init {
        setBackgroundColor(Color.DKGRAY)
        addView(fullscreenButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
    }

    fun setUp(url: String, cacheWithPlay: Boolean, title: String): Boolean {
        this.url = url
        currentState = 0
        return true
    }

    fun setVideoAllCallBack(callBack: VideoAllCallBack?) {
        this.callBack = callBack
    }

    /** Nothing plays in this stand-in, so there is nothing to pause. */
    fun onVideoPause() {}

    fun startWindowFullscreen(context: Context, actionBar: Boolean, statusBar: Boolean): StandardGSYVideoPlayer {
        val full = StandardGSYVideoPlayer(context)
        full.isIfCurrentIsFullscreen = true
        url?.let { full.setUp(it, false, "") }
        val window = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        (context as? Activity)?.let { window.setOwnerActivity(it) }
        window.setContentView(full)
        full.fullscreenButton.setOnClickListener { window.dismiss() }
        window.setOnDismissListener {
            currentPlayer = this
            GSYVideoManager.fullWindow = null
            callBack?.onQuitFullscreen(url)
        }
        currentPlayer = full
        GSYVideoManager.fullWindow = window
        window.show()
        return full
    }
}
