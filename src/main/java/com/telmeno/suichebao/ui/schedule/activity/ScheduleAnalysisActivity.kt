/*
 * Configures the shared data-part screen for schedule analysis by overriding hooks of
 * BaseDataPartActivity: the title, right icon, background text, video resource and frame value.
 * The right icon opens the report list filtered to the StartScheduleAnalysis category, and the
 * start action hands off to StartScheduleAnalysisActivity.
 */
package com.telmeno.suichebao.ui.schedule.activity

import android.content.Context
import android.content.Intent
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ui.parttest.BaseDataPartActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import com.telmeno.suichebao.ui.report.model.ReportCategoryBean

class ScheduleAnalysisActivity : BaseDataPartActivity() {
    override fun getMiddleTitle(): String {
        return getString(R.string.schedule_analyse)
    }

    override fun getRightIconResourceId(): Int {
        return R.mipmap.icon_diagnostic_logout
    }

    override fun dealRightIvIconClick() {
        ReportListActivity.toReportListPage(this, ReportCategoryBean.ReportCategory.StartScheduleAnalysis)
    }

    override fun getBackgroundKnowledge(): String {
        return getString(R.string.trip_background_knowledge)
    }

    override fun getVideoResourceId(): Int {
        return R.raw.schedule_analysis_video
    }

    override fun getVideoFrame(): Long {
        // Returns the product 200 000, computed in Long arithmetic.
        return 200L*1000L
    }

    companion object {
        /**
         * Launches this screen with a bare Intent that carries no extras.
         */
        fun toScheduleAnalysisPage(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    ScheduleAnalysisActivity::class.java,
                )
            )
        }
    }

    override fun dealStartClick() {
        StartScheduleAnalysisActivity.toScheduleAnalysisPage(this)
    }
}
