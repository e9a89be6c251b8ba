/*
 * Supplies the fault-diagnosis animation: eight diagnosis segments, played in a fixed order, all
 * cut from one raw video resource that the base class loads as a single media item and plays
 * through its segment logic.
 */
package com.telmeno.suichebao.common.video

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ext.getRawVideoMediaItem
import com.telmeno.suichebao.model.diagnosis.CoolingSystem
import com.telmeno.suichebao.model.diagnosis.DischargeSystem
import com.telmeno.suichebao.model.diagnosis.DynamicSystem
import com.telmeno.suichebao.model.diagnosis.Ignition
import com.telmeno.suichebao.model.diagnosis.IntakeSystem
import com.telmeno.suichebao.model.diagnosis.NetworkSystem
import com.telmeno.suichebao.model.diagnosis.StartingSystem
import com.telmeno.suichebao.model.diagnosis.VehicleConditionDetect
import com.telmeno.suichebao.model.diagnosis.VideoSegment

class OBDExoPlayerManager(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    videoPlayer: PlayerView,
    isBgPlayer: Boolean,
) : ExoPlayerManager(context, lifecycleOwner, videoPlayer, isBgPlayer) {

    /**
     * This order fixes the segments map's order, so it decides which segment plays first and which
     * one follows each finished segment.
     */
    private val animList by lazy {
        mutableListOf<VideoSegment>(
            VehicleConditionDetect,
            StartingSystem,
            Ignition,
            IntakeSystem,
            DynamicSystem,
            NetworkSystem,
            CoolingSystem,
            DischargeSystem,
        )
    }

    override val videoSegments: List<VideoSegment>
        get() = animList

    override val videoMediaItem: MediaItem?
        get() = context.getRawVideoMediaItem(R.raw.fault_diagnosis_anim)
}
