/*
 * Shows a horizontal function menu above a ViewPager2 of child pages, both driven by
 * BasicFuncViewModel. A menu tap calls switchFuncByPos, and the view model's mFragments pair
 * rebuilds or moves the pager. Each page change writes selectPos, which highlights and scrolls the
 * menu, so the menu always follows the pager. ShowBasicFuncInfo events from the shared test view
 * model pass new params to dealParams. Both the back key and the title bar's no-return callback
 * take one exit path: stop polling on a data-stream page, then report the button with ut.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.framework.adapter.ViewPage2FragmentAdapter
import com.telmeno.baselibrary.framework.decoration.NormalItemDecoration
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.DisplayUtil
import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import com.telmeno.suichebao.databinding.FragmentSpecialCarBasicFuncBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarNavigationEvent
import com.telmeno.suichebao.ui.specialcar.adapter.SpecialCarBasicFuncAdapter
import com.telmeno.suichebao.ui.specialcar.viewmodel.BasicFuncViewModel
import com.telmeno.suichebao.utils.RecyclerViewScrollObserver
import kotlinx.coroutines.launch

class SpecialCarBasicFuncFragment :
    SpecialCarBaseFragment<FragmentSpecialCarBasicFuncBinding, BasicFuncViewModel>() {

    private val mSpecialCarBasicFuncAdapter by lazy {
        SpecialCarBasicFuncAdapter()
    }

    private val args: SpecialCarBasicFuncFragmentArgs by navArgs()
    private val mParams by lazy {
        args.params
    }

    /**
     * Set to true on every ShowBasicFuncInfo event and cleared by the first onPageSelected
     * callback after it.
     */
    var isFirstInit = true

    /** Made in initView for each new view, because a layout manager serves only one list. */
    private lateinit var mLayoutManager: LinearLayoutManager

    override fun initClick() {

        mSpecialCarBasicFuncAdapter.setOnItemClickListener { _, _, position ->
            val itemData = mSpecialCarBasicFuncAdapter.getItem(position)
            // Tapping the already selected item returns early, so only a real change reaches
            // switchFuncByPos; while selectPos is still null, every tap goes through.
            mViewModel.selectPos.value?.let {
                if (it == position)
                    return@setOnItemClickListener
            }
            mViewModel.switchFuncByPos(position, itemData)
        }

        titleBar.setMOnNoAllowReturnCallback {
            val curPos = mBinding.viewPager.currentItem

            // The pager's current item is used as an index into curFragments, so that list must
            // match the pages the adapter holds.
            val fragment = mViewModel.curFragments[curPos]

            lifecycleScope.launch {
                if (fragment is SpecialCarNormalDataStreamFragment) {
                    fragment.stopPooling()
                }
                // Falls back to 0 when the bean or its data is null.
                val ut = mViewModel.getCurSpecialCarCommonBean()?.data?.ut ?: 0
                SpecialCarManager.handleButtonClick(ut, 0)
            }
            // The lambda returns true at once, before the launched coroutine has stopped polling
            // or reported the click.
            true
        }

    }

    override fun initData() {
        super.initData()
    }

    override fun initObservers() {
        super.initObservers()
        mViewModel.menuData.observe(this) { data ->
            mSpecialCarBasicFuncAdapter.submitList(data)
        }
        // Collection is bound to the view's lifecycleScope, so each new view replaces the
        // collector of the old one instead of adding another.
        viewLifecycleOwner.lifecycleScope.launch {
            mSpecialCarTestVM.navigationEvent.collect {
                when (it) {
                    is SpecialCarNavigationEvent.ShowBasicFuncInfo -> {
                        isFirstInit = true
                        mViewModel.dealParams(it.params)
                    }

                    else -> {}
                }
            }
        }

        mViewModel.mFragments.observe(this) {
            // A non-null second value replaces the whole adapter; with a null one, for example (2,
            // null), only the page moves, to index 2 of the existing adapter.
            it.second?.let { config ->
                mBinding.viewPager.adapter = ViewPage2FragmentAdapter(
                    childFragmentManager,
                    lifecycle,
                    config
                )
            }

            // Passing false jumps straight to the page with no scroll animation; the jump still
            // fires onPageSelected.
            mBinding.viewPager.setCurrentItem(it.first, false)

        }

        // Fed by onPageSelected, so the highlight tracks the visible page rather than the tap
        // itself.
        mViewModel.selectPos.observe(this) {
            //根据位置选中item
            mSpecialCarBasicFuncAdapter.setSelectedPosition(it)
            // 滚动到当前位置
            mBinding.rvFunc.smoothScrollToPosition(it)
        }
    }


    private var recyclerViewObserver : RecyclerViewScrollObserver? = null
    override fun initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // 注册新的回调
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    SpecialCarManager.printLog("#SpecialCarBasicFuncFragment返回键拦截")
                    val curPos = mBinding.viewPager.currentItem

                    val fragment = mViewModel.curFragments[curPos]

                    lifecycleScope.launch {
                        if (fragment is SpecialCarNormalDataStreamFragment) {
                            fragment.stopPooling()
                        }
                        val ut = mViewModel.getCurSpecialCarCommonBean()?.data?.ut ?: 0
                        SpecialCarManager.handleButtonClick(ut, 0)
                    }

                }

            })


        mLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        mBinding.rvFunc.apply {
            layoutManager = mLayoutManager
            adapter = mSpecialCarBasicFuncAdapter
            val itemDecoration = NormalItemDecoration().apply {
                // Only a 6dp right inset is set, which spaces the items horizontally.
                setBounds(0, 0, DisplayUtil.dpToPx(6), 0)
                setLastBottom(true)
            }
            addItemDecoration(itemDecoration)
        }

        // 绑定到 RecyclerView
        mBinding.hIndicator.bindRecyclerView(mBinding.rvFunc)


        recyclerViewObserver = RecyclerViewScrollObserver(mBinding.rvFunc)
        // The indicator is shown only when the observer reports content wider than the
        // RecyclerView; otherwise it is removed from layout.
        recyclerViewObserver?.startObserving { hasOverflow ->
            if (hasOverflow) {
                // 内容超出屏幕，显示指示器
                LogUtil.d("RecyclerViewCheck:内容超出屏幕")
                mBinding.hIndicator.visible()
            } else {
                // 内容未超出屏幕，隐藏指示器
                LogUtil.d("RecyclerViewCheck:内容未超出屏幕")
                mBinding.hIndicator.gone()
            }
        }

        mBinding.viewPager.apply {
            // 禁用用户滑动
            isUserInputEnabled = false

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mViewModel.selectPos.value = position
                    if (isFirstInit) {
                        isFirstInit = false
                    }
                }
            })
        }


    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The scroll observer is stopped, and the adapter is cleared so the pager drops its
        // child-fragment adapter along with the view.
        recyclerViewObserver?.stopObserving()
        mBinding.viewPager.adapter = null
    }
}
