package com.telmeno.suichebao.ui.hud.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.telmeno.baselibrary.base.fragment.BaseMvvmFragment
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.FragmentHudTwoBinding
import com.telmeno.suichebao.ui.hud.viewmodel.HudViewModel

/**
 * Shows a speed dial and a rev dial fed by the activity-scoped HudViewModel, and flips the speed
 * dial's reversal on and off as the view model signals.
 */
class HudTwoFragment : BaseMvvmFragment<FragmentHudTwoBinding, HudViewModel>() {
    companion object {
        fun newInstance(position: Int) =
            HudTwoFragment().apply {
                this.position = position
            }
    }

    /**
     * Index set by newInstance; it is sent back in animationLiveData so listeners can tell which
     * page was tapped.
     */
    private var position: Int = 0
    private var isConnectDisconnect: Boolean = false

    /**
     * Both branches pass rootLayout and mode 1 to the speed dial, so applying and clearing always
     * target the same layout.
     */
    private fun onReversal(tag: Boolean) {
        if (tag) {
            mBinding.shineDashBoardViewSpeed.setScaleFlipped(mBinding.rootLayout, 1)
        } else {
            mBinding.shineDashBoardViewSpeed.setScaleNormal(mBinding.rootLayout, 1)
        }
    }

    override fun initClick() {
        mBinding.root.onClick {
            // Tapping anywhere on the page posts (position, true) to the shared view model.
            mViewModel.animationLiveData.value = Pair(position, true)
        }
    }

    override fun initData() {
        // Reversal is applied at startup, before reversalLiveData first delivers a value.
        onReversal(true)
    }

    override fun initObservers() {
        mViewModel.connectDisconnectLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                isConnectDisconnect = it
                mBinding.shineDashBoardViewSpeed.setShowNa(isConnectDisconnect)

                mBinding.shineDashBoardViewRev.setShowNa(isConnectDisconnect)
            }
        }

        mViewModel.reversalLiveData.observe(viewLifecycleOwner) {
            onReversal(it)
        }

        mViewModel.speedResultLiveData.observe(viewLifecycleOwner) {
            // Null readings are ignored, so the dial keeps its last value.
            if (it != null) {
                mBinding.shineDashBoardViewSpeed.setDashboardValue(it.toFloat())
            }

        }

        mViewModel.revResultLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // Revs are scaled by 1/100 to fit the dial's 0–80 range, e.g. 3500 becomes 35f.
                mBinding.shineDashBoardViewRev.setDashboardValue((it / 100f))
            }

        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

        mBinding.shineDashBoardViewSpeed
            .setMaxValue(240)
            .setMinValue(0)
            .setUnit(getString(R.string.unit_setting_metric_Speed))
            .setTitle(getString(R.string.screentitleone))
            .refreshView()

        // With the /100 scaling, a maximum of 80 covers up to 8000.
        mBinding.shineDashBoardViewRev
            .setMaxValue(80)
            .setMinValue(0)
            .setUnit(getString(R.string.obd_r_min_100))
            .setTitle(getString(R.string.screentitletwo))
            .refreshView()

    }

    override fun initViewModel() {
        // Scoping the view model to the activity lets sibling fragments share its LiveData.
        mViewModel = ViewModelProvider(requireActivity()).get(HudViewModel::class.java)
    }

}
