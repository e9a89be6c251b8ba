/*
 * Decodes a DownloadInfo passed as JSON in the start intent, then looks up the VIN entries for its
 * vehicle model on a background coroutine and lists them. Tapping an entry while a device is
 * connected builds CarInitParams from the download info and the chosen VehicleVinBean, opens the
 * test page and closes this one. Without a connection, a disconnect dialog is shown instead. Both
 * paths read the same lazily decoded mDownloadInfo.
 */
package com.telmeno.suichebao.ui.specialcar.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.suichebao.R
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.common.vehicle.VinFrontJudgeManager
import com.telmeno.suichebao.databinding.ActivitySpecialCarVinSelectBinding
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.model.SelectItemBean
import com.telmeno.suichebao.model.specialcar.CarInitParams
import com.telmeno.suichebao.model.vehicle.VehicleVinBean
import com.telmeno.suichebao.ui.adapter.CommonItemAdapter
import com.telmeno.suichebao.ui.specialcar.viewmodel.SpecialCarVinSelectViewModel
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Description      特殊功能车系VIN码选择页
 * 一、实时连接到了设备，确定车型开始测试，进入到测试功能页
 * 二、实时未连接设备，提示，去连接
 *
 */
class SpecialCarVinSelectActivity :
    BaseDeviceMvvmActivity<ActivitySpecialCarVinSelectBinding, SpecialCarVinSelectViewModel>() {

    companion object {
        private const val CAR_DOWNLOAD_INFO = "CAR_DOWNLOAD_INFO"

        /**
         * The object travels as a JSON string under CAR_DOWNLOAD_INFO, so mDownloadInfo must
         * decode it with the same key.
         */
        fun toSpecialCarVinSelectPage(context: Context, downloadInfo: DownloadInfo) {
            val myIntent = Intent(context, SpecialCarVinSelectActivity::class.java)
            myIntent.putExtra(CAR_DOWNLOAD_INFO, downloadInfo.toJson())
            context.startActivity(myIntent)
        }
    }

    /**
     * Null when the extra is absent or parsing throws. The failure is only printed, so initData
     * then loads nothing and the list stays empty.
     */
    private val mDownloadInfo: DownloadInfo? by lazy {
        //车型下载信息
        val carDownloadInfoJson = intent?.getStringExtra(CAR_DOWNLOAD_INFO) ?: return@lazy null
        return@lazy runCatching {
            gson(true).fromJson<DownloadInfo>(carDownloadInfoJson, object : TypeToken<DownloadInfo>() {}.type)
        }.onFailure { it.printStackTrace() }.getOrNull()
    }

    private val mCommonItemAdapter: CommonItemAdapter<VehicleVinBean> by lazy { CommonItemAdapter() }
    override fun initData() {
        mBinding.rvVin.apply {
            layoutManager = LinearLayoutManager(this@SpecialCarVinSelectActivity)
            adapter = mCommonItemAdapter
        }
        mDownloadInfo?.let { downloadInfo ->
            showLoading()
            // The lookup runs on IO. The loading indicator, shown before launch, is dismissed on
            // Main right after the list is submitted.
            lifecycleScope.launch(Dispatchers.IO) {
                val vinListByVehicleModels =
                    VinFrontJudgeManager.getVehiclesByModelNames(listOf(downloadInfo.vehicleModel))
                val itemList =
                    vinListByVehicleModels.map {
                        // Entries with no detail or description get an empty label but stay
                        // clickable.
                        val name = it.detail?.description ?: ""
                        SelectItemBean(name, data = it, iconRes = R.drawable.ic_special_car)
                    }
                withContext(Dispatchers.Main) {
                    mCommonItemAdapter.submitList(itemList)
                    dismissLoading()
                }
            }
        }
    }

    override fun initClick() {
        mCommonItemAdapter.setOnItemClickListener { adapter, view, position ->
            if (mViewModel.isConnectDevice()) {
                val item = mCommonItemAdapter.getItem(position)
                // Rows whose data is null ignore the tap.
                if (item?.data != null) {
                    // Missing download fields fall back to an empty model and path, vidInput 0
                    // and downloadInfoId -1.
                    val carInitParams = CarInitParams(
                        0,
                        carName = mDownloadInfo?.vehicleModel ?: "",
                        path = mDownloadInfo?.uncompressPath ?: "",
                        vidInput = item.data?.vehID ?: 0,
                        downloadInfoId = mDownloadInfo?.id ?: -1,
                        vehicleVinBean = item.data
                    )
                    SpecialCarTestActivity.toSpecialCarTestPage(this, carInitParams)
                    // Closing this page means going back from the test page skips the VIN list.
                    finish()
                }
            } else {
                showDisConnectDialog()
            }
        }
    }

    /**
     * No observers are registered; the UI changes only through initData and the click listener.
     */
    override fun initObservers() {
    }

    override fun initView(savedInstanceState: Bundle?) {
    }
}
