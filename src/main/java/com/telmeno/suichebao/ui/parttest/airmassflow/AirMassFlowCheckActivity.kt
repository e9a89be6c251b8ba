/*
 * Introduction page for the intake air-flow check: it supplies the base part-test page with its
 * title, guidance text and intro video. Its start action opens the live check page, and its right
 * title icon opens the saved reports for this check.
 */
package com.telmeno.suichebao.ui.parttest.airmassflow

import android.content.Context
import android.content.Intent

import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ui.parttest.BaseDataPartActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import com.telmeno.suichebao.ui.report.model.ReportCategoryBean

/**
 * 进气量检测页面
 */
class AirMassFlowCheckActivity : BaseDataPartActivity() {


    companion object {

        /**
         * Any Context can open the page; no extras are passed, so the page needs no input to show.
         */
        fun toAirMassFlowCheckPage(context: Context) {
            context.startActivity(Intent(context, AirMassFlowCheckActivity::class.java))
        }
    }

    override fun getMiddleTitle(): String {
        return getStringFromResource(R.string.air_flow_check)
    }

    override fun getBackgroundKnowledge(): String {
        return getStringFromResource(R.string.air_flow_detection_guidance)
    }

    override fun getVideoResourceId(): Int {
        return R.raw.air_flow_sensor_detection_intro_video
    }


    override fun dealStartClick() {
        AirMassFlowStartCheckActivity.toAirMassFlowStartCheckPage(this)
    }

    /**
     * The report list is opened already filtered to the air-flow check category.
     */
    override fun dealRightIvIconClick() {
        ReportListActivity.toReportListPage(this, ReportCategoryBean.ReportCategory.AirMassFlowCheck)
    }
}
