/*
 * Lists the codes of one saved fault scan (the record id comes from the result page), opens each
 * code's details page, the freeze-frame introduction and the fault-code reports, and clears the
 * car's codes on request; a successful clear empties the list.
 */
package com.telmeno.suichebao.ui.diagnosis.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.ext.divider
import com.telmeno.baselibrary.ext.dpToPx
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.databinding.ActivityFaultDiagnosisItemDetailsBinding
import com.telmeno.suichebao.ui.diagnosis.adapter.FaultDiagnosisItemDetailsAdapter
import com.telmeno.suichebao.ui.diagnosis.viewmodel.FaultDiagnosisItemDetailsViewModel
import com.telmeno.suichebao.ui.freezeframe.activity.IntroductionFreezeFrameActivity
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity

/**
 * The code list comes from the view model: initData passes the launching intent to parseData, and
 * dataLiveData then fills mAdapter. A tapped code goes to the details page together with the
 * maker, vehicle id and device id that the view model holds. The clear button sends a command
 * through the view model, and clearCodeLiveData reports whether it worked, which drives both the
 * list and the toast.
 */
class FaultDiagnosisItemDetailsActivity :
    BaseDeviceMvvmActivity<ActivityFaultDiagnosisItemDetailsBinding, FaultDiagnosisItemDetailsViewModel>() {

    /**
     * Lazy, so the adapter is built on its first use in initView.
     */
    private val mAdapter by lazy { FaultDiagnosisItemDetailsAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.recyclerview.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
            // The divider colour is transparent, so rows are set apart only by 17 dp of empty
            // space.
            divider(getColor(R.color.transparent), this@FaultDiagnosisItemDetailsActivity.dpToPx(17), true)
        }
    }

    override fun initClick() {
        mBinding.titleBar.setRightIvIconClick {
            startActivity(Intent(this, ReportListActivity::class.java).apply {
                putExtra(ReportCategoryActivity.extraCategory, "FaultCode")
                // With no current vehicle, the vehicle id extra is -1L rather than left out.
                putExtra(ReportCategoryActivity.extraVehicleId, VehicleManager.getCurrentVehicle()?.id ?: -1L)
            })
        }
        // Rows exist only after dataLiveData has delivered, so the view model's maker and ids are
        // read after parseData has run.
        mAdapter.setOnItemClickListener { _, position ->
            FaultDiagnosisDetailsActivity.toFaultDiagnosisDetails(
                this, mAdapter.getItem(position), mViewModel.getMaker(), mViewModel.getVehicleLId(), mViewModel.getDeviceId()
            )
        }
        mBinding.btnViewFrozenFrame.onClick {
            IntroductionFreezeFrameActivity.toIntroductionFreezeFramePage(this)
        }
        mBinding.btnClearFaultCode.onClick {
            // The outcome does not come back here; it arrives on clearCodeLiveData.
            mViewModel.sentCommand()
        }
    }

    override fun initData() {
        // The record to show and the values later passed to the details page all depend on what
        // parseData reads here.
        mViewModel.parseData(intent)
    }

    override fun initObservers() {
        mViewModel.dataLiveData.observe(this) {
            mAdapter.setData(it)
        }
        mViewModel.clearCodeLiveData.observe(this) {
            // On success the list is emptied in place rather than reloaded; on failure the shown
            // codes stay.
            if (it) mAdapter.setData(emptyList())
            showToast(if (it) R.string.clear_code_success else R.string.clear_code_failed)
        }
    }
}
