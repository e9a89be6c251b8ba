/*
 * Shows one page of a dashboard panel: a speed dial, an RPM dial and two small arc gauges, plus an
 * air mass flow readout. `initView` sets each view's range and angles once. `initObservers` then
 * pushes LiveData from an activity-scoped `InstrumentPanelViewModel` into those views. The left
 * arc gauge is set up by `leftPidLivData`, which stores the PID in the view's tag; the
 * fuel/voltage observer later reads that tag to choose its icon and title. Tapping anywhere
 * reports this page's position back to the ViewModel.
 */
package com.telmeno.suichebao.ui.panel.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.telmeno.baselibrary.base.fragment.BaseMvvmFragment
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.FragmentInstrumentPanelTwoBinding
import com.telmeno.suichebao.ui.panel.viewmodel.InstrumentPanelViewModel
import com.telmeno.suichebao.widget.dashboard.ArcGapDashBoardView
import java.text.DecimalFormat

class InstrumentPanelTwoFragment :
    BaseMvvmFragment<FragmentInstrumentPanelTwoBinding, InstrumentPanelViewModel>() {

    companion object {
        /**
         * The position is kept in the arguments and is only read by the root click handler.
         */
        fun newInstance(position: Int): InstrumentPanelTwoFragment {
            return InstrumentPanelTwoFragment().also {
                it.arguments = Bundle().apply { putInt("position", position) }
            }
        }
    }

    private val position get() = arguments?.getInt("position") ?: 0
    /**
     * Lazy because `getString` needs an attached context; these are first resolved inside
     * observers, after the view exists.
     */
    private val fuelGauge by lazy { getString(R.string.text_fuel_gauge) }
    private val batteryVoltage by lazy { getString(R.string.text_battery_voltage) }
    private val waterTemperature by lazy { getString(R.string.obd_water_temperature) }
    /**
     * Always two decimals, e.g. 3.14159 is shown as "3.14" and 0 as "0.00".
     */
    private var decimalFormat: DecimalFormat = DecimalFormat("0.00")

    //连接断开
    private fun onConnectDisconnect(isConnectDisconnect: Boolean) {
        // Only `isConnectDisconnect == true` is ever passed in by the observer, so this switches
        // all four gauges to their N/A state.
        mBinding.shineDashBoardViewSpeed.setTextColor(R.color.cmTextColor, false)
        mBinding.shineDashBoardViewSpeed.setShowNa(isConnectDisconnect)
        mBinding.shineDashBoardViewRev.setShowNa(isConnectDisconnect)
        mBinding.shineDashBoardViewRev.setTextColor(R.color.cmTextColor, false)
        mBinding.speedArcGapDashBoardView.setShowNa(isConnectDisconnect)
        mBinding.revArcGapDashBoardView.setTextColor(R.color.cmTextColor, false)
        mBinding.revArcGapDashBoardView.setShowNa(isConnectDisconnect)
    }

    // a value of -1 clears the icon and title
    private fun setIconAndTitle(view: ArcGapDashBoardView, value: Int, icon: Int, title: String) {
        // -1 is the "no value" marker: the gauge keeps its arc but loses icon and title; any other
        // value restores them.
        if (value == -1) {
            view.setIconRes(0)
                .setTitle("")
        } else {
            view.setIconRes(icon)
                .setTitle(title)
        }
    }

    override fun initViewModel() {
        // `requireActivity()` scopes the ViewModel to the activity, so every fragment asking the
        // same activity gets the same instance and LiveData.
        mViewModel = ViewModelProvider(requireActivity()).get(
            InstrumentPanelViewModel::class.java
        )
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Starts hidden until the air mass flow observer delivers a value of 0 or more; INVISIBLE
        // keeps the row's layout space.
        mBinding.llAirMassFlow.visibility = View.INVISIBLE
        mBinding.shineDashBoardViewSpeed
            .setMinValue(0)
            .setMaxValue(200)
            .setTitle(getString(R.string.home_speed))
            .setUnit(getString(R.string.unit_setting_metric_Speed))
            .refreshView()

        // Dial runs 0 to 8 over 8 ticks with a multiple of 1000 passed to the view, sweeping 290°
        // from 125°.
        mBinding.shineDashBoardViewRev
            .setAngleOffset(55.0f)
            .setMinValue(0)
            .setMinMultiple(1000)
            .setMaxValue(8)
            .setTickCount(8)
            .setStartAngle(125)
            .setSweepAngle(290)
            .setTitle(getString(R.string.home_rpm))
            .setUnit(getString(R.string.obd_screentitletwo_unit))
            .refreshView()

        // This arc gauge shows water temperature, which the observer below feeds it.
        mBinding.revArcGapDashBoardView
            .setMinValue(0)
            .setMaxValue(110)
            .setStartAngle(70)
            .setSweepAngle(110)
            .refreshView()
    }

    override fun initObservers() {
        //连接是否断开
        mViewModel.connectDisconnectLivData.observe(viewLifecycleOwner) {
            // A false emission does nothing here, so the N/A state is not cleared by this
            // observer.
            if (it) {
                onConnectDisconnect(it)
            }
        }

        //车速
        mViewModel.speedPidLivData.observe(viewLifecycleOwner) {
            mBinding.shineDashBoardViewSpeed.setDashboardValue(it.toFloat())
        }

        //转速
        mViewModel.revPidLivData.observe(viewLifecycleOwner) {
            mBinding.shineDashBoardViewRev.setDashboardValue(it.toFloat())
        }

        //水温
        mViewModel.waterPidLivData.observe(viewLifecycleOwner) {
            // Icon and title are updated before the value so a -1 reading clears them in the same
            // pass.
            setIconAndTitle(
                mBinding.revArcGapDashBoardView,
                it,
                R.mipmap.icon_panel_water_temperature1,
                waterTemperature
            )
            mBinding.revArcGapDashBoardView.setDashboardValue(it.toFloat())
        }

        //油表或电池电压，由左边view的tag决定（65为油表）
        mViewModel.fuelPressurePidLivData.observe(viewLifecycleOwner) { value ->
            mBinding.speedArcGapDashBoardView.tag?.let {
                // The tag is only ever written at the end of the left-PID observer, always as an
                // Int; while it is still null, only the value below is applied.
                val tag = it as Int
                // Any tag other than 65 picks the battery voltage icon and title.
                setIconAndTitle(
                    mBinding.speedArcGapDashBoardView,
                    value,
                    if (tag == 65) R.mipmap.icon_fuel_gauge else R.mipmap.icon_cell_voltage,
                    if (tag == 65) fuelGauge else batteryVoltage
                )
            }

            mBinding.speedArcGapDashBoardView.setDashboardValue(value.toFloat())
        }

        //进气流量，小于0时隐藏
        mViewModel.airMassFlowPidLivData.observe(viewLifecycleOwner) {
            // Example: 12.5 shows the row with "12.50"; -1 hides it again.
            if (it >= 0) {
                mBinding.llAirMassFlow.visibility = View.VISIBLE
                mBinding.tvAirMassFlowValue.text = decimalFormat.format(it) ?: "0.00"
            } else {
                mBinding.llAirMassFlow.visibility = View.INVISIBLE
            }
        }

        //水温告警
        mViewModel.waterTemperatureAlarmLivData.observe(viewLifecycleOwner) {
            if (it) {
                // While the alarm is true the value text uses the alarm colour; false restores the
                // normal text colour.
                mBinding.revArcGapDashBoardView.setTextColor(R.color.hudoneancel)
            } else {
                mBinding.revArcGapDashBoardView.setTextColor(R.color.cmTextColor)
            }
        }

        //车速告警
        mViewModel.speedAlarmLivData.observe(viewLifecycleOwner) {
            if (it) {
                mBinding.shineDashBoardViewSpeed.setTextColor(R.color.hudoneancel)
            } else {
                mBinding.shineDashBoardViewSpeed.setTextColor(R.color.cmTextColor)
            }
        }

        //转速告警
        mViewModel.revAlarmLivData.observe(viewLifecycleOwner) {
            if (it) {
                mBinding.shineDashBoardViewRev.setTextColor(R.color.hudoneancel)
            } else {
                mBinding.shineDashBoardViewRev.setTextColor(R.color.cmTextColor)
            }
        }

        // Reconfigures the left arc gauge's range per PID: 0–100 for 65, 0–20 for 90; other values
        // leave the range unchanged.
        mViewModel.leftPidLivData.observe(viewLifecycleOwner) {
            //设置左边view：65为油表，90为电池电压
            if (it == 65) {
                mBinding.speedArcGapDashBoardView
                    .setIconRes(R.mipmap.icon_fuel_gauge)
                    .setTitle(getString(R.string.text_fuel_gauge))
                    .setMinValue(0)
                    .setMaxValue(100)
                    .setStartAngle(70)
                    .setSweepAngle(110)
                    .refreshView()
            } else if (it == 90) {
                mBinding.speedArcGapDashBoardView
                    .setIconRes(R.mipmap.icon_cell_voltage)
                    .setTitle(getString(R.string.text_battery_voltage))
                    .setMinValue(0)
                    .setMaxValue(20)
                    .setStartAngle(70)
                    .setSweepAngle(110)
                    .refreshView()
            }
            // Stored even for unmatched values so the fuel/voltage observer can pick the icon and
            // title from it.
            mBinding.speedArcGapDashBoardView.tag = it
        }
    }

    override fun initClick() {
        // The whole page is the tap target; the ViewModel receives this fragment's position.
        mBinding.root.onClick {
            mViewModel.setHideShowing(position)
        }
    }

}
