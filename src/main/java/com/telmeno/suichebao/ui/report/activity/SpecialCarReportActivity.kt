/*
 * Shows one saved special-vehicle diagnostic report and lets the user share or delete it. initData
 * reads the report ID and list position from the launching intent and asks the view model to load
 * the record. initObservers then maps the view model's LiveData onto the header texts, the result
 * advice and two adapters, one for systems and one for fault codes. The top-right icon opens a
 * bubble popup. Its share entry exports the scroll view, and its delete entry confirms, deletes
 * and returns the list position to the caller. Tapping a fault code opens either a detail page or
 * a web search.
 */
package com.telmeno.suichebao.ui.report.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.dpToPx
import com.telmeno.baselibrary.ext.divider
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.getActivity
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivitySpecialCarReportBinding
import com.telmeno.suichebao.ext.searchUrl
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.popup.BubbleItemBean
import com.telmeno.suichebao.ui.popup.CustomBubbleAttachPopup
import com.telmeno.suichebao.ui.report.adapter.SpecialCarReportAdapter
import com.telmeno.suichebao.ui.report.viewmodel.ReportListViewModel
import com.telmeno.suichebao.ui.report.viewmodel.SpecialCarReportViewModel
import com.telmeno.suichebao.ui.specialcar.activity.SpecialCarFaultCodeDetailsActivity
import com.telmeno.suichebao.ui.webview.CommonWebViewActivity
import com.lxj.xpopup.util.XPopupUtils
import share.ShareHelper
import popup.PopupHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SpecialCarReportActivity :
    BaseMvvmActivity<ActivitySpecialCarReportBinding, SpecialCarReportViewModel>() {

    /**
     * Created with true and fed from systemLiveData into rvSystem.
     */
    private val systemAdapter by lazy { SpecialCarReportAdapter(true) }

    /**
     * Created with false and fed from faultCodeLiveData; it is the only adapter with a sub-item
     * click handler.
     */
    private val mAdapter by lazy { SpecialCarReportAdapter(false) }

    /**
     * Record ID from the intent. It stays null if the extra is missing, and deleteReport later
     * receives it.
     */
    private var extraId: String? = null
    /**
     * Position of this report in the caller's list, or -1 when the extra is absent. It is sent
     * back in the delete result.
     */
    private var extraPosition: Int? = null

    /**
     * The popup is built on first access, and the builder's show() runs then too, so the first tap
     * both creates and displays it. It is anchored to the title bar's right icon, offset
     * horizontally by the negated dp2px result.
     */
    private val mCustomBubbleAttachPopup: CustomBubbleAttachPopup by lazy {
        PopupHelper.Builder(this)
            .touchThrough(true)
            .shadowBackground(false)
            .offsetX(-XPopupUtils.dp2px(this, 12f))
            .atView(mBinding.afcrTitleBar.rightIvIconView)
            .viewMode(true)
            .asCustom(
                CustomBubbleAttachPopup(
                    this, mutableListOf(
                    BubbleItemBean(R.drawable.ic_share, getString(R.string.report_share), {
                        sharePdf()
                    }),
                    BubbleItemBean(R.drawable.ic_delete, getString(R.string.delete), {
                        showDeleteDialog()
                    })
                )
                )
            )
            .show() as CustomBubbleAttachPopup
    }

    /**
     * 导出分享
     */
    private fun sharePdf() {
        // Runs in the activity's lifecycleScope on the main dispatcher, so it is cancelled if the
        // activity is destroyed. shareView receives the scroll view before shareFile runs.
        lifecycleScope.launch(Dispatchers.Main) {
            ShareHelper.shareView(mBinding.afcrScrollView, this@SpecialCarReportActivity)
            ShareHelper.shareFile(this@SpecialCarReportActivity)
        }
    }

    /**
     * 删除确认框
     */
    private fun showDeleteDialog() {
        MessageDialog.Builder(this).setTitle(getString(R.string.default_tips))
            .setMessage(R.string.report_delete_confirm)
            .setCancel(getString(R.string.default_cancel))
            .setonCancelListener {
                it?.dismiss()
            }
            .setonConfirmListener {
                // Deletion is requested first. RESULT_OK with extraPosition is then set before
                // finish() so the calling screen receives it; without a position extra it carries
                // -1.
                mViewModel.deleteReport(extraId!!)
                val intent = Intent()
                intent.putExtra(ReportListViewModel.extraPosition, extraPosition)
                setResult(RESULT_OK, intent)
                it?.dismiss()
                finish()
            }.show()
    }

    /**
     * 展示更多操作弹框
     */
    private fun showRightTopPopList() {
        with(mCustomBubbleAttachPopup) {
            // The lazy initializer already shows the popup on first access, so show() is only
            // called again after the popup has been dismissed.
            if (!this.isShow) {
                this.show()
            }
        }
    }

    override fun initClick() {
        // position selects the entry in mAdapter.data and childPosition the item in its dtcItems.
        // The isNotEmpty check ignores clicks before any data has arrived.
        mAdapter.onItemSubClickListener = { _, position, childPosition ->
            mAdapter.data.let { data ->
                if (data.isNotEmpty()) {
                    val isBean =
                        data[position].dtcItems?.get(childPosition)
                    // Only an item with eff or eabk true opens the detail page. A null item, or
                    // one with both false, goes to the web search.
                    if (
                        isBean?.eff == true ||
                        isBean?.eabk == true
                    ) {
                        SpecialCarFaultCodeDetailsActivity.toSpecialCarFaultCodeDetailsPage(
                            this, isBean, mViewModel.subBrand
                        )
                    } else {
                        // The URL comes from searchUrl with subBrand, did (an empty string when
                        // missing) and dde. If getActivity returns null, the page gets an empty
                        // URL.
                        CommonWebViewActivity.toCommonWebViewPage(
                            this,
                            getString(R.string.fault_search),
                            this@SpecialCarReportActivity.getActivity()?.let { context ->
                                context.searchUrl(
                                    mViewModel.subBrand, isBean?.did ?: "",
                                    isBean?.dde
                                )
                            } ?: ""
                        )
                    }
                }
            }
        }

        mBinding.afcrTitleBar.setRightIvIconClick {
            showRightTopPopList()
        }

    }

    override fun initData() {
        with(intent) {
            // The record is requested only when the ID extra exists; otherwise nothing is loaded
            // and extraId stays null.
            this?.getStringExtra(ReportListViewModel.extraID)?.let {
                extraId = it
                mViewModel.getRecord(it)
            }
            extraPosition =
                this?.getIntExtra(ReportListViewModel.extraPosition, -1)
        }
    }

    override fun initObservers() {
        with(mViewModel) {
            headLiveData.observe(this@SpecialCarReportActivity) {
                // A null head shows the bare labels. Otherwise each label is followed by its
                // value, for example the report_time text plus it.time.
                if (it == null) {
                    mBinding.afcrMultiTime.text = getStringFromResource(R.string.report_time)
                    mBinding.afcrMultiName.text =
                        getStringFromResource(R.string.report_vehicle_name)
                    mBinding.afcrMultiVin.text = getStringFromResource(R.string.report_vin)
                    mBinding.afcrMultiMake.text = getStringFromResource(R.string.report_make)
                    mBinding.afcrMultiDevice.text =
                        getStringFromResource(R.string.report_device_name)
                } else {
                    val realTime = getStringFromResource(R.string.report_time) + it.time
                    val realName =
                        getStringFromResource(R.string.report_vehicle_name) + it.vehicleName
                    val realVin = getStringFromResource(R.string.report_vin) + it.vin
                    val realMake = getStringFromResource(R.string.report_make) + it.make
                    val realDevice =
                        getStringFromResource(R.string.report_device_name) + it.deviceName
                    mBinding.afcrMultiTime.text = realTime
                    mBinding.afcrMultiName.text = realName
                    mBinding.afcrMultiVin.text = realVin
                    mBinding.afcrMultiMake.text = realMake
                    mBinding.afcrMultiDevice.text = realDevice
                }
            }
            systemLiveData.observe(this@SpecialCarReportActivity) {
                systemAdapter.setData(it)
            }
            adviceLiveData.observe(this@SpecialCarReportActivity) {
                with(mBinding) {
                    // The pair carries the result text in second and an image resource in first.
                    afcrTestResult.text = it.second
                    afcrTestResultImage.setImageResource(it.first)
                }
            }
            faultCodeLiveData.observe(this@SpecialCarReportActivity) {
                mAdapter.setData(it)
            }
            // The pair holds the fault code list and the system list. If both are null or empty,
            // the whole detail block is hidden. Otherwise the block is shown and each empty part
            // is hidden. This observer never makes a hidden part visible again.
            combinedLiveData.observe(this@SpecialCarReportActivity) { (faultCodeList, systemList) ->
                if (faultCodeList.isNullOrEmpty() && systemList.isNullOrEmpty()) {
                    mBinding.afcrDetail.gone()
                } else {
                    mBinding.afcrDetail.visible()
                    if (systemList.isNullOrEmpty()) {
                        mBinding.rvSystem.gone()
                    }
                    if (faultCodeList.isNullOrEmpty()) {
                        mBinding.tvFaultDetails.gone()
                        mBinding.afcrFaultCodeRecyclerView.gone()
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A vertical LinearLayoutManager with a transparent 14 dp divider spaces the items without
        // a visible line.
        mBinding.rvSystem.apply {
            layoutManager = LinearLayoutManager(context)
            divider(
                getColorFromResource(R.color.transparent),
                context.dpToPx(14),
                false
            )
            adapter = systemAdapter
        }
        // Same layout and spacing as the system list, bound to mAdapter.
        with(mBinding.afcrFaultCodeRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            divider(
                getColorFromResource(R.color.transparent),
                context.dpToPx(14),
                false
            )
            adapter = mAdapter
        }

    }
}
