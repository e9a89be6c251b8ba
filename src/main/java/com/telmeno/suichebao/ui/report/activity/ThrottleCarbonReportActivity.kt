/*
 * Shows one throttle carbon check report, picked by an id in the launching intent, and lets the
 * user share or delete it. initData reads the id and list position and asks the view model for
 * header and result data. initObservers then fills the header labels and the detail text as the
 * LiveData values arrive. A title-bar icon opens an overlay menu over a mask, and tapping the
 * mask, share or delete hides both again. Delete asks for confirmation, then hands the position
 * back with RESULT_OK and finishes.
 */
package com.telmeno.suichebao.ui.report.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivityThrottleCarbonReportBinding
import com.telmeno.suichebao.model.partfunc.ThrottleCheckResultBean
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.report.viewmodel.ReportListViewModel
import com.telmeno.suichebao.ui.report.viewmodel.ThrottleCarbonReportViewModel
import share.ShareHelper

class ThrottleCarbonReportActivity :
    BaseMvvmActivity<ActivityThrottleCarbonReportBinding, ThrottleCarbonReportViewModel>() {

    /**
     * Set only when the intent carries an id; the delete confirmation dereferences it with !!, so
     * deleting assumes that id was present.
     */
    private var extraId: String? = null
    /**
     * The caller's list position for this report, -1 when the extra is absent, returned in the
     * result intent after a delete.
     */
    private var extraPosition: Int? = null

    override fun initClick() {
        mBinding.partFuncTitleBar.setRightIvIconClick {
            // Mask and menu are always shown and hidden as a pair, so every menu action below
            // hides both.
            mBinding.partFuncMask.visibility = View.VISIBLE
            mBinding.partFuncMenus.visibility = View.VISIBLE
        }
        mBinding.partFuncMask.onClick {
            mBinding.partFuncMask.visibility = View.GONE
            mBinding.partFuncMenus.visibility = View.GONE
        }
        mBinding.partFuncShare.onClick {
            // Captures the scroll view's content for sharing before the overlay is hidden.
            ShareHelper.captureView(mBinding.partFuncScrollView, this)
            ShareHelper.share(this)
            mBinding.partFuncMask.visibility = View.GONE
            mBinding.partFuncMenus.visibility = View.GONE
        }
        mBinding.partFuncDelete.onClick {
            mBinding.partFuncMask.visibility = View.GONE
            mBinding.partFuncMenus.visibility = View.GONE
            MessageDialog.Builder(this)
                .setTitle(getString(R.string.default_tips))
                .setMessage(R.string.report_delete_confirm)
                .setCancel(getString(R.string.default_cancel))
                .setonCancelListener { dialog ->
                    dialog?.dismiss()
                }
                .setonConfirmListener { dialog ->
                    mViewModel.deleteReport(extraId!!)
                    // The result carries the same position key the caller sent, and it is set
                    // before finish() so the caller receives it.
                    val intent = Intent()
                    intent.putExtra(ReportListViewModel.extraPosition, this@ThrottleCarbonReportActivity.extraPosition)
                    setResult(RESULT_OK, intent)
                    dialog?.dismiss()
                    finish()
                }
                .show()
        }
    }

    override fun initData() {
        intent?.let { intent ->
            intent.getStringExtra(ReportListViewModel.extraID)?.let { id ->
                extraId = id
                mViewModel.getHeadData(id)
                mViewModel.getBatResult(id)
            }
            // getIntExtra falls back to -1, so extraPosition is non-null whenever the intent
            // exists.
            extraPosition = this@ThrottleCarbonReportActivity.intent.getIntExtra(
                ReportListViewModel.extraPosition,
                -1
            )
        }
    }

    override fun initObservers() {
        mViewModel.headLiveData.observe(this) { head ->
            if (head == null) {
                // With no header data, each label shows only its resource prefix with no value
                // after it.
                mBinding.partFuncMultiTime.text =
                    R.string.report_time.getStringFromResource()
                mBinding.partFuncMultiName.text =
                    R.string.report_vehicle_name.getStringFromResource()
                mBinding.partFuncMultiVin.text =
                    R.string.report_vin.getStringFromResource()
                mBinding.partFuncMultiMake.text =
                    R.string.report_make.getStringFromResource()
                mBinding.partFuncMultiDevice.text =
                    R.string.report_device_name.getStringFromResource()
            } else {
                // Each line is the resource prefix followed directly by the header field; for a
                // vin of "ABC" the text is the report_vin string followed by "ABC".
                val time = R.string.report_time.getStringFromResource() + head.time
                val name =
                    R.string.report_vehicle_name.getStringFromResource() + head.vehicleName
                val vin =
                    R.string.report_vin.getStringFromResource() + head.vin
                val make =
                    R.string.report_make.getStringFromResource() + head.make
                val device =
                    R.string.report_device_name.getStringFromResource() + head.deviceName

                mBinding.partFuncMultiTime.text = time
                mBinding.partFuncMultiName.text = name
                mBinding.partFuncMultiVin.text = vin
                mBinding.partFuncMultiMake.text = make
                mBinding.partFuncMultiDevice.text = device
            }
        }
        mViewModel.resultLiveData.observe(this) { data ->
            data?.let { dealResultShow(it) }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    private fun dealResultShow(reportBean: ThrottleCheckResultBean) {
        mBinding.partFuncTestResult.text = reportBean.checkResultDesc
        // Only status 0 counts as normal, and any other value gets the abnormal icon.
        if (reportBean.checkResultStatus == 0) {
            mBinding.partFuncTestResultImage.setBackgroundResource(R.mipmap.icon_carbon_report_normal)
        } else {
            mBinding.partFuncTestResultImage.setBackgroundResource(R.mipmap.icon_carbon_report_abnormal)
        }

        // Only readings that are present are added; sections are split by a blank line and the
        // last one ends with one newline. With only throttle and temperature present the text is
        // throttle content, "\n\n", temperature content, "\n".
        val builder = StringBuilder()
        reportBean.throttle?.let {
            // The reading is converted to Double before it is passed to the resource's format
            // string.
            val content = getString(R.string.tvcb_opening_value_content).format(it.toDouble())
            builder.append(content)
            builder.append("\n\n")
        }
        reportBean.rotation?.let {
            val content = getString(R.string.tvcb_engine_idle_content).format(it.toDouble())
            builder.append(content)
            builder.append("\n\n")
        }
        reportBean.temperature?.let {
            val content = getString(R.string.tvcb_ect_content).format(it.toDouble())
            builder.append(content)
            builder.append("\n")
        }
        mBinding.tvDetectionResult.text = builder.toString()
    }
}
