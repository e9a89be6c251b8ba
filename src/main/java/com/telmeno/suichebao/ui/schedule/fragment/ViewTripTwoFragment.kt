/*
 * Displays a trip summary as two gauges (speed and engine revolutions) and a set of text fields,
 * all driven by a StartScheduleAnalysisViewModel. The view model comes from the host activity's
 * ViewModelProvider, so this fragment shares its trip state with whatever else uses that provider.
 * The gauges start at zero, and initData marks them N/A when no car is connected. After that,
 * LiveData observers keep the gauges and fields current, and they also enable or grey out the
 * trip-state card.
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
import com.telmeno.suichebao.databinding.ViewTripTwoBinding
import com.telmeno.suichebao.ui.schedule.viewmodel.StartScheduleAnalysisViewModel

class ViewTripTwoFragment : BaseMvvmFragment<ViewTripTwoBinding, StartScheduleAnalysisViewModel>() {
    /**
     * Assigned only through newInstance.
     */
    private var position = 0

    companion object {
        /**
         * Copies position straight onto the new instance before returning it.
         */
        fun newInstance(position: Int): ViewTripTwoFragment {
            val fragment = ViewTripTwoFragment()
            fragment.position = position
            return fragment
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The speed gauge covers 0 to 240 and starts at 0.
        mBinding.speedGauge.setMinValue(0)
            .setMaxValue(240)
            .setUnit(getString(R.string.unit_setting_metric_Speed))
            .setDashboardValue(0f)
        // The rev gauge covers 0 to 8000 and starts at 0.
        mBinding.revGauge.setMinValue(0)
            .setMaxValue( 8000)
            .setUnit(getString(R.string.obd_r_min))
            .setDashboardValue(0f)

    }

    override fun initData() {
        // With no car connected, both gauges show N/A instead of the zero set in initView.
        if(!mViewModel.isConnectCar()){
            mBinding.speedGauge.setShowNa(true)
            mBinding.revGauge.setShowNa(true)
        }
        // Passes false as the second argument, whereas the connect observer passes true for the
        // same colour.
        mBinding.speedGauge.setTextColor( R.color.cmTextColorPrimary ,false)
        mBinding.revGauge.setTextColor(R.color.cmTextColorPrimary,false)
    }

    override fun initClick() {
        mBinding.reTripState.onClick {
            // A tap ends the trip only while a journey is running; otherwise it does nothing.
            if(mViewModel.isStartJourney()){
                mViewModel.showEndScheduleAnalysisDialog()
            }
        }
    }


    override fun initObservers() {
        // Only a true value changes anything: both gauges switch to N/A and inactive. A false
        // value leaves the gauges as they were.
        mViewModel.connectDisconnectLiveData.observe(this, { isConnect ->
            if (isConnect){
                mBinding.tripStateIcon.setImageResource(R.drawable.diagnoicreportstart_china)
                mBinding.speedGauge.setShowNa(true)
                mBinding.speedGauge.setEnabledState(false, true)
                mBinding.speedGauge.setTextColor( R.color.cmTextColorPrimary ,true)
                mBinding.revGauge.setShowNa(true)
                mBinding.revGauge.setEnabledState(false, true)
                mBinding.revGauge.setTextColor(R.color.cmTextColorPrimary,true)
                }
        })

        // True makes the card clickable, removes the overlay and reactivates both gauges. False
        // disables the card and lays the disabled_overlay colour over it, but leaves the gauges'
        // state untouched.
        mViewModel.startEndClickLiveData.observe(this, {isOpen ->
            if(isOpen){
                mBinding.reTripState.isClickable=true
                mBinding.reTripState.setEnabled(true)
                mBinding.cardContainer.foreground=null
                mBinding.tripStateIcon.setImageResource(R.drawable.diagnoicreportstart_china)
                mBinding.tripStateText.text = getString(R.string.finished)
                mBinding.speedGauge.setEnabledState(true, true)
                mBinding.revGauge.setEnabledState(true, true)
                mBinding.speedGauge.setShowNa(false)
                mBinding.revGauge.setShowNa(false)
            }else{
                mBinding.reTripState.isClickable=false
                mBinding.reTripState.setEnabled(false)
                mBinding.cardContainer.foreground =
                    ColorDrawable(ContextCompat.getColor(this.requireContext(), R.color.disabled_overlay))
                mBinding.tripStateIcon.setImageResource(R.drawable.diagnoicreportstart_china)
                mBinding.tripStateText.text = getString(R.string.end_finished)
            }
        })

        // A null value keeps the previous text, whereas the startTime and idleTime observers below
        // clear their field to an empty string on null.
        mViewModel.sumTimeLiveData.observe(this, { sum ->
            sum?.let {
                mBinding.sumTimeText.text = it
            }
        })

        mViewModel.mileageLiveData.observe(this, { mileage ->
            mileage?.let {
                mBinding.mileageText.text = it
            }
        })

        mViewModel.startTimeLiveData.observe(this, { time ->
            mBinding.startTimeText.text = time?.let { it } ?: ""
        })

        mViewModel.idleTimeLiveData.observe(this, { time ->
            mBinding.idleTimeText.text = time?.let { it } ?: ""
        })

        // The Int-like value is converted to Float for the gauge, and a null value leaves the last
        // reading in place.
        mViewModel.maxSpeedLiveData.observe(this, { speed ->
            speed?.let {
                mBinding.speedGauge.setDashboardValue(it.toFloat())
            }
        })

        mViewModel.maxRevLiveData.observe(this, { rev ->
            rev?.let {
                mBinding.revGauge.setDashboardValue(it.toFloat())
            }
        })

        mViewModel.averageSpeedLiveData.observe(this, { time ->
            mBinding.averageSpeedText.text = time?.let { it } ?: ""
        })

        mViewModel.overSpeedNumberLiveData.observe(this, { number ->
            mBinding.overSpeedNumberText.text = number?.let { it } ?: ""
        })

        mViewModel.numberSuddenStopsLiveData.observe(this, { number ->
            mBinding.suddenStopsText.text = number?.let { it } ?: ""
        })

        mViewModel.maxTemperatureLiveData.observe(this, { number ->
            mBinding.maxTemperatureText.text = number?.let { it } ?: ""
        })

        mViewModel.minTemperatureLiveData.observe(this, { number ->
            mBinding.minTemperatureText.text = number?.let { it } ?: ""
        })
    }

    override fun initViewModel() {
        // Scoped to requireActivity(), so this fragment shares one view model instance with the
        // activity rather than owning its own.
        mViewModel = ViewModelProvider(requireActivity()).get(StartScheduleAnalysisViewModel::class.java)
    }
}
