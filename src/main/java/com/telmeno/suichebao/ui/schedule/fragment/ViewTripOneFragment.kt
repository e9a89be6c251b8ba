/*
 * Renders a live trip view: an rpm dashboard, a speed dashboard and a coolant-temperature water
 * level, all driven by LiveData on StartScheduleAnalysisViewModel. The ViewModel comes from the
 * host activity's scope, so this fragment and the activity share one instance and its state.
 * initView sets up the dashboards, initData applies the starting state that depends on the
 * connection, and initObservers pushes every later value and alarm flag into the views.
 */
package com.telmeno.suichebao.ui.schedule.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.telmeno.baselibrary.base.fragment.BaseMvvmFragment
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ViewTripOneBinding
import com.telmeno.suichebao.ui.schedule.viewmodel.StartScheduleAnalysisViewModel

class ViewTripOneFragment :
    BaseMvvmFragment<ViewTripOneBinding, StartScheduleAnalysisViewModel>() {
    private var position = 0

    companion object {
        fun newInstance(position: Int): ViewTripOneFragment {
            val fragment = ViewTripOneFragment()
            // The position is set directly on the instance, not through the arguments Bundle.
            fragment.position = position
            return fragment
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The rev range is 0 to 8 with a scale factor of 1000 and the rpm unit. Decimals are
        // hidden, and build() runs after the setters.
        mBinding.revDashboard.setMaxValue(8).setMinValue(0).setMinMultiple(1000).setUnit(getString(R.string.obd_r_min)).refreshView()
        mBinding.revDashboard.setTextSize3(26f)
        mBinding.speedDashboard.setMaxValue(240).setMinValue(0).setUnit(getString(R.string.unit_setting_metric_Speed)).refreshView()
    }

    override fun initData() {
        // Without a car connection, both dashboards start in their N/A display.
        if (!mViewModel.isConnectCar()){
            mBinding.revDashboard.setShowNa(true)
            mBinding.speedDashboard.setShowNa(true)
        }
        mBinding.revDashboard.setTextColor(R.color.cmTextColorPrimary, false)
        mBinding.speedDashboard.setTextColor(R.color.cmTextColorPrimary, false)
        // Resets the water level to empty. If the layout has not been measured yet, the height is
        // 0 and this call does nothing.
        setTemperatureProgress(0f)
    }

    override fun initObservers() {
        // A true value means the car disconnected. Both dashboards go N/A and inactive, and the
        // temperature level and text reset to zero.
        mViewModel.connectDisconnectLiveData.observe(this) {
            if (it) {
                mBinding.ivTripState.setImageResource(R.drawable.diagnoicreportstart_china)
                mBinding.revDashboard.setShowNa(true)
                mBinding.revDashboard.setEnabledState(false, true)
                mBinding.revDashboard.setTextColor(R.color.cmTextColorPrimary, true)
                mBinding.speedDashboard.setShowNa(true)
                mBinding.speedDashboard.setEnabledState(false, true)
                mBinding.speedDashboard.setTextColor(R.color.cmTextColorPrimary, true)
                setTemperatureProgress(0f)
                mBinding.layoutTemperature.tvTemperatureValue.setTextAppearance(R.style.style_text_appearance_cmTextColor)
                mBinding.layoutTemperature.tvTemperatureValue.setText("0" + getString(R.string.unit_setting_metric_Temperature))
            }
        }
        mViewModel.startEndClickLiveData.observe(this) {
            // True re-enables the trip-state button, removes the overlay and reactivates the
            // dashboards. False disables the button and covers the container with the
            // disabled_overlay colour.
            if (it) {
                mBinding.reTripState.isClickable = true
                mBinding.reTripState.isEnabled = true
                mBinding.tripStateContainer.foreground = null
                mBinding.ivTripState.setImageResource(R.drawable.diagnoicreportstart_china)
                mBinding.tvTripState.text = getString(R.string.finished)
                mBinding.revDashboard.setShowNa(false)
                mBinding.speedDashboard.setShowNa(false)
                mBinding.revDashboard.setEnabledState(true, true)
                mBinding.speedDashboard.setEnabledState(true, true)
            } else {
                mBinding.reTripState.isClickable = false
                mBinding.reTripState.isEnabled = false
                mBinding.tripStateContainer.foreground = ColorDrawable(
                    ContextCompat.getColor(
                        requireContext(), R.color.disabled_overlay
                    )
                )
                mBinding.ivTripState.setImageResource(R.drawable.diagnoicreportstart_china)
                mBinding.tvTripState.text = getString(R.string.end_finished)
            }
        }

        mViewModel.sumTimeLiveData.observe(this) {
            // A null string clears the label.
            mBinding.tvSumTime.text = it ?: ""
        }

        mViewModel.mileageLiveData.observe(this) {
            mBinding.tvMileage.text = it ?: ""
        }

        mViewModel.revLiveData.observe(this) {
            // Null readings are skipped, so the dashboard keeps its last value.
            if (it != null) {
                mBinding.revDashboard.setDashboardValue(it)
            }
        }

        mViewModel.speedLiveData.observe(this) {
            if (it != null) {
                mBinding.speedDashboard.setDashboardValue(it)
            }
        }

        mViewModel.temperatureProgressLiveData.observe(this) {
            setTemperatureProgress(it)
        }

        mViewModel.temperatureLiveData.observe(this) { temperatureValue ->
            mBinding.layoutTemperature.tvTemperatureValue.text = temperatureValue ?: ""
        }
        mViewModel.speedAlarmLivData.observe(this) {
            // An alarm switches the speed dial to red progress and value colours. Clearing it
            // restores the blue progress colour and the primary text colour.
            if (it) {
                mBinding.speedDashboard
                    .setProgressColorRes(R.color.color_FA0804)
                    .setTextColor(R.color.color_FF0000)
            } else {
                mBinding.speedDashboard
                    .setProgressColorRes(R.color.color_357DFF)
                    .setTextColor(R.color.cmTextColorPrimary)
            }
        }
        mViewModel.revAlarmLivData.observe(this) {
            if (it) {
                mBinding.revDashboard
                    .setProgressColorRes(R.color.color_FA0804)
                    .setTextColor(R.color.color_FF0000)
            } else {
                mBinding.revDashboard
                    .setProgressColorRes(R.color.color_357DFF)
                    .setTextColor(R.color.cmTextColorPrimary)
            }
        }
        mViewModel.waterTemperatureAlarmLivData.observe(this) {
            // The selected state on the label marks the alarm, and the icon swaps between the
            // alarm image and the normal image.
            mBinding.layoutTemperature.tvTemperatureValue.isSelected = it
            if (it) {
                mBinding.layoutTemperature.ivTemperatureAnime.setImageResource(R.mipmap.icon_temperature_select_anime_1)
            } else {
                mBinding.layoutTemperature.ivTemperatureAnime.setImageResource(R.mipmap.icon_temperature_anime_1)
            }
        }
    }

    /**
     * 设置水温进度
     */
    private fun setTemperatureProgress(progress: Float) {
        // 获取水位视图的高度
        val parentHeight = mBinding.layoutTemperature.ivTemperatureAnimeProgress.height.toFloat()
        // The height is 0 before layout, so the update is skipped instead of mapping onto a
        // zero-height range.
        if (parentHeight == 0f) return

        // 根据 progress 设置 translationY 以移动水位线
        val translationY = (parentHeight / 110f) * progress.coerceAtLeast(0f)
        // The shift is capped at the height and negated to move the level up. Progress 130 gives
        // 260, which is capped to 220, so translationY = -220.
        mBinding.layoutTemperature.ivTemperatureAnimeProgress.translationY = -translationY.coerceAtMost(parentHeight)
    }


    override fun initViewModel() {
        // Scoped to requireActivity, so the fragment shares the host activity's instance instead
        // of holding its own.
        mViewModel = ViewModelProvider(requireActivity()).get(StartScheduleAnalysisViewModel::class.java)
    }

    override fun initClick() {
        mBinding.reTripState.onClick {
            // Taps are ignored unless a journey has started.
            if (mViewModel.isStartJourney()) {
                mViewModel.showEndScheduleAnalysisDialog()
            }
        }
    }
}
