/*
 * Shows the saved outcome of one intake air-flow check. The launcher passes a record id as an
 * extra, and initData reads it back and asks the view model to load that record. The observer set
 * up in initObservers renders the result whenever the view model posts it. The right title icon
 * opens the report list for the same check category. Rendering sets a conclusion text, a normal or
 * abnormal icon, and a block of measured values.
 */
package com.telmeno.suichebao.ui.parttest.airmassflow

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer

import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.partfunc.AirFlowCheckState
import com.telmeno.suichebao.databinding.ActivityAirMassCheckResultBinding
import com.telmeno.suichebao.model.partfunc.AirMassFlowCheckResultBean
import com.telmeno.suichebao.ui.parttest.airmassflow.viewmodel.AirMassFlowCheckResultViewModel
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import com.telmeno.suichebao.ui.report.model.ReportCategoryBean

/**
 * 进气量检测结果页面
 */
class AirMassFlowCheckResultActivity : BaseMvvmActivity<ActivityAirMassCheckResultBinding, AirMassFlowCheckResultViewModel>() {


    companion object {
        /**
         * A null recordId is stored as a null extra, which initData reads back as the -1 default.
         */
        fun toAirMassFlowCheckResultPage(context: Context, recordId: Long?) {
            val intent = Intent(context, AirMassFlowCheckResultActivity::class.java)
                .apply {
                    putExtra("result_intent", recordId)
                }

            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //设置标题
        mBinding.titleBar.setMiddleText(R.string.air_flow_check)

    }

    override fun initClick() {
        mBinding.titleBar.setRightIvIconClick {
            ReportListActivity.toReportListPage(this, ReportCategoryBean.ReportCategory.AirMassFlowCheck)
        }
    }

    override fun initData() {

        // -1 marks a missing extra; it is still handed to the lookup unchanged.
        val recordId =   intent.getLongExtra("result_intent", -1L)
        mViewModel.dealCharData(recordId)
    }

    override fun initObservers() {

        //报告内容的展示
        mViewModel.reportLiveData.observe(this, Observer {
            dealResultShow(it)
        })
    }

    /**
     * A null bean leaves every view as it was. Any status other than NORMAL's state shows the
     * abnormal icon.
     */
    private fun dealResultShow(reportBean: AirMassFlowCheckResultBean?) {
        if (reportBean != null) {

            //展示检测的结论
            mBinding.resultText.text = reportBean.checkResultDesc

            //依据不同的状态进行展示
            if (reportBean.checkResultStatus == AirFlowCheckState.NORMAL.state) {
                //检测正常
                mBinding.resultImage.setBackgroundResource(R.mipmap.icon_air_flow_report_normal)
            } else {
                //检测异常
                mBinding.resultImage.setBackgroundResource(R.mipmap.icon_air_flow_report_abnormal)
            }
            val detectValue: StringBuilder = StringBuilder()

            // Each value is shown only when present, for example 3.14159 becomes "3.14" through
            // %.2f; if formatting throws, its plain toString text is used instead.
            reportBean.airFlow?.toDouble()?.let {
                val resultValue = kotlin.runCatching {
                    String.format("%.2f", it)
                }.getOrDefault(it.toString())
                detectValue.append(String.format(getString(R.string.air_flow_intake_system), resultValue))
                // Two newlines leave a blank line between entries, so the last entry also ends
                // with one.
                detectValue.append("\n\n")
            }
            reportBean.engineLoad?.toDouble()?.let {
                val resultValue = kotlin.runCatching {
                    String.format("%.2f", it)
                }.getOrDefault(it.toString())
                detectValue.append(String.format(getString(R.string.air_flow_engine_load), resultValue))
                detectValue.append("\n\n")
            }

            // If neither value is present, the detail text becomes an empty string.
            mBinding.detectionResultText.text = detectValue.toString()
        }
    }
}
