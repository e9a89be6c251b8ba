/*
 * Plays one raw audio resource at a time through a single MediaPlayer tied to an activity's
 * lifecycle. Construction registers it as a lifecycle observer; play stops and releases any
 * previous player before creating a new one, and completion releases and clears it. When the
 * activity is destroyed it stops, releases and clears the player, then unregisters itself.
 */
package com.telmeno.suichebao.common.alarm

import android.media.MediaPlayer
import androidx.annotation.RawRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.telmeno.baselibrary.log.LogUtil
import java.io.IOException

class AudioPlayer(private val mActivity: AppCompatActivity) : DefaultLifecycleObserver {
    private val TAG = AudioPlayer::class.java.simpleName

    /**
     * Holds the last requested resource id, stored even when it is 0.
     */
    private var source: Int = 0
    /**
     * Null when nothing has been started, after playback completes, or after destroy.
     */
    private var player: MediaPlayer? = null

    init {
        // 绑定 Activity 的生命周期
        mActivity.lifecycle.addObserver(this)
    }

    val isPlaying: Boolean
        get() {
            // MediaPlayer.isPlaying throws IllegalStateException in some states; that is caught
            // and reported as not playing.
            try {
                val mediaPlayer = player
                if (mediaPlayer != null) {
                    return mediaPlayer.isPlaying
                }
            } catch (e: IllegalStateException) {
            }
            return false
        }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        stop()
        release()
        // Cleared after release so that later stop or release calls skip the released instance.
        player = null
        mActivity.lifecycle.removeObserver(this)
    }

    /**
     * @param source 原始资源
     */
    @Synchronized
    fun play(@RawRes source: Int, listener: OnAudioPlayerListener? = null) {
        this.source = source
        // A 0 id returns early without stopping, so any current playback keeps going.
        if (source==0){
            LogUtil.e("没有设置播放资源！", tag = TAG)
            return
        }
        try {
            player?.stop()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        // Only one player exists at a time: the old one is released before a new one is created.
        player?.run {
            release()
            player = null
        }

        try {
            // MediaPlayer.create returns null on failure, in which case the apply block is
            // skipped.
            player = MediaPlayer.create(mActivity, source)
            player?.apply {
                start()
                setOnPreparedListener { listener?.onPrepared(it) }
                setOnCompletionListener {
                    // Releases the player on completion and clears the field, so a later stop or
                    // release does nothing.
                    it.release()
                    player = null
                    listener?.onCompletion(it)
                }
                setOnErrorListener { mp, what, extra ->
                    listener?.OnErrorListener(mp, what, extra)
                    LogUtil.e("音频播放发生错误！", tag = TAG)
                    // Returning false makes MediaPlayer also call the completion listener, which
                    // releases the player.
                    false
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Does not clear the field; onDestroy nulls it afterwards.
     */
    fun release() {
        player?.run {
            this.release()
        }
    }

    fun stop() {
        player?.run {
            this.stop()
        }
    }
}
