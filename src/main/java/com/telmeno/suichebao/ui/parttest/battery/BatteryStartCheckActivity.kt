/*
 * Runs a two-step battery start check. The user is asked to switch the engine off and confirm,
 * which sends a command through the view model. The view model then reports a reading on
 * curEleLiveData. A reading of 10.8 or more switches the screen to the restart prompt and starts
 * startup detection. A lower reading, or a tip with code 0, shows a dialog whose confirm button
 * returns to the engine-off step. A non-null chart result opens the result page and closes this
 * one, and leaving by back or the title bar runs dealFinish first.
 */
package com.telmeno.suichebao.ui.parttest.battery

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.helper.ActivityManager
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.databinding.ActivityBatteryStartCheckBinding
import com.telmeno.suichebao.model.EventBusMessage
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.more.activity.AlvoNexActivity
import com.telmeno.suichebao.ui.parttest.battery.viewmodel.BatteryStartCheckViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class BatteryStartCheckActivity :
    BaseDeviceMvvmActivity<ActivityBatteryStartCheckBinding, BatteryStartCheckViewModel>() {

    companion object {
        private const val VIEW_TURN_OFF_CAR = 0 //请熄火
        private const val VIEW_RESTART_CAR = 1 //请起动
        fun toBatStartCheckPage(context: Context) {
            context.startActivity(Intent(context, BatteryStartCheckActivity::class.java))
        }
    }

    /**
     * Records the step last applied; only changeControlView writes it.
     */
    private var mShowType: Int = VIEW_TURN_OFF_CAR

    /**
     * Only the two step constants change the view; any other value updates mShowType but leaves
     * the text and button untouched.
     */
    private fun changeControlView(showType: Int) {
        mShowType = showType
        when (showType) {
            VIEW_TURN_OFF_CAR -> {
                mBinding.tipsText.text =
                    getStringFromResource(R.string.bat_please_turn_off_car)
                mBinding.confirmButton.visible()

            }
            VIEW_RESTART_CAR -> {
                mBinding.tipsText.text =
                    getStringFromResource(R.string.bat_please_restart_car)
                // With the button gone, the confirm command cannot be sent again during the
                // restart step.
                mBinding.confirmButton.gone()
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Closes any open AlvoNexActivity through ActivityManager as soon as this screen is
        // built.
        ActivityManager.finishActivity(AlvoNexActivity::class.java)
    }

    private var mUnderVoltageDialog: BaseDialog? = null

    override fun initClick() {
        mBinding.confirmButton.onClick {
            mViewModel.sentCommand()
        }

        // Title-bar back runs the same cleanup as the system back button.
        mBinding.titleBar.setMOnNoAllowReturnCallback {
            dealFinish()
            return@setMOnNoAllowReturnCallback false
        }
    }

    override fun initData() {
        changeControlView(VIEW_TURN_OFF_CAR)
    }

    override fun initObservers() {
        mViewModel.curEleLiveData.observe(this) {
            // The non-null assertion throws if the view model posts a null reading.
            startBatteryChart(it!!)
        }
        mViewModel.showStateLiveData.observe(this) {
            // first chooses show or hide; second is the text handed to showLoading.
            if (it.first) {
                showLoading(it.second)
            } else {
                dismissLoading()
            }
        }
        mViewModel.batteryChartLiveData.observe(this) {
            //电池检测完成，跳到电池检测结果界面
            if (it != null) {
                //跳转至电池检测结果界面
                BatteryCheckResultActivity.toBatCheckResultPage(this, it)
                // Finishing after the launch means backing out of the result page skips this
                // screen.
                finish()
            }
        }
        mViewModel.tipLiveData.observe(this) {
            // Only code 0 opens a dialog; other codes are ignored.
            if (it.first == 0) {
                MessageDialog.Builder(this)
                    .setMessage(it.second)
                    .setCancel(null)
                    .setonConfirmListener { dialog ->
                        dialog?.dismiss()
                        changeControlView(VIEW_TURN_OFF_CAR)
                    }.show()
            }
        }
    }

    private fun dealFinish() {
        // Cleanup happens only once the chart command has been entered; the disconnect event is
        // posted from the callback given to cancelSendingAndWait, not straight away.
        if (mViewModel.isEnterChartCmd) {
            LogUtil.d("发送DISCONNECT_VEHICE_BUS事件")
            mViewModel.cancelSendingAndWait {
                LiveEventBus.get<EventBusMessage>("disconnect_vehice_bus")
                    .post(EventBusMessage(true))
            }
        }
    }

    override fun onBackPressed() {
        dealFinish()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the held dialog, if any, after base teardown.
        mUnderVoltageDialog?.dismiss()
    }

    private fun startBatteryChart(curEle: Double) {
        // For example, 12.4 moves to the restart step and starts detection, while 10.5 shows the
        // low-voltage dialog and, once confirmed, returns to the engine-off step.
        if (curEle < 10.8) {
            MessageDialog.Builder(this)
                .setMessage(R.string.bat_tip_low_voltage)
                .setCancel(null)
                .setonConfirmListener {
                    it?.dismiss()
                    changeControlView(VIEW_TURN_OFF_CAR)
                }
                .show()
        } else {
            changeControlView(VIEW_RESTART_CAR)
            mViewModel.startupProcessDetection()
        }
    }
}
