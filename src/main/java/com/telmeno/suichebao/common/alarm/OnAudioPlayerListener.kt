/*
 * Callbacks AudioPlayer forwards from MediaPlayer, plus a task slot callers can set.
 */
package com.telmeno.suichebao.common.alarm

import android.media.MediaPlayer

abstract class OnAudioPlayerListener {
    var currentTask: Task? = null

    abstract fun onPrepared(mp: MediaPlayer)
    abstract fun onCompletion(mp: MediaPlayer)
    abstract fun OnErrorListener(mp: MediaPlayer, what: Int, extra: Int)
}
