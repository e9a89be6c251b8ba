/*
 * The running trip page: two pages (live gauges and trip figures, ViewTripOne/TwoFragment) over
 * StartScheduleAnalysisViewModel, which the fragments share with this activity. The journey starts
 * when the page opens; the fragments' end button (or back during a journey) asks for confirmation,
 * and confirming ends the journey, which saves its TripL record. Alarm callbacks feed the view
 * model's alarm LiveData that the gauges observe.
 */
package com.telmeno.suichebao.ui.schedule.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.telmeno.suichebao.R
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.common.alarm.AlarmListener
import com.telmeno.suichebao.databinding.ActivityStartScheduleAnalysisBinding
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.schedule.fragment.ViewTripOneFragment
import com.telmeno.suichebao.ui.schedule.fragment.ViewTripTwoFragment
import com.telmeno.suichebao.ui.schedule.viewmodel.StartScheduleAnalysisViewModel

class StartScheduleAnalysisActivity :
    BaseDeviceMvvmActivity<ActivityStartScheduleAnalysisBinding, StartScheduleAnalysisViewModel>(),
    AlarmListener {

    companion object {
        fun toScheduleAnalysisPage(context: Context) {
            context.startActivity(Intent(context, StartScheduleAnalysisActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setMiddleText(getString(R.string.schedule_analyse))
        mBinding.vpObdTripMain.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) ViewTripOneFragment() else ViewTripTwoFragment()
        }
        mViewModel.createAlarmHelper(this, this)
    }

    override fun initData() {
        mViewModel.startJourney()
    }

    override fun initObservers() {
        mViewModel.showEndScheduleAnalysisDialogLiveData.observe(this) {
            if (it == true) {
                MessageDialog.Builder(this)
                    .setTitle(getString(R.string.default_tips))
                    .setMessage(R.string.performance_exit)
                    .setCancel(getString(R.string.default_cancel))
                    .setonCancelListener { dialog -> dialog?.dismiss() }
                    .setonConfirmListener { dialog ->
                        mViewModel.endJourney()
                        dialog?.dismiss()
                    }
                    .show()
            }
        }
    }

    override fun initClick() {}

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mViewModel.isStartJourney()) {
            mViewModel.showEndScheduleAnalysisDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onSpeedAlarm(isStatus: Boolean) {
        mViewModel.speedAlarmLivData.postValue(isStatus)
    }

    override fun onRevAlarm(isStatus: Boolean) {
        mViewModel.revAlarmLivData.postValue(isStatus)
    }

    override fun onWaterTemperatureAlarm(isStatus: Boolean) {
        mViewModel.waterTemperatureAlarmLivData.postValue(isStatus)
    }
}
