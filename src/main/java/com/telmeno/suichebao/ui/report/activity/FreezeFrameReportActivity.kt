/*
 * Shows one saved freeze-frame report. It reads the report ID and list position from the launching
 * Intent and asks the view model for the report header and its freeze frames. LiveData observers
 * fill the header text views and the list, and switch the page between its loading, empty and
 * success states. A title-bar menu offers sharing the scrolled report as an image, or deleting the
 * report and returning its position to the caller.
 */
package com.telmeno.suichebao.ui.report.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivityFreezeFrameReportBinding
import com.telmeno.suichebao.ext.LoadPageState
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.report.adapter.FreezeFrameReportAdapter
import com.telmeno.suichebao.ui.report.viewmodel.FreezeFrameReportViewModel
import com.telmeno.suichebao.ui.report.viewmodel.ReportListViewModel
import share.ShareHelper

class FreezeFrameReportActivity : BaseMvvmActivity<ActivityFreezeFrameReportBinding, FreezeFrameReportViewModel>() {
    /**
     * Report ID from the Intent; it stays null when the extra is absent, and then no data is
     * requested.
     */
    private var extraId:String?=null
    /**
     * Position of this report in the caller's list, echoed back after a delete.
     */
    private var extraPosition:Int?=null
    private val mAdapter by lazy { FreezeFrameReportAdapter() }
    /**
     * Page-state controller; it is attached to the recycler view in initView and driven by the
     * freeze-frame observer.
     */
    private val loadPage by loadSirDelegate()
    override fun initClick() {
        // The mask and the menu are always shown and hidden together, so a tap anywhere on the
        // mask closes the menu.
        mBinding.affrTitleBar.setRightIvIconClick {
            mBinding.affrMask.visibility = View.VISIBLE
            mBinding.affrMenus.visibility = View.VISIBLE
        }
        mBinding.affrMask.onClick {
            mBinding.affrMask.visibility = View.GONE
            mBinding.affrMenus.visibility = View.GONE
        }
        // The whole scroll view is shared, not just the visible part, and the menu is closed
        // afterwards.
        mBinding.affrShare.onClick {
            ShareHelper.shareView(mBinding.affrScrollView,this)
            ShareHelper.dismissShare(this)
            mBinding.affrMask.visibility = View.GONE
            mBinding.affrMenus.visibility = View.GONE
        }
        mBinding.affrDelete.onClick {
            mBinding.affrMask.visibility = View.GONE
            mBinding.affrMenus.visibility = View.GONE
            MessageDialog.Builder(this)
                .setTitle(getString(R.string.default_tips))
                .setMessage(R.string.report_delete_confirm)
                .setCancel(getString(R.string.default_cancel))
                .setonCancelListener {
                    it?.dismiss()
                }.setonConfirmListener {
                    // The result Intent carries the position under the same key used to read it.
                    // This lets the caller remove that row without reloading.
                    mViewModel.deleteReport(extraId!!)
                    val intent = Intent()
                    intent.putExtra(ReportListViewModel.extraPosition, extraPosition)
                    setResult(Activity.RESULT_OK, intent)
                    it?.dismiss()
                    finish()
                }.show()
        }


    }

    override fun initData() {
        // Loading is shown before any request so the page never flashes empty while data is
        // pending.
        loadPage.showLoading()
        if(intent!=null){
            val extraIdEnter = intent.getStringExtra(ReportListViewModel.extraID)
            if(extraIdEnter!=null){
                extraId = extraIdEnter
                mViewModel.getHeadData(extraId!!)
                mViewModel.getFreezeFrames(extraId!!)
            }
            // Missing position defaults to -1, which is still sent back on delete.
            extraPosition = intent.getIntExtra(ReportListViewModel.extraPosition, -1)
        }
    }

    override fun initObservers() {

        mViewModel.headLiveData.observe(this){
            // With no header, each field shows only its label.
            if(it==null){
                //读取默认数据
                mBinding.affrMultiTime.text = getStringFromResource(R.string.report_time)
                mBinding.affrMultiName.text = getStringFromResource(R.string.report_vehicle_name)
                mBinding.affrMultiVin.text = getStringFromResource(R.string.report_vin)
                mBinding.affrMultiMake.text = getStringFromResource(R.string.report_make)
                mBinding.affrMultiDevice.text = getStringFromResource(R.string.report_device_name)

            }else{
                // Each line is the label resource directly followed by the value, with no
                // separator added here.
                val time = getStringFromResource(R.string.report_time)+it.time
                val name = getStringFromResource(R.string.report_vehicle_name)+it.vehicleName
                val vin = getStringFromResource(R.string.report_vin)+it.vin
                val make = getStringFromResource(R.string.report_make)+it.make
                val device = getStringFromResource(R.string.report_device_name)+it.deviceName
                mBinding.affrMultiTime.text = time
                mBinding.affrMultiName.text = name
                mBinding.affrMultiVin.text = vin
                mBinding.affrMultiMake.text = make
                mBinding.affrMultiDevice.text = device
            }
        }
        mViewModel.freezeFrameLiveData.observe(this){
            // Only a non-null empty list gives the Empty state. Any other value, including null,
            // is treated as success and handed to the adapter.
            if(it!=null&&it.isEmpty()){
                loadPage.setState(LoadPageState.Empty)
            }else{
                loadPage.setState(LoadPageState.Success)
                mAdapter.setData(it)
            }

        }
    }



    override fun initView(savedInstanceState: Bundle?) {
        val recyclerView = mBinding.affrRecyclerView
        // Loading and empty views are placed over the recycler view, so the header area stays
        // visible.
        loadPage.registerAttachLayout(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = mAdapter

    }
}
