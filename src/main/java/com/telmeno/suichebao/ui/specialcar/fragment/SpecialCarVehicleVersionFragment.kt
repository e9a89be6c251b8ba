/*
 * Shows a one-column list built from the parameters this screen is opened with, with empty and
 * success states over it. A SpecialCarCommonBean is read from the arguments under "params" and
 * passed to MenuCommonViewModel.dealParams. The view model then publishes a list through menuData,
 * which both picks the state shown and feeds the adapter. initView has to bind the adapter and
 * attach loadPage to recyclerView before menuData updates can be shown.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.fragment.BaseMvvmFragment
import com.telmeno.baselibrary.ext.divider
import com.telmeno.baselibrary.utils.DisplayUtil
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.FragmentSpecialCarVehicleVersionBinding
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.ui.specialcar.adapter.SpecialCarVehicleVersionAdapter
import com.telmeno.suichebao.ui.specialcar.viewmodel.MenuCommonViewModel

class SpecialCarVehicleVersionFragment : BaseMvvmFragment<FragmentSpecialCarVehicleVersionBinding, MenuCommonViewModel>() {

    /**
     * Read on first use. It is null when the fragment has no arguments or the "params" entry is
     * null.
     */
    private val mParams by lazy {
        arguments?.run {
            // From API 33 the class-typed getParcelable overload is used. Older releases only have
            // the untyped, reified form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("params", SpecialCarCommonBean::class.java)
            } else {
                getParcelable<SpecialCarCommonBean>("params")
            }
        }
    }

    private val mAdapter by lazy {
        SpecialCarVehicleVersionAdapter()
    }

    private val loadPage by loadSirDelegate()

    override fun initClick() {

    }

    override fun initData() {
        super.initData()

        // The bean may be null here. It is passed on as it is.
        mViewModel.dealParams(mParams)
    }

    override fun initObservers() {
        mViewModel.menuData.observe(this) {
            // Only a non-null empty list shows the empty state. A null list falls through to the
            // success state and is still submitted to the adapter.
            if (it != null && it.isEmpty()) {
                loadPage.showEmpty()
            }else{
                loadPage.showSuccess()
            }
            mAdapter.submitList(it)
        }

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            divider(getColorFromResource(R.color.clr_line_color), DisplayUtil.dpToPx(1), false)
            adapter = mAdapter
        }
        // Puts the load-state views over the recycler view, so showEmpty and showSuccess affect
        // that area.
        loadPage.registerAttachLayout(mBinding.recyclerView)
    }

    companion object {
        /**
         * Stores the bean under "params", the same key mParams reads. Null is accepted and stored
         * as a null entry.
         */
        @JvmStatic
        fun newInstance(params: SpecialCarCommonBean?) =
            SpecialCarVehicleVersionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("params", params)
                }
            }
    }


}
