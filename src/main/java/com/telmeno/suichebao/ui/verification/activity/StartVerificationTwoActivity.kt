/*
 * Second step of the verification flow, where the user starts the check on the connected device.
 * The button asks StartVerificationTwoViewModel to send its command. The view model's loading
 * LiveData drives a progress dialog, and its result LiveData delivers the saved report id. On that
 * id, the first-step page and this one are closed and the result page is opened, so the flow is
 * not left behind on the back stack.
 */
package com.telmeno.suichebao.ui.verification.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.helper.ActivityManager
import com.telmeno.suichebao.R
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.databinding.ActivityStartVerificationTwoBinding
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import com.telmeno.suichebao.ui.verification.viewmodel.StartVerificationTwoViewModel

class StartVerificationTwoActivity :
    BaseDeviceMvvmActivity<ActivityStartVerificationTwoBinding, StartVerificationTwoViewModel>() {

    companion object {
        fun toStartVerificationTwoPage(context: Context) {
            val intent = Intent(context, StartVerificationTwoActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val loadPage: LoadSirDelegate by loadSirDelegate()

    /**
     * On device loss, the disconnect state is shown and the view model is flagged before the base
     * class does its own handling.
     */
    override fun disconnect() {
        loadPage.showDeviceDisconnect()
        mViewModel.isDisconnect = true
        super.disconnect()
    }

    override fun initClick() {
        mBinding.startCheckButton.onClick {
            mViewModel.sentCommand()
        }
        mBinding.titleBar.setRightIvIconClick {
            val intent = Intent(this, ReportListActivity::class.java)
            intent.putExtra(ReportCategoryActivity.extraCategory, "ChinaCheck")
            intent.putExtra(ReportCategoryActivity.extraVehicleId, VehicleManager.currentVehicleId)
            startActivity(intent)
        }
    }

    override fun initData() {

    }

    override fun initObservers() {
        mViewModel.loadingLiveData.observe(this) { loading ->
            if (loading) {
                showLoading(getString(R.string.detecting_please_wait))
            } else {
                dismissLoading()
            }
        }
        // Each emitted report id ends the flow and opens the result page for that report.
        mViewModel.resultLiveData.observe(this) { reportId ->
            toStartVerificationResultPage(reportId)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The view model observes this activity's lifecycle, and the observer is removed again in
        // onDestroy.
        lifecycle.addObserver(mViewModel)
        loadPage.registerAttachLayout(mBinding.contentLayout)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(mViewModel)
    }

    private fun toStartVerificationResultPage(reportId: Long) {
        // Finishes step one and this page before starting the result page, so back from the result
        // page skips both steps.
        ActivityManager.finishActivity(StartVerificationOneActivity::class.java)
        finish()
        StartVerificationResultActivity.toStartVerificationResultPage(this, reportId)
    }
}
