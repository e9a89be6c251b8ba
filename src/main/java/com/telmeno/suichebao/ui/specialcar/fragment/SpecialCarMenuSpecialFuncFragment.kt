/*
 * Shows a two-column grid of special-function menu entries built from the navigation argument,
 * with search filtering. initData shows a loading state and hands the params to the view model.
 * The observers for the full list and the filtered list both feed the same adapter, scroll to the
 * saved position and switch the load page between empty and success. Tapping an entry remembers
 * its id and opens the introduce screen through a result launcher. Only when that screen returns
 * RESULT_OK is the remembered id passed to SpecialCarManager, together with the params' ut value.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import com.telmeno.suichebao.databinding.FragmentSpecialCarMenuSpecialFunBinding
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.ui.specialcar.activity.SpecialCarTestSpecialFunIntroduceActivity
import com.telmeno.suichebao.ui.specialcar.adapter.SpecialMenuCommonAdapter
import com.telmeno.suichebao.ui.specialcar.viewmodel.MenuCommonViewModel

class SpecialCarMenuSpecialFuncFragment : SpecialCarBaseFragment<FragmentSpecialCarMenuSpecialFunBinding, MenuCommonViewModel>() {
    private val args: SpecialCarMenuSpecialFuncFragmentArgs by navArgs()
    private val mSpecialMenuCommonAdapter by lazy { SpecialMenuCommonAdapter() }
    private val mParams: SpecialCarCommonBean? by lazy { args.params }
    /** Made in initView for each new view, because a layout manager serves only one list. */
    private lateinit var mLayoutManager: GridLayoutManager
    /**
     * Set on each tap before the introduce screen is launched and read back in the result
     * callback, so a result always refers to the most recently tapped entry.
     */
    private var mClickId = 0
    private val loadPage by loadSirDelegate()
    /**
     * Registered as a property initializer so the launcher exists before the fragment is started,
     * as the Activity Result API requires.
     */
    private val introduceResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // If params, data or ut is null, -1 is passed as the first argument.
                SpecialCarManager.handleItemClick(
                    mParams?.data?.ut ?: -1,
                    mClickId
                )
            }
        }

    companion object {
        @JvmStatic
        fun newInstance(): SpecialCarMenuSpecialFuncFragment {
            return SpecialCarMenuSpecialFuncFragment()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mLayoutManager = GridLayoutManager(requireContext(), 2)
        mBinding.rvCommon.layoutManager = mLayoutManager
        mBinding.rvCommon.adapter = mSpecialMenuCommonAdapter
    }

    override fun initClick() {
        mBinding.searchLayout.setOnTextSearchListener(
            { query ->
                mViewModel.setSearchQuery(query)
            },
            {}
        )
        loadPage.registerAttachLayout(mBinding.rvCommon) { }
        mSpecialMenuCommonAdapter.setOnItemClickListener { adapter, view, position ->
            if (mSpecialMenuCommonAdapter.items.size > position) {
                // The cast assumes every adapter item is an ISBean. A null id becomes 0 and a null
                // lb becomes an empty label.
                val temp = mSpecialMenuCommonAdapter.items[position] as SpecialCarCommonBean.DataBean.ISBean
                mClickId = temp.id ?: 0
                SpecialCarTestSpecialFunIntroduceActivity.toSpecialCarTestSpecialFunIntroducePage(
                    requireContext(),
                    temp.lb ?: "",
                    mClickId,
                    introduceResultLauncher
                )
            }
        }
    }

    override fun initData() {
        super.initData()
        // The loading state stays visible until one of the observers below receives a list.
        loadPage.showLoading()
        mViewModel.dealParams(mParams)
    }

    override fun initObservers() {
        super.initObservers()
        mViewModel.menuData.observe(this) {
            mSpecialMenuCommonAdapter.submitList(it)
            // Each time a list arrives, the view is scrolled back to the cs index from params, or
            // to 0 when it is absent. This happens after every search too.
            mLayoutManager.scrollToPositionWithOffset(mParams?.data?.cs ?: 0, 0)
            // A null list counts as success. Only a non-null empty list shows the empty state.
            if (it != null && it.isEmpty()) loadPage.showEmpty() else loadPage.showSuccess()
        }
        // Repeats the menuData handling, so search results replace the whole displayed list.
        mViewModel.filteredMenuData.observe(this) {
            mSpecialMenuCommonAdapter.submitList(it)
            mLayoutManager.scrollToPositionWithOffset(mParams?.data?.cs ?: 0, 0)
            if (it != null && it.isEmpty()) loadPage.showEmpty() else loadPage.showSuccess()
        }
    }
}
