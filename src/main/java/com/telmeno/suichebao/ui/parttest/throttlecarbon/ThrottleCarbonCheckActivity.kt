/*
 * Intro page for the throttle carbon-deposit check. BaseDataPartActivity gets its intro video,
 * title text and background-knowledge text through the overrides here. The right icon opens the
 * report list filtered to throttle checks, and the start button moves to the start-check page.
 */
package com.telmeno.suichebao.ui.parttest.throttlecarbon

import android.content.Context
import android.content.Intent

import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ui.parttest.BaseDataPartActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import com.telmeno.suichebao.ui.report.model.ReportCategoryBean

class ThrottleCarbonCheckActivity : BaseDataPartActivity() {


    override fun getVideoResourceId(): Int = R.raw.throttle_carbon_detection_intro_video

    override fun getMiddleTitle(): String = getStringFromResource(R.string.tvcb_deposit_detection)

    override fun dealRightIvIconClick() {
        ReportListActivity.toReportListPage(this, ReportCategoryBean.ReportCategory.ThrottleCheck)
    }

    override fun dealStartClick() {
       ThrottleCarbonStartCheckActivity.toThrottleCarbonStartCheckPage(this)
    }

    override fun getBackgroundKnowledge(): String {
        return getStringFromResource(R.string.tvcb_background_knowledge)
    }

    companion object{
        /**
         * Starts the activity with no extras, because every piece of content comes from resources.
         */
        fun toThrottleCarbonCheckPage(context: Context){
            context.startActivity(Intent(context, ThrottleCarbonCheckActivity::class.java))
        }
    }
}
