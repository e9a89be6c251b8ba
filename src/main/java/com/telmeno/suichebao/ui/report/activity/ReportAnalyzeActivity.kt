/*
 * Shows the analysis of saved reports passed in through the launching intent as a parcelable list
 * of ReportListBean. initData hands that list to the view model, and initObservers binds the
 * resulting header, system, conclusion, advice and fault-code LiveData to views and adapters. Two
 * header layouts share the screen: a single multi-report header driven by headLiveData, and a
 * side-by-side left/right comparison driven by headLeftLiveData and headRightLiveData. Each header
 * observer toggles layout visibility, and the click handler later reads that visibility to decide
 * which header's make to forward when a fault code is opened.
 */
package com.telmeno.suichebao.ui.report.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.config.FontConfig
import com.telmeno.suichebao.databinding.ActivityReportAnalyzeBinding
import com.telmeno.suichebao.db.record.entity.CodeRecord
import com.telmeno.suichebao.ui.diagnosis.activity.FaultDiagnosisDetailsActivity
import com.telmeno.suichebao.ui.report.adapter.ReportFaultCodeAdapter
import com.telmeno.suichebao.ui.report.adapter.ReportSystemAdapter
import com.telmeno.suichebao.ui.report.model.ReportListBean
import com.telmeno.suichebao.ui.report.viewmodel.ReportAnalyzeViewModel
import com.telmeno.suichebao.ui.report.viewmodel.ReportListViewModel
import java.io.Serializable

class ReportAnalyzeActivity : BaseMvvmActivity<ActivityReportAnalyzeBinding, ReportAnalyzeViewModel>() {

    /**
     * Fed from systemLiveData and shown in the horizontally scrolling araDetailAnalyze list, which
     * the "more" button steps through.
     */
    private val mAdapter by lazy { ReportSystemAdapter() }


    /**
     * Holds the fault-code rows; tapping a row opens the details screen, indexed against
     * faultCodeLiveData.
     */
    private val faultCodeAdapter by lazy { ReportFaultCodeAdapter() }


    /**
     * Whichever header observer fires last decides which layout is visible, because each one sets
     * ara2 and multi to opposite states.
     */
    private fun observeHead() {
        mViewModel.headLiveData.observe(this) { head ->
            mBinding.ara2.visibility = View.GONE
            mBinding.araMulti.visibility = View.VISIBLE
            mBinding.araDetailAnalyzeMore.visibility = View.VISIBLE
            // Each field starts as a localized label, and the report value is appended to it. For
            // a null head, only the labels are shown.
            var beginTime = "${getStringFromResource(R.string.report_begin_time)}"
            var endTime = "${getStringFromResource(R.string.report_end_time)}"
            var vehicleName = "${getStringFromResource(R.string.report_vehicle_name)}"
            var vin = "${getStringFromResource(R.string.report_vin)}"
            var make = "${getStringFromResource(R.string.report_make)}"
            var deviceName = "${getStringFromResource(R.string.report_device_name)}"
            head?.let {
                beginTime += it.beginTime
                endTime += it.endTime
                vehicleName += it.vehicleName
                vin += it.vin
                make += it.make
                deviceName += it.deviceName
            }
            mBinding.araMultiBeginTime.text = beginTime
            mBinding.araMultiEndTime.text = endTime
            mBinding.araMultiVin.text = vin
            mBinding.araMultiMake.text = make
            mBinding.araMultiDevice.text = deviceName
        }
        // In the comparison layout, time and vin replace the label with the bare value. Make and
        // device are still appended to their labels, and the name view shows the make alone, or
        // empty when head is null.
        mViewModel.headLeftLiveData.observe(this) { head ->
            mBinding.ara2.visibility = View.VISIBLE
            mBinding.araMulti.visibility = View.GONE
            mBinding.araDetailAnalyzeMore.visibility = View.GONE
            var time = "${getStringFromResource(R.string.report_time)}"
            var vehicleName = "${getStringFromResource(R.string.report_vehicle_name)}"
            var vin = "${getStringFromResource(R.string.report_vin)}"
            var make = "${getStringFromResource(R.string.report_make)}"
            var deviceName = "${getStringFromResource(R.string.report_device_name)}"
            head?.let {
                // A string template of a null value yields the text "null", so a missing time
                // shows as that word rather than the label.
                time = "${it.time}"
                vehicleName = "${it.vehicleName}"
                vin = "${it.vin}"
                make += it.make
                deviceName += it.deviceName
            }
            mBinding.araVsLeftTime.text = "$time"
            mBinding.araVsLeftName.text = "${head?.make ?: ""}"
            mBinding.araVsLeftVin.text = "$vin"
            mBinding.araVsLeftMake.text = "$make"
            mBinding.araVsLeftDevice.text = "$deviceName"
        }
        // Unlike the left observer, this one leaves araDetailAnalyzeMore as it is, so its
        // visibility comes from whichever other header observer ran.
        mViewModel.headRightLiveData.observe(this) { head ->
            mBinding.ara2.visibility = View.VISIBLE
            mBinding.araMulti.visibility = View.GONE
            var time = "${getStringFromResource(R.string.report_time)}"
            var vehicleName = "${getStringFromResource(R.string.report_vehicle_name)}"
            var vin = "${getStringFromResource(R.string.report_vin)}"
            var make = "${getStringFromResource(R.string.report_make)}"
            var deviceName = "${getStringFromResource(R.string.report_device_name)}"
            head?.let {
                time = "${it.time}"
                vehicleName = "${it.vehicleName}"
                vin = "${it.vin}"
                make += it.make
                deviceName += it.deviceName
            }
            mBinding.araVsRightTime.text = "$time"
            mBinding.araVsRightName.text = "${head?.make ?: ""}"
            mBinding.araVsRightVin.text = "$vin"
            mBinding.araVsRightMake.text = "$make"
            mBinding.araVsRightDevice.text = "$deviceName"
        }
    }

    override fun initData() {
        intent?.let { it ->
            val extraData = ReportListViewModel.extraData
            // API 33 and later use the type-checked overload, and older versions fall back to the
            // deprecated untyped one.
            val extraList = if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelableArrayListExtra(extraData, ReportListBean::class.java) as ArrayList<ReportListBean<CodeRecord>>?
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayListExtra<ReportListBean<CodeRecord>>(extraData)
            }
            // Throws a NullPointerException if the intent has no list under extraData. The same
            // mutable copy is passed to all three view-model requests below.
            val extraListReal = extraList!!.toMutableList()

            mViewModel.getHeadData(extraListReal)
            mViewModel.getSystems(extraListReal)
            mViewModel.getFaultCodes(extraListReal)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val font = FontConfig.getFont(this)
        mBinding.araVs.typeface = font
        mBinding.araDetailAnalyze.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mAdapter
        }
        mBinding.araFaultCodeRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = faultCodeAdapter
        }
    }

    override fun initObservers() {
        observeHead()
        mViewModel.systemLiveData.observe(this) { systems ->
            mAdapter.setData(systems)
        }
        mViewModel.conclusionLiveData.observe(this) { conclusion ->
            mBinding.araDetailConclusion.text = conclusion
        }
        mViewModel.adviceLiveData.observe(this) { advice ->
            mBinding.araDetailMaintenanceRecommendations.text = advice
        }
        mViewModel.faultCodeLiveData.observe(this) {
            faultCodeAdapter.setData(it)
        }
    }

    override fun initClick() {
        // The adapter row and faultCodeLiveData are read at the same index i, which relies on the
        // adapter having been filled from that LiveData in initObservers.
        faultCodeAdapter.setOnItemClickListener { view, i ->
            val item = faultCodeAdapter.getItem(i)
            if (item != null) {
                val intent = Intent(this, FaultDiagnosisDetailsActivity::class.java)
                val data = mViewModel.faultCodeLiveData.value!![i].data
                // The cast throws ClassCastException if the fault code's data is not Parcelable.
                intent.putExtra("details_data", data as Parcelable)
                // A visible ara2 means comparison mode, so the left report's make is sent;
                // otherwise the multi-report header's make is used, and it falls back to empty
                // when the value is null.
                val make = if (mBinding.ara2.visibility == View.VISIBLE) {
                    mViewModel.headLeftLiveData.value?.make ?: ""
                } else {
                    mViewModel.headLiveData.value?.make ?: ""
                }
                intent.putExtra("maker", make)
                startActivity(intent)
            }
        }

        val m = mBinding.araDetailAnalyze
        // Advances the horizontal list by one item. For example, if item 2 is the first fully
        // visible one, item 3 is scrolled to 20 px from the start. When no item is fully visible,
        // the lookup returns -1, so next becomes 0 and the list jumps to its first item. Nothing
        // happens once next reaches itemCount.
        mBinding.araDetailAnalyzeMore.onClick {
            val layoutManager = m.layoutManager as LinearLayoutManager
            val firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val next = firstPosition + 1
            if (next < layoutManager.itemCount) {
                layoutManager.scrollToPositionWithOffset(
                    next, 20
                )
            }
        }
    }


    /**
     * On API 33 and later, the typed lookup is forced non-null and throws if the key is absent.
     * Older versions use an unchecked cast to T instead.
     */
    inline fun <reified T : Serializable> Intent.getSerializable(key: String): T =
        if (Build.VERSION.SDK_INT >= 33)
            getSerializableExtra(key, T::class.java)!!
        else {
            @Suppress("DEPRECATION")
            getSerializableExtra(key) as T
        }
}
