/*
 * Shows one HUD page: a speed dial sized from the screen width plus a clock drawn in the app font,
 * both driven by a HudViewModel shared across the activity. The dial is configured and started
 * once in initView. After that it only receives speed updates and reversal toggles from the shared
 * model. Taps are reported back through the model with this page's position, and reversal is
 * applied at data setup and on every reversalLiveData change.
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
import com.telmeno.suichebao.R.string
import com.telmeno.suichebao.config.FontConfig
import com.telmeno.suichebao.databinding.FragmentHudThreeBinding
import com.telmeno.suichebao.ui.hud.viewmodel.HudViewModel

class HudThreeFragment : BaseMvvmFragment<FragmentHudThreeBinding, HudViewModel>() {

    private var position = 0
    private var isConnectDisconnect = false

    companion object {
        fun newInstance(position: Int): HudThreeFragment {
            val fragment = HudThreeFragment()
            fragment.position = position
            return fragment
        }
    }

    /**
     * Uses dp_45 margins instead; for example, a 1080 px width with dp_45 at 135 px gives 810 px.
     */
    private val mHeightPx by lazy {
        (AppManager.screenWidthPx - resources.getDimension(R.dimen.dp_45) * 2).toInt()
    }

    //初始化视图
    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.speedDashBoardView.layoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeightPx)

        // FontConfig supplies a typeface, which is applied to the clock only.
        val drawable = FontConfig.getFont(requireContext())
        mBinding.customTextClock.typeface = drawable

        // Sets a 0 to 240 scale, the metric speed unit label and the title, and calls refreshView
        // only after those settings are in place.
        mBinding.speedDashBoardView
            .setMaxValue(240)  //最大速度
            .setMinValue(0)  //最小速度
            .setUnit(getString(string.unit_setting_metric_Speed)) //速度单位
            .setTitle(getString(string.screentitleone))  //标题信息
            .refreshView() //开始绘制
    }

    //初始化点击事件
    override fun initClick() {
        mBinding.root.onClick {
            // Sends (position, true) so the shared animation observer knows which page was tapped.
            mViewModel.animationLiveData.value = Pair(position, true)
        }
    }

    //初始化数据
    override fun initData() {
        onReversal(true)
    }

    //初始化viewModel
    override fun initViewModel() {
        mViewModel = ViewModelProvider(requireActivity()).get(HudViewModel::class.java)
    }

    //初始化Observers
    override fun initObservers() {
        // Bound to the fragment's view lifecycle, so these observers end with the view.
        mViewModel.connectDisconnectLiveData.observe(viewLifecycleOwner) {
            if (isConnectDisconnect != it) {
                isConnectDisconnect = it
            }
            mBinding.speedDashBoardView.setShowNa(isConnectDisconnect)
        }

        mViewModel.reversalLiveData.observe(viewLifecycleOwner) {
            onReversal(it)
        }

        mViewModel.speedResultLiveData.observe(viewLifecycleOwner) {
            // Null speeds are skipped and the dial keeps its previous value.
            it?.let { speed ->
                mBinding.speedDashBoardView.setDashboardValue(speed.toFloat())
            }
        }
    }

    /**
     * Reverses the dial against speedReversalLayout and moves both the clock and the dial down by
     * an eighth of the height (101.25 px for 810 px), so they stay aligned; false resets both to
     * 0.
     */
    private fun onReversal(tag: Boolean) {
        if (tag) {
            mBinding.speedDashBoardView.setScaleFlipped(mBinding.speedReversalLayout, 1)
            mBinding.customTextClock.translationY = mHeightPx / 8f
            mBinding.speedDashBoardView.translationY = mHeightPx / 8f
        } else {
            mBinding.speedDashBoardView.setScaleNormal(mBinding.speedReversalLayout, 1)
            mBinding.customTextClock.translationY = 0f
            mBinding.speedDashBoardView.translationY = 0f
        }
    }
}
