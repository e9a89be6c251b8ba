/*
 * Screen that runs a performance test: on start it asks the view model to send its command, then
 * copies the view model's status text, elapsed time and current speed onto the layout. When the
 * acceleration result arrives, a null result shows an unsupported-function page, and any other
 * result opens the result screen and closes this one. Leaving goes through exitActivity, so while
 * a test is running both the title bar return and the system back show a confirmation dialog
 * instead of closing.
 */
package com.telmeno.suichebao.ui.performance.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.common.alarm.AlarmListener
import com.telmeno.suichebao.databinding.ActivityPerformanceTestBinding
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.performance.viewmodel.PerformanceTestViewModel

class PerformanceTestActivity : BaseDeviceMvvmActivity<ActivityPerformanceTestBinding, PerformanceTestViewModel>(),
    AlarmListener {
    /**
     * 加载页面
     */
    val loadPage: LoadSirDelegate by loadSirDelegate()


    override fun initClick() {
        // The callback gets the negated result of exitActivity, which is true only when a test is
        // running and the confirmation dialog has just been shown.
        mBinding.titleBar.mOnNoAllowReturnCallback = {
            !exitActivity()
        }
    }

    override fun initData() {
        mViewModel.sentCommand()
    }

    override fun initObservers() {
        mViewModel.tipLivData.observe(this) {
            mBinding.tvState.text = it
        }
        mViewModel.timerLivData.observe(this) {
            val time = getStringFromResource(R.string.report_time) + it
            mBinding.tvTime.text = time
        }
        mViewModel.curSpeedLiveData.observe(this) {
            // The !! throws if the view model ever posts a null speed value.
            mBinding.speedDashboardView.setDashboardValue(it!!)
        }
        mViewModel.accelerationLiveData.observe(this) {
            LogUtil.d("性能测试结果：${it?.toJson()}")
            if (it == null) {
                // 显示不支持功能页面
                loadPage.showUnsupportedFunction()
            } else {
                // 跳转显示成绩界面
                PerformanceTestResultActivity.toPerformanceTestResultPage(this,it)
                // Finishing right after opening the result page keeps this test screen out of the
                // back stack.
                finish()
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        // The activity itself is passed as the AlarmListener, and its three alarm handlers below
        // ignore every alarm.
        mViewModel.createAlarmHelper(this, this)
        loadPage.registerAttachLayout(mBinding.llContent) {

        }
    }

    private fun exitActivity(): Boolean {
        // Returns false after showing the dialog, so the confirm button is then the only way this
        // screen finishes; true means the caller may close it normally.
        if (mViewModel.isStartTest()) {
            MessageDialog.Builder(this).setMessage(R.string.performance_exit)
                .setonConfirmListener {
                    finish()
                }
                .show()
            return false
        } else {
            return true
        }
    }

    override fun onBackPressed() {
        if (exitActivity()) {
            super.onBackPressed()
        }
    }


    override fun onSpeedAlarm(isStatus: Boolean) {

    }

    override fun onRevAlarm(isStatus: Boolean) {

    }

    override fun onWaterTemperatureAlarm(isStatus: Boolean) {

    }

    companion object {
        fun toPerformanceTestPage(context: Context) {
            val intent = Intent(context, PerformanceTestActivity::class.java)
            context.startActivity(intent)
        }
    }
}
