/*
 * Lists the maintenance-reset documents of one category (the last level of the category list),
 * loaded through MaintenanceResetItemViewModel.getSuiCheBaoDocumentList. A "none of the above"
 * row follows the documents; a document row opens its file in the web view, that row opens the
 * search page. Offline, the page shows the no-network state.
 */
package com.telmeno.suichebao.ui.maintenance.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.network.NetworkStatus
import com.telmeno.baselibrary.network.NetworkUtils
import com.telmeno.suichebao.databinding.ActivityMaintenanceResetResultBinding
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.maintenance.MaintenanceDocumentBean
import com.telmeno.suichebao.ui.maintenance.adapter.MaintenanceResetItemResultAdapter
import com.telmeno.suichebao.ui.maintenance.viewmodel.MaintenanceResetItemViewModel
import com.telmeno.suichebao.ui.webview.CommonWebViewActivity

/**
 * The category name travels as an intent extra set by toMaintenanceResetDetailsPage and read
 * lazily here; it serves both as the title and as the query for getSuiCheBaoDocumentList. initView
 * registers the load-state layout over llContent with initData as its retry action, so the
 * no-network and empty states can re-run the load. Rows are told apart by type: the extra row that
 * the view model supplies carries NONE_TYPE. errorLiveData runs alongside each load and can switch
 * the page to the no-network state.
 */
class MaintenanceResetResultActivity :
    BaseMvvmActivity<ActivityMaintenanceResetResultBinding, MaintenanceResetItemViewModel>() {

    companion object {
        /**
         * The launcher and the lazy read below must use this same key.
         */
        private const val CATEGORY_NAME_KEY = "categoryName"

        fun toMaintenanceResetDetailsPage(context: Context, categoryName: String) {
            context.startActivity(
                Intent(context, MaintenanceResetResultActivity::class.java)
                    .putExtra(CATEGORY_NAME_KEY, categoryName)
            )
        }
    }

    /**
     * A missing extra gives an empty name, which is still shown and queried.
     */
    private val categoryName by lazy { intent.getStringExtra(CATEGORY_NAME_KEY) ?: "" }

    private val resultAdapter by lazy { MaintenanceResetItemResultAdapter() }

    private val loadPage by loadSirDelegate()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setMiddleText(categoryName)
        mBinding.Recycler_View.layoutManager = LinearLayoutManager(this)
        mBinding.Recycler_View.adapter = resultAdapter
        // The retry action re-runs initData, which checks the network again before loading.
        loadPage.registerAttachLayout(mBinding.llContent) { initData() }
    }

    override fun initData() {
        // Offline, no request is made and no loading dialog is shown.
        if (NetworkUtils.getNetWorkState() == NetworkStatus.NO_NETWORK) {
            loadPage.showNoNetwork()
            return
        }
        showLoading()
        mViewModel.getSuiCheBaoDocumentList(categoryName).observe(this) {
            val list = it.toMutableList()
            // The extra row is added only after real documents: 3 documents give 4 rows, the last
            // being "none of the above", while 0 documents give an empty list.
            if (list.isNotEmpty()) list.add(mViewModel.noneOfTheAboveDocumentBean)
            resultAdapter.submitList(list)
            // An empty result shows the empty state, not a lone "none of the above" row.
            if (list.isEmpty()) loadPage.showEmpty() else loadPage.showSuccess()
            dismissLoading()
        }
    }

    override fun initClick() {
        resultAdapter.setOnItemClickListener { _, _, position ->
            resultAdapter.getItem(position)?.let {
                if (it.type == MaintenanceDocumentBean.NONE_TYPE) {
                    MaintenanceResetSearchActivity.toMaintenanceResetSearchPage(this)
                } else {
                    // A document opens in the web view under its own name, at the path that
                    // getUrlPath builds.
                    CommonWebViewActivity.toCommonWebViewPage(this, it.name, it.getUrlPath())
                }
            }
        }
    }

    override fun initObservers() {
        mViewModel.errorLiveData.observe(this) {
            // The loading dialog closes on every error report, even when the value is false.
            if (it) loadPage.showNoNetwork()
            dismissLoading()
        }
    }
}
