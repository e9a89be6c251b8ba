/*
 * Displays one saved fuel-system check report and lets the user share or delete it. initData reads
 * the report id and list position from the launching intent and asks the view model to load the
 * header and the check result. The observers in initObservers then fill the header labels and the
 * result section when that data arrives. The title-bar menu and its mask are always shown and
 * hidden as a pair. Deleting a report uses the id and position captured in initData, so that
 * method must have run first.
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
import com.telmeno.suichebao.common.partfunc.FuelOilCheckState
import com.telmeno.suichebao.databinding.ActivityFuelOilReportBinding
import com.telmeno.suichebao.model.partfunc.FuelSystemCheckResultBean
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.report.viewmodel.FuelOilReportViewModel
import com.telmeno.suichebao.ui.report.viewmodel.ReportListViewModel
import share.ShareHelper

class FuelOilReportActivity :
    BaseMvvmActivity<ActivityFuelOilReportBinding, FuelOilReportViewModel>() {
    /**
     * Set only when the intent carries an id; the delete confirmation reads it.
     */
    private var extraId: String? = null
    private var extraPosition: Int? = null
    override fun initData() {
        intent?.let {
            val id = it.getStringExtra(ReportListViewModel.extraID)
            if (id != null) {
                extraId = id
                mViewModel.getHeadData(id)
                mViewModel.getBatResult(id)
            }
            // Defaults to -1 when the extra is absent. It is sent back unchanged, under the same
            // key, when the report is deleted.
            extraPosition = intent.getIntExtra(ReportListViewModel.extraPosition, -1)
        }
    }

    override fun initClick() {
        // The right icon opens the menu over a mask. Tapping the mask or choosing a menu item
        // hides both views again.
        mBinding.partFuncTitleBar.setRightIvIconClick {
            mBinding.partFuncMask.visibility = View.VISIBLE
            mBinding.partFuncMenus.visibility = View.VISIBLE
        }
        mBinding.partFuncMask.onClick {
            mBinding.partFuncMask.visibility = View.GONE
            mBinding.partFuncMenus.visibility = View.GONE
        }
        // The mask and menu are hidden only after the share calls, so the menu's visibility is the
        // same whichever item is chosen.
        mBinding.partFuncShare.onClick {
            ShareHelper.shareScreenshot(mBinding.partFuncScrollView, this)
            ShareHelper.prepareShare(this)
            mBinding.partFuncMask.visibility = View.GONE
            mBinding.partFuncMenus.visibility = View.GONE
        }
        // The menu closes before the dialog appears, so only the confirmation is on screen.
        mBinding.partFuncDelete.onClick {
            mBinding.partFuncMask.visibility = View.GONE
            mBinding.partFuncMenus.visibility = View.GONE
            MessageDialog.Builder(this)
                .setTitle(getString(R.string.default_tips))
                .setMessage(R.string.report_delete_confirm)
                .setCancel(getString(R.string.default_cancel))
                .setonCancelListener {
                    it?.dismiss()
                }
                .setonConfirmListener {
                    // Nothing here waits for or checks the outcome of the deletion. RESULT_OK and
                    // the position go back to the caller, and the screen closes at once.
                    mViewModel.deleteReport(extraId!!)
                    val resultIntent = Intent().apply {
                        putExtra(ReportListViewModel.extraPosition, extraPosition)
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    it?.dismiss()
                    finish()
                }
                .show()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initObservers() {
        mViewModel.headLiveData.observe(this) {
            // With no header data, each label shows only its caption, so the view never keeps
            // stale values.
            if (it == null) {
                mBinding.partFuncMultiTime.text =
                    getStringFromResource(R.string.report_time)
                mBinding.partFuncMultiName.text =
                    getStringFromResource(R.string.report_vehicle_name)
                mBinding.partFuncMultiVin.text = getStringFromResource(R.string.report_vin)
                mBinding.partFuncMultiMake.text = getStringFromResource(R.string.report_make)
                mBinding.partFuncMultiDevice.text =
                    getStringFromResource(R.string.report_device_name)
            } else {
                // Each line is the localized caption followed directly by the field's value, with
                // no separator added.
                val time = getStringFromResource(R.string.report_time) + "${it.time}"
                val name =
                    getStringFromResource(R.string.report_vehicle_name) + "${it.vehicleName}"
                val vin = getStringFromResource(R.string.report_vin) + "${it.vin}"
                val make = getStringFromResource(R.string.report_make) + "${it.make}"
                val device =
                    getStringFromResource(R.string.report_device_name) + "${it.deviceName}"
                mBinding.partFuncMultiTime.setText(time)
                mBinding.partFuncMultiName.setText(name)
                mBinding.partFuncMultiVin.setText(vin)
                mBinding.partFuncMultiMake.setText(make)
                mBinding.partFuncMultiDevice.setText(device)
            }
        }
        mViewModel.resultLiveData.observe(this) {
            dealResultShow(it)
        }
    }

    private fun dealResultShow(reportBean: FuelSystemCheckResultBean?) {
        // A null result leaves the result views exactly as they were.
        reportBean?.let {
            val builder = StringBuilder()
            mBinding.partFuncTestResult.text = it.checkResultDesc
            // Only SHORT_GOOD, LONG_GOOD and NORMAL get the normal icon. Any other status,
            // including an unrecognized one, gets the abnormal icon.
            if (it.checkResultStatus == FuelOilCheckState.SHORT_GOOD.state || it.checkResultStatus == FuelOilCheckState.LONG_GOOD.state || it.checkResultStatus == FuelOilCheckState.NORMAL.state) {
                mBinding.partFuncTestResultImage.setBackgroundResource(R.mipmap.icon_fuel_oil_report_normal)
            } else {
                mBinding.partFuncTestResultImage.setBackgroundResource(R.mipmap.icon_fuel_oil_report_abnormal)
            }
            //短期自适应控制燃油系统检测，数值保留两位小数，格式化失败时使用原值
            it.fuelSystemShort?.let {
                // The value is rounded for display, for example 3.14159 becomes "3.14".
                // String.format uses the default locale, so the decimal separator may be a comma.
                val value = it.toDouble()
                val valueText = runCatching { String.format("%.2f", value) }
                    .getOrElse { value.toString() }
                builder.append(
                    String.format(
                        getString(R.string.fuel_short_time_system_check),
                        valueText
                    )
                ).append("\n\n")
            }
            //长期自适应控制燃油系统检测
            it.fuelSystemLong?.let {
                val value = it.toDouble()
                val valueText = runCatching { String.format("%.2f", value) }
                    .getOrElse { value.toString() }
                builder.append(
                    String.format(
                        getString(R.string.fuel_long_time_system_check),
                        valueText
                    )
                ).append("\n\n")
            }
            // If both values are null, the builder is empty and the detection text is cleared.
            mBinding.tvDetectionResult.text = builder.toString()
        }
    }
}
