/*
 * Drives a four-gauge dashboard page from a view model it shares with its host activity. The
 * gauges show speed, engine rev, water temperature and a left gauge whose icon, label and range
 * switch between two modes, and a text line shows air mass flow. initView sets each gauge's range
 * and labels once. initObservers then forwards every LiveData update to the matching view: alarm
 * flags recolour text, a -1 reading hides the related icon and label, and a connect event resets
 * colours and turns on each gauge's N/A display. Tapping the page reports this page's position to
 * the view model.
 */
package com.telmeno.suichebao.ui.panel.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.telmeno.baselibrary.base.fragment.BaseMvvmFragment
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.FragmentInstrumentPanelFourBinding
import com.telmeno.suichebao.ui.panel.viewmodel.InstrumentPanelViewModel
import java.text.DecimalFormat

class InstrumentPanelFourFragment : BaseMvvmFragment<FragmentInstrumentPanelFourBinding, InstrumentPanelViewModel>() {
    /**
     * Set only by newInstance, in the arguments, and sent to setHideShowing on tap; a fragment
     * built any other way keeps 0.
     */
    private val position get() = arguments?.getInt("position") ?: 0
    private var decimalFormat = DecimalFormat("0.00")
    /**
     * Lazy because getString needs the fragment attached to a context; the string is used as a
     * format with one string argument.
     */
    private val fromStr by lazy {
        getString(R.string.obd_air_mass_flow_unit_value)
    }

    companion object {
        fun newInstance(position: Int): InstrumentPanelFourFragment {
            val drivingRecordHistoryListFragment = InstrumentPanelFourFragment()
            drivingRecordHistoryListFragment.arguments = Bundle().apply { putInt("position", position) }
            return drivingRecordHistoryListFragment
        }
    }

    override fun initViewModel() {
        // Scoping to requireActivity() gives every fragment in the same activity one shared
        // InstrumentPanelViewModel, so all pages read the same live data.
        mViewModel = ViewModelProvider(requireActivity()).get(InstrumentPanelViewModel::class.java)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The label starts at " 0" and hidden, and becomes visible only when a non-negative air
        // mass flow value arrives.
        mBinding.tvAirMassFlow.text = String.format(fromStr, " 0")
        mBinding.tvAirMassFlow.visibility = View.INVISIBLE
        // Each builder chain ends in refreshView, after all setters, so the gauge is redrawn with
        // the complete configuration.
        mBinding.circleDashBoardViewSpeed
            .setMinValue(0)
            .setMaxValue(240)
            .setTitle(getString(R.string.home_speed))
            .setUnit(getString(R.string.unit_setting_metric_Speed))
            .refreshView()

        // The text size is set before the rev gauge's chain, so the refreshView at the end of that
        // chain also applies it.
        mBinding.circleDashBoardViewRev.setTextSize2(42.0f, false)
        mBinding.circleDashBoardViewRev
            .setUseExactValue(true)
            .setMinValue(0)
            .setMaxValue(8)
            .setMinMultiple(1000)
            .setTitle(getString(R.string.home_rpm))
            .setUnit(getString(R.string.home_rpm_unit))
            .refreshView()
        mBinding.longprogressdashboardviewWaterTemperature
            .setMinValue(0)
            .setMaxValue(110)
            .refreshView()

    }

    override fun initClick() {
        // The whole root view is the tap target, so a tap anywhere on this page sends its
        // position.
        mBinding.root.onClick {
            mViewModel.setHideShowing(position)
        }
    }

    override fun initObservers() {
        // Only true is handled, so a false value leaves colours and N/A state as they are.
        mViewModel.connectDisconnectLivData.observe(viewLifecycleOwner) {
            if (it) {
                onConnectDisconnect(it)
            }
        }

        mViewModel.speedPidLivData.observe(viewLifecycleOwner) {
            mBinding.circleDashBoardViewSpeed?.setDashboardValue(it.toFloat())
        }

        mViewModel.revPidLivData.observe(viewLifecycleOwner) {
            mBinding.circleDashBoardViewRev?.setDashboardValue(it.toFloat())
        }
        mViewModel.waterPidLivData.observe(viewLifecycleOwner) {
            // -1 means the reading is missing: the icon and label are hidden, but -1 is still
            // passed to the gauge. The visibility checks skip redundant sets.
            if (it == -1) {
                mBinding.rightIcon.visibility = View.INVISIBLE
                mBinding.tvWaterTemperature.visibility = View.INVISIBLE
            } else {
                if (mBinding.rightIcon.visibility != View.VISIBLE) {
                    mBinding.rightIcon.visibility = View.VISIBLE
                }
                if (mBinding.tvWaterTemperature.visibility != View.VISIBLE) {
                    mBinding.tvWaterTemperature.visibility = View.VISIBLE
                }
            }
            mBinding.longprogressdashboardviewWaterTemperature?.setDashboardValue(it.toFloat())
        }

        // This uses the same -1 rule, applied to the left icon and label that leftPidLivData also
        // configures.
        mViewModel.fuelPressurePidLivData.observe(viewLifecycleOwner) {
            if (it == -1) {
                mBinding.leftIcon.visibility = View.INVISIBLE
                mBinding.tvLeftText.visibility = View.INVISIBLE
            } else {
                if (mBinding.leftIcon.visibility != View.VISIBLE) {
                    mBinding.leftIcon.visibility = View.VISIBLE
                }
                if (mBinding.tvLeftText.visibility != View.VISIBLE) {
                    mBinding.tvLeftText.visibility = View.VISIBLE
                }
            }
            mBinding.longprogressdashboardviewFuelPressure?.setDashboardValue(it.toFloat())
        }

        mViewModel.airMassFlowPidLivData.observe(viewLifecycleOwner) {
            // A negative value hides the line. Otherwise "0.00" formatting gives two decimals, for
            // example 3.456 becomes "3.46" and 0 becomes "0.00".
            if (it >= 0) {
                mBinding.tvAirMassFlow.visibility = View.VISIBLE
                mBinding.tvAirMassFlow.text = String.format(
                    fromStr,
                    decimalFormat.format(it) ?: "0.00"
                )
            } else {
                mBinding.tvAirMassFlow.visibility = View.INVISIBLE
            }
        }
        mViewModel.waterTemperatureAlarmLivData.observe(viewLifecycleOwner) {
            if (it) {
                // The colour resource is resolved to a colour int here, while the gauge observers
                // below pass the resource ID itself to the gauge's setTextColor.
                mBinding.tvWaterTemperature?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.hudoneancel
                    )
                )
            } else {
                mBinding.tvWaterTemperature?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.cmTextColor
                    )
                )
            }
        }
        mViewModel.speedAlarmLivData.observe(viewLifecycleOwner) {
            if (it) {
                mBinding.circleDashBoardViewSpeed?.setTextColor(R.color.hudoneancel)
            } else {
                mBinding.circleDashBoardViewSpeed?.setTextColor(R.color.cmTextColor)
            }
        }
        mViewModel.revAlarmLivData.observe(viewLifecycleOwner) {
            if (it) {
                mBinding.circleDashBoardViewRev?.setTextColor(R.color.hudoneancel)
            } else {
                mBinding.circleDashBoardViewRev?.setTextColor(R.color.cmTextColor)
            }
        }

        // The left gauge shows battery voltage (0x5A) or fuel level (0x41)
        mViewModel.leftPidLivData.observe(viewLifecycleOwner) {
            // Any value other than these two codes leaves the left gauge unchanged. Either code
            // also makes the icon and label visible again, even if a -1 reading had hidden them.
            when (it) {
                0x5A -> {
                    mBinding.leftIcon.setImageResource(R.mipmap.icon_cell_voltage4)
                    mBinding.tvLeftText.text = getString(R.string.text_battery_voltage)
                    // This mode uses a 0 to 20 range, and the other mode uses 0 to 100.
                    mBinding.longprogressdashboardviewFuelPressure.setMinValue(0).setMaxValue(20).refreshView()
                    mBinding.leftIcon.visibility = View.VISIBLE
                    mBinding.tvLeftText.visibility = View.VISIBLE
                }
                0x41 -> {
                    mBinding.leftIcon.setImageResource(R.mipmap.icon_fuel_pressure4)
                    mBinding.tvLeftText.text = getString(R.string.text_fuel_gauge)
                    mBinding.longprogressdashboardviewFuelPressure.setMinValue(0).setMaxValue(100).refreshView()
                    mBinding.leftIcon.visibility = View.VISIBLE
                    mBinding.tvLeftText.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The only caller passes true, so setShowNa always receives true here. Text colours go back to
     * the normal colour, which clears any alarm colour left from the previous session.
     */
    private fun onConnectDisconnect(it: Boolean) {
        mBinding.tvWaterTemperature.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.cmTextColor
            )
        )
        mBinding.circleDashBoardViewSpeed.setTextColor(R.color.cmTextColor, false)
        mBinding.circleDashBoardViewSpeed.setShowNa(it)
        mBinding.circleDashBoardViewRev.setTextColor(R.color.cmTextColor, false)
        mBinding.circleDashBoardViewRev.setShowNa(it)
        mBinding.longprogressdashboardviewWaterTemperature.setShowNa(it)
        mBinding.longprogressdashboardviewFuelPressure.setShowNa(it)
    }
}
