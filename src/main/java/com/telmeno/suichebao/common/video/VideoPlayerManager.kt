package com.telmeno.suichebao.common.video

import android.app.Activity
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.telmeno.baselibrary.helper.AppManager
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

open class VideoPlayerManager(
    val activity: Activity,
    val videoPlayer: StandardGSYVideoPlayer
) : DefaultLifecycleObserver {

    /**
     * Created lazily on first use, which is normally onCreate, so that activity and videoPlayer
     * are already set.
     */
    private val orientationUtils by lazy { OrientationUtils(activity, videoPlayer) }

    /**
     * Remembers the last URL passed to setUp so that a repeated call with the same address does
     * not reload the player.
     */
    var videoUrl = ""
    /**
     * Stays -1 until the first onPause or onResume copies the player's state into it.
     */
    var currentState = -1

    /**
     * The cache signature joins the URL and the app version name, so a cover frame cached for one
     * app version is fetched again after the version changes, while repeated loads under one
     * version reuse the cache.
     */
    private fun loadCover(imageView: ImageView, url: String, frameNum: Long) {
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(MyAppHelper.application)
            .setDefaultRequestOptions(
                RequestOptions().frame(frameNum).centerCrop()
                    .signature(ObjectKey("$url-${AppManager.getAppVersionName(MyAppHelper.application)}"))
                    .placeholder(R.color.cmBgPrimary)
            )
            .load(url)
            .into(imageView)
    }

    /**
     * A new ImageView is built on every call and replaces the player's thumbnail, so the old cover
     * view is dropped each time.
     */
    open fun setLoadCoverByUrl(
        url: String = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4",
        frameNum: Long
    ) {
        val imageView = ImageView(activity)
        loadCover(imageView, url, frameNum)
        videoPlayer.thumbImageView = imageView
    }

    open fun setUp(url: String = "http://clips.vorwaerts-gmbh.de/big_buck_bunny.mp4") {
        // Example: setUp("a") then setUp("a") calls videoPlayer.setUp once; setUp("b") afterwards
        // reloads.
        if (videoUrl == url) return

        videoUrl = url

        videoPlayer.setUp(videoUrl, false, "")
    }

    open fun showFull() {
        // Rotates to landscape first only when the screen is not already in landscape (isLand !=
        // 1), then opens the fullscreen window.
        if (orientationUtils.isLand != 1) {
            orientationUtils.resolveByClick()
        }
        videoPlayer.startWindowFullscreen(activity, true, true)
    }

    open fun onBackPressed() {
        orientationUtils.backToProtVideo()
        // When a fullscreen window was open, this closes it and returns early, so the callbacks
        // stay attached; only on a plain back press are they cleared.
        if (GSYVideoManager.backFromWindowFull(activity)) {
            return
        }
        videoPlayer.setVideoAllCallBack(null)
    }

    /**
     * Runs only after this object is added as an observer of a lifecycle; without that the
     * fullscreen button and quit-fullscreen rotation are never wired.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        orientationUtils.isEnable = false

        //增加全屏按钮
        videoPlayer.fullscreenButton?.setOnClickListener { showFull() }

        videoPlayer.isNeedOrientationUtils = false
        videoPlayer.isIfCurrentIsFullscreen = true

        videoPlayer.setVideoAllCallBack(object : SimpleVideoCallBack() {
            override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                super.onQuitFullscreen(url, *objects)
                orientationUtils.backToProtVideo()
            }
        })
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        GSYVideoManager.releaseAllVideos()
        orientationUtils.releaseListener()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // The state is read before onVideoPause runs, so it records what the player was doing at
        // the moment of pausing.
        currentState = videoPlayer.currentState
        orientationUtils.isPause = true
        videoPlayer.currentPlayer.onVideoPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        currentState = videoPlayer.currentState
        orientationUtils.isPause = false
    }

}
