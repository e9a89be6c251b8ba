/*
 * Displays the outcome of a fault-code diagnosis. It shows either a result header with a list of
 * checked items or a no-malfunction layout, and it offers navigation to report history and to
 * fault details. initData passes the launching intent to the view model and asks it to produce the
 * display state, the fault count and the list. initObservers turns those three LiveData streams
 * into view changes. The details button later reads the result bean that the view model keeps.
 */
package com.telmeno.suichebao.ui.diagnosis.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.divider
import com.telmeno.baselibrary.ext.dpToPx
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.databinding.ActivityFaultDiagnosisResultBinding
import com.telmeno.suichebao.ui.diagnosis.adapter.FaultDiagnosisAdapter
import com.telmeno.suichebao.ui.diagnosis.viewmodel.FaultDiagnosisResultViewModel
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity

/**
 * 描述：故障码诊断结果
 */
class FaultDiagnosisResultActivity : BaseMvvmActivity<ActivityFaultDiagnosisResultBinding, FaultDiagnosisResultViewModel>() {
    /**
     * Created once on first use and shared by the RecyclerView setup and the resultLiveData
     * observer, so list updates reach the adapter that is attached.
     */
    private val faultDiagnosisAdapter by lazy { FaultDiagnosisAdapter(this) }
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.recyclerview.run {
            layoutManager = LinearLayoutManager(context)
            adapter = faultDiagnosisAdapter
            // The divider colour is transparent, so the divider only adds a 16 dp gap between
            // rows.
            divider(this@FaultDiagnosisResultActivity.getColor(R.color.transparent), this@FaultDiagnosisResultActivity.dpToPx(16), true)
        }
    }

    override fun initClick() {
        //查看历史报告
        mBinding.titleBar.setRightIvIconClick {
            val vehicle = VehicleManager.getCurrentVehicle()
            // With no current vehicle, -1L is sent. Because of the Long literal, the extra is a
            // Long in both cases.
            val vehicleId = vehicle?.id ?: -1L
            val intent = Intent(this, ReportListActivity::class.java).apply {
                // The extra keys are ReportCategoryActivity's constants, although
                // ReportListActivity is the screen that opens.
                putExtra(ReportCategoryActivity.extraCategory, "FaultCode")
                putExtra(ReportCategoryActivity.extraVehicleId, vehicleId)
            }
            startActivity(intent)
        }
        /**
         * 查看故障详情
         */
        mBinding.btnFaultDetails.onClick {
            // If the view model holds no result bean, the tap does nothing.
            mViewModel.mFaultDiagnosisResultBean?.let {
                this@FaultDiagnosisResultActivity.startActivity(Intent(this@FaultDiagnosisResultActivity, FaultDiagnosisItemDetailsActivity::class.java).apply {
                    // Only the record id is passed, under a literal key that the details screen
                    // must read by the same name.
                    putExtra("diagnosis_result_details_intent", it.codeRecordId)
                })
            }
        }
    }

    override fun initData() {
        // The launching intent goes to the view model before any of the display steps are
        // requested.
        mViewModel.parseData(intent)
        mViewModel.showViewUI()
        mViewModel.setFaultDiagnosisNumber()
        mViewModel.setAdapterData()
    }

    override fun initObservers() {
        mViewModel.showResultLiveData.observe(this) {
            // Each branch sets all three views, so the result layout and the no-malfunction layout
            // are never visible together.
            if (it) {
                mBinding.llNoMalfunction.visibility = View.GONE
                mBinding.llDiagnosisResult.visibility = View.VISIBLE
                mBinding.recyclerview.visibility = View.VISIBLE
            } else {
                mBinding.llDiagnosisResult.visibility = View.GONE
                mBinding.recyclerview.visibility = View.GONE
                mBinding.llNoMalfunction.visibility = View.VISIBLE
            }
        }
        mViewModel.numberLiveData.observe(this) {
            // The fault count fills the placeholder in the string resource. For example, 3 is
            // inserted into the warning text.
            mBinding.tvDiagnosisResult.text = String.format(getString(R.string.fault_result_warning),it)
        }
        mViewModel.resultLiveData.observe(this) {
            // Null emissions are ignored, so the adapter keeps the list it already shows.
            if (it != null) {
                faultDiagnosisAdapter.setData(it)
            }
        }
    }
}
