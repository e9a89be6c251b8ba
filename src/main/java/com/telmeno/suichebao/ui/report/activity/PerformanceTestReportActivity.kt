/*
 * Shows a saved performance-test report: it reads a report ID from the launching intent, asks the
 * view model to load the header and result data, and renders the loaded values into the header
 * text views and the result list. A title-bar icon opens an overlay menu that can share a capture
 * of the report content or delete the report. Deleting returns RESULT_OK with the list position it
 * was given, then closes the screen. The initView, initData, initObservers and initClick hooks
 * come from BaseMvvmActivity.
 */
package com.telmeno.suichebao.ui.report.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.divider
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.utils.DisplayUtil
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivityPerformanceTestReportBinding
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.performance.adapter.PerformanceAdapter
import com.telmeno.suichebao.ui.report.viewmodel.PerformanceReportViewModel
import com.telmeno.suichebao.ui.report.viewmodel.ReportListViewModel
import share.ShareHelper

class PerformanceTestReportActivity : BaseMvvmActivity<ActivityPerformanceTestReportBinding, PerformanceReportViewModel>() {

    /**
     * Set only when the intent carries an ID; the delete confirmation dereferences it with !!, so
     * it throws if no ID was passed.
     */
    private var extraId: String? = null
    /**
     * Becomes -1 when the intent has no position extra, and is passed back unchanged in the delete
     * result.
     */
    private var extraPosition: Int? = null

    /**
     * Created lazily with the argument 1; initView is the first place it is used, when it is
     * attached to the list.
     */
    private val mPerformanceAdapter: PerformanceAdapter by lazy { PerformanceAdapter(1) }

    override fun initClick() {
        // The mask and menu layout are always shown and hidden together; every menu action and a
        // tap on the mask hides both.
        mBinding.partFuncTitleBar.setRightIvIconClick {
            mBinding.partFuncMask.visibility = View.VISIBLE
            mBinding.partFuncMenus.visibility = View.VISIBLE
        }
        mBinding.partFuncMask.onClick {
            mBinding.partFuncMask.visibility = View.GONE
            mBinding.partFuncMenus.visibility = View.GONE
        }
        mBinding.partFuncShare.onClick {
            // The report content is captured before share is called.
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
                .setonCancelListener {
                    it?.dismiss()
                }
                .setonConfirmListener {
                    // After the delete is requested, the stored position goes back to the caller
                    // in a RESULT_OK intent, and the activity finishes.
                    mViewModel.deleteReport(extraId!!)
                    val intent = Intent()
                    intent.putExtra(ReportListViewModel.extraPosition, extraPosition)
                    setResult(Activity.RESULT_OK, intent)
                    it?.dismiss()
                    finish()
                }
                .show()
        }
    }

    override fun initData() {
        // Both loads start only when an ID is present, but the position is read either way.
        intent?.let {
            it.getStringExtra(ReportListViewModel.extraID)?.let {
                extraId = it
                mViewModel.getHeadData(it)
                mViewModel.getBatResult(it)
            }
            extraPosition = it.getIntExtra(ReportListViewModel.extraPosition, -1)
        }
    }

    override fun initObservers() {
        mViewModel.headLiveData.observe(this) {
            // With no header data, each view shows only its label, with no value after it.
            if (it == null) {
                mBinding.partFuncMultiTime.text = getStringFromResource(R.string.report_time)
                mBinding.partFuncMultiName.text = getStringFromResource(R.string.report_vehicle_name)
                mBinding.partFuncMultiVin.text = getStringFromResource(R.string.report_vin)
                mBinding.partFuncMultiMake.text = getStringFromResource(R.string.report_make)
                mBinding.partFuncMultiDevice.text = getStringFromResource(R.string.report_device_name)
            } else {
                // Each line is the label resource followed directly by the value, e.g. the time
                // label plus it.time.
                val time = getStringFromResource(R.string.report_time) + it.time
                val vehicleName = getStringFromResource(R.string.report_vehicle_name) + it.vehicleName
                val vin = getStringFromResource(R.string.report_vin) + it.vin
                val make = getStringFromResource(R.string.report_make) + it.make
                val deviceName = getStringFromResource(R.string.report_device_name) + it.deviceName
                mBinding.partFuncMultiTime.text = time
                mBinding.partFuncMultiName.text = vehicleName
                mBinding.partFuncMultiVin.text = vin
                mBinding.partFuncMultiMake.text = make
                mBinding.partFuncMultiDevice.text = deviceName
            }
        }
        mViewModel.mPerformanceResultViewModel.showStatusLiveData.observe(this) {
            // A null or empty status hides the whole status row instead of showing blank text.
            if (it != null && it.isNotEmpty()) {
                mBinding.includeContent.llStatus.visible()
                mBinding.includeContent.batTestResult.text = it
            } else {
                mBinding.includeContent.llStatus.gone()
            }
        }
        mViewModel.mPerformanceResultViewModel.accelerationResultLiveData.observe(this) {
            // The adapter receives the acceleration results as a whole each time they change.
            mPerformanceAdapter.setData(it)
        }
        mViewModel.mPerformanceResultViewModel.elapsedTimeLiveData.observe(this) {
            // This view is hidden in initView, so the text is set even though it is not displayed.
            mBinding.includeContent.tvTotalTime.text = it
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // This layout's subtitle background and total-time views are hidden on this screen.
        mBinding.includeContent.ivSubtitleBg.gone()
        mBinding.includeContent.tvTotalTime.gone()
        with(mBinding.includeContent.resultList) {
            // Tells the RecyclerView that adapter changes do not alter its own size, so it can
            // skip re-measuring itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@PerformanceTestReportActivity)
            adapter = mPerformanceAdapter
            // Adds a 1dp divider in the line colour between the result rows.
            divider(getColorFromResource(R.color.clr_line_color), DisplayUtil.dpToPx(1), false)
        }
    }
}
