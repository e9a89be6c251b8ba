/*
 * Shows one HUD page: a progress view whose height comes from the screen width, driven by a
 * HudViewModel shared across the activity. Speed, reversal and connection state arrive through
 * that model's LiveData. Taps go back through the same model, tagged with this page's position.
 * Reversal is applied once when data is set up, then again each time reversalLiveData changes.
 */
package com.telmeno.suichebao.ui.hud.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.telmeno.baselibrary.R
import com.telmeno.baselibrary.base.fragment.BaseMvvmFragment
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.helper.AppManager
import com.telmeno.suichebao.databinding.FragmentHudOneBinding
import com.telmeno.suichebao.ui.hud.viewmodel.HudViewModel

class HudOneFragment : BaseMvvmFragment<FragmentHudOneBinding, HudViewModel>() {

    /**
     * Only newInstance sets this, so a fragment built any other way reports page 0.
     */
    private var position = 0
    private var isConnectDisconnect = false

    companion object {
        fun newInstance(position: Int): HudOneFragment {
            val fragment = HudOneFragment()
            fragment.position = position
            return fragment
        }
    }

    /**
     * Screen width minus two dp_36 margins, truncated to Int; for example, a 1080 px width with
     * dp_36 at 108 px gives 864 px.
     */
    private val mHeightPx by lazy {
        (AppManager.screenWidthPx - resources.getDimension(R.dimen.dp_36) * 2).toInt()
    }

    //初始化视图
    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.polygonProgreView.layoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeightPx)
    }

    //初始化点击事件
    override fun initClick() {
        // Any tap on the page sends (position, true) to animationLiveData's observers.
        mBinding.root.onClick {
            mViewModel.animationLiveData.value = Pair(position, true)
        }
    }

    //初始化数据
    override fun initData() {
        onReversal(true)
    }

    //初始化viewModel
    override fun initViewModel() {
        // Scoped to the activity, so every HUD page shares one model instance and its LiveData.
        mViewModel = ViewModelProvider(requireActivity()).get(HudViewModel::class.java)
    }

    //初始化Observers
    override fun initObservers() {
        // The fragment's view is the lifecycle owner here, so these observers are removed when the
        // fragment's view goes away.
        isConnectDisconnect = false
        mViewModel.connectDisconnectLiveData.observe(viewLifecycleOwner) {
            if (isConnectDisconnect != it){
                isConnectDisconnect = it
                mBinding.polygonProgreView.setShowNa(isConnectDisconnect)
            }
        }

        mViewModel.reversalLiveData.observe(viewLifecycleOwner) {
            onReversal(it)
        }

        mViewModel.speedResultLiveData.observe(viewLifecycleOwner) {
            // Null speed values are ignored, so the view keeps its last speed.
            it?.let { speed ->
                mBinding.polygonProgreView.setDashboardValue(speed.toFloat())
            }
        }
    }

    /**
     * Calls setScaleFlipped against rootLayout and shifts the view down by half its height (432 px
     * for an 864 px height); false undoes both steps.
     */
    private fun onReversal(tag: Boolean) {
        if (tag) {
            mBinding.polygonProgreView.setScaleFlipped(mBinding.rootLayout, 1)
            mBinding.polygonProgreView.translationY = mHeightPx / 2f
        } else {
            mBinding.polygonProgreView.setScaleNormal(mBinding.rootLayout, 1)
            mBinding.polygonProgreView.translationY = 0f
        }
    }
}
