/*
 * Shows one dashboard layout with speed, engine rev, water temperature and a left gauge that
 * switches between fuel level and battery voltage. The fragment shares InstrumentPanelViewModel
 * with its host activity, and each gauge is driven by one of that view model's LiveData streams.
 * initView sets up the water gauge and rev mode, then the observers push readings and alarm flags
 * into the views. A value of -1 on the water or fuel-pressure stream hides that side's layout, and
 * the left PID stream rescales the left gauge. Tapping anywhere passes this fragment's position
 * back to the view model.
 */
package com.telmeno.suichebao.ui.panel.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.telmeno.baselibrary.base.fragment.BaseMvvmFragment
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.FragmentInstrumentPanelOneBinding
import com.telmeno.suichebao.ui.panel.viewmodel.InstrumentPanelViewModel

/**
 * desc   : 仪表盘的第一个样式
 */
class InstrumentPanelOneFragment :
    BaseMvvmFragment<FragmentInstrumentPanelOneBinding, InstrumentPanelViewModel>() {

    companion object {
        /**
         * Position is stored in the arguments, so a fragment the system recreates keeps it.
         */
        fun newInstance(position: Int): InstrumentPanelOneFragment {
            val fragment = InstrumentPanelOneFragment()
            fragment.arguments = Bundle().apply { putInt("position", position) }
            return fragment
        }
    }

    private val position get() = arguments?.getInt("position") ?: 0

    override fun initObservers() {

        // Observing with the view lifecycle owner ties these observers to this fragment's view
        // lifecycle rather than to the activity's lifetime.
        mViewModel.connectDisconnectLivData.observe(viewLifecycleOwner) { isConnectDisconnect ->
            if (isConnectDisconnect) {
                // Only a true value reaches onConnectDisconnect, so this observer always passes
                // true and never clears the N/A state.
                onConnectDisconnect(isConnectDisconnect)
            }
        }

        mViewModel.speedPidLivData.observe(viewLifecycleOwner) { it ->
            mBinding.showydashboardviewSpeed?.setDashboardValue(it.toFloat())
        }
        mViewModel.revPidLivData.observe(viewLifecycleOwner) { it ->
            mBinding.showydashboardviewRotateSpeed?.setDashboardValue(it.toFloat())
        }
        // On -1 the labels are blanked and the right layout is hidden. Any other value restores
        // the 0/110/55 labels only when the layout is not already visible. Example: -1, then 80,
        // then 85 restores the labels once at 80, while 85 only moves the needle.
        mViewModel.waterPidLivData.observe(viewLifecycleOwner) { it ->

            if (it == -1) {
                mBinding.irregularityboardviewWaterTemperature
                    .setStartText(" ")
                    .setEndText(" ")
                    .setTitle(" ")
                mBinding.llRight.visibility = View.INVISIBLE
            } else {
                if (mBinding.llRight.visibility != View.VISIBLE) {
                    mBinding.irregularityboardviewWaterTemperature
                        .setStartText("0")
                        .setEndText("110")
                        .setTitle("55")
                    mBinding.llRight.visibility = View.VISIBLE
                }
            }
            // The reading is passed to the gauge even when it is -1.
            mBinding.irregularityboardviewWaterTemperature?.setDashboardValue(it.toFloat())
        }
        // Uses the same -1 hide rule as water temperature but leaves the labels alone; any other
        // value makes the left layout visible again.
        mViewModel.fuelPressurePidLivData.observe(viewLifecycleOwner) { it ->
            if (it == -1) {
                mBinding.llLeft.visibility = View.INVISIBLE
            } else if (mBinding.llLeft.visibility != View.VISIBLE) {
                mBinding.llLeft.visibility = View.VISIBLE
            }
            mBinding.irregularityboardviewFuelPressure?.setDashboardValue(it.toFloat())
        }

        //水温报警提示
        mViewModel.waterTemperatureAlarmLivData.observe(viewLifecycleOwner) { it ->
            if (it) mBinding.tvRightText.setTextColor(requireActivity().getColor(R.color.clr_EE3A24))
            else mBinding.tvRightText.setTextColor(requireActivity().getColor(R.color.cmTextColor))
        }
        //车速
        mViewModel.speedAlarmLivData.observe(viewLifecycleOwner) { it ->
            if (it) mBinding.showydashboardviewSpeed?.setTextColor(R.color.hudoneancel)
            else mBinding.showydashboardviewSpeed?.setTextColor(R.color.cmTextColor)
        }
        //转速
        mViewModel.revAlarmLivData.observe(viewLifecycleOwner) { it ->
            if (it) mBinding.showydashboardviewRotateSpeed?.setTextColor(R.color.hudoneancel)
            else mBinding.showydashboardviewRotateSpeed?.setTextColor(R.color.cmTextColor)
        }
        //显示油位或电池电压
        mViewModel.leftPidLivData.observe(viewLifecycleOwner) { it ->
            when (it) {
                // 65 sets the fuel-level icon and text with a 0–100 scale and midpoint 50, and 90
                // sets battery voltage with 0–20 and midpoint 10. Any other value leaves the gauge
                // as it was.
                65 -> {
                    mBinding.ivLeftIcon.setImageResource(R.mipmap.icon_fuel_gauge)
                    mBinding.tvLeftText.text = getString(R.string.text_fuel_gauge)
                    mBinding.irregularityboardviewFuelPressure.setStartText(0.toString())
                        .setEndText(100.toString())
                        .setTitle(50.toString())
                        .setMinValue(0)
                        .setMaxValue(100).refreshView()
                    mBinding.llLeft.visibility = View.VISIBLE
                }
                90 -> {
                    mBinding.ivLeftIcon.setImageResource(R.mipmap.icon_cell_voltage)
                    mBinding.tvLeftText.text = getString(R.string.text_battery_voltage)
                    mBinding.irregularityboardviewFuelPressure.setStartText(0.toString())
                        .setEndText(20.toString())
                        .setTitle(10.toString())
                        .setMinValue(0)
                        .setMaxValue(20).refreshView()
                    mBinding.llLeft.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 改变色调
     */
    private fun onConnectDisconnect(isConnectDisconnect: Boolean) {
        //车速
        mBinding.showydashboardviewSpeed.setTextColor(R.color.cmTextColor, false)
        mBinding.showydashboardviewSpeed.setShowNa(isConnectDisconnect)

        mBinding.showydashboardviewRotateSpeed.setTextColor(R.color.cmTextColor, false)
        mBinding.showydashboardviewRotateSpeed.setShowNa(isConnectDisconnect)

        // The fuel gauge gets the N/A state without a colour reset.
        mBinding.irregularityboardviewFuelPressure.setShowNa(isConnectDisconnect)
        mBinding.irregularityboardviewWaterTemperature.setTextColor(R.color.cmTextColor, false)
        mBinding.irregularityboardviewWaterTemperature.setShowNa(isConnectDisconnect)
    }

    override fun initClick() {
        mBinding.root.onClick {
            // Passes this fragment's position to setHideShowing on the shared view model.
            mViewModel.setHideShowing(position)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The blank labels match what a -1 water reading sets, and the 0–110 range matches the
        // labels the water observer restores later.
        mBinding.irregularityboardviewWaterTemperature.setMirror(true)
            .setStartText(" ")
            .setEndText(" ")
            .setTitle(" ")
            .setMinValue(0)
            .setMaxValue(110)
            .refreshView()

        mBinding.showydashboardviewRotateSpeed.setRoundUnit(true)
    }

    override fun initViewModel() {
        // The activity-scoped provider makes this fragment use the same view model instance as its
        // host activity.
        mViewModel =
            ViewModelProvider(requireActivity()).get(InstrumentPanelViewModel::class.java)
    }

}
