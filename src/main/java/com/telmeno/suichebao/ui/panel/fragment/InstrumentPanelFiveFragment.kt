/*
 * Shows engine speed on one dashboard view inside a page whose state lives in an
 * InstrumentPanelViewModel shared through the host activity. newInstance records the page
 * position, and initView sets up the dial's scale, title and unit. initObservers then feeds the
 * dial its readings, alarm colouring and connection state from the shared model. A tap anywhere on
 * the page sends the position back through setHideShowing.
 */
package com.telmeno.suichebao.ui.panel.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.telmeno.baselibrary.base.fragment.BaseMvvmFragment
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.FragmentInstrumentPanelFiveBinding
import com.telmeno.suichebao.ui.panel.viewmodel.InstrumentPanelViewModel

class InstrumentPanelFiveFragment :
  BaseMvvmFragment<FragmentInstrumentPanelFiveBinding, InstrumentPanelViewModel>() {
    companion object {
        fun newInstance(position: Int): InstrumentPanelFiveFragment {
            val fragment = InstrumentPanelFiveFragment()
            fragment.arguments = Bundle().apply { putInt("position", position) }
            return fragment
        }
    }

    /**
     * The only value passed to setHideShowing when the page is tapped.
     */
    private val position: Int get() = arguments?.getInt("position") ?: 0

    private fun onConnectDisconnect(isConnectDisconnect: Boolean) {
        mBinding.rotateSpeedDashBoardView.setTextColor(R.color.cmTextColor, false)
        mBinding.rotateSpeedDashBoardView.showNa = isConnectDisconnect
    }

    override fun initViewModel() {
        // Scoping to requireActivity makes every fragment of the activity read the same LiveData
        // instances.
        mViewModel = ViewModelProvider(requireActivity())[InstrumentPanelViewModel::class.java]
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.rotateSpeedDashBoardView
            .setDrawEnabled(true)           // 设置为true ,支持绘制刻度
            .setMinValue(0)               // 最小值
            .setMaxValue(8)               // 最大值
            .setMinMultiple(1000)
            .setTitle(getString(R.string.home_rpm))
            .setUnit(getString(R.string.obd_screentitletwo_unit))
            .refreshView()
    }

    /**
     * Observers are bound to the view's lifecycle, so they stay registered for as long as the
     * page's view lives.
     */
    override fun initObservers() {
        mViewModel.connectDisconnectLivData.observe(viewLifecycleOwner) {
            // Only true values reach onConnectDisconnect, so this observer only ever turns showNa
            // on.
            if (it) onConnectDisconnect(it)
        }
        mViewModel.revPidLivData.observe(viewLifecycleOwner) {
            mBinding.rotateSpeedDashBoardView?.apply {
                dashboardValue = it.toFloat()
            }
        }
        // The alarm only changes the value text colour; the needle value itself comes from
        // revPidLivData.
        mViewModel.revAlarmLivData.observe(viewLifecycleOwner) {
            if (it) {
                mBinding.rotateSpeedDashBoardView?.apply {
                    setTextColor(R.color.hudoneancel)
                }
            } else {
                mBinding.rotateSpeedDashBoardView?.apply {
                    setTextColor(R.color.cmTextColor)
                }
            }
        }
    }

    override fun initClick() {
        mBinding.root.onClick {
            mViewModel.setHideShowing(position)
        }
    }


}
