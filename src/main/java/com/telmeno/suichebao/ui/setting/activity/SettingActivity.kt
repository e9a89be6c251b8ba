/*
 * Acts as a settings hub whose click handlers open the connect-device, about and alarm-setting
 * screens. Restoring defaults first asks for confirmation in a MessageDialog, then resets the
 * connection info in DevicesManager and the alarm preferences in AppInfoManager. Firmware upgrade
 * runs only through doIfDeviceReady, which checks DevicesManager state and passes the current
 * device to the upgrade page. relaunchApp restarts the whole app process after a short loading
 * message.
 */
package com.telmeno.suichebao.ui.setting.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.telmeno.baselibrary.base.activity.BaseDataBindActivity
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.databinding.ActivitySettingBinding
import com.telmeno.suichebao.db.device.entity.BluetoothDevices
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.mydevice.activity.FirmwareUpgradeActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *  设置页面
 */
class SettingActivity : BaseDataBindActivity<ActivitySettingBinding>() {

    /**
     * 还原默认配置
     */
    private var mRevertDialog: BaseDialog? = null

    override fun initView(savedInstanceState: Bundle?) {


    }

    override fun initData() {

    }

    override fun initClick() {
        mBinding.apply {
            rlConnectDevice.onClick {
                toConnectDevicePage()
            }
            rlAbout.onClick {
                toAboutUsPage()
            }
            rlAlarmSetting.onClick {
                toAlarmSettingPage()
            }
            rlRestoreDefaultSettings.onClick {
                // The confirm listener runs restoreDefaultSet before it dismisses the dialog.
                // Cancel only dismisses, so nothing changes unless the user confirms.
                mRevertDialog = MessageDialog.Builder(this@SettingActivity)
                    .setMessage(getString(R.string.tip_revert_default_settings))
                    .setonCancelListener { it?.dismiss() }
                    .setonConfirmListener {
                        restoreDefaultSet()
                        it?.dismiss()
                    }
                    .show()
            }
            rlFirmwareUpgrade.onClick {
                doIfDeviceReady {
                    FirmwareUpgradeActivity.toFirmwareUpgradePage(this@SettingActivity, it)
                }
            }
        }
    }

    override fun initObservers() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 还原默认配置
     */
    private fun restoreDefaultSet(){

        // Connection fields are reset first, then the alarm values. Each put call below takes no
        // argument here, so the value it writes is decided inside AppInfoManager.
        DevicesManager.getDevicesConnectInfo().isAutoConn = 0
        DevicesManager.getDevicesConnectInfo().isDesignation = false

        //报警提醒
        AppInfoManager.putAlarmMaxSpeed()
        AppInfoManager.putAlarmWaterTemperature()
        AppInfoManager.putAlarmTiredDriving()
        AppInfoManager.putEnableAlarm()
        AppInfoManager.putRevAlarm()

    }

    /**
     * 重启app
     */
    fun relaunchApp() {

        // The loading dialog stays up for the 500 ms delay below, so the message is visible before
        // the process is replaced.
        showLoading(getString(R.string.set_clear))

        lifecycleScope.launch {
            delay(500)
            dismissLoading()

            val packageMgr = packageManager
            // get main activity
            val launchIntent = packageMgr.getLaunchIntentForPackage(packageName)
            // 创建重启intent
            if (launchIntent != null){
                launchIntent.let {
                    // makeRestartActivityTask clears the existing task and starts the launch
                    // component as its new root. startActivity must come before exit(0), because
                    // after exit no more code in this process runs.
                    val restartIntent = Intent.makeRestartActivityTask(it.component)
                    // 重启
                    startActivity(restartIntent)
                    Runtime.getRuntime().exit(0)
                }
            }
        }
    }

    /**
     *  检查设备连接状态
     *  设备已连接  点击事件生效
     *  设备未连接  提醒用户连接设备
     */
    private fun doIfDeviceReady(action : ((BluetoothDevices) -> Unit)) {

        // This check has three outcomes. With no stored device, or a device that is not connected
        // or is disconnected, it shows the connect prompt. While a connection is still in
        // progress, it shows the connecting toast. Only an established connection runs action with
        // the device.
        val currentConnectDevice = DevicesManager.getBluetoothDevices()
        if (currentConnectDevice == null) {
            showToast(getString(R.string.tip_please_connect_device))
            return
        }else{
            if (!DevicesManager.isNotConnected() && !DevicesManager.isDisconnected()) {
                if (DevicesManager.isConnectingDevices()){
                    showToast(getString(R.string.text_start_connect_car))
                } else {
                    action.invoke(currentConnectDevice)
                }
            } else {
                showToast(getString(R.string.tip_please_connect_device))
            }
        }
    }

    /**
     * 去关于我们页面
     */
    private fun toAboutUsPage(){
        startActivity(Intent(this@SettingActivity,AboutActivity::class.java))
    }

    /**
     * 去报警提醒页面
     */
    private fun toAlarmSettingPage(){
        startActivity(Intent(this@SettingActivity,AlarmSettingActivity::class.java))
    }

    /**
     * 去小车连接页面
     */
    private fun toConnectDevicePage(){
        startActivity(Intent(this@SettingActivity,SpecialDeviceConnectActivity::class.java))
    }
}
