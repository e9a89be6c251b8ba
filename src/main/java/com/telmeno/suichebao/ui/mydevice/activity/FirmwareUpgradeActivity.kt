/*
 * Shows firmware information for a Bluetooth device passed in through an intent and drives an
 * upgrade flow for it. initData reads that device, checks whether it matches the device
 * DevicesManager reports as connected, and either shows the not-connected panel or hides both
 * panels and asks the view model to send a command. The observers then reveal the upgrade panel
 * once version state arrives. Pressing the upgrade button checks connection state, confirms
 * through a dialog, then opens a progress dialog and starts the upgrade by device name, while
 * progress and result LiveData update that dialog. Every exit path releases the view model's
 * command lock.
 */
package com.telmeno.suichebao.ui.mydevice.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.invisible
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.suichebao.R
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.databinding.ActivityFirmwareUpgradeBinding
import com.telmeno.suichebao.db.device.entity.BluetoothDevices
import com.telmeno.suichebao.model.EventBusMessage
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.dialog.UpdateProgressDialog
import com.telmeno.suichebao.ui.mydevice.viewmodel.FirmwareUpgradeViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 固件升级
 */
class FirmwareUpgradeActivity :
    BaseDeviceMvvmActivity<ActivityFirmwareUpgradeBinding, FirmwareUpgradeViewModel>() {
    /**
     * Filled only from the intent in initData. When it stays null the page remains on the
     * not-connected panel, and the confirm action only shows a toast.
     */
    private var mBluetoothDevices: BluetoothDevices? = null
    override fun initView(savedInstanceState: Bundle?) {
    }

    companion object {
        /**
         * The extra is added only for a non-null device, so initData then reads null and shows the
         * not-connected panel. The key must match the one read in initData.
         */
        fun toFirmwareUpgradePage(context: Context, mBluetoothDevices: BluetoothDevices?) {
            val intent = Intent(context, FirmwareUpgradeActivity::class.java)
            mBluetoothDevices?.let {
                intent.putExtra("device_menu_intent_key", mBluetoothDevices)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so showDialog and the progress and status observers all share one dialog instance and
     * each later call updates that same dialog.
     */
    private val updateProgressDialog: UpdateProgressDialog by lazy {
        UpdateProgressDialog(this@FirmwareUpgradeActivity)
    }

    override fun initClick() {
        mBinding.btnUpgrade.onClick {
            // Checked in order: not connected or disconnected first, then still connecting. Only a
            // settled connection reaches the confirmation dialog.
            if (DevicesManager.isNotConnected() || DevicesManager.isDisconnected()) {
                showToast(getString(R.string.tip_please_connect_device))
            } else if (DevicesManager.isConnectingDevices()) {
                showToast(getString(R.string.text_start_connect_car))
            } else {
				MessageDialog.Builder(this@FirmwareUpgradeActivity)
					.setTitle(getString(R.string.fault_clean_code_tip))
					.setMessage(R.string.updatetoastnewshowbt)
					.setCancel(getString(R.string.default_cancel))
					.setonCancelListener {
						it?.dismiss()
					}.setonConfirmListener {
                        // The progress dialog is shown before the upgrade starts so progress
                        // updates have a visible target. The confirmation dialog is dismissed only
                        // when a device exists; otherwise it stays open behind the toast.
                        mBluetoothDevices?.let { bluetooth ->
                            showDialog()
                            mViewModel.firmwareUpgrade(bluetooth.devicesName)
                            it?.dismiss()
                        } ?: kotlin.run {
                            showToast(getString(R.string.device_not_connected))
                        }

                    }.show()
            }

        }
    }

    override fun initData() {
        // From API 33 (TIRAMISU) the typed getParcelableExtra overload is used, and older versions
        // use the untyped one.
        mBluetoothDevices = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "device_menu_intent_key",
                BluetoothDevices::class.java
            )
        } else {
            intent.getParcelableExtra("device_menu_intent_key")
        }
        mBluetoothDevices?.let {
            // A null device name becomes an empty string.
            mViewModel.devicesName = it.devicesName ?: ""
            DevicesManager.bluetoothDevices?.let { connected ->
                if (connected.mac.equals(it.mac)) {
                    if (DevicesManager.isNotConnected() || DevicesManager.isDisconnected()) {
                        deviceNotConnected()
                    } else {
                        // Both panels stay hidden while waiting. versionStateLiveData later shows
                        // rlUpgrade through upgradeVersion or newestVersion.
                        mBinding.rlUpgrade.gone()
                        mBinding.llDeviceNotConnected.gone()
                        mViewModel.sentCommand()
                    }
                } else {
                    deviceNotConnected()
                }
            } ?: kotlin.run {
                deviceNotConnected()
            }
        } ?: kotlin.run {
            deviceNotConnected()
        }

    }


    override fun initObservers() {
        // Firmware info is fetched only when the view model emits true; false is ignored.
        mViewModel.getFirmwareInfoLiveData.observe(this) {
            if (it) {
                mViewModel.getFirmwareInfo()
            }
        }
        mViewModel.loadingLiveData.observe(this) {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }

        mViewModel.currentVersionLiveData.observe(this) {
            it?.apply {
                mBinding.tvFirmwareVersion.text = this
            }
        }
        mViewModel.newVersionLiveData.observe(this) {
            it?.apply {
                mBinding.tvNewFirmwareVersion.text =
                    getString(R.string.new_version) + this
            }
        }
        mViewModel.newVersionContentLiveData.observe(this) {
            it?.apply {
                mBinding.tvUpdateContent.text = this
            }
        }

        // True means a newer version exists, so the button and update content become visible.
        // False hides them with invisible, which keeps their layout space.
        mViewModel.versionStateLiveData.observe(this) {
            if (it) {
                mBinding.tvFirmwareVersionState.text = getString(R.string.currentversion)
                upgradeVersion()
            } else {
                mBinding.tvFirmwareVersionState.text = getString(R.string.this_latest_version)
                newestVersion()
            }
        }

        mViewModel.progressBarLiveData.observe(this) {
            updateProgressDialog.updateProgress(it)
            // Only exactly 100 adds the completion text. The final success or failure comes from
            // updateStatusLiveData.
            if (it == 100) {
                updateProgressDialog.isShowContent(true)
                    .setContent(getString(R.string.updatafirmprogressonehundred))
            }
        }
        mViewModel.updateStatusLiveData.observe(this) {
            if (it) {
                updateProgressDialog.setImageIcon(R.drawable.icon_update_successful)
                    .isShowContent(true)
                    .setContent(getString(R.string.update_finished))
                    .setContentColor(getColor(R.color.cmTextColorPrimary))
                    .isShowConfirmBtn(true).updateConfirmBtnText(getString(R.string.default_confirm))
                    .setConfirmCallback {
                        updateProgressDialog.closeDialog()
                        toHomePage(true)
                    }
                // After success, a message built with (true, false) is posted on the bus.
                // Confirming the dialog closes it and goes to the home page.
                LiveEventBus.get<EventBusMessage>("disconnect_vehice_bus")
                    .post(EventBusMessage(true, false))
            } else {
                // On failure the device is disconnected first. The dialog's confirm button only
                // closes it, leaving the user on this page.
                mViewModel.disconnectDevice()
                updateProgressDialog.setImageIcon(R.drawable.icon_update_failure).isShowContent(true)
                    .setContent(getString(R.string.update_failed))
                    .setContentColor(getColor(R.color.clr_D22138))
                    .isShowConfirmBtn(true)
                    .updateConfirmBtnText(getString(R.string.default_confirm)).setConfirmCallback {
                        updateProgressDialog.closeDialog()
                    }
            }

        }

    }


    /**
     * 设备未连接
     */
    private fun deviceNotConnected() {
        mBinding.llDeviceNotConnected.visible()
        mBinding.rlUpgrade.gone()
    }

    /**
     * 是最新版本
     */
    private fun newestVersion() {
        mBinding.llDeviceNotConnected.gone()
        mBinding.rlUpgrade.visible()
        mBinding.llUpdateContent.invisible()
        mBinding.btnUpgrade.invisible()
    }

    /**
     * 显示升级进度弹窗
     */
    private fun showDialog() {
        // The lambda passed to showDialog cancels the ongoing sending through the view model and
        // then closes the dialog.
        updateProgressDialog.showDialog({
            mViewModel.globalCancelSending()
            updateProgressDialog.closeDialog()
        }).isShowContent(true)
            .setContent(getString(R.string.under_upgrade))
            .setContentColor(getColor(R.color.cmTextColorPrimary))
    }

    /**
     * 有版本更新
     */
    private fun upgradeVersion() {
        mBinding.llDeviceNotConnected.gone()
        mBinding.rlUpgrade.visible()
        mBinding.llUpdateContent.visible()
        mBinding.btnUpgrade.visible()
    }

    /**
     * Overrides the base hook so a disconnection switches the page to the not-connected panel.
     */
    override fun disconnect() {
        deviceNotConnected()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // unCmdLock is also called from finish and onDestroy, so the lock is released whichever
        // way the page closes, and one exit can call it more than once.
        mViewModel.unCmdLock()
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.unCmdLock()
    }

    override fun finish() {
        super.finish()
        mViewModel.unCmdLock()
    }
}
