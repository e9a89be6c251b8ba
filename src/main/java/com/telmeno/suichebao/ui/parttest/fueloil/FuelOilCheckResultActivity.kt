/*
 * Shows the outcome of one stored fuel system check. The launcher puts a record id under
 * "result_intent", initData reads it back and passes it to the view model, and the view model's
 * reportLiveData then drives dealResultShow. dealResultShow sets the verdict text, chooses the
 * normal or abnormal icon, and builds the short-term and long-term detail text. The title bar's
 * right icon opens the fuel oil report list.
 */
package com.telmeno.suichebao.ui.parttest.fueloil

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.partfunc.FuelOilCheckState
import com.telmeno.suichebao.databinding.ActivityFuelOilCheckResultBinding
import com.telmeno.suichebao.model.partfunc.FuelSystemCheckResultBean
import com.telmeno.suichebao.ui.parttest.fueloil.viewmodel.FuelOilCheckResultViewModel
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import com.telmeno.suichebao.ui.report.model.ReportCategoryBean

class FuelOilCheckResultActivity : BaseMvvmActivity<ActivityFuelOilCheckResultBinding, FuelOilCheckResultViewModel>() {

    companion object {
        fun toFuelOilCheckResultPage(context: Context, recordId: Long?) {
            val intent = Intent(context, FuelOilCheckResultActivity::class.java)
            intent.putExtra("result_intent", recordId)
            context.startActivity(intent)
        }
    }

    override fun initClick() {
        mBinding.titleBar.setRightIvIconClick {
            ReportListActivity.toReportListPage(this@FuelOilCheckResultActivity, ReportCategoryBean.ReportCategory.FuelOilCheck)
        }
    }

    override fun initData() {
        // The key must match the one used in toFuelOilCheckResultPage. If the extra is missing or
        // was stored as null, -1 is passed on instead.
        val recordId = intent.getLongExtra("result_intent", -1L)
        mViewModel.dealCharData(recordId)
    }

    override fun initObservers() {
        // This runs on every post, so the screen always reflects the latest bean. A null bean
        // leaves the views as they were.
        mViewModel.reportLiveData.observe(this) {
            dealResultShow(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            titleBar.setMiddleText(R.string.fuel_oil_system_check)
        }
    }

    private fun dealResultShow(reportBean: FuelSystemCheckResultBean?) {
        if (reportBean != null) {
            mBinding.apply {
                tvResult.text = reportBean.checkResultDesc

                // Only SHORT_GOOD, LONG_GOOD and NORMAL count as good. Every other status,
                // including unknown ones, shows the abnormal icon.
                if (reportBean.checkResultStatus == FuelOilCheckState.SHORT_GOOD.state
                    || reportBean.checkResultStatus == FuelOilCheckState.LONG_GOOD.state
                    || reportBean.checkResultStatus == FuelOilCheckState.NORMAL.state) {
                    imgResult.setBackgroundResource(R.mipmap.icon_fuel_oil_report_normal)
                } else {
                    imgResult.setBackgroundResource(R.mipmap.icon_fuel_oil_report_abnormal)
                }
            }

            // A section is added only for a value that is not null, and each section ends with a
            // blank line. If both values are null, the detail text is empty.
            val resultSb = StringBuilder()
            reportBean.fuelSystemShort?.let {
                val shortCheckValue = getString(R.string.fuel_short_time_system_check)
                // Formats the value to two decimals in the default locale, for example 3.14159
                // becomes "3.14", and fills it into the localized template. If formatting throws,
                // runCatching falls back to the value's plain toString.
                val shortCheckResult = kotlin.runCatching { String.format("%.2f", it) }.getOrDefault(it.toString())
                resultSb.append(String.format(shortCheckValue, shortCheckResult))
                resultSb.append("\n\n")
            }
            reportBean.fuelSystemLong?.let {
                val longCheckValue = getString(R.string.fuel_long_time_system_check)
                val longCheckResult = kotlin.runCatching { String.format("%.2f", it) }.getOrDefault(it.toString())
                resultSb.append(String.format(longCheckValue, longCheckResult))
                resultSb.append("\n\n")
            }
            mBinding.tvDetectionResult.text = resultSb.toString()
        }
    }

}
