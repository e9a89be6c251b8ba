/*
 * Shows the outcome of one saved throttle carbon check. initData takes the record id from the
 * launch intent and hands it to the view model. When reportLiveData emits, dealResultShow fills
 * the screen: a status icon, colour and label chosen from checkResultStatus and the throttle
 * reading, the result description, and a text block listing throttle, rotation and temperature.
 * The title bar's right icon opens the report list for throttle checks.
 */
package com.telmeno.suichebao.ui.parttest.throttlecarbon

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivityThrottleCarbonCheckResultBinding
import com.telmeno.suichebao.model.partfunc.ThrottleCheckResultBean
import com.telmeno.suichebao.ui.parttest.throttlecarbon.viewmodel.ThrottleCarbonCheckResultViewModel
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import com.telmeno.suichebao.ui.report.model.ReportCategoryBean

class ThrottleCarbonCheckResultActivity :
    BaseMvvmActivity<ActivityThrottleCarbonCheckResultBinding, ThrottleCarbonCheckResultViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        // Uses the same "result_intent" key that toThrottleCarbonCheckResultPage writes. If no id
        // was stored, or a null one was, the -1L default is passed on.
        val recordId = intent.getLongExtra("result_intent", -1L)
        mViewModel.dealCharData(recordId)
    }

    override fun initObservers() {
        // The screen is only redrawn when the view model publishes a bean, so the order of
        // initData and initObservers does not lose a result.
        mViewModel.reportLiveData.observe(this) { reportBean ->
            dealResultShow(reportBean)
        }
    }

    override fun initClick() {
        mBinding.titleBar.setRightIvIconClick {
            ReportListActivity.toReportListPage(this, ReportCategoryBean.ReportCategory.ThrottleCheck)
        }
    }

    /**
     * A null bean leaves the screen untouched. Any status other than 1 or 2 keeps the normal icon,
     * colour and label set below.
     */
    private fun dealResultShow(reportBean: ThrottleCheckResultBean?) {
        if (reportBean == null) return
        mBinding.resultText.text = reportBean.checkResultDesc
        var iconRes = R.mipmap.icon_carbon_check_normal
        var colorRes = R.color.tvcb_state_normal
        var stringRes = R.string.report_normal
        when (reportBean.checkResultStatus) {
            1 -> {
                iconRes = R.mipmap.icon_carbon_check_slight3
                colorRes = R.color.tvcb_state_light
                stringRes = R.string.tvcb_light_carbon_deposition
            }

            2 -> {
                // Status 2 is graded by the throttle value: above 25 is severe, [24,25] uses
                // slight3, [23,24) uses slight2 and [22,23) uses slight. Example: 23.5 gives
                // slight2 with the light colour. A value under 22, or a null throttle, keeps the
                // normal defaults.
                reportBean.throttle?.toDouble()?.let { throttle ->
                    when {
                        throttle > 25 -> {
                            iconRes = R.mipmap.icon_carbon_check_severe
                            colorRes = R.color.tvcb_state_severity
                            stringRes = R.string.tvcb_carbon_deposit
                        }

                        throttle >= 24 -> {
                            iconRes = R.mipmap.icon_carbon_check_slight3
                            colorRes = R.color.tvcb_state_light
                            stringRes = R.string.tvcb_light_carbon_deposition
                        }

                        throttle >= 23 -> {
                            iconRes = R.mipmap.icon_carbon_check_slight2
                            colorRes = R.color.tvcb_state_light
                            stringRes = R.string.tvcb_light_carbon_deposition
                        }

                        throttle >= 22 -> {
                            iconRes = R.mipmap.icon_carbon_check_slight
                            colorRes = R.color.tvcb_state_light
                            stringRes = R.string.tvcb_light_carbon_deposition
                        }
                    }
                }
            }
        }

        // The chosen resources are applied once, after the branch logic has finished.
        mBinding.resultImage.setBackgroundResource(iconRes)
        mBinding.stateText.text = getStringFromResource(stringRes)
        mBinding.stateText.setTextColor(getColor(colorRes))


        // Builds up to three paragraphs and skips any field that is null. The paragraphs are
        // separated by a blank line, and the temperature paragraph ends with a single newline.
        val reportStringBuilder = StringBuilder()
        reportBean.throttle?.let { throttle ->
            val throttleValue = throttle.toDouble()
            reportStringBuilder.append(
                String.format(
                    getString(R.string.tvcb_opening_value_content),
                    runCatching { String.format("%.2f", throttleValue) }.getOrDefault(throttleValue.toString())
                )
            )
            reportStringBuilder.append("\n\n")
        }

        reportBean.rotation?.let { rotation ->
            val rotationValue = rotation.toDouble()
            reportStringBuilder.append(
                String.format(
                    getString(R.string.tvcb_engine_idle_content),
                    runCatching { String.format("%.2f", rotationValue) }.getOrDefault(rotationValue.toString())
                )
            )
            reportStringBuilder.append("\n\n")
        }

        reportBean.temperature?.let { temperature ->
            val temperatureValue = temperature.toDouble()
            reportStringBuilder.append(
                String.format(
                    getString(R.string.tvcb_ect_content),
                    runCatching { String.format("%.2f", temperatureValue) }.getOrDefault(temperatureValue.toString())
                )
            )
            reportStringBuilder.append("\n")
        }

        mBinding.detectionResultText.text = reportStringBuilder.toString()
    }


    companion object {

        fun toThrottleCarbonCheckResultPage(
            context: Context, recordId: Long?
        ) {
            val intent = Intent(context, ThrottleCarbonCheckResultActivity::class.java)
            // A nullable Long is stored as-is under the key that initData reads back with
            // getLongExtra.
            intent.putExtra("result_intent", recordId)
            context.startActivity(intent)
        }
    }
}
