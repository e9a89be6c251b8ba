/*
 * Service reset page of a special-car session (page 1016): the `params` navigation argument's
 * items are shown as expandable groups (one group when the tree is one level deep), and a group's
 * execute button sends the path of the selected ids to the engine through SpecialCarManager.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import com.telmeno.suichebao.databinding.FragmentSpecialCarServiceResetModeBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.ui.specialcar.adapter.SpecialCarExpandableGroupAdapter
import com.telmeno.suichebao.ui.specialcar.viewmodel.SpecialCarServiceResetViewModel

class SpecialCarServiceResetModeFragment :
    SpecialCarBaseFragment<FragmentSpecialCarServiceResetModeBinding, SpecialCarServiceResetViewModel>() {

    private val mParams: SpecialCarCommonBean? by lazy {
        arguments?.getParcelable<SpecialCarCommonBean>("params")
    }

    private val mAdapter by lazy { SpecialCarExpandableGroupAdapter() }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.rvCommon.layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvCommon.adapter = mAdapter
    }

    override fun initObservers() {
        super.initObservers()
        mViewModel.mListData.observe(this) { (depth, list) ->
            mAdapter.setMenuType(depth).setData(list)
        }
    }

    override fun initClick() {
        mAdapter.onItemExecuteClickListener = { _, _, path ->
            mSpecialCarTestVM.interceptAndExecute(mParams?.data?.ut) {
                SpecialCarManager.handleItemClick(it, null, path)
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.dealParams(mParams)
    }
}
