/*
 * Introduces the special car test and starts it once a device is connected. When the user taps
 * start, it looks up download records for the connected device's vehicle model. If the first
 * record is already completed, it opens VIN selection with that record. Otherwise it asks the user
 * to confirm a download and launches the download details page through
 * downloadActivityResultLauncher. That launcher's callback then opens VIN selection with the
 * DownloadInfo returned. The confirmation dialog is cached in downLoadTipDialog between clicks.
 */
package com.telmeno.suichebao.ui.specialcar.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.SdkInfoKtx
import com.telmeno.suichebao.common.CommonManager
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.download.DownloadRuntimeParam
import com.telmeno.suichebao.download.DownloadStatus
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.download.activity.DownloadDetailsActivity
import com.telmeno.suichebao.ui.download.viewmodel.DownloadViewModel
import com.telmeno.suichebao.ui.parttest.BaseDataPartActivity
import kotlinx.coroutines.launch

/**
 *描述：专项车型介绍
 */
class SpecialCarTestIntroduceActivity : BaseDataPartActivity() {
    companion object {
        /**
         * Plain start with no result expected; this page gets its own results from the download
         * page instead.
         */
        fun toSpecialCarTestIntroducePage(context: Context) {
            context.startActivity(
                Intent(context, SpecialCarTestIntroduceActivity::class.java)
            )
        }
    }

    private val mDownloadViewModel by viewModels<DownloadViewModel>()

    /**
     * Cached confirmation dialog. It is cleared only by its confirm listener, so a dialog
     * dismissed any other way is shown again with the download parameters it captured when first
     * built.
     */
    var downLoadTipDialog: BaseDialog? = null

    override fun getMiddleTitle(): String {
        return getStringFromResource(R.string.special_car_test)
    }

    override fun getRightIconResourceId(): Int {
        return -1
    }

    override fun dealRightIvIconClick() {

    }

    override fun getVideoResourceId(): Int {
        return  R.raw.all_car_diagnosis_introduction_video
    }

    override fun getVideoFrame(): Long {
        return 0
    }

    override fun getBackgroundKnowledge(): String {
        return ""
    }

    /**
     * The lookup runs on lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    override fun dealStartClick() {
        lifecycleScope.launch {
            //步骤跳转前检测车辆连接
            if (!DevicesManager.isConnectSucceed() && !DevicesManager.isConnectDevice()) {
                showDisConnectDialog()
                return@launch
            }
            val devices = DevicesManager.getBluetoothDevices()
            // With no Bluetooth device the name falls back to an empty string, and the lookups
            // still run with it.
            val devicesName = devices?.devicesName ?: ""
            val deviceNameVehicleModel = CommonManager.findDeviceNameVehicleModel(devicesName)
            val downloadInfoList = mDownloadViewModel.getDeviceNameVehicleModel(
                devicesName, deviceNameVehicleModel, SdkInfoKtx.appHttpLanguage
            )
            // Only the first record is checked; an empty list gives null, which is not COMPLETED,
            // so it falls through to the download branch.
            if (downloadInfoList.firstOrNull()?.downloadStatus == DownloadStatus.COMPLETED) {
                //已经下载过了，直接跳转到选择车型页面
                SpecialCarVinSelectActivity.toSpecialCarVinSelectPage(
                    this@SpecialCarTestIntroduceActivity,
                    downloadInfoList.first()
                )
            } else {
                // Built before the dialog so the confirm listener captures these values; a missing
                // device serial becomes an empty string.
                val downloadRuntimeParam =
                    DownloadRuntimeParam.simpleCarModelDownload(
                        devicesName = devicesName,
                        vehicleModel = CommonManager.findDeviceNameVehicleModel(devicesName),
                        language = SdkInfoKtx.appHttpLanguage,
                        sourceVehicle = CommonManager.findDeviceNameType(devicesName),
                        deviceSn = devices?.sn ?: ""
                    )

                if (downLoadTipDialog != null) {
                    downLoadTipDialog?.show()
                } else {
                    downLoadTipDialog = MessageDialog.Builder(this@SpecialCarTestIntroduceActivity)
                        .setMessage(R.string.tip_download_file)
                        .setonConfirmListener {
                            it?.dismiss()
                            // Clearing the cache here means the next start click builds a fresh
                            // dialog with current device parameters.
                            downLoadTipDialog = null

                            // Passing the launcher routes the download page's result back to
                            // downloadActivityResultLauncher rather than dropping it.
                            DownloadDetailsActivity.toDownloadDetailsPage(
                                this@SpecialCarTestIntroduceActivity,
                                downloadRuntimeParam,
                                downloadActivityResultLauncher,
                                true,
                                true
                            )
                        }.show()
                }
            }
        }

    }


    override fun isShowDisConnectDialog(): Boolean {
        return true
    }

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity is started, as registerForActivityResult requires.
     */
    val downloadActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // VIN selection opens only for RESULT_OK with data holding a DownloadInfo under
            // "result_download"; any other result does nothing.
            result.data?.apply {
                // From API 33 the typed getParcelableExtra overload is used; older versions use
                // the generic form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    this.getParcelableExtra(
                        "result_download", DownloadInfo::class.java
                    )
                } else {
                    this.getParcelableExtra<DownloadInfo>("result_download")
                }?.let {
                    //下载信息（下载的信息 升级的信息）
                    SpecialCarVinSelectActivity.toSpecialCarVinSelectPage(
                        this@SpecialCarTestIntroduceActivity,
                        it
                    )
                }

            }
        }
    }
}
