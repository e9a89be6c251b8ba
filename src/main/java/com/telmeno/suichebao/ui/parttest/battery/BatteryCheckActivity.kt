/*
 * Supplies the battery check intro screen's content to BaseDataPartActivity through its hooks:
 * localized background text and title, a raw intro video with a fixed frame value, and two
 * navigation targets. The right title icon opens the battery check report list, and the start
 * action opens BatteryStartCheckActivity.
 */
package com.telmeno.suichebao.ui.parttest.battery

import android.content.Context
import android.content.Intent
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ui.parttest.BaseDataPartActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import com.telmeno.suichebao.ui.report.model.ReportCategoryBean

class BatteryCheckActivity : BaseDataPartActivity() {


    companion object {
        /**
         * Launches the page without extras, so every caller gets the same screen.
         */
        fun toBatCheckPage(context: Context) {
            val intent = Intent(context, BatteryCheckActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getBackgroundKnowledge(): String {
        return getStringFromResource(R.string.bat_background_knowledge)
    }

    override fun getMiddleTitle(): String {
        return getStringFromResource(R.string.bat_check)
    }

    override fun getVideoResourceId(): Int {
        return R.raw.battery_check_intro_video
    }

    override fun getVideoFrame(): Long {
        return 500000L
    }

    override fun dealRightIvIconClick() {
        ReportListActivity.toReportListPage(this, ReportCategoryBean.ReportCategory.BatteryCheck)
    }

    override fun dealStartClick() {
        BatteryStartCheckActivity.toBatStartCheckPage(this)
    }
}
