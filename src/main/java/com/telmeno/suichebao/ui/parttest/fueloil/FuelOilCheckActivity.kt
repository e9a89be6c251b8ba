/*
 * Entry screen for the fuel system check. It supplies the BaseDataPartActivity hooks with its
 * intro video, guidance text and title. The right icon opens the report list filtered to fuel oil
 * checks, and the start action opens FuelOilStartCheckActivity. toFuelOilCheckPage launches this
 * screen with no extras.
 */
package com.telmeno.suichebao.ui.parttest.fueloil

import android.content.Context
import android.content.Intent
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ui.parttest.BaseDataPartActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import com.telmeno.suichebao.ui.report.model.ReportCategoryBean

class FuelOilCheckActivity : BaseDataPartActivity() {

    companion object {
        fun toFuelOilCheckPage(context: Context) {
            val intent = Intent(context, FuelOilCheckActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun dealRightIvIconClick() {
        ReportListActivity.toReportListPage(this@FuelOilCheckActivity, ReportCategoryBean.ReportCategory.FuelOilCheck)
    }

    override fun getVideoResourceId(): Int {
        return R.raw.fuel_system_detection_intro_video
    }

    override fun getBackgroundKnowledge(): String {
        return getStringFromResource(R.string.fuel_detection_guidance)
    }

    override fun dealStartClick() {
        FuelOilStartCheckActivity.toFuelOilStartCheckPage(this@FuelOilCheckActivity)
    }

    override fun getMiddleTitle(): String {
        return getStringFromResource(R.string.fuel_oil_check)
    }

}
