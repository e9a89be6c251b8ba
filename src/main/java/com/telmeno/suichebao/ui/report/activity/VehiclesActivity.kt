/*
 * Lists stored vehicles so the user can pick one and open its report categories. toVehiclesPage
 * skips this list when exactly one vehicle is stored and opens ReportCategoryActivity directly
 * with that vehicle. Otherwise the page shows a loading state, asks the view model for vehicles,
 * and switches to an empty or success state when they arrive. A tapped row opens the categories
 * page with the same extras as the shortcut.
 */
package com.telmeno.suichebao.ui.report.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.suichebao.databinding.ActivityVehiclesBinding
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.ext.LoadPageState
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.ui.report.adapter.VehiclesAdapter
import com.telmeno.suichebao.ui.report.viewmodel.VehiclesViewModel

class VehiclesActivity : BaseMvvmActivity<ActivityVehiclesBinding, VehiclesViewModel>() {
    companion object {
        /**
         * Intent keys for the chosen vehicle's id and name; the name slot carries the vehicle's
         * brand.
         */
        const val ExtraID = "ExtraID"
        const val ExtraVehicleName = "ExtraVehicleName"

        fun toVehiclesPage(context: Context) {
            val list = VehicleDBM.findAllVehicle()
            // Zero vehicles and several vehicles both open this list page; zero then ends in the
            // empty state.
            if (list.size == 1) {
                val vehicles = list[0]
                context.startActivity(
                    Intent(
                        context,
                        ReportCategoryActivity::class.java
                    )
                        .putExtra(ExtraID, vehicles.id)
                        .putExtra(ExtraVehicleName, vehicles.brand)
                )
            } else {
                context.startActivity(
                    Intent(
                        context,
                        VehiclesActivity::class.java
                    )
                )
            }
        }
    }

    private val mVehiclesAdapter: VehiclesAdapter by lazy {
        VehiclesAdapter()
    }

    private val loadPage by loadSirDelegate()

    override fun initClick() {
        // getItem may return null, and a tap on such a position does nothing.
        mVehiclesAdapter.setOnItemClickListener { _, position ->
            mVehiclesAdapter.getItem(position)?.let {
                startActivity(
                    Intent(this, ReportCategoryActivity::class.java)
                        .putExtra(ExtraID, it.id)
                        .putExtra(ExtraVehicleName, it.brand)
                )
            }
        }
    }

    override fun initData() {
        // The loading state stays until the observer sets Empty or Success.
        loadPage.showLoading()
        mViewModel.getVehicles()
    }

    override fun initObservers() {
        mViewModel.vehiclesLiveData.observe(this) { list ->
            if (list?.isEmpty() == true) {
                loadPage.setState(LoadPageState.Empty)
            } else {
                loadPage.setState(LoadPageState.Success)
                mVehiclesAdapter.setData(list)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The recycler view is the layout that loadPage covers with its loading and empty states.
        loadPage.registerAttachLayout(mBinding.avRecyclerView)
        with(mBinding.avRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = mVehiclesAdapter
        }
    }
}
