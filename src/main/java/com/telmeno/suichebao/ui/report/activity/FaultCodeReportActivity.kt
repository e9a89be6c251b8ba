/*
 * Displays one saved vehicle fault-code report. The report id comes from the launching intent, and
 * the view model loads the header, the per-system results and the fault codes for it. Each load is
 * drawn by its own LiveData observer. Tapping a fault code opens a details screen built from the
 * view model's current values. The title-bar icon opens a menu over a mask, where the user can
 * share the scrollable report or delete it after confirming, which returns the list position to
 * the caller and closes the screen.
 */
package com.telmeno.suichebao.ui.report.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivityFaultCodeReportBinding
import com.telmeno.suichebao.ui.diagnosis.activity.FaultDiagnosisDetailsActivity
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.report.adapter.ReportFaultCodeAdapter
import com.telmeno.suichebao.ui.report.viewmodel.FaultCodeReportViewModel
import com.telmeno.suichebao.ui.report.viewmodel.ReportListViewModel
import share.ShareHelper

class FaultCodeReportActivity :
    BaseMvvmActivity<ActivityFaultCodeReportBinding, FaultCodeReportViewModel>() {

    /**
     * Created on first access; initView attaches it to the RecyclerView and initClick registers
     * its item listener, so both refer to this same instance.
     */
    private val mAdapter by lazy {
        ReportFaultCodeAdapter()
    }

    /**
     * Assigned in initData only when the intent carries a report id; the delete confirmation
     * passes it to the view model.
     */
    private var extraId: String? = null
    /**
     * Holds -1 when the launching intent has no position extra, and is returned unchanged in the
     * delete result.
     */
    private var extraPosition: Int? = null

    /**
     * Maps a system check to a label: true shows the normal string in the blue text colour, false
     * shows the abnormal string in the reportLevel1 colour.
     */
    private fun setSystemResult(view: TextView, result: Boolean) {
        val normalText = getStringFromResource(R.string.report_normal)
        val abnormalText = getStringFromResource(R.string.report_abnormal)
        if (result) {
            view.text = normalText
            view.setTextColor(getColorFromResource(R.color.cmTextColorBlue))
        } else {
            view.text = abnormalText
            view.setTextColor(getColorFromResource(R.color.reportLevel1))
        }
    }

    override fun initClick() {
        mAdapter.setOnItemClickListener { view, position ->
            if (mAdapter.getItem(position) == null) {
                return@setOnItemClickListener
            }
            val intent = Intent(this@FaultCodeReportActivity, FaultDiagnosisDetailsActivity::class.java)
            // Both extras are read from the view model's current values, not from the adapter
            // item, so this assumes the adapter rows line up index for index with
            // faultCodeLiveData and that the header has already loaded.
            intent.putExtra("details_data", mViewModel.faultCodeLiveData.value!![position].data as Parcelable)
            intent.putExtra("maker", mViewModel.headLiveData.value!!.make)
            startActivity(intent)
        }
        mBinding.afcrTitleBar.setRightIvIconClick {
            // The mask and the menu are always shown and hidden as a pair; every menu action below
            // hides both again.
            mBinding.afcrMask.visibility = View.VISIBLE
            mBinding.afcrMenus.visibility = View.VISIBLE
        }
        mBinding.afcrMask.onClick {
            mBinding.afcrMask.visibility = View.GONE
            mBinding.afcrMenus.visibility = View.GONE
        }
        mBinding.afcrShare.onClick {
            ShareHelper.shareView(mBinding.afcrScrollView, this@FaultCodeReportActivity)
            // cleanUp runs straight after shareView returns, before the menu closes.
            ShareHelper.cleanUp(this@FaultCodeReportActivity)
            mBinding.afcrMask.visibility = View.GONE
            mBinding.afcrMenus.visibility = View.GONE
        }
        mBinding.afcrDelete.onClick {
            // The menu is closed before the dialog opens, so cancelling the dialog returns to the
            // plain report.
            mBinding.afcrMask.visibility = View.GONE
            mBinding.afcrMenus.visibility = View.GONE
            MessageDialog.Builder(this@FaultCodeReportActivity)
                .setTitle(getString(R.string.default_tips))
                .setMessage(R.string.report_delete_confirm)
                .setCancel(getString(R.string.default_cancel))
                .setonCancelListener {
                    it?.dismiss()
                }
                .setonConfirmListener {
                    mViewModel.deleteReport(extraId!!)
                    val intent = Intent()
                    // The caller gets back the position it passed in, or -1 if it passed none,
                    // together with RESULT_OK.
                    intent.putExtra(ReportListViewModel.extraPosition, extraPosition)
                    setResult(RESULT_OK, intent)
                    it?.dismiss()
                    // The dialog is dismissed before finish so it does not outlive the activity.
                    finish()
                }
                .show()
        }
    }

    override fun initData() {
        if (intent != null) {
            val id = intent.getStringExtra(ReportListViewModel.extraID)
            if (id != null) {
                extraId = id
                // All three loads use the same id, and nothing is loaded when the id extra is
                // missing; their results arrive only through the observers registered in
                // initObservers.
                mViewModel.getHeadData(id)
                mViewModel.getSystemData(id)
                mViewModel.getFaultCodes(id)
            }
            extraPosition = intent.getIntExtra(ReportListViewModel.extraPosition, -1)
        }
    }

    override fun initObservers() {
        mViewModel.headLiveData.observe(this) { bean ->
            if (bean == null) {
                // With no header every row shows only its label, so the layout keeps its captions
                // without values.
                mBinding.afcrMultiTime.text = getStringFromResource(R.string.report_time)
                mBinding.afcrMultiName.text = getStringFromResource(R.string.report_vehicle_name)
                mBinding.afcrMultiVin.text = getStringFromResource(R.string.report_vin)
                mBinding.afcrMultiMake.text = getStringFromResource(R.string.report_make)
                mBinding.afcrMultiDevice.text = getStringFromResource(R.string.report_device_name)
            } else {
                // Each row is the localised label followed directly by the bean value, for example
                // the time label followed by bean.time.
                val timeString =
                    getStringFromResource(R.string.report_time) + bean.time
                val vehicleNameString =
                    getStringFromResource(R.string.report_vehicle_name) + bean.vehicleName
                val vinString =
                    getStringFromResource(R.string.report_vin) + bean.vin
                val makeString =
                    getStringFromResource(R.string.report_make) + bean.make
                val deviceNameString =
                    getStringFromResource(R.string.report_device_name) + bean.deviceName
                mBinding.afcrMultiTime.text = timeString
                mBinding.afcrMultiName.text = vehicleNameString
                mBinding.afcrMultiVin.text = vinString
                mBinding.afcrMultiMake.text = makeString
                mBinding.afcrMultiDevice.text = deviceNameString
            }
        }
        mViewModel.systemLiveData.observe(this) { bean ->
            if (bean == null) {
                // A null result blanks all seven status cells instead of leaving stale text.
                mBinding.afcrC22.text = ""
                mBinding.afcrC32.text = ""
                mBinding.afcrC42.text = ""
                mBinding.afcrC52.text = ""
                mBinding.afcrC62.text = ""
                mBinding.afcrC72.text = ""
                mBinding.afcrC82.text = ""
            } else {
                setSystemResult(mBinding.afcrC22, bean.startingSystem)
                setSystemResult(mBinding.afcrC32, bean.ignitionSystem)
                setSystemResult(mBinding.afcrC42, bean.intakeSystem)
                setSystemResult(mBinding.afcrC52, bean.powerSystem)
                setSystemResult(mBinding.afcrC62, bean.networkSystem)
                setSystemResult(mBinding.afcrC72, bean.coolingSystem)
                setSystemResult(mBinding.afcrC82, bean.emissionSystem)
            }
        }
        mViewModel.adviceLiveData.observe(this) { advice ->
            mBinding.afcrDetailMaintenanceRecommendations.text = advice
            // The advice text is matched against localised strings. For example, the no-fault
            // string gives the normal image and the normal-status text, while a level string gives
            // its own image and reuses the advice as the result. Text that matches none of them
            // leaves the image and result unchanged.
            when (advice) {
                getString(R.string.report_no_fault_code) -> {
                    mBinding.afcrTestResultImage.setImageResource(R.drawable.fault_level_normal)
                    mBinding.afcrTestResult.text = getString(R.string.report_vehicle_status_normal)
                }
                getString(R.string.report_advice_level1) -> {
                    mBinding.afcrTestResultImage.setImageResource(R.drawable.fault_level_1)
                    mBinding.afcrTestResult.text = advice
                }
                getString(R.string.report_advice_level2) -> {
                    mBinding.afcrTestResultImage.setImageResource(R.drawable.fault_level_2)
                    mBinding.afcrTestResult.text = advice
                }
                getString(R.string.report_advice_level3) -> {
                    mBinding.afcrTestResultImage.setImageResource(R.drawable.fault_level_3)
                    mBinding.afcrTestResult.text = advice
                }
            }
        }
        mViewModel.faultCodeLiveData.observe(this) {
            // An empty list leaves the adapter's current data untouched
            if (!(it != null && it.isEmpty())) {
                // A null value also reaches setData here, since only a non-null empty list is
                // skipped.
                mAdapter.setData(it)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.afcrFaultCodeRecyclerView.apply {
            // The fault codes are laid out as a single vertical list.
            layoutManager = LinearLayoutManager(this.context)
            adapter = mAdapter
        }
    }
}
