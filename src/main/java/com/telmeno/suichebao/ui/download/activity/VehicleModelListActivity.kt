/*
 * Shows the vehicle model software list for one device, whose name, serial and install flag arrive
 * as intent extras. Loading goes through the load page: initData checks the network, requestData
 * observes the view model's result, and setListData builds item beans on the IO dispatcher before
 * switching to the main thread to choose the success or empty state and fill the adapter. listData
 * is shared between that background fill and the click handler, which maps a tapped position back
 * to its item. View model errors show the no-network state, and memory reports update the
 * free-space text.
 */
package com.telmeno.suichebao.ui.download.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.network.NetworkStatus
import com.telmeno.baselibrary.network.NetworkUtils
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.CommonManager
import com.telmeno.suichebao.databinding.ActivityVehicleModelListBinding
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.download.BeanCarModel
import com.telmeno.suichebao.model.download.VehicleModelItemBean
import com.telmeno.suichebao.ui.download.adapter.VehicleModelListAdapter
import com.telmeno.suichebao.ui.download.viewmodel.DownloadViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 车型列表页面
 */
class VehicleModelListActivity :
    BaseMvvmActivity<ActivityVehicleModelListBinding, DownloadViewModel>() {

    /**
     * Missing extras fall back to an empty name and serial, and isOnlyInstall falls back to true,
     * matching the defaults in toVehicleModelListPage.
     */
    private val deviceName by lazy { intent.getStringExtra("deviceName") ?: "" }
    private val deviceSn by lazy { intent.getStringExtra("deviceSn") ?: "" }
    private val isOnlyInstall by lazy { intent.getBooleanExtra("isOnlyInstall", true) }

    private val listData: MutableList<VehicleModelItemBean> by lazy { ArrayList() }
    private val vehicleModelListAdapter by lazy {
        VehicleModelListAdapter()
    }

    private val loadPage by loadSirDelegate()
    override fun initView(savedInstanceState: Bundle?) {

        // This callback is the load page's retry path: it checks the network again and reruns
        // initData rather than requestData, so memory is also read again.
        loadPage.registerAttachLayout(mBinding.flContent) {
            if (NetworkUtils.getNetWorkState() == NetworkStatus.NO_NETWORK) {
                loadPage.showNoNetwork()
            } else {
                initData()
            }
        }

        mBinding.apply {
            arlRecyclerView.apply {
                layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(arlRecyclerView.context)
                adapter = vehicleModelListAdapter
            }
        }
    }

    private fun requestData() {
        showLoading()
        val carsData = mViewModel.requestVehicleVersion(
            deviceName,
            deviceSn,
            CommonManager.findDeviceNameType(deviceName)
        )
        // A null result shows the not-installed message; a response whose software list is empty
        // is handled in setListData instead.
        carsData.observe(this) {
            if (it != null) {
                setListData(it)
            } else {
                showNoDataView(R.string.no_vehicle_model_installed)
            }
        }
    }

    private fun setListData(response: BeanCarModel) {
        //将列表数据封装为实体
        lifecycleScope.launch(Dispatchers.IO) {
            if (response.softwares.isEmpty()) {
                withContext(Dispatchers.Main) {
                    // Cleared here too, so a reload that returns no software leaves no stale
                    // items for the click handler.
                    listData.clear()
                    showNoDataView(R.string.no_vehicle_model_installed)
                }
                return@launch
            }
            val items = mViewModel.createVehicleModelItemBean(
                this@VehicleModelListActivity,
                deviceName,
                deviceSn,
                isOnlyInstall,
                response.softwares
            )

            withContext(Dispatchers.Main) {
                listData.clear()
                listData.addAll(items)

                if (listData.isNotEmpty()) {
                    loadPage.showSuccess()
                } else {
                    //无数据
                    showNoDataView(if (isOnlyInstall) R.string.nodata else R.string.no_vehicle_model_installed)
                }

                // Runs on the empty branch too, so the adapter is always handed the same listData
                // instance after a load.
                vehicleModelListAdapter.setData(listData)

                dismissLoading()
            }
        }
    }

    /**
     * 显示无数据
     */
    private fun showNoDataView(msg: Int) {
        // Dismisses loading first because the null-response and empty-software paths end here and
        // never reach the dismiss in setListData.
        dismissLoading()
        loadPage.showEmpty(msg)
    }

    override fun initData() {
        LogUtil.i("deviceName=$deviceName,deviceSn=$deviceSn,isOnlyInstall=$isOnlyInstall", tag = TAG)
        mViewModel.checkMemory(this)
        if (NetworkUtils.getNetWorkState() == NetworkStatus.NO_NETWORK) {
            loadPage.showNoNetwork()
        } else {
            requestData()
        }
    }

    override fun initClick() {
        vehicleModelListAdapter.setOnItemClickListener { view, position ->
            if (listData.isNotEmpty()) {
                val clickItemData = listData[position]
                //根据选择的车型查询其下载信息
                val itemBean = mViewModel.selectDownloadCarModel(
                    clickItemData.title,
                    CommonManager.findDeviceNameType(deviceName),
                    deviceName,
                    deviceSn
                )
                // When the lookup returns null, the tap has no effect.
                itemBean?.let {
                    DownloadDetailsActivity.toDownloadDetailsPage(
                        this,
                        it
                    )
                }
            }
        }
    }

    override fun initObservers() {
        mViewModel.apply {
            errorLiveData.observe(this@VehicleModelListActivity) {
                // A false value only dismisses the loading indicator and keeps the current view.
                if (it) {
                    loadPage.showNoNetwork()
                }
                dismissLoading()
            }

            memoryLiveData.observe(this@VehicleModelListActivity) {
                mBinding.tvMemory.text = getString(R.string.phoneavailablespace) + it
            }
        }

    }

    companion object {
        fun toVehicleModelListPage(
            context: Context,
            deviceName: String,
            deviceSn: String = "",
            isOnlyInstall: Boolean = true,
        ) {
            // These extra keys must match the ones read by the lazy properties at the top of the
            // class.
            val intent = Intent(context, VehicleModelListActivity::class.java).apply {
                putExtra("deviceName", deviceName)
                putExtra("deviceSn", deviceSn)
                putExtra("isOnlyInstall", isOnlyInstall)
            }
            context.startActivity(intent)
        }
    }
}
