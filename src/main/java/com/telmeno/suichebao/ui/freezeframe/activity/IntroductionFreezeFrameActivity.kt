/*
 * Introduction page shown before a freeze frame read. It plays a bundled video, prepares the SDK
 * code data in initData, and starts FreezeFrameActivity when the start button is tapped. The title
 * icon opens the same "FreezeFrame" report list, using -1L when no vehicle is selected. The video
 * player is created lazily, joins the activity lifecycle in initView, is given back presses first,
 * and is removed as an observer in onDestroy.
 */
package com.telmeno.suichebao.ui.freezeframe.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telmeno.baselibrary.base.activity.BaseDataBindActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.initOBBCopyCodeBin
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.common.video.VideoPlayerManager
import com.telmeno.suichebao.databinding.ActivityIntroductionFreezeFrameBinding
import com.telmeno.suichebao.ext.getRawVideoPath
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity

class IntroductionFreezeFrameActivity :
    BaseDataBindActivity<ActivityIntroductionFreezeFrameBinding>() {

    /**
     * Lazy, because mBinding.videoPlayer has to exist before the player can be built around it.
     */
    private val videoPlayerManager: VideoPlayerManager by lazy {
        VideoPlayerManager(this, mBinding.videoPlayer)
    }

    override fun initClick() {
        mBinding.startFreezeFrameButton.onClick {
            FreezeFrameActivity.toFreezeFramePage(this@IntroductionFreezeFrameActivity)
        }

        mBinding.titleBar.setRightIvIconClick {
            VehicleManager.getCurrentVehicle().let { vehicle ->
                vehicle?.id ?: -1L
            }.also { vehicleId ->
                Intent(this, ReportListActivity::class.java).also { intent ->
                    intent.putExtra(ReportCategoryActivity.extraCategory, "FreezeFrame")
                    intent.putExtra(ReportCategoryActivity.extraVehicleId, vehicleId)
                }.run {
                    startActivity(this)
                }
            }
        }
    }

    override fun initData() {
        // Called with the SDK instance for this activity, before the video is prepared.
        TelmenoSDK.getTelmenoSdk(this).initOBBCopyCodeBin()
        // The same raw-resource path is used both for the cover and for playback.
        getRawVideoPath(R.raw.freeze_frame_introduction_video).also {
            videoPlayerManager.setLoadCoverByUrl(it, 200 * 1000L)
            videoPlayerManager.setUp(it)
        }
    }

    override fun initObservers() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registering it lets the player react to the activity's lifecycle events without extra
        // calls here.
        lifecycle.addObserver(videoPlayerManager)
    }

    override fun onBackPressed() {
        // The player handles the back press first, and the activity then carries out its normal
        // back behaviour.
        videoPlayerManager.onBackPressed()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed after super.onDestroy, which undoes the registration made in initView.
        lifecycle.removeObserver(videoPlayerManager)
    }

    companion object {
        fun toIntroductionFreezeFramePage(context: Context) {
            with(context) {
                startActivity(Intent(this, IntroductionFreezeFrameActivity::class.java))
            }
        }
    }
}
