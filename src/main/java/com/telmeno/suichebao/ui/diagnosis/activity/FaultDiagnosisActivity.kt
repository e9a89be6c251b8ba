/*
 * Shows the fault diagnosis entry screen. It plays an introduction video from the app's raw
 * resources and offers two entry points: one opens the fault-code report list for the current
 * vehicle, the other starts a new diagnosis. The video manager is built lazily from the binding,
 * added as a lifecycle observer in initView and removed in onDestroy. It is also told about back
 * presses before the screen finishes. Starting a diagnosis goes through the ECU helper's cancel
 * call, and the next page is opened only from the callback handed to it.
 */
package com.telmeno.suichebao.ui.diagnosis.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.telmeno.baselibrary.base.activity.BaseDataBindActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.initOBBCopyCodeBin
import com.telmeno.suichebao.common.ecu.CancelAndSwitchEcuHelper
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.common.video.VideoPlayerManager
import com.telmeno.suichebao.databinding.ActivityFaultDiagnosisBinding
import com.telmeno.suichebao.ext.getRawVideoPath
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity

/**
 * 故障诊断页面
 *
 */
class FaultDiagnosisActivity : BaseDataBindActivity<ActivityFaultDiagnosisBinding>() {
    /**
     * Built on first use, so the helper only exists once the start button has been tapped.
     */
    private val mCancelAndSwitchEcuHelper: CancelAndSwitchEcuHelper by lazy {
        CancelAndSwitchEcuHelper(this)
    }

    companion object {
        fun toFaultDiagnosisPage(context: Context) {
            context.startActivity(Intent(context, FaultDiagnosisActivity::class.java))
        }
    }

    /**
     * Lazy because it reads mBinding.viewPlayer; the addObserver call in initView is what creates
     * it.
     */
    private val videoPlayerManager by lazy {
        VideoPlayerManager(this, mBinding.viewPlayer)
    }

    override fun initClick() {

        mBinding.titleBar.setRightIvIconClick {
            val currentVehicle = VehicleManager.getCurrentVehicle()

            // With no current vehicle, -1 is sent as the vehicle id extra, so the report list
            // still opens.
            val vehicleId: Long = if (currentVehicle != null) {
                currentVehicle.id
            } else {
                -1L
            }

            val intent =
                Intent(this, ReportListActivity::class.java)
            intent.putExtra(ReportCategoryActivity.Companion.extraCategory, "FaultCode")
            intent.putExtra(ReportCategoryActivity.extraVehicleId, vehicleId)
            startActivity(intent)
        }

        mBinding.btnStartDiagnosis.onClick {
            mCancelAndSwitchEcuHelper.cancel {
                StartFaultDiagnosisActivity.toStartFaultDiagnosisPage(this)
            }
        }
    }

    override fun initData() {
        TelmenoSDK.getTelmenoSdk(this).initOBBCopyCodeBin()
        videoPlayerManager.apply {
            val videoPath = getRawVideoPath(R.raw.fault_diagnosis_introduction_video)
            setLoadCoverByUrl(videoPath, 0)
            setUp(videoPath)
        }

    }

    override fun initObservers() {
        // The callback is enabled from the start and tied to this activity's lifecycle, so it
        // replaces the default back handling. After the player handles the press, finish is called
        // explicitly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                videoPlayerManager.onBackPressed()
                finish()
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        lifecycle.addObserver(videoPlayerManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(videoPlayerManager)

    }
}
