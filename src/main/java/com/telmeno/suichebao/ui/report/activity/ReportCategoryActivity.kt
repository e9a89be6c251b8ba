/*
 * Shows a vehicle's report categories in a list and opens the report list for a tapped category.
 * initData reads the vehicle id from the launching intent, shows the loading page and asks the
 * view model for categories. The observer then switches the load page to empty or success and
 * fills the adapter. When the report list returns RESULT_OK, categories are fetched again for the
 * same vehicle id.
 */
package com.telmeno.suichebao.ui.report.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.suichebao.databinding.ActivityReportCategoryBinding
import com.telmeno.suichebao.ext.LoadPageState
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.ui.report.adapter.ReportCategoryAdapter
import com.telmeno.suichebao.ui.report.viewmodel.ReportCategoryViewModel

class ReportCategoryActivity :
    BaseMvvmActivity<ActivityReportCategoryBinding, ReportCategoryViewModel>() {
    companion object {
        val extraCategory = "ExtraCategory"
        val extraVehicleId = "ExtraVehicleId"
    }

    private val mAdapter by lazy { ReportCategoryAdapter() }
    private val loadPage by loadSirDelegate()
    /**
     * Starts at -1, but initData replaces it with the "ExtraID" extra, or with 0 when that extra
     * is absent.
     */
    private var vehicleId: Long = -1
    private lateinit var activityResultLancher: ActivityResultLauncher<Intent>
    override fun initClick() {
        activityResultLancher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Any other result code, such as a cancel, leaves the current list as it is.
                if (it.resultCode == RESULT_OK) {
                    mViewModel.getCategories(vehicleId)
                }
            }
        mAdapter.setOnItemClickListener { _, position ->
            val item = mAdapter.getItem(position)
            if (item != null) {
                val intent = Intent(this, ReportListActivity::class.java)
                // The category is sent by its name string, and the vehicle id goes under
                // extraVehicleId.
                intent.putExtra(extraCategory, item.category.name)
                intent.putExtra(extraVehicleId, vehicleId)
                activityResultLancher.launch(intent)
            }

        }
    }


    override fun initData() {
        // Loading stays on screen until the observer sets Empty or Success.
        loadPage.showLoading()
        intent?.let {
            vehicleId = intent.getLongExtra("ExtraID", 0)
            mViewModel.getCategories(vehicleId)
            intent.getStringExtra("ExtraVehicleName")?.let {
                mBinding.arcTitleBar.setMiddleText(it)
            }
        }
    }

    override fun initObservers() {
        mViewModel.liveData.observe(this) {
            // Only a non-null empty list shows the empty page
            if (it != null && it.isEmpty()) {
                loadPage.setState(LoadPageState.Empty)
            } else {
                // A null value also lands here and is passed to setData unchanged.
                loadPage.setState(LoadPageState.Success)
                mAdapter.setData(it)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val recyclerView = mBinding.arcRecyclerView
        // Attaching the load page to the recycler view lets its loading and empty states take the
        // list's place.
        loadPage.registerAttachLayout(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = mAdapter

    }

}
