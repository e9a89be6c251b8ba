/*
 * Collects animation segments on the main dispatcher, because both branches touch views. A segment
 * is handed to the player manager; otherwise the scanning view's g is made visible.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.view.View
import com.telmeno.suichebao.model.diagnosis.VideoSegment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * 收集动画信息
 */
private class VideoSegmentCollector(fragment: SpecialCarAutoScanWithModuleFragment) :
    FlowCollector<VideoSegment?> {

    private val mFragment = fragment

    override suspend fun emit(value: VideoSegment?) {
        withContext(Dispatchers.Main) {
            value?.let {
                mFragment.animVideoPlayerManager?.startPlayLogic(it)
            } ?: run {
                mFragment.mScanningView.g.visibility = View.VISIBLE
            }
        }
    }
}
