/*
 * Shows the verification preconditions page, which is reached through toStartVerificationPage. Its
 * button moves on to the second verification page. The title bar's right icon opens the report
 * list with the "ChinaCheck" category and the current vehicle.
 */
package com.telmeno.suichebao.ui.verification.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telmeno.baselibrary.base.activity.BaseDataBindActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.databinding.ActivityStartVerificationOneBinding
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity

/**
 * 验证前提条件页面
 */
class StartVerificationOneActivity :
    BaseDataBindActivity<ActivityStartVerificationOneBinding>() {

    companion object {
        /**
         * 到该页
         */
        fun toStartVerificationPage(context: Context) {
            context.startActivity(Intent(context, StartVerificationOneActivity::class.java))
        }
    }

    /**
     * 初始化视图
     */
    override fun initView(savedInstanceState: Bundle?) {

    }

    /**
     * 初始化数据
     */
    override fun initData() {

    }

    /**
     * 初始化点击事件
     */
    override fun initClick() {
        mBinding.btnVerification.onClick {
            // Here this refers to the activity, which serves as the Context for starting the next
            // page.
            StartVerificationTwoActivity.toStartVerificationTwoPage(this)
        }
        // The extras use ReportCategoryActivity's key constants even though the target is
        // ReportListActivity. VehicleManager.currentVehicleId is read at click time, not when the
        // page opens.
        mBinding.title.setRightIvIconClick {
            startActivity(Intent(this, ReportListActivity::class.java).apply {
                putExtra(ReportCategoryActivity.extraCategory, "ChinaCheck")
                putExtra(ReportCategoryActivity.extraVehicleId, VehicleManager.currentVehicleId)
            })
        }
    }

    /**
     * 初始化数据观察
     */
    override fun initObservers() {
    }
}
