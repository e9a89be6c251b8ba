/*
 * Shows the menu for one saved Bluetooth device and sends the user to its info, vehicle uninstall,
 * firmware upgrade and sleep-time screens, or deletes it. The device arrives as an intent extra in
 * initData and is kept in mBluetoothDevices, which every click handler reads. Firmware upgrade and
 * sleep time open only when that device is the current one and a connection is established, not
 * absent, dropped or still in progress. Deleting goes through MyDeviceViewModel, and the result
 * comes back on bluetoothDevicesDeleteLiveData, which closes the screen or reports failure.
 */
package com.telmeno.suichebao.ui.mydevice.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.SdkInfoKtx
import com.telmeno.suichebao.telmeno.disconnectDevice
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.common.CommonManager
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.databinding.ActivityDeviceMenuBinding
import com.telmeno.suichebao.db.device.entity.BluetoothDevices
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.download.DownloadRuntimeParam
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.download.activity.DownloadDetailsActivity
import com.telmeno.suichebao.ui.download.viewmodel.DownloadViewModel
import com.telmeno.suichebao.ui.mydevice.viewmodel.MyDeviceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DeviceMenuActivity : BaseDeviceMvvmActivity<ActivityDeviceMenuBinding, MyDeviceViewModel>() {

    /**
     * Null when the page was opened without a device extra; each handler then does nothing, or
     * shows the "please connect" toast.
     */
    private var mBluetoothDevices: BluetoothDevices? = null
    private val mDownloadViewModel by viewModels<DownloadViewModel>()

    /**
     * Passed to DownloadDetailsActivity by the uninstall click, so its result comes back here; on
     * RESULT_OK the returned DownloadInfo is only logged.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val returnData = result.data
                val downloadInfo =
                    returnData?.let {
                        // From API 33 the class-typed getParcelableExtra is used, and older
                        // releases fall back to the untyped overload; a missing extra gives null
                        // either way.
                        if (Build.VERSION.SDK_INT >= 33) {
                            it.getParcelableExtra("result_download", DownloadInfo::class.java)
                        } else {
                            it.getParcelableExtra("result_download")
                        }
                    }
                // 处理返回的数据
                LogUtil.d("收到返回数据: $downloadInfo", tag = TAG)
            }
        }

    companion object {

        const val DEVICE_MENU_INTENT_KEY = "device_menu_intent_key"

        /**
         * 跳转到设备菜单主界面
         */
        fun toDeviceMenuPage(context: Context, mBluetoothDevices: BluetoothDevices?) {
            val intent = Intent(context, DeviceMenuActivity::class.java)
            // A null device adds no extra, so initData reads null, leaves the title unset and
            // hides the uninstall row.
            mBluetoothDevices?.let {
                intent.putExtra(DEVICE_MENU_INTENT_KEY, it)
            }
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        mBluetoothDevices =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra(DEVICE_MENU_INTENT_KEY, BluetoothDevices::class.java)
            } else {
                intent.getParcelableExtra(DEVICE_MENU_INTENT_KEY)
            }
        mBluetoothDevices?.let {
            mBinding.titleBar.setMiddleText("${it.devicesName ?: ""} ${it.mac}")
            // The Pair's two flags must both be true for the uninstall row to show; any other
            // combination hides it.
            val isMultiVersionCarVehicle =
                CommonManager.isMultiVehicleProject(it.devicesName)
            if (isMultiVersionCarVehicle.first && isMultiVersionCarVehicle.second) {
                mBinding.rlVehicleUninstall.visible()
            } else {
                mBinding.rlVehicleUninstall.gone()
            }
        } ?: mBinding.rlVehicleUninstall.gone()
    }

    override fun initClick() {
        //点击了设备信息
        mBinding.rlDeviceInfo.onClick {
            mBluetoothDevices?.let {
                DeviceInfoActivity.toDeviceInfoPage(this, it)
            }
        }

        //点击了车型卸载
        mBinding.rlVehicleUninstall.onClick {
            // An empty name is rejected as well as a missing one, because the lookups below are
            // keyed by the device name.
            val devicesName = mBluetoothDevices?.devicesName
            if (devicesName.isNullOrEmpty()) {
                showToast(getString(R.string.tip_please_connect_device))
                return@onClick
            }
            //车型卸载、检查车型进行查看，是否可以打开下载详情界面
            lifecycleScope.launch {
                // The vehicle model found from the name is used twice: in the download query and
                // again in the parameters for the details page.
                val deviceNameVehicleModel =
                    CommonManager.findDeviceNameVehicleModel(devicesName)
                val deviceNameVehicleModelList =
                    mDownloadViewModel.getDeviceNameVehicleModel(
                        devicesName, deviceNameVehicleModel,
                        SdkInfoKtx.appHttpLanguage
                    )
                // Only the first matching download record matters; an empty list means no model
                // was downloaded for this device, and the user gets a toast instead of the details
                // page.
                val downloadInfo = deviceNameVehicleModelList.firstOrNull()
                withContext(Dispatchers.Main) {
                    if (downloadInfo == null) {
                        showToast(R.string.vehicel_type_no_downloaded_yet)
                        return@withContext
                    }
                    val locationLanguage = SdkInfoKtx.appHttpLanguage
                    DownloadDetailsActivity.toDownloadDetailsPage(
                        this@DeviceMenuActivity,
                        DownloadRuntimeParam.simpleCarModelDownload(
                            devicesName = devicesName,
                            vehicleModel = deviceNameVehicleModel,
                            language = locationLanguage,
                            sourceVehicle = CommonManager.findDeviceNameType(devicesName),
                            deviceSn = mBluetoothDevices?.sn ?: ""
                        ),
                        launcher,
                        isDownloadNow = false, isDownloadBack = false
                    )
                }
            }
        }

        //点击了固件升级
        mBinding.rlFirmwareUpgrade.onClick {
            // Checks run in a fixed order: is this the current device, then is it connected at
            // all, then is it still connecting. Only the last branch opens the upgrade page. For
            // example, a current device that is still connecting shows the "start connect car"
            // toast.
            if (mViewModel.isCurrentDevice(mBluetoothDevices)) {
                if (DevicesManager.isNotConnected() || DevicesManager.isDisconnected()) {
                    showToast(getString(com.telmeno.suichebao.R.string.tip_please_connect_device))
                } else {
                    if (DevicesManager.isConnectingDevices()) {
                        showToast(getString(R.string.text_start_connect_car))
                    } else {
                        mBluetoothDevices?.let {
                            FirmwareUpgradeActivity.toFirmwareUpgradePage(this, it)
                        }
                    }
                }
            } else {
                showToast(getString(R.string.tip_please_connect_device))
            }
        }

        //设备休眠时间
        mBinding.rlSleepTime.onClick {
            //判断是否是当前连接设置的进行操作
            if (mViewModel.isCurrentDevice(mBluetoothDevices)) {
                if (DevicesManager.isNotConnected() || DevicesManager.isDisconnected()) {
                    showToast(getString(com.telmeno.suichebao.R.string.tip_please_connect_device))
                } else {
                    if (DevicesManager.isConnectingDevices()) {
                        showToast(getString(R.string.text_start_connect_car))
                    } else {
                        // Unlike the firmware page, no device is passed here, which relies on the
                        // isCurrentDevice check above having confirmed it is the connected one.
                        SleepTimeActivity.toSleepTimePage(this)
                    }
                }
            } else {
                showToast(getString(R.string.tip_please_connect_device))
            }
        }

        mBinding.titleBar.setRightIvIconClick {
            MessageDialog.Builder(this@DeviceMenuActivity)
                .setTitle(getString(com.telmeno.suichebao.R.string.default_tips))
                .setMessage(com.telmeno.suichebao.R.string.report_delete_confirm)
                .setCancel(getString(com.telmeno.suichebao.R.string.default_cancel))
                .setonCancelListener {
                    it?.dismiss()
                }
                .setonConfirmListener { dialog ->
                    mBluetoothDevices?.let {
                        mViewModel.deleteDevice(it)
                        dialog?.dismiss()
                    }
                }
                .show()
        }
    }

    override fun initObservers() {
        // A non-null value means the delete succeeded and null means it failed.
        mViewModel.bluetoothDevicesDeleteLiveData.observe(this) { bluetoothDevices ->
            if (bluetoothDevices != null) {
                // Deleting the connected device also disconnects the SDK and returns to the home
                // page before this screen closes; deleting another device just closes it.
                if (mViewModel.isCurrentDevice(bluetoothDevices)) {
                    TelmenoSDK.getTelmenoSdk(this).disconnectDevice()
                    toHomePage()
                }
                //删除成功直接关闭
                finish()
            } else {
                showToast(getString(com.telmeno.suichebao.R.string.fail_to_delete))
            }
        }
    }

    override fun toHomePage(isSelectHome: Boolean) {
        // Every caller lands on the home tab, because true is always passed up whatever argument
        // comes in.
        super.toHomePage(true)
    }
}
