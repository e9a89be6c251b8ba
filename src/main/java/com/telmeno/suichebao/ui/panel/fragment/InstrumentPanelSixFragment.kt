/*
 * Shows one gradient dashboard gauge that is driven by an InstrumentPanelViewModel shared across
 * the activity. Speed readings set the gauge value, an alarm flag switches the value colour, and a
 * connection flag switches the gauge to its N/A display. Tapping anywhere on the fragment reports
 * this fragment's position back to the shared view model.
 */
package com.telmeno.suichebao.ui.panel.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.telmeno.baselibrary.base.fragment.BaseMvvmFragment
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.FragmentInstrumentPanelSixBinding
import com.telmeno.suichebao.ui.panel.viewmodel.InstrumentPanelViewModel

class InstrumentPanelSixFragment : BaseMvvmFragment<FragmentInstrumentPanelSixBinding, InstrumentPanelViewModel>() {

    companion object {

        /**
         * The position is set in the fragment arguments, so instances built here carry it, also
         * when the system recreates them.
         */
        fun newInstance(position: Int) = InstrumentPanelSixFragment().apply {
            arguments = Bundle().apply { putInt("position", position) }
        }
    }

    private val position get() = arguments?.getInt("position") ?: 0

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.gradientDashBoardView.setMaxValue(0).setMaxValue(200).refreshView()
    }

    override fun initClick() {
        mBinding.root.onClick {
            mViewModel.setHideShowing(position)
        }
    }

    private fun onConnectDisconnect(isConnectDisconnect: Boolean) {
        mBinding.gradientDashBoardView.setTextColor(R.color.cmTextColor, false)
        mBinding.gradientDashBoardView.setShowNa(isConnectDisconnect)
    }

    override fun initViewModel() {
        // Scoping to the activity gives every fragment in that activity the same view model and
        // the same LiveData.
        mViewModel = ViewModelProvider(requireActivity()).get(InstrumentPanelViewModel::class.java)
    }

    override fun initObservers() {
        mViewModel.connectDisconnectLivData.observe(viewLifecycleOwner) {
            // Only true is acted on, so a later false leaves the N/A display as it was.
            if (it)
                onConnectDisconnect(it)
        }
        mViewModel.speedPidLivData.observe(viewLifecycleOwner) {
            mBinding.gradientDashBoardView?.setDashboardValue(it.toFloat())
        }
        mViewModel.speedAlarmLivData.observe(viewLifecycleOwner) {
            if (it) {
                mBinding.gradientDashBoardView?.setTextColor(R.color.hudoneancel)
            } else {
                mBinding.gradientDashBoardView?.setTextColor(R.color.cmTextColor)
            }
        }
    }

}
