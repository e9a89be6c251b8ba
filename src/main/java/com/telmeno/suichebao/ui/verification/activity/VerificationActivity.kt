/*
 * Introduction page of the insurance verification flow. It plays a video bundled as a raw
 * resource, offers a button into the first step, and has a title bar icon that opens the China
 * check report list. The video player is tied to this activity's lifecycle and gets the first turn
 * at back presses.
 */
package com.telmeno.suichebao.ui.verification.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telmeno.baselibrary.base.activity.BaseDataBindActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.common.video.VideoPlayerManager
import com.telmeno.suichebao.databinding.ActivityVerificationBinding
import com.telmeno.suichebao.ext.getRawVideoPath
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity

class VerificationActivity : BaseDataBindActivity<ActivityVerificationBinding>() {

    companion object {
        fun toVerificationPage(context: Context) {
            val intent = Intent(context, VerificationActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Created on first use, which happens in initView when it is added as a lifecycle observer, so
     * mBinding.viewPlayer must already exist by then.
     */
    private val videoPlayerManager by lazy { VideoPlayerManager(this, mBinding.viewPlayer) }

    override fun initClick() {
        mBinding.btnVerification.onClick {
            //跳转到保险验车页面
            StartVerificationOneActivity.toStartVerificationPage(this@VerificationActivity)
        }
        mBinding.titleBar.setRightIvIconClick {
            val intent = Intent(this, ReportListActivity::class.java)
            intent.putExtra(ReportCategoryActivity.extraCategory, "ChinaCheck")
            intent.putExtra(ReportCategoryActivity.extraVehicleId, VehicleManager.currentVehicleId)
            startActivity(intent)
        }
    }

    override fun initData() {
        // The same raw video path serves as both the cover source and the played video.
        val videoUrl = getRawVideoPath(R.raw.verification_video)
        videoPlayerManager.setLoadCoverByUrl(videoUrl, 200_000L)
        videoPlayerManager.setUp(videoUrl)
    }

    override fun initObservers() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        lifecycle.addObserver(videoPlayerManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(videoPlayerManager)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The player handles back first, and the activity then always closes through the base
        // call.
        videoPlayerManager.onBackPressed()
        super.onBackPressed()
    }

}
