/*
 * Shows a list of fault-code entries for a special-car test and sends the user from each entry to
 * either a detail screen or a web search. newInstance stores a SpecialCarCommonBean in the
 * arguments, and mParams lazily reads it back. initData hands mParams to the view model, and each
 * menuData emission fills the adapter, switches the loading layout and scrolls the list. The clear
 * and rescan buttons pass the bean's ut to SpecialCarManager with codes 2 and 1.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.ext.divider
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.utils.DisplayUtil
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import com.telmeno.suichebao.databinding.FragmentSpecialCarFaultCodeBinding
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.ext.searchUrl
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.ui.specialcar.activity.SpecialCarFaultCodeDetailsActivity
import com.telmeno.suichebao.ui.specialcar.adapter.SpecialCarFaultCodeDetailsAdapter
import com.telmeno.suichebao.ui.specialcar.viewmodel.MenuCommonViewModel
import com.telmeno.suichebao.ui.webview.CommonWebViewActivity

class SpecialCarFaultCodeFragment : SpecialCarBaseFragment<FragmentSpecialCarFaultCodeBinding, MenuCommonViewModel>() {
    /**
     * Null when there are no arguments or nothing under KEY_PARAMS; on API 33 and up the
     * class-typed overload is used.
     */
    private val mParams by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(KEY_PARAMS, SpecialCarCommonBean::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<SpecialCarCommonBean>(KEY_PARAMS)
            }
        }
    }

    private val mAdapter by lazy { SpecialCarFaultCodeDetailsAdapter() }

    private val loadPage: LoadSirDelegate by loadSirDelegate()

    override val hasTitleBar: Boolean = false

    override fun initClick() {
        mBinding.btnClearFaultCode.onClick {
            // Falls back to -1 when the params, its data or ut is null, so SpecialCarManager
            // always receives an Int; rescan repeats this rule.
            val ut = if (mParams != null && mParams?.data != null && mParams?.data?.ut != null) mParams?.data?.ut ?: -1 else -1
            SpecialCarManager.handleButtonClick(ut, 2)
        }
        mBinding.btnRescan.onClick {
            val ut = if (mParams != null && mParams?.data != null && mParams?.data?.ut != null) mParams?.data?.ut ?: -1 else -1
            SpecialCarManager.handleButtonClick(ut, 1)
        }
        mAdapter.setOnItemClickListener { _, position ->
            val ub = mAdapter.getItem(position) as SpecialCarCommonBean.DataBean.ISBean?
            activity?.let {
                // Entries flagged by eff or eabk open the detail page with the vehicle's brand2.
                // Any other entry opens a web view of a search URL built from brand2, did (empty
                // if null) and dde. A null item fails both flags and takes the search path.
                if (ub?.eff == true || ub?.eabk == true) {
                    val brand = mSpecialCarTestVM.carInitParams?.vehicleVinBean?.detail?.brand2
                    SpecialCarFaultCodeDetailsActivity.toSpecialCarFaultCodeDetailsPage(it, ub, brand)
                } else {
                    val title = getString(R.string.fault_search)
                    val url = activity?.let { act ->
                        act.searchUrl(
                            mSpecialCarTestVM.carInitParams?.vehicleVinBean?.detail?.brand2,
                            ub?.did ?: "",
                            ub?.dde
                        )
                    } ?: ""
                    CommonWebViewActivity.toCommonWebViewPage(requireContext(), title, url)
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.dealParams(mParams)
    }

    override fun initObservers() {
        mViewModel.menuData.observe(this@SpecialCarFaultCodeFragment) {
            // A null list does not count as empty: isEmpty() == true is false, so the success
            // layout shows and the adapter gets null.
            if (it?.isEmpty() == true) {
                loadPage.showEmpty(R.string.special_no_fault_code)
            } else {
                loadPage.showSuccess()
            }
            mAdapter.setData(it)
            // cs sets the position to scroll to, defaulting to the top.
            mBinding.rvCommon.scrollToPosition(mParams?.data?.cs ?: 0)
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding.rvCommon.apply {
            layoutManager = LinearLayoutManager(requireContext())
            divider(getColorFromResource(R.color.clr_line_color), DisplayUtil.dpToPx(1), false)
            adapter = mAdapter
        }
        // Wraps the recycler view so the observer can switch it between empty and success states.
        loadPage.registerAttachLayout(mBinding.rvCommon)
    }

    companion object {
        private const val KEY_PARAMS = "params"

        @JvmStatic
        fun newInstance(params: SpecialCarCommonBean?): SpecialCarFaultCodeFragment {
            val fragment = SpecialCarFaultCodeFragment()
            val bundle = Bundle()
            // A null params is stored as is, which leaves mParams null.
            bundle.putParcelable(KEY_PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }
}
