/*
 * Lets the user type a category name not found in the list; the query opens that category's
 * documents on MaintenanceResetResultActivity. A blank query does nothing.
 */
package com.telmeno.suichebao.ui.maintenance.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telmeno.baselibrary.base.activity.BaseDataBindActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivityMaintenanceResetSearchBinding

class MaintenanceResetSearchActivity : BaseDataBindActivity<ActivityMaintenanceResetSearchBinding>() {

    companion object {
        fun toMaintenanceResetSearchPage(context: Context) {
            context.startActivity(Intent(context, MaintenanceResetSearchActivity::class.java))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setMiddleText(getString(R.string.maintenance_reset))
    }

    override fun initClick() {
        mBinding.btnQuery.onClick {
            val text = mBinding.etSearch.text?.toString()?.trim()
            if (!text.isNullOrEmpty()) {
                MaintenanceResetResultActivity.toMaintenanceResetDetailsPage(this, text)
            }
        }
    }

    override fun initData() {}

    override fun initObservers() {}
}
