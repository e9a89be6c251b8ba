/*
 * Runs a vehicle auto-scan screen with three panels: a start panel of scan buttons, a scanning
 * panel with a live system list and an animation, and a result panel with the fault list. The
 * ViewModel's uiState picks the panel through controlViewVisible, and its other LiveData and flows
 * feed the adapters, the dialogs, the loading indicator and the video player. User actions such as
 * a scan button, stop, clear codes, the back key and the title-bar return go to the ViewModel,
 * mostly through clickAutoScanBack, which then moves the state. The ViewModel is added as a
 * lifecycle observer in initView and removed in onDestroyView, where the player is also stopped.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.ext.dpToPx
import com.telmeno.baselibrary.ext.divider
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.ext.isVisible
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.framework.decoration.SumDividerItemDecoration
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import com.telmeno.suichebao.common.video.SpecialCarExoPlayerManager
import com.telmeno.suichebao.config.FontConfig
import com.telmeno.suichebao.databinding.ItemSpecialCarAutoScanInitBinding
import com.telmeno.suichebao.databinding.ItemSpecialCarAutoScanResultBinding
import com.telmeno.suichebao.databinding.ItemSpecialCarAutoScanScanningBinding
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.ext.autoFitTextToOneLine
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.ui.dialog.CommonDialogViewMode
import com.telmeno.suichebao.ui.popup.CustomBubbleAttachPopup
import com.telmeno.suichebao.ui.specialcar.adapter.SpecialCarFaultCodeScanAdapter
import com.telmeno.suichebao.ui.specialcar.adapter.SpecialFaultCodeScanButtonsAdapter
import com.telmeno.suichebao.ui.specialcar.viewmodel.AutoScanWithModuleViewModel
import com.telmeno.suichebao.databinding.FragmentSpecialCarAutoScanWithModuleBinding
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import kotlinx.coroutines.launch
import kotlin.math.ceil

class SpecialCarAutoScanWithModuleFragment :
    SpecialCarBaseFragment<FragmentSpecialCarAutoScanWithModuleBinding, AutoScanWithModuleViewModel>() {

    /**
     * Loaded on first use through requireContext, so it must not be read before the fragment is
     * attached; initView applies it to the VIN, result and scanning texts.
     */
    private val dingFont: Typeface by lazy {
        FontConfig.getFont(requireContext())
    }

    private val args: SpecialCarAutoScanWithModuleFragmentArgs by navArgs()

    /**
     * Navigation params may be null, so every use is null-safe: ut falls back to -1 in item
     * clicks, and a missing carvin is dropped from the VIN label.
     */
    private val mParams: SpecialCarCommonBean? by lazy {
        args.params
    }

    companion object {
        @JvmStatic
        fun newInstance() = SpecialCarAutoScanWithModuleFragment()
    }

    /**
     * The three panel bindings are included layouts inside mBinding, read from the current view, and
     * controlViewVisible keeps exactly one of them visible.
     */
    private val mInitView: ItemSpecialCarAutoScanInitBinding
        get() = mBinding.includeInit

    private val mSpecialFaultCodeScanButtonsAdapter: SpecialFaultCodeScanButtonsAdapter by lazy {
        SpecialFaultCodeScanButtonsAdapter()
    }

    val mScanningView: ItemSpecialCarAutoScanScanningBinding
        get() = mBinding.includeScanning

    /**
     * The same adapter class serves both lists: false here for the live scanning list, true below
     * for the clickable result list.
     */
    private val mScanningResultAdapter: SpecialCarFaultCodeScanAdapter by lazy {
        SpecialCarFaultCodeScanAdapter(false)
    }

    /** Made in initView for each new view, because a layout manager serves only one list. */
    private lateinit var mScanningLayoutManager: LinearLayoutManager

    val mResultView: ItemSpecialCarAutoScanResultBinding
        get() = mBinding.includeResult

    private val mScanResultAdapter: SpecialCarFaultCodeScanAdapter by lazy {
        SpecialCarFaultCodeScanAdapter(true)
    }

    private val mCommonDialogViewMode: CommonDialogViewMode by lazy {
        requireActivity().let {
            CommonDialogViewMode(it)
        }
    }

    /**
     * Renders into the scanning panel's viewPlayer, so initView makes a new one with each view, tied
     * to the view's lifecycle; it is null before the first view, which is why every use goes
     * through ?.
     */
    var animVideoPlayerManager: SpecialCarExoPlayerManager? = null

    /**
     * Attached to the result RecyclerView in initClick; the scanResultListData observer swaps
     * between its empty page and the list.
     */
    private val resultLoadPage: LoadSirDelegate by loadSirDelegate()

    /**
     * 右上角弹窗
     */
    private val mCustomBubbleAttachPopup: CustomBubbleAttachPopup by lazy {
        // Building the popup also calls show(), so the first tap on the right icon both creates
        // and displays it, and later taps go through the isShow check in showRightTopPopList. Menu
        // entries come from getRightTopList, and a chosen entry is passed to dealRightMenuClick.
        val popupView = XPopup.Builder(context).hasShadowBg(true).hasStatusBarShadow(false)
            .offsetX(-XPopupUtils.dp2px(context, 12f))
            .atView(titleBar.rightIvIconView).dismissOnTouchOutside(true)
            .asCustom(
                CustomBubbleAttachPopup(
                    requireContext(),
                    mViewModel.getRightTopList(
                        requireContext(),
                        BubbleVehicleReportAction(this),
                        BubbleFuncNoticeAction(this),
                        BubbleExitPropAction(this))
                )
            ).show() as CustomBubbleAttachPopup
        popupView
    }


    /**
     * Hides all three panels first and then shows one: 2 selects scanning, 3 selects result, and
     * any other value, including null, selects the start panel.
     */
    private fun controlViewVisible(it: Int?) {
        mInitView.root.gone()
        mScanningView.root.gone()
        mResultView.root.gone()
        when (it) {
            2 -> {
                switchTitleBarBg(R.color.clr_all_car_scanning_bg, true)


                mScanningView.root.visible()
                // Posted so that it runs after the RecyclerView has been laid out and its width is
                // known; measuring the item against a width of 0 would give a wrong height.
                mScanningView.aswmRvScanning.post {
                    val itemSpecialCarAutoScanSystem =
                        LayoutInflater.from(context).inflate(
                            R.layout.item_special_car_auto_scan_system,
                            mScanningView.aswmRvScanning,
                            false
                        )
                    // The height spec 0 is UNSPECIFIED, so the item reports its natural height at
                    // the list's exact width.
                    itemSpecialCarAutoScanSystem.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            mScanningView.aswmRvScanning.width, View.MeasureSpec.EXACTLY
                        ), 0
                    )
                    // The divider's intrinsic height counts toward the item pitch only when the
                    // first decoration is a SumDividerItemDecoration; otherwise 0 is added.
                    val itemHeight = itemSpecialCarAutoScanSystem.measuredHeight
                    //定义列表item的间隔高度
                    val spaceHeight =
                        mScanningView.aswmRvScanning.getItemDecorationAt(0)?.takeIf { it is SumDividerItemDecoration }
                            ?.let {
                                (it as SumDividerItemDecoration).getDrawable()?.intrinsicHeight
                            } ?: 0
                    //获取单个item的实际高度
                    val actualItemHeight = itemHeight + spaceHeight
                    //获取列表高度，未测量时取屏幕高度
                    val measuredHeight = mScanningView.aswmRvScanning.height.takeIf { it > 0 }
                        ?: mScanningView.aswmRvScanning.resources.displayMetrics.heightPixels
                    //计算放完整个item后，剩余的可滑动高度
                    val remainedHeight = measuredHeight % actualItemHeight
                    // Each scanning update comes here again: a list that an earlier pass rounded up
                    // already holds whole items, and it and the stop button keep what that pass set.
                    if (remainedHeight == 0 && mScanningView.aswmRvScanning.layoutParams.height == measuredHeight) return@post
                    //返回需要向上移动消除滚动空白区域offset距离
                    val offset =
                        if (remainedHeight > 0) remainedHeight.let { actualItemHeight - it }
                        else 0
                    // Example: list height 1000 and item pitch 120 give remainder 40, offset 80
                    // and count ceil(8.33) = 9, so the list becomes 1080, 80 taller than before.
                    // The stop button is then pulled up by that 80 plus the list's margins. With
                    // remainder 0 the offset is 0 and the count fits exactly.
                    val rvLayoutParams = mScanningView.aswmRvScanning.layoutParams as? ViewGroup.MarginLayoutParams
                    val banCableSvLayoutParams = mScanningView.aswmBtnStopScan.layoutParams as? ViewGroup.MarginLayoutParams
                    //动态调整停止按钮的topMargin
                    banCableSvLayoutParams?.topMargin =
                        -offset - (rvLayoutParams?.bottomMargin ?: 0) - (rvLayoutParams?.topMargin
                            ?: 0)
                    mScanningView.aswmBtnStopScan.setLayoutParams(banCableSvLayoutParams)
                    //计算列表需要容纳的item数量（向上取整）
                    val count = ceil(measuredHeight.toDouble() / actualItemHeight).toInt()
                    //将列表高度设置为刚好容纳整数个item（8.9个按9个算）
                    mScanningView.aswmRvScanning.layoutParams.height = actualItemHeight * count
                    // Needed so that the new height set on the existing layoutParams takes effect.
                    mScanningView.aswmRvScanning.requestLayout()
                }


            }

            // Entering the result state closes any open interrupt dialog and resets the animation
            // state before the result panel appears.
            3 -> {
                mCommonDialogViewMode.closeCommDialog()
                switchTitleBarBg(R.color.cmBgPrimary, true)
                mViewModel.updateScanningAnim(null)
                animVideoPlayerManager?.stopPlayer()
                mResultView.root.visible()
            }

            else -> {
                // Start state, and any unknown state: the scanning animation is reset to null,
                // which the scanningAnimFlow collector turns into stopping the player.
                switchTitleBarBg(R.color.cmBgPrimary, true)
                mViewModel.updateScanningAnim(null)
                switchTitleBarBg(R.color.cmBgPrimary, true)
                mInitView.root.visible()
            }
        }
    }


    /**
     * Calls show only when the popup is not already showing, so repeated taps do not show it
     * again.
     */
    private fun showRightTopPopList(view: View) {
        if (!mCustomBubbleAttachPopup.isShow) {
            mCustomBubbleAttachPopup.popupInfo?.atView = view
            mCustomBubbleAttachPopup.show()
        }
    }

    override fun initClick() {
        // Registers the result list as the content that showEmpty and showSuccess swap in and out.
        resultLoadPage.registerAttachLayout(mResultView.aswmRvResult) {
        }
        // The size check ignores click positions that are no longer in the current list.
        mSpecialFaultCodeScanButtonsAdapter.setOnItemClickListener { adapter, view, position ->
            if (mSpecialFaultCodeScanButtonsAdapter.items.size > position) {
                val bean =
                    mSpecialFaultCodeScanButtonsAdapter.items[position] as SpecialCarCommonBean.DataBean.BSBean
                mViewModel.dealItemClick(bean)
                //动画需要重新初始化
                animVideoPlayerManager?.initializeExoPlayer()
                mViewModel.updateScanningAnim(1)
            }
        }

        //扫描结果列表item点击
        mScanResultAdapter.setOnItemClickListener { adapter, view, position ->


            if (mScanResultAdapter.items.size > position) {
                val bean =
                    mScanResultAdapter.items[position] as SpecialCarCommonBean.DataBean.ISBean
                // Only items of itemType 1 react to clicks; ut falls back to -1 and id to 0 when
                // absent.
                if (1 == bean.itemType) {
                    SpecialCarManager.handleItemClick(
                        mParams?.data?.ut ?: -1, bean.id ?: 0
                    )
                }
            }
        }

        //查看故障码
        onClick(mResultView.aswmBtnFaultDetail) {
            mViewModel.toSpecialCarFaultCodeListPage(requireContext())
        }
        onClick(mScanningView.aswmBtnStopScan) {
            // Stop sends the ViewModel's stopScanId, while clear codes sends the id of the current
            // clearCodeLiveData value, or 0 when there is none.
            mViewModel.clickAutoScanBack(mViewModel.mStopScanBean?.id ?: -1)
        }
        onClick(mResultView.aswmBtnClearCode) {
            mViewModel.clickAutoScanBack(mViewModel.clearCodeLiveData.value?.id ?: 0)
        }

        // Handled the same way as the back-key callback in initView: reset the title bar and send
        // 0 to clickAutoScanBack, returning true.
        titleBar.setMOnNoAllowReturnCallback {
            switchTitleBarBg(R.color.cmBgPrimary, true)
            mViewModel.clickAutoScanBack(0)
            return@setMOnNoAllowReturnCallback true
        }
        onClick(titleBar.rightIvIconView) {
            showRightTopPopList(it)
        }


    }

    override fun initData() {
        super.initData()
    }


    override fun initObservers() {
        super.initObservers()


        // Shows the clear button whenever a value exists. The interval view appears only when the
        // fault-detail button is also visible at the moment of emission.
        mViewModel.clearCodeLiveData.observe(viewLifecycleOwner) {
            if (null != it) {
                mResultView.aswmBtnClearCode.visible()
                if (mResultView.aswmBtnFaultDetail.isVisible) {
                    mResultView.aswmViewInterval.visible()
                } else {
                    mResultView.aswmViewInterval.gone()
                }
            } else {
                mResultView.aswmBtnClearCode.gone()
                mResultView.aswmViewInterval.gone()
            }
        }


        mViewModel.uiState.observe(viewLifecycleOwner) {
            controlViewVisible(it)
        }


        mViewModel.bsMenuData.observe(viewLifecycleOwner) {
            mSpecialFaultCodeScanButtonsAdapter.submitList(it)

        }




        // Scrolls to the last entry so that the newest scanned system stays in view.
        mViewModel.scanningListData.observe(viewLifecycleOwner) {
            mScanningResultAdapter.submitList(it)
            it?.let {
                mScanningView.aswmRvScanning.layoutManager?.scrollToPosition(it.size - 1)
            }

        }
        // The pair holds the list first and an optional (position, offset) second; that position
        // is the one the scroll listener in initView saved, so re-emission restores the place,
        // with 0,0 as the default.
        mViewModel.scanResultListData.observe(viewLifecycleOwner) {

            it.apply {
                mScanResultAdapter.submitList(first)
                // An empty result list shows the not-supported page instead of a blank list.
                if (first.isEmpty()) {
                    resultLoadPage.showEmpty(
                        R.string.special_deep_scan_no_support,
                        R.drawable.special_car_fault_level_no_support
                    )
                } else {
                    (mResultView.aswmRvResult.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                        second?.first ?: 0, second?.second ?: 0
                    )
                    resultLoadPage.showSuccess()
                }
            }
        }

        //扫描中标题
        mViewModel.scanningSystemSubTitle.observe(viewLifecycleOwner) {
            mScanningView.aswmTvScanningSubTitle.text = it
        }

        //扫描动画调整
        viewLifecycleOwner.lifecycleScope.launch {
            // Only null stops the player here; non-null values are not acted on in this collector.
            mViewModel.scanningAnimFlow.collect { type ->
                if (type == null) {
                    animVideoPlayerManager?.stopPlayer()
                }
            }
        }



        // first says whether to show the exit prompt; confirming sends second to clickAutoScanBack
        // with true, and the cancel callback does nothing.
        mViewModel.interruptPrompt.observe(viewLifecycleOwner) { data ->
            if (data.first) {
                mCommonDialogViewMode.showCommDialog(
                    cancelStr = string(R.string.default_cancel),
                    confirm = string(R.string.special_car_scanning_exit),
                    msg = string(R.string.scan_exit),
                    onCancel = {
                    },
                    onConfirm = {
                        mViewModel.clickAutoScanBack(data.second, true)
                    })
            } else {
                mCommonDialogViewMode.closeCommDialog()
            }
        }

        //读码，等待
        mViewModel.waitStateLiveData.observe(viewLifecycleOwner) {
            // The loading indicator follows waitStateLiveData exactly: true shows it, false
            // dismisses it.
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }

        //导航事件
        viewLifecycleOwner.lifecycleScope.launch {
            // Navigation events from the shared test ViewModel are handed this fragment so that
            // they can navigate from it.
            mSpecialCarTestVM.navigationEvent.collect {
                it.onCollect(this@SpecialCarAutoScanWithModuleFragment)
            }
        }


        // Shows the thumbnail overlay while the player reports it, and hides it otherwise.
        animVideoPlayerManager?.showThumbLiveData?.observe(viewLifecycleOwner) {
            if (it) {
                mScanningView.aswmViewThumb.visibility = View.VISIBLE
            } else {
                mScanningView.aswmViewThumb.visibility = View.GONE
            }
        }

        animVideoPlayerManager?.playerErrorLiveData?.observe(viewLifecycleOwner) {
        }


    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // Registered enabled and tied to viewLifecycleOwner, so while the view exists
                // every back press is taken here and sent to clickAutoScanBack(0) instead of
                // popping the screen.
                override fun handleOnBackPressed() {
                    SpecialCarManager.printLog("#SpecialCarAutoScanWithModuleFragment返回键拦截")
                    switchTitleBarBg(R.color.cmBgPrimary, true)
                    mViewModel.clickAutoScanBack(0)

                }

            }
        )

        animVideoPlayerManager = SpecialCarExoPlayerManager(requireContext(), viewLifecycleOwner, mScanningView.viewPlayer, true)
        mInitView.aswmTvVin.typeface = dingFont
        mResultView.aswmTvResultTitle.typeface = dingFont
        mResultView.aswmTvResultCount.typeface = dingFont
        mResultView.aswmTvResultDesc.typeface = dingFont
        mScanningView.aswmTvScanningSubTitle.typeface = dingFont
        // Joins brand and VIN with "-", and omits whichever of the two is null.
        mInitView.aswmTvVin.autoFitTextToOneLine(
            listOfNotNull(
                mSpecialCarTestVM.carInitParams?.vehicleVinBean?.detail?.brand2,
                mParams?.data?.carvin
            ).joinToString("-"),
            16f,
            5f
        )






        // The start panel lays out its scan buttons in two columns.
        mInitView.aswmRvScanButtons.layoutManager = GridLayoutManager(requireContext(), 2)


        mInitView.aswmRvScanButtons.adapter = mSpecialFaultCodeScanButtonsAdapter


        mScanningLayoutManager = LinearLayoutManager(requireContext())
        mScanningView.aswmRvScanning.layoutManager = mScanningLayoutManager
        mScanningView.aswmRvScanning.adapter = mScanningResultAdapter
        mScanningView.aswmRvScanning.divider(
            getColorFromResource(R.color.clr_line_color),
            mScanningView.aswmRvScanning.context.dpToPx(1),
            false
        )

        mResultView.aswmRvResult.apply {

            layoutManager = LinearLayoutManager(requireContext())
            adapter = mScanResultAdapter
            divider(
                getColorFromResource(R.color.clr_line_color),
                context.dpToPx(1),
                false
            )
            // Caches the first visible position and its pixel offset on every scroll, so a later
            // scanResultListData emission can restore the list to the same place.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    // 获取第一个内容项的 View
                    val firstVisibleView = recyclerView.getChildAt(0)
                    // 获取第一个内容项的顶部位置，如果 View 为 null，则默认值为 0
                    val offset = firstVisibleView?.top ?: 0
                    //及时缓存index
                    mViewModel.updateResultListPosition(firstVisibleItemPosition, offset)

                }
            })
        }



        // Lets the ViewModel receive this fragment's lifecycle events; the matching remove is in
        // onDestroyView.
        lifecycle.addObserver(mViewModel)

    }

    /**
     * Removes the ViewModel observer, stops the player, and drops the stop button's listener when
     * the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(mViewModel)
        animVideoPlayerManager?.stopPlayer()
        mBinding.includeScanning.aswmBtnStopScan.setOnClickListener(null)
    }

}
