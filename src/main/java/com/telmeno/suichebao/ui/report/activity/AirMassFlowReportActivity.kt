/*
 * Shows one saved air-flow check report. initData reads the report id and list position from the
 * launching intent and asks the view model for the header and the result. The two observers then
 * fill in the header labels, the result icon and the detail text. The title-bar icon opens a menu
 * over a mask. From it, share captures the scroll view, and delete asks for confirmation, calls
 * the view model and hands the position back to the caller before finishing.
 */
package com.telmeno.suichebao.ui.report.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.partfunc.AirFlowCheckState
import com.telmeno.suichebao.databinding.ActivityAirMassFlowReportBinding
import com.telmeno.suichebao.model.partfunc.AirMassFlowCheckResultBean
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.report.viewmodel.AirMassFlowReportViewModel
import com.telmeno.suichebao.ui.report.viewmodel.ReportListViewModel
import share.ShareHelper

/**
 * 空气流量报告
 */
class AirMassFlowReportActivity :
    BaseMvvmActivity<ActivityAirMassFlowReportBinding, AirMassFlowReportViewModel>() {

    /**
     * Set only when the intent carries an id. The delete confirm handler reads it with !!, so
     * delete depends on initData having found an id.
     */
    private var extraId: String? = null

    /**
     * Holds -1 when the intent has no position. It is passed back unchanged in the delete result.
     */
    private var extraPosition: Int? = null

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initClick() {
        // The mask and the menu are always shown and hidden together, and every menu action hides
        // both.
        mBinding.funcTitleBar.setRightIvIconClick {
            mBinding.funcMask.visibility = View.VISIBLE
            mBinding.funcMenus.visibility = View.VISIBLE
        }
        mBinding.funcMask.onClick {
            mBinding.funcMask.visibility = View.GONE
            mBinding.funcMenus.visibility = View.GONE
        }

        mBinding.funcShare.onClick {
            // The scroll view is handed to ShareHelper with this activity before prepareShare is
            // called.
            ShareHelper.shareScrollView(mBinding.funcScrollView, this)
            ShareHelper.prepareShare(this)
            mBinding.funcMask.visibility = View.GONE
            mBinding.funcMenus.visibility = View.GONE
        }

        mBinding.funcDelete.onClick {
            mBinding.funcMask.visibility = View.GONE
            mBinding.funcMenus.visibility = View.GONE
            MessageDialog.Builder(this)
                .setTitle(this.getString(R.string.default_tips))
                .setMessage(R.string.report_delete_confirm)
                .setCancel(getString(R.string.default_cancel))
                .setonCancelListener {
                    it?.dismiss()
                }
                .setonConfirmListener {
                    // The result intent returns the same position the caller passed in, so the
                    // caller can find the deleted entry.
                    mViewModel.deleteReport(extraId!!)
                    val intent = Intent().apply {
                        putExtra(ReportListViewModel.extraPosition, extraPosition)
                    }
                    // The result is set before finish() so that it is delivered when the activity
                    // closes.
                    setResult(Activity.RESULT_OK, intent)
                    it?.dismiss()
                    finish()
                }
                .show()
        }
    }

    override fun initData() {
        if (intent != null) {
            val extraID = intent.getStringExtra(ReportListViewModel.extraID)
            if (extraID != null) {
                extraId = extraID
                mViewModel.getHeadData(extraID)
                mViewModel.getBatResult(extraID)
            }
            // Falls back to -1 when no position extra is present.
            extraPosition = intent.getIntExtra(ReportListViewModel.extraPosition, -1)
        }
    }

    override fun initObservers() {
        mViewModel.getHeadLiveData().observe(this, {
            // A null header leaves each label showing only its caption, with no value after it.
            if (it == null) {
                mBinding.funcMultiTime.text = getStringFromResource(R.string.report_time)
                mBinding.funcMultiName.text =
                    getStringFromResource(R.string.report_vehicle_name)
                mBinding.funcMultiVin.text = getStringFromResource(R.string.report_vin)
                mBinding.funcMultiMake.text = getStringFromResource(R.string.report_make)
                mBinding.funcMultiDevice.text =
                    getStringFromResource(R.string.report_device_name)
            } else {
                // Each label is its caption string with the header value appended directly, with
                // nothing added in between.
                var time = getStringFromResource(R.string.report_time)
                time += it.time
                var vehicleName =
                    getStringFromResource(R.string.report_vehicle_name)
                vehicleName += it.vehicleName
                var vinName = getStringFromResource(R.string.report_vin)
                vinName += it.vin
                var makeName = getStringFromResource(R.string.report_make)
                makeName += it.make
                var deviceNeme = getStringFromResource(R.string.report_device_name)
                deviceNeme += it.deviceName
                mBinding.funcMultiTime.text = time
                mBinding.funcMultiName.text = vehicleName
                mBinding.funcMultiVin.text = vinName
                mBinding.funcMultiMake.text = makeName
                mBinding.funcMultiDevice.text = deviceNeme
            }
        })

        mViewModel.getResultLiveData().observe(this, {
            dealResultShow(it)
        })


    }

    /**
     * A null bean leaves the result views as they are.
     */
    private fun dealResultShow(reportBean: AirMassFlowCheckResultBean?) {
        if (reportBean != null) {
            mBinding.funcTestResult.text = reportBean.checkResultDesc
            // Only a status equal to NORMAL gets the normal icon. Every other status shows the
            // abnormal icon.
            if (reportBean.checkResultStatus == AirFlowCheckState.NORMAL.state) {
                mBinding.funcTestResultImage.setBackgroundResource(R.mipmap.icon_air_flow_report_normal)
            } else {
                mBinding.funcTestResultImage.setBackgroundResource(R.mipmap.icon_air_flow_report_abnormal)
            }
            // Each metric that is present is appended followed by a blank line, and missing
            // metrics are skipped. If both are null, the detail text ends up empty.
            val stringBuilder = StringBuilder()
            reportBean.airFlow?.let {
                // For example, 3.14159 becomes "3.14" under the default locale. That string is
                // then inserted into the resource's format pattern.
                val value = it.toDouble()
                // Two decimal places, falling back to the plain value if formatting fails
                val formatted = runCatching { String.format("%.2f", value) }
                    .getOrDefault(value.toString())
                stringBuilder.append(
                    String.format(
                        getString(R.string.air_flow_intake_system),
                        formatted
                    )
                )
                stringBuilder.append("\n\n")
            }

            // Handled the same way as the air flow value, using the engine-load resource pattern.
            reportBean.engineLoad?.let {
                val value = it.toDouble()
                val formatted = runCatching { String.format("%.2f", value) }
                    .getOrDefault(value.toString())
                stringBuilder.append(
                    String.format(
                        getString(R.string.air_flow_engine_load),
                        formatted
                    )
                )
                stringBuilder.append("\n\n")
            }

            // Whenever at least one metric is present, the text ends with a trailing blank line.
            mBinding.tvDetectionResult.text = stringBuilder.toString()
        }
    }

}
