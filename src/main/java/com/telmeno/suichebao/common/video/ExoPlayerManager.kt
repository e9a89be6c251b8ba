/*
 * Drives one ExoPlayer through a single video as a series of timed animation segments, each played
 * to its end a set number of times or looped, and reports progress and errors through LiveData.
 * initializeExoPlayer registers for lifecycle callbacks, builds the segment map and schedules a
 * main-looper message at every segment's end time; startPlayLogic then seeks to a segment and
 * plays. handleMessage advances the shared segments map and currentCustomTriple as each end time
 * is reached. Playback errors rebuild the player and the map up to three times before the error is
 * reported.
 */
package com.telmeno.suichebao.common.video

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.model.diagnosis.CustomTriple
import com.telmeno.suichebao.model.diagnosis.VideoSegment

@SuppressLint("UnsafeOptInUsageError")
abstract class ExoPlayerManager(
    val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val videoPlayer: PlayerView,
    private val isBgPlayer: Boolean = true
) : DefaultLifecycleObserver, Player.Listener {

    private val TAG by lazy { ExoPlayerManager::class.java.simpleName }

    /**
     * Insertion-ordered map from each segment to its mutable playback state, in videoSegments
     * order, so keys.first() is the earliest segment not yet finished; finished segments are
     * removed and only setVideoSegments refills it.
     */
    private val segments by lazy { LinkedHashMap<VideoSegment, CustomTriple>() }

    /**
     * Built at construction so initializeExoPlayer reuses it; stopPlayer sets it to null, after
     * which initExoAnimPlayer builds a fresh player.
     */
    private var mExoPlayer: ExoPlayer? = ExoPlayer.Builder(context).build()
    /**
     * The active segment's state; handleMessage changes playback only when the arriving segment
     * maps to this exact triple.
     */
    private var currentCustomTriple: CustomTriple? = null
    val showThumbLiveData by lazy { MutableLiveData<Boolean>() }
    val playerErrorLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * Incremented on each rebuild in onPlayerError and compared against MAX_RETRY_COUNT.
     */
    private var retryCount = 0

    companion object {
        private const val MAX_RETRY_COUNT = 3
    }

    abstract val videoSegments: List<VideoSegment>

    private val firstVideoSegment: VideoSegment?
        get() {
            return videoSegments.firstOrNull()
        }

    abstract val videoMediaItem: MediaItem?

    private val _videoAnimStatus = MutableLiveData<Pair<VideoSegment, Boolean>>()
    val videoAnimStatus: MutableLiveData<Pair<VideoSegment, Boolean>> = _videoAnimStatus

    /**
     * 发生永久错误
     */
    private fun handleErrorPermanently(error: PlaybackException) {
        val value = playerErrorLiveData.value
        if (value != null) {
            if (!value) {
                playerErrorLiveData.postValue(true)
            }
        } else {
            playerErrorLiveData.postValue(true)
        }
        LogUtil.d(
            "onPlayerError#" + "errorCode=" + error.errorCode + ",errorCodeName=" + error.errorCodeName + ",message=" + error.message + ",stackTrace=" + error.stackTrace,
            tag = TAG,
            isSave = true
        )
    }

    /**
     * Runs on the main looper each time playback crosses a segment's end time. With loopCount 2,
     * the first arrival leaves 1 and seeks back to centerTime; the second leaves 0, removes the
     * segment and either makes the next map entry current or posts (segment, true) when none
     * remain. Looping segments always seek back. A count of zero or below becomes -1 and stays
     * there, so that segment also seeks back every time.
     */
    private fun handleMessage(messageType: Int, payload: VideoSegment) {
        // Index and position are read only for the log line.
        val currentWindowIndex = this@ExoPlayerManager.mExoPlayer?.currentMediaItemIndex ?: 0
        val currentPosition = this@ExoPlayerManager.mExoPlayer?.currentPosition ?: 0L
        LogUtil.d("currentWindowIndex=$currentWindowIndex,currentPosition=$currentPosition", tag = TAG)
        val currentTriple = segments[payload]
        if (currentCustomTriple != null && currentTriple != null) {
            if (currentTriple === currentCustomTriple) {
                if (currentTriple.isLoop) {
                    this@ExoPlayerManager.mExoPlayer?.seekTo(currentTriple.segment.centerTime)
                } else {
                    val remark = (currentTriple.loopCount - 1).coerceAtLeast(-1)
                    currentTriple.loopCount = remark
                    if (remark == 0) {
                        this@ExoPlayerManager.segments.remove(currentTriple.segment)
                        if (this@ExoPlayerManager.segments.isEmpty()) {
                            this@ExoPlayerManager.currentCustomTriple = null
                            LogUtil.d("视频动画加载完成！", tag = TAG)
                            triggerVideoAnimStatus(payload to true)
                        } else {
                            // No seek is issued here; the player keeps running from its current
                            // position while the next segment becomes current.
                            val nextSegment = this@ExoPlayerManager.segments.keys.first()
                            val nextTriple = this@ExoPlayerManager.segments[nextSegment]
                            nextTriple?.let {
                                this@ExoPlayerManager.currentCustomTriple = it
                                triggerVideoAnimStatus(it.segment to false)
                                LogUtil.d("切换下个视频动画：${it.segment}", tag = TAG)
                            }
                        }
                    } else {
                        this@ExoPlayerManager.mExoPlayer?.seekTo(currentTriple.segment.centerTime)
                    }
                }
            } else {
                if (this@ExoPlayerManager.segments.isEmpty()) {
                    this@ExoPlayerManager.currentCustomTriple = null
                    LogUtil.d("视频动画加载完成！", tag = TAG)
                    triggerVideoAnimStatus(payload to true)
                }
            }
        }
    }

    /**
     * Needs the segments map filled first, because one end-time message is scheduled per map entry
     * at this point.
     */
    private fun initExoAnimPlayer() {
        if (mExoPlayer == null) {
            mExoPlayer = ExoPlayer.Builder(context).build()
        }
        videoPlayer.player = mExoPlayer
        videoPlayer.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        videoMediaItem?.let { mExoPlayer?.addMediaItem(it) }
        mExoPlayer?.prepare()
        if (isBgPlayer || lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // When isBgPlayer is false the listener is also attached in onResume and removed in
            // onPause.
            mExoPlayer?.addListener(this)
        }
        mExoPlayer?.let { player ->
            segments.forEach { entry ->
                val triple = entry.value
                player.createMessage { messageType, payload ->
                    if (payload is VideoSegment) {
                        handleMessage(messageType, payload)
                    }
                }.setLooper(Looper.getMainLooper()).setPosition(triple.segment.endTime)
                    .setPayload(triple.segment).setDeleteAfterDelivery(false).send()
            }
        }
    }

    private fun restExoAnimPlayer() {
        stopPlayer()
        setVideoSegments(videoSegments)
        initExoAnimPlayer()
    }

    /**
     * stopPlayer releases and nulls the player, so initExoAnimPlayer builds a new one; the map is
     * rebuilt with original counts and playback restarts from the first segment.
     */
    private fun retryPlaying() {
        stopPlayer()
        this@ExoPlayerManager.restExoAnimPlayer()
        this@ExoPlayerManager.firstVideoSegment?.let {
            this@ExoPlayerManager.startPlayLogic(it)
        }
    }

    private fun setVideoSegments(videoSegments: List<VideoSegment>): ExoPlayerManager {
        segments.clear()
        currentCustomTriple = null
        // Each triple takes its own loopCount value, so decrements in handleMessage leave the
        // segment untouched and a rebuild restores the starting counts.
        videoSegments.forEach { segments[it] = CustomTriple(it.loopCount, it.isLoop, it) }
        return this
    }

    private fun triggerVideoAnimStatus(status: Pair<VideoSegment, Boolean>) {
        // setValue requires the main thread; both callers run from main-looper messages.
        _videoAnimStatus.value = status
    }

    /**
     * Call before startPlayLogic: without it the map is empty and no media item is loaded.
     */
    fun initializeExoPlayer() {
        lifecycleOwner.lifecycle.addObserver(this)
        this.setVideoSegments(videoSegments)
        this.initExoAnimPlayer()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycleOwner.lifecycle.removeObserver(this)
        LogUtil.d("onDestroy 视频播放结束！", tag = TAG)
        // Releases the player; a later startPlayLogic call rebuilds it.
        stopPlayer()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (!isBgPlayer) {
            mExoPlayer?.removeListener(this)
            // Only a player that does not run in the background is paused and stops receiving
            // callbacks.
            videoPlayer.onPause()
            mExoPlayer?.pause()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> {
                LogUtil.d("视频初始状态！", tag = TAG)
                // Nothing shown posts true here, and STATE_ENDED leaves the value as it was.
                showThumbLiveData.postValue(false)
            }

            Player.STATE_BUFFERING -> {
                LogUtil.d("视频加载中！", tag = TAG)
                showThumbLiveData.postValue(false)
            }

            Player.STATE_READY -> {
                LogUtil.d("视频播放中！", tag = TAG)
                showThumbLiveData.postValue(false)
            }

            Player.STATE_ENDED -> {
                LogUtil.d("视频播放完成！", tag = TAG)
            }
        }
    }

    /**
     * 发生错误
     */
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // Errors one to three each rebuild the player; the fourth goes to handleErrorPermanently.
        if (retryCount < MAX_RETRY_COUNT) {
            retryCount++
            retryPlaying()
        } else {
            handleErrorPermanently(error)
        }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        super.onPlayerErrorChanged(error)
        // The error flag is set only for a non-null error once the retries are used up.
        if (error != null && retryCount >= MAX_RETRY_COUNT) {
            val value = playerErrorLiveData.value
            if (value != null) {
                if (!value) {
                    playerErrorLiveData.postValue(true)
                }
            } else {
                playerErrorLiveData.postValue(true)
            }
        }
        error?.let {
            LogUtil.d(
                "onPlayerErrorChanged#" + "errorCode=" + error.errorCode + ",errorCodeName=" + error.errorCodeName + ",message=" + error.message + ",stackTrace=" + error.stackTrace, tag = TAG, isSave = true
            )
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (!isBgPlayer) {
            mExoPlayer?.addListener(this)
            // Resumes the view and callbacks but never calls play, so playback continues only
            // through startPlayLogic.
            videoPlayer.onResume()
        }
    }

    /**
     * 从指定片段开始播放，未指定时从第一个片段开始
     */
    fun startPlayLogic(mVideoSegment: VideoSegment? = null) {
        // Rebuilds after stopPlayer or onDestroy have released the player.
        if (mExoPlayer == null) {
            setVideoSegments(videoSegments)
            initExoAnimPlayer()
        }
        mExoPlayer?.let {
            mVideoSegment?.let { segment ->
                if (segment === firstVideoSegment) {
                    this.currentCustomTriple = segments[segment]
                    it.seekTo(segment.startTime)
                    it.play()
                } else {
                    if (segments.isNotEmpty()) {
                        // Jumping elsewhere drops the current segment from the map so it is not
                        // revisited; without a play call, playback continues only if already
                        // playing. A segment absent from the map leaves currentCustomTriple null,
                        // and handleMessage then ignores every message.
                        currentCustomTriple?.segment?.let { remark -> segments.remove(remark) }
                        this.currentCustomTriple = segments[segment]
                        it.seekTo(segment.startTime)
                    }
                }
            } ?: run {
                firstVideoSegment?.let { first ->
                    currentCustomTriple = segments[first]
                    currentCustomTriple?.let { triple ->
                        it.seekTo(triple.segment.startTime)
                        it.play()
                    }
                }
            }
        }
    }

    fun stopPlayer() {
        mExoPlayer?.stop()
        mExoPlayer?.release()
        // A released player cannot be reused, so the reference is cleared for the null checks
        // elsewhere.
        mExoPlayer = null
    }
}
