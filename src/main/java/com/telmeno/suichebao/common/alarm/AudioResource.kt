/*
 * Maps each alarm and notice sound to its raw resource id, read on every access, for passing to
 * AudioPlayer.play.
 */
package com.telmeno.suichebao.common.alarm

import androidx.annotation.RawRes
import com.telmeno.suichebao.R

object AudioResource {
    @get:RawRes
    val fatigueDrivingAudio
        get() = R.raw.fatigue_driving_audio

    @get:RawRes
    val speedAudio
        get() = R.raw.speed_audio

    @get:RawRes
    val revAudio
        get() = R.raw.rev_audio

    @get:RawRes
    val temperatureAudio
        get() = R.raw.temperature_audio

    /**
     * The two notice getters always return the _zh resources.
     */
    @get:RawRes
    val performanceBeginNotice
        get() = R.raw.performance_begin_notice_zh

    @get:RawRes
    val performanceEndNotice
        get() = R.raw.performance_end_notice_zh
}
