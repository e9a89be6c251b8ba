/*
 * Shows one page of an instrument panel: speed and rev dials, two arc gauges and an air mass flow
 * readout, all fed by LiveData from an InstrumentPanelViewModel shared at activity scope. initView
 * sets each gauge's range and angles first, then initObservers pushes each new reading into its
 * gauge and switches value colours when an alarm flag changes. The left arc gauge switches between
 * fuel level and battery voltage. The leftPid observer reconfigures it and stores the current
 * value in the view's tag, and the fuelPressure observer later reads that tag to pick the icon and
 * title. A tap on the page sends its position back to the view model.
 */
package com.telmeno.suichebao.ui.panel.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.telmeno.baselibrary.base.fragment.BaseMvvmFragment
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.FragmentInstrumentPanelThreeBinding
import com.telmeno.suichebao.ui.panel.viewmodel.InstrumentPanelViewModel
import com.telmeno.suichebao.widget.dashboard.ArcGapDashBoardView
import java.text.DecimalFormat

class InstrumentPanelThreeFragment :
    BaseMvvmFragment<FragmentInstrumentPanelThreeBinding, InstrumentPanelViewModel>() {
    /**
     * Page index set by newInstance; it defaults to 0 and is sent on every root tap.
     */
    private val position get() = arguments?.getInt("position") ?: 0

    //燃油表:
    private val fuelGauge by lazy { getString(R.string.text_fuel_gauge) }

    //电池电压:
    private val batteryVoltage by lazy { getString(R.string.text_battery_voltage) }

    //水温:
    private val waterTemperature by lazy { getString(R.string.obd_water_temperature) }

    /**
     * Always two decimals, e.g. 3.456 gives "3.46".
     */
    private var decimalFormat = DecimalFormat("0.00")

    companion object {
        fun newInstance(position: Int): InstrumentPanelThreeFragment {
            val instrumentPanelThreeFragment = InstrumentPanelThreeFragment()
            // Position is passed through a Bundle, so a fragment the system recreates keeps it.
            instrumentPanelThreeFragment.arguments = Bundle().apply { putInt("position", position) }
            return instrumentPanelThreeFragment
        }
    }

    //连接断开:
    private fun onConnectDisconnect(isConnectDisconnect: Boolean) {
        // Called only with true, which puts all four gauges into their NA state. The speed dial,
        // rev dial and rev arc gauge also get cmTextColor as their default colour; the speed arc
        // gauge only gets the NA flag.
        mBinding.bgDashBoardViewSpeed.setTextColor(R.color.cmTextColor, false)
        mBinding.bgDashBoardViewSpeed.setShowNa(isConnectDisconnect)
        mBinding.bgDashBoardViewRev.setShowNa(isConnectDisconnect)
        mBinding.bgDashBoardViewRev.setTextColor(R.color.cmTextColor, false)
        mBinding.speedArcGapDashBoardView.setShowNa(isConnectDisconnect)
        mBinding.revArcGapDashBoardView.setTextColor(R.color.cmTextColor, false)
        mBinding.revArcGapDashBoardView.setShowNa(isConnectDisconnect)
    }

    private fun setIconAndTitle(
        view: ArcGapDashBoardView,
        value: Int,
        icon: Int,
        title: String
    ) {
        // -1 marks a missing reading, and icon 0 with an empty title blanks the label. Any other
        // value, including 0, restores both.
        if (value == -1) {
            view.setIconRes(0).setTitle("")
        } else {
            view.setIconRes(icon).setTitle(title)
        }
    }

    override fun initClick() {
        // Tapping anywhere on the page reports its index, e.g. a page made with newInstance(2)
        // sends 2.
        mBinding.root.onClick {
            mViewModel.setHideShowing(position)
        }
    }

    override fun initObservers() {
        // The activity is the lifecycle owner, matching the activity-scoped view model. Only true
        // acts; false leaves the gauges unchanged.
        mViewModel.connectDisconnectLivData.observe(viewLifecycleOwner) {
            if (it) onConnectDisconnect(it)
        }
        mViewModel.speedPidLivData.observe(viewLifecycleOwner) {
            mBinding.bgDashBoardViewSpeed?.setDashboardValue(it.toFloat())
        }
        mViewModel.revPidLivData.observe(viewLifecycleOwner) {
            mBinding.bgDashBoardViewRev?.setDashboardValue(it.toFloat())
        }
        mViewModel.waterPidLivData.observe(viewLifecycleOwner) {
            // The label is set before the value, so a -1 reading shows on an unlabeled gauge.
            setIconAndTitle(
                mBinding.revArcGapDashBoardView,
                it,
                R.mipmap.icon_panel_water_temperature1,
                waterTemperature
            )
            mBinding.revArcGapDashBoardView?.setDashboardValue(it.toFloat())
        }
        mViewModel.fuelPressurePidLivData.observe(viewLifecycleOwner) {
            // the gauge's tag holds the current left PID: 0x41 is fuel level, otherwise battery voltage
            mBinding.speedArcGapDashBoardView.tag?.let { tag ->
                val fpi = tag as Int
                setIconAndTitle(
                    mBinding.speedArcGapDashBoardView,
                    it,
                    if (fpi == 0x41) R.mipmap.icon_fuel_gauge else R.mipmap.icon_cell_voltage,
                    if (fpi == 0x41) fuelGauge else batteryVoltage
                )
            }
            mBinding.speedArcGapDashBoardView?.setDashboardValue(it.toFloat())
        }
        mViewModel.airMassFlowPidLivData.observe(viewLifecycleOwner) {
            // A negative flow hides the layout with INVISIBLE, so it keeps its space. Zero or more
            // shows it, e.g. 12.5 reads "12.50".
            if (it >= 0) {
                mBinding.llAirMassFlow.visibility = View.VISIBLE
                mBinding.tvAirMassFlowValue.text = decimalFormat.format(it) ?: "0.00"
            } else {
                mBinding.llAirMassFlow.visibility = View.INVISIBLE
            }
        }
        mViewModel.waterTemperatureAlarmLivData.observe(viewLifecycleOwner) {
            if (it) {
                // Alarm flags only swap the value colour between hudoneancel and cmTextColor.
                mBinding.revArcGapDashBoardView?.setTextColor(R.color.hudoneancel)
            } else {
                mBinding.revArcGapDashBoardView?.setTextColor(R.color.cmTextColor)
            }
        }
        mViewModel.speedAlarmLivData.observe(viewLifecycleOwner) {
            if (it) {
                mBinding.bgDashBoardViewSpeed?.setTextColor(R.color.hudoneancel)
            } else {
                mBinding.bgDashBoardViewSpeed?.setTextColor(R.color.cmTextColor)
            }
        }
        mViewModel.revAlarmLivData.observe(viewLifecycleOwner) {
            if (it) {
                mBinding.bgDashBoardViewRev?.setTextColor(R.color.hudoneancel)
            } else {
                mBinding.bgDashBoardViewRev?.setTextColor(R.color.cmTextColor)
            }
        }
        mViewModel.leftPidLivData.observe(viewLifecycleOwner) {
            if (it == 0x41 || it == null) {

            } else {

            }
        }
        mViewModel.leftPidLivData.observe(viewLifecycleOwner) {
            // Both modes share start angle 70 and sweep 110, and only the range differs: 0–100 for
            // 0x41, 0–20 for 0x5A. Any other value leaves the current setup in place.
            if (it == 0x41) {
                mBinding.speedArcGapDashBoardView.setIconRes(R.mipmap.icon_fuel_gauge).setTitle(
                    getString(
                        R.string.text_fuel_gauge
                    )
                ).setMinValue(0).setMaxValue(100).setStartAngle(70).setSweepAngle(110)
                    .refreshView()
            } else if (it == 0x5A) {
                mBinding.speedArcGapDashBoardView.setIconRes(R.mipmap.icon_cell_voltage).setTitle(
                    getString(
                        R.string.text_battery_voltage
                    )
                ).setMinValue(0)
                    .setMaxValue(20).setStartAngle(70).setSweepAngle(110).refreshView()
            }
            // The tag is stored whichever branch ran. A value other than 0x41 therefore makes the
            // fuelPressure observer use the battery voltage icon and title.
            mBinding.speedArcGapDashBoardView.tag = it
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.llAirMassFlow.visibility = View.INVISIBLE
        // The speed dial only gets a 0–200 range here; its other settings are not touched.
        mBinding.bgDashBoardViewSpeed.setMinValue(0)
            .setMaxValue(200)
            .refreshView()
        // The rev dial spans 290 degrees starting at 125, with a range of 0–8 and 8 ticks.
        mBinding.bgDashBoardViewRev.setPointerAngleOffset(55f)
            .setMinValue(0)
            .setMinMultiple(1000)
            .setMaxValue(8)
            .setTickCount(8)
            .setStartAngle(125)
            .setSweepAngle(290)
            .refreshView()
        // The water temperature arc uses 0–110, with the same 70/110 angles as the left arc gauge.
        mBinding.revArcGapDashBoardView.setMinValue(0)
            .setMaxValue(110)
            .setStartAngle(70)
            .setSweepAngle(110)
            .refreshView()
    }

    override fun initViewModel() {
        // Keyed to the activity, so any fragment in it that asks for this class gets the same view
        // model and LiveData.
        mViewModel = ViewModelProvider(requireActivity()).get(InstrumentPanelViewModel::class.java)
    }
}
