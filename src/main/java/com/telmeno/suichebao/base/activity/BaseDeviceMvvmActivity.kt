/*
 * Base activity for device screens that responds to a lost device link with a dialog leading back
 * to MainActivity. It watches the view model's disconnectLiveData and a bus event that reports
 * Bluetooth being switched off. On that event it unlocks the SDK command lock, waits for the view
 * model to cancel sending, then disconnects the device and updates the view model's state. The
 * view model is added as a lifecycle observer in initViewModel and removed in onDestroy, which
 * also dismisses any open dialog.
 */
package com.telmeno.suichebao.base.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoSDK.telmenoSdk
import com.telmeno.suichebao.telmeno.disconnectDevice
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.main.MainActivity
import com.jeremyliao.liveeventbus.LiveEventBus

abstract class BaseDeviceMvvmActivity<DB : ViewBinding, VM : BaseDeviceViewModel> :
    BaseMvvmActivity<DB, VM>() {
    private var mDisconnectDialog: BaseDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //监听设备断开
        val disconnectLiveData = mViewModel.disconnectLiveData
        // Only DISCONNECT_STATE, compared by identity, calls disconnect(); other states are
        // ignored.
        disconnectLiveData.observe(this) { state: BluetoothConnectState ->
            if (state === BluetoothConnectState.DISCONNECT_STATE) {
                disconnect()
            }
        }
        val activity = this
        LiveEventBus.get<Boolean>("bt_open_bus").observe(this) {
            LogUtil.d("it=$it")
            // false on bt_open_bus means Bluetooth was turned off; true is only logged.
            if (!it) {
                activity.telmenoSdk.unCmdLock()
                // The disconnect runs inside the callback, so it happens only after pending sends
                // are cancelled.
                mViewModel.cancelSendingAndWait {
                    activity.telmenoSdk.disconnectDevice()//蓝牙关掉-断开
                    //蓝牙 close-断开-正在断开
                    mViewModel.changeDisconnectState()//断开
                }
            }
        }
    }

    override fun initViewModel() {
        super.initViewModel()
        lifecycle.addObserver(mViewModel)

    }

    override fun onDestroy() {
        super.onDestroy()
        mDisconnectDialog?.dismiss()
        mDisconnectDialog = null
        lifecycle.removeObserver(mViewModel)
    }

    open fun disconnect() {
        LogUtil.d("设备连接已经断开！", tag = TAG)
        showDisConnectDialog()
    }
    /**
     * 是否弹窗提示
     */
    open fun isShowDisConnectDialog():Boolean{
        return true
    }

    open fun showDisConnectDialog() {
        if (isShowDisConnectDialog()) {
            // Any earlier dialog is dismissed first, so repeated disconnects leave just one dialog
            // on screen.
            mDisconnectDialog?.let {
                it.dismiss()
                mDisconnectDialog = null
            }
            mDisconnectDialog = MessageDialog.Builder(this)
                .setMessage(R.string.tip_disconnected_return_home)
                .setCancel(null as String?)
                .setonConfirmListener { dialog: Dialog? ->
                    toHomePage(false)
                    dialog?.dismiss()
                }
                .show()
        }

    }

    open fun toHomePage(isSelectHome  :Boolean =false) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("select_home_intent", isSelectHome)
        // CLEAR_TOP reuses a MainActivity already in the task and finishes the activities above
        // it; finish() also closes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }
}
