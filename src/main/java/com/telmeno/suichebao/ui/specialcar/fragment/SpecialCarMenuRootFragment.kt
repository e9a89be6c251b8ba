/*
 * Shows the root menu as a paged grid built from the navigation argument, keeps the pager height
 * matched to the page on screen, and opens on the page that holds a chosen entry. initData hands
 * the argument to the view model and then clears SpecialCarUIStackManager. initObservers rebuilds
 * the list, the adapter and the page callback on every menuData emission. A tap sends the
 * argument's ut and the tapped entry's id to SpecialCarManager.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import androidx.navigation.fragment.navArgs
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import com.telmeno.suichebao.databinding.FragmentSpecialCarMenuRootBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.model.specialcar.SpecialCarUIStackManager
import com.telmeno.suichebao.ui.specialcar.adapter.SpecialMenuRootAdapter
import com.telmeno.suichebao.ui.specialcar.viewmodel.MenuCommonViewModel

/**
 * @desc :menu根目录
 */
class SpecialCarMenuRootFragment : SpecialCarBaseFragment<FragmentSpecialCarMenuRootBinding, MenuCommonViewModel>() {

    private val args: SpecialCarMenuRootFragmentArgs by navArgs()
    /**
     * Reads the arguments on first use. Argument parsing throws if the "params" key is absent, but
     * the value stored under that key may itself be null.
     */
    internal val mParams by lazy {   args.params }

    companion object {

        @JvmStatic
        fun newInstance() = SpecialCarMenuRootFragment()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    override fun initData() {
        super.initData()

        mViewModel.dealParams(mParams)

        // The UI stack is cleared after dealParams, so this root menu starts a fresh stack.
        SpecialCarUIStackManager.clear()
    }

    override fun initObservers() {
        super.initObservers()

        // Each emission replaces the whole list, and a null list becomes empty. The adapter is
        // then recreated, so any listener set on the old adapter is dropped.
        mViewModel.menuData.observe(this) { list ->
            mMenuList.clear()
            mMenuList.addAll(list ?: emptyList())

            mBinding.specialMenuRootRv.adapter = SpecialMenuRootAdapter(requireContext(), mMenuList).also {
                mSpecialMenuRootAdapter = it
            }
            // Items per page is lineCount × spanCount. For example, 2 rows of 4 columns gives 8.
            // The result is 0 when the adapter is null.
            val mPageSize = (mSpecialMenuRootAdapter?.getLineCount() ?: 0) * (mSpecialMenuRootAdapter?.getSpanCount() ?: 0)

            val lastTemp = mBinding.specialMenuRootRv
            // Each newly selected page can need a different height, so the height is recomputed
            // whenever the user lands on a page.
            mBinding.specialMenuRootRv.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    lastTemp.updateViewPagerHeight(lastTemp, lastTemp.viewPager2)
                }
            })

            mBinding.specialMenuRootHIndicator.bindViewPager2(mBinding.specialMenuRootRv.viewPager2)

            // The indicator shows only when there is more than one page. With a page size of 8,
            // nine items show it and eight hide it.
            if (mPageSize > 0 && mMenuList.size > mPageSize) {
                mBinding.specialMenuRootHIndicator.visible()
            } else {
                mBinding.specialMenuRootHIndicator.gone()
            }

            // Finds the entry whose id equals the argument's cs. For example, a match at index 10
            // with a page size of 8 gives page 10 / 8 = 1.
            val listIndex = mMenuList.indexOfFirst { it?.id == mParams?.data?.cs }
            if (listIndex > -1) {
                if (mPageSize > 0) {
                    val index = listIndex / mPageSize

                    // The jump is posted so it runs after the pager has its new adapter. Selecting
                    // page 0, which is already showing, does not fire onPageSelected, so that case
                    // sets the height directly.
                    lastTemp.viewPager2.post {
                        lastTemp.viewPager2.setCurrentItem(index , false)
                        if (index == 0) {
                            lastTemp.updateViewPagerHeight(lastTemp, lastTemp.viewPager2)
                        }
                    }
                }
            }

            //item点击事件
            mSpecialMenuRootAdapter?.onItemClickListener = { data, _, _ ->
                SpecialCarManager.handleItemClick(mParams?.data?.ut ?: -1, data?.id ?: 0)
            }
        }

    }

    override fun initClick() {

    }

    private var mSpecialMenuRootAdapter: SpecialMenuRootAdapter? = null
    private val mMenuList = mutableListOf<SpecialCarCommonBean.DataBean.ISBean?>()
}
