/*
 * Supplies the special-car fault diagnosis animation to the ExoPlayerManager base through two
 * overridden getters: one raw-resource video and an ordered list of four video segments (power,
 * chassis, bodywork, electric). The segment list is built lazily on first request, and every later
 * call returns that same mutable list instance, so changes made to it by callers persist.
 */
package com.telmeno.suichebao.common.video

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ext.getRawVideoMediaItem
import com.telmeno.suichebao.model.diagnosis.SpecialCarBodywork
import com.telmeno.suichebao.model.diagnosis.SpecialCarChassis
import com.telmeno.suichebao.model.diagnosis.SpecialCarElectric
import com.telmeno.suichebao.model.diagnosis.SpecialCarPower
import com.telmeno.suichebao.model.diagnosis.VideoSegment

class SpecialCarExoPlayerManager(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    videoPlayer: PlayerView,
    isBgPlayer: Boolean
) : ExoPlayerManager(context, lifecycleOwner, videoPlayer, isBgPlayer) {

    override val videoMediaItem: MediaItem? get() {
        return context.getRawVideoMediaItem(R.raw.special_car_fault_diagnosis_anim)
    }

    /**
     * Order here is the order the segments are handed to the base class.
     */
    private val animList by lazy {
        mutableListOf<VideoSegment>(
            SpecialCarPower,
            SpecialCarChassis,
            SpecialCarBodywork,
            SpecialCarElectric
        )
    }

    override val videoSegments: MutableList<VideoSegment> get() {
        return animList
    }
}
