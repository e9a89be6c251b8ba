/*
 * Shows a vertical list of special-car menu entries built from the `params` navigation argument.
 * `initData` passes `params` to the view model, and each emission of `menuData` replaces the
 * adapter's list. After each emission the list scrolls to the entry whose id matches `cs`. A row
 * tap forwards `ut` and the item id to `SpecialCarManager`. A tap on a row's right icon starts a
 * coroutine that fetches that item's help documents.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import com.telmeno.suichebao.databinding.FragmentSpecialCarMenuCommonBinding
import com.telmeno.suichebao.ui.specialcar.adapter.SpecialMenuCommonAdapter
import com.telmeno.suichebao.ui.specialcar.viewmodel.MenuCommonViewModel
import kotlinx.coroutines.launch

class SpecialCarMenuCommonFragment :
    SpecialCarBaseFragment<FragmentSpecialCarMenuCommonBinding, MenuCommonViewModel>() {

    private val args: SpecialCarMenuCommonFragmentArgs by navArgs()
    /**
     * The adapter is created once and shared by `initView`, `initClick` and the observer, so all
     * three act on the same list.
     */
    private val mSpecialMenuCommonAdapter by lazy { SpecialMenuCommonAdapter() }
    /**
     * Reading `args` goes through `fromBundle`, which throws `IllegalArgumentException` if the
     * arguments lack a "params" key; the value itself may be null.
     */
    private val mParams by lazy { args.params }
    /**
     * Created in `initView` for each new view, because a layout manager serves only one list.
     */
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    companion object {
        @JvmStatic
        fun newInstance(): SpecialCarMenuCommonFragment {
            return SpecialCarMenuCommonFragment()
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.dealParams(mParams)
    }

    override fun initClick() {
        mSpecialMenuCommonAdapter.setOnItemClickListener { _, _, position ->
            if (mSpecialMenuCommonAdapter.items.size > position) {
                val bean = mSpecialMenuCommonAdapter.items[position]
                // A missing `ut` falls back to -1 and a missing item id to 0.
                SpecialCarManager.handleItemClick(mParams?.data?.ut ?: -1, bean.id ?: 0)
            }
        }

        mSpecialMenuCommonAdapter.addOnItemChildClickListener(R.id.common_iv_right) { _, _, position ->
            if (mSpecialMenuCommonAdapter.items.size > position) {
                val bean = mSpecialMenuCommonAdapter.items[position]
                // The coroutine is tied to the fragment's lifecycle and is cancelled when the
                // fragment is destroyed.
                lifecycleScope.launch {
                    mSpecialCarTestHelpDocObserver.getVehicleHelpDocuments(
                        mSpecialCarTestVM.getVehicleDownloadInfo(),
                        bean.menuHelpName
                    )
                }
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        mViewModel.menuData.observe(this) {
            mSpecialMenuCommonAdapter.submitList(it)
            // The index is looked up in the argument's `isList`, not in the list just submitted.
            // It is -1 when `params`, `data` or `isList` is null or when no id equals `cs`.
            val pos = mParams?.data?.isList?.indexOfFirst { it.id == mParams?.data?.cs } ?: -1
            mLinearLayoutManager.scrollToPositionWithOffset(pos, 0)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mLinearLayoutManager = LinearLayoutManager(requireContext())
        mBinding.rvCommon.layoutManager = mLinearLayoutManager
        mBinding.rvCommon.adapter = mSpecialMenuCommonAdapter
    }
}
