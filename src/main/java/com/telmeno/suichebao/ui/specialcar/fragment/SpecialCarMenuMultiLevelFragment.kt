/*
 * Shows a multi-level menu screen with three lists: a two-column grid of top-level entries, a
 * search result list and a single-column next-level list, all fed by the view model. initData
 * passes the navigation params to the view model. The view model then publishes a title, the menu
 * lists and a UI state, and the observers push each list into its adapter and switch which views
 * are shown. Item clicks from all three lists go back to dealItemClick, so the view model alone
 * decides what the screen shows next.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.ext.dp2px
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.suichebao.databinding.FragmentSpecialCarMenuMultiLevelBinding
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.ui.specialcar.adapter.SpecialMenuMultiLevelContentAdapter
import com.telmeno.suichebao.ui.specialcar.adapter.SpecialMenuMultiLevelRootAdapter
import com.telmeno.suichebao.ui.specialcar.viewmodel.MenuMultiLevelViewModel

class SpecialCarMenuMultiLevelFragment : SpecialCarBaseFragment<FragmentSpecialCarMenuMultiLevelBinding, MenuMultiLevelViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(): SpecialCarMenuMultiLevelFragment = SpecialCarMenuMultiLevelFragment()
    }

    private val args: SpecialCarMenuMultiLevelFragmentArgs by navArgs()

    private val rootAdapter: SpecialMenuMultiLevelRootAdapter by lazy {
        SpecialMenuMultiLevelRootAdapter()
    }

    private val contentAdapter: SpecialMenuMultiLevelContentAdapter by lazy {
        SpecialMenuMultiLevelContentAdapter()
    }

    private val nextLevelAdapter: SpecialMenuMultiLevelContentAdapter by lazy {
        SpecialMenuMultiLevelContentAdapter()
    }

    /**
     * Read once from the navigation args and cached, so the back click and the initial grid scroll
     * both see the same object; any part of params?.data may be null.
     */
    private val params by lazy {
        args.params
    }

    /* 菜单布局管理器 */
    private val rootSpanCount = 2
    /**
     * rootSpanCount is shared by this grid and by the item decoration in initView, so changing it
     * changes both the column count and the spacing. This one, searchLayoutManager and
     * nextLevelManager are made in initView for each new view, because a layout manager serves
     * only one list.
     */
    private lateinit var layoutManager: GridLayoutManager

    /* 搜索布局管理器 */
    private lateinit var searchLayoutManager: LinearLayoutManager

    /* 下一级菜单布局管理器 */
    private lateinit var nextLevelManager: LinearLayoutManager

    private val loadPage by loadSirDelegate()

    override fun initClick() {
        // The back press goes to the view model with the ut value from params, or null when params
        // or data is missing.
        titleBar.setMOnNoAllowReturnCallback {
            mViewModel.clickBack(params?.data?.ut)
        }
        // Each query goes to setSearchQuery; the filtered result comes back through
        // filteredMenuData.
        mBinding.searchLayout.setOnTextSearchListener({ query ->
            mViewModel.setSearchQuery(query)
        }, { query ->

        })

        loadPage.registerAttachLayout(mBinding.flContent) {

        }

        rootAdapter.setOnItemClickListener { _, _, position ->
            if (rootAdapter.items.size > position) {
                val bean = rootAdapter.items[position]
                // The next-level scroll target is reset to 0 before the click is handled, so a
                // newly opened next-level list starts at its top.
                mViewModel.scrollToIndexLiveData.value = 0
                mViewModel.dealItemClick(bean)
            }
        }

        contentAdapter.setOnItemClickListener { _, _, position ->
            if (contentAdapter.items.size > position) {
                val bean = contentAdapter.items[position]
                mViewModel.dealItemClick(bean)
            }
        }

        nextLevelAdapter.setOnItemClickListener { _, _, position ->
            if (nextLevelAdapter.items.size > position) {
                val bean = nextLevelAdapter.items[position]
                mViewModel.dealItemClick(bean)
            }
        }
    }

    override fun initData() {
        super.initData()
        // The loading page stays up until a menu observer calls showEmpty or showSuccess.
        loadPage.showLoading()
        mViewModel.dealParams(params)
    }

    override fun initObservers() {
        super.initObservers()
        mViewModel.uiTitleLiveData.observe(viewLifecycleOwner) {
            titleBar.setMiddleText(it)
        }

        mViewModel.filteredMenuData.observe(viewLifecycleOwner) {
            contentAdapter.submitList(it)
            // A null list counts as success; only a non-null empty list shows the empty page.
            if (it != null && it.isEmpty()) {
                loadPage.showEmpty()
            } else {
                loadPage.showSuccess()
            }
        }

        mViewModel.uiStateLiveData.observe(viewLifecycleOwner) {
            // 先隐藏所有
            mBinding.rvNextLevel.gone()
            mBinding.searchLayout.gone()
            mBinding.llRootList.gone()
            mBinding.rvSearch.gone()
            when (it) {
                0 -> {
                    mBinding.searchLayout.visible()
                    mBinding.llRootList.visible()
                }

                1 -> {
                    mBinding.searchLayout.visible()
                    mBinding.flContent.visible()
                    mBinding.rvSearch.visible()
                }

                2 -> {
                    mBinding.rvNextLevel.visible()
                }
            }
        }

        mViewModel.menuData.observe(viewLifecycleOwner) {
            rootAdapter.submitList(it)
            // Each time menu data arrives, the grid scrolls to the position cs from params, or to
            // 0 when it is missing.
            layoutManager.scrollToPositionWithOffset(params?.data?.cs ?: 0, 0)
            if (it != null && it.isEmpty()) {
                loadPage.showEmpty()
            } else {
                loadPage.showSuccess()
            }
        }

        mViewModel.nextLevelDataLiveData.observe(viewLifecycleOwner) {
            nextLevelAdapter.submitList(it)
        }

        mViewModel.scrollToIndexLiveData.observe(viewLifecycleOwner) {
            nextLevelManager.scrollToPosition(it!!)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        layoutManager = GridLayoutManager(requireContext(), rootSpanCount)
        searchLayoutManager = LinearLayoutManager(requireContext())
        nextLevelManager = LinearLayoutManager(requireContext())
        mBinding.rvRoot.run {
            layoutManager = this@SpecialCarMenuMultiLevelFragment.layoutManager
            adapter = rootAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)

                    // Only the column index sets the offset. With two spans, even positions get 0,
                    // and odd positions get dp2px(15f) / 2 in integer pixels; for example, if
                    // dp2px(15f) is 45, the offset is 22.
                    val left = (position % rootSpanCount) * dp2px(15f) / rootSpanCount
                    outRect.left = left
                }
            })
        }

        // The search list and the next-level list use separate adapters, so search results and
        // next-level items never overwrite each other.
        mBinding.rvSearch.run {
            layoutManager = searchLayoutManager
            adapter = contentAdapter
        }
        mBinding.rvNextLevel.run {
            layoutManager = nextLevelManager
            adapter = nextLevelAdapter
        }
    }

}
