/*
 * Shows a list of fault-code entries passed in through the launching Intent and lets the user open
 * each one in detail. The companion starter packs the list, device id, vehicle id and maker into
 * extras. initData unpacks them into fields and hands the list to the adapter, and initView
 * attaches that adapter to the RecyclerView. initClick wires item clicks to the details page using
 * the stored ids, while the title-bar icon and the frozen-frame view open the report list and the
 * freeze-frame introduction.
 */
package com.telmeno.suichebao.ui.verification.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.ext.divider
import com.telmeno.baselibrary.ext.dpToPx
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.databinding.ActivityVerificationFaultDiagnosisBinding
import com.telmeno.suichebao.model.diagnosis.ReadCodesDefineKtxBean
import com.telmeno.suichebao.ui.diagnosis.activity.FaultDiagnosisDetailsActivity
import com.telmeno.suichebao.ui.diagnosis.adapter.FaultDiagnosisItemDetailsAdapter
import com.telmeno.suichebao.ui.freezeframe.activity.IntroductionFreezeFrameActivity
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import com.telmeno.suichebao.ui.verification.viewmodel.VerificationFaultDiagnosisViewModel

class VerificationFaultDiagnosisActivity :
    BaseDeviceMvvmActivity<ActivityVerificationFaultDiagnosisBinding, VerificationFaultDiagnosisViewModel>() {


    companion object {
        /**
         * The extra keys written here must match the ones read in initData. A null result adds no
         * list extra, so the page then receives a null list.
         */
        fun toVerificationFaultDiagnosisPage(
            context: Context,
            result: List<ReadCodesDefineKtxBean.Data>?,
            deviceId: Long,
            marker: String,
            vehicleLId: Long
        ) {
            val intent =
                Intent(context, VerificationFaultDiagnosisActivity::class.java)
            if (result != null) {
                // The list is wrapped in an ArrayList because this extra accepts only an ArrayList
                // of Parcelable items.
                intent.putParcelableArrayListExtra("details_data", ArrayList(result))
            }
            intent.putExtra("VehicleId", vehicleLId)

            intent.putExtra("deviceId", deviceId)
            // The marker argument is stored under the key "maker", which is the key initData
            // reads.
            intent.putExtra("maker", marker)
            context.startActivity(intent)
        }
    }

    private var deviceId: Long = 0L
    /**
     * Stays null when no list extra was sent, and is passed to the adapter unchanged.
     */
    private var mData: List<ReadCodesDefineKtxBean.Data>? = null
    private var vehicleId: Long = 0L
    /**
     * After initData this is never null, because a missing extra becomes an empty string.
     */
    private var mMaker: String? = ""
    /**
     * Created on first access, so initView, initData and initClick all work with the same adapter
     * instance.
     */
    private val mFaultDiagnosisItemDetailsAdapter: FaultDiagnosisItemDetailsAdapter by lazy {
        FaultDiagnosisItemDetailsAdapter()
    }

    @Suppress("DEPRECATION")
    override fun initClick() {
        val activity = this
        // The report list is filtered by VehicleManager.currentVehicleId, not by the vehicleId
        // extra held by this page.
        mBinding.titleBar.setRightIvIconClick {
            val intent = Intent(activity, ReportListActivity::class.java)
            intent.putExtra(ReportCategoryActivity.extraCategory, "ChinaCheck")
            intent.putExtra(
                ReportCategoryActivity.extraVehicleId,
                VehicleManager.currentVehicleId
            )
            activity.startActivity(intent)
        }
        // The fields are read when the click happens, so each item click forwards whatever maker
        // and ids initData stored.
        mFaultDiagnosisItemDetailsAdapter.setOnItemClickListener { _, position ->
            val info = mFaultDiagnosisItemDetailsAdapter.getItem(position)

            FaultDiagnosisDetailsActivity.toFaultDiagnosisDetails(
                this,
                info,
                mMaker,
                vehicleId,
                deviceId
            )
        }

        mBinding.flViewFrozenFrame.onClick {
            IntroductionFreezeFrameActivity.toIntroductionFreezeFramePage(this@VerificationFaultDiagnosisActivity)
        }
    }

    override fun initData() {
        val intent = intent
        // On Android 13 and later the typed overload is used, and older versions fall back to the
        // untyped call with the same key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mData =
                intent.getParcelableArrayListExtra(
                    "details_data",
                    ReadCodesDefineKtxBean.Data::class.java
                )
        } else {
            mData =
                intent.getParcelableArrayListExtra(
                    "details_data"
                )
        }

        // Missing ids default to 0L, which is the same value the fields start with.
        deviceId = intent.getLongExtra("deviceId", 0L)
        vehicleId = intent.getLongExtra("VehicleId", 0L)
        mMaker = intent.getStringExtra("maker") ?: ""
        mFaultDiagnosisItemDetailsAdapter.setData(mData)
    }

    override fun initObservers() {

    }

    override fun initView(savedInstanceState: Bundle?) {

        mBinding.recyclerview.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mFaultDiagnosisItemDetailsAdapter
            // Items are separated by 17dp of transparent spacing.
            divider(getColor(R.color.transparent), this@VerificationFaultDiagnosisActivity.dpToPx(17), true)

        }
    }
}
