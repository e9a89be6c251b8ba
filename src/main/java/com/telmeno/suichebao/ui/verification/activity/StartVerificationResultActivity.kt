/*
 * Shows the outcome of one saved China check report. The report id from the intent is looked up
 * through ChinaCheckReportLDBM, and the shared verificationResultLayout is filled with the check
 * time and a pass or fail header. A failing report also gets a reason and a repair suggestion.
 * checkQualified and checkNoQualified only set the header and show or hide the reason and
 * suggestion rows, while initData writes the texts. If no report is found, the page switches to
 * the empty state of the load delegate attached to llContent in initView.
 */
package com.telmeno.suichebao.ui.verification.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.telmeno.baselibrary.base.activity.BaseDataBindActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.databinding.ActivityStartVerificationResultBinding
import com.telmeno.suichebao.databinding.LayoutVerificationResultBinding
import com.telmeno.suichebao.db.record.manager.ChinaCheckReportLDBM
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity

class StartVerificationResultActivity : BaseDataBindActivity<ActivityStartVerificationResultBinding>() {

    companion object {
        /**
         * Callers pass the id of the saved report, which travels as the "reportId" extra that
         * initData reads back.
         */
        fun toStartVerificationResultPage(context: Context, reportId: Long) {
            val intent = Intent(context, StartVerificationResultActivity::class.java)
            intent.putExtra("reportId", reportId)
            context.startActivity(intent)
        }
    }

    private val loadPage: LoadSirDelegate by loadSirDelegate()

    /**
     * Stays 0 when the extra is absent, and the report lookup is then made with id 0.
     */
    private var reportId = 0L

    override fun initClick() {
        mBinding.viewTestDataButton.onClick {
            //查看检测数据
            VerificationTestDataActivity.toVerificationTestDataPage(reportId, this)
        }
        // Opens the report list filtered to the "ChinaCheck" category for the currently selected
        // vehicle.
        mBinding.titleBar.setRightIvIconClick {
            val intent = Intent(this, ReportListActivity::class.java)
            intent.putExtra(ReportCategoryActivity.extraCategory, "ChinaCheck")
            intent.putExtra(ReportCategoryActivity.extraVehicleId, VehicleManager.currentVehicleId)
            startActivity(intent)
        }
    }

    override fun initData() {
        reportId = intent.getLongExtra("reportId", 0)
        // Stays null only when no report matches, which the check at the end of this method uses
        // to decide on the empty page.
        var binding: LayoutVerificationResultBinding? = null
        ChinaCheckReportLDBM.findChinaCheckReportLId(reportId)?.run {
            binding = mBinding.verificationResultLayout
            binding?.checkTimeText?.isVisible = true
            binding?.checkTimeText?.text = this.creationTime
            // A dispositionState of 0 counts as passed, and any other value is shown as failed.
            if (this.dispositionState == 0) {
                checkQualified()
            } else {
                //不合格原因
                checkNoQualified()
                val workingResidue = getString(R.string.obd_not_ready_state)
                val workingRemind = getString(R.string.obd_presence_fault_coder)
                // Collects up to two reasons: fault codes when codeNum is above 0, and readiness
                // when imstateNum is above 2. The readiness reason is formatted with the count and
                // goes on its own line if a first reason already exists.
                val reason = StringBuilder()
                if (this.codeNum > 0) {
                    reason.append(workingRemind)
                }
                if (this.imstateNum > 2) {
                    if (TextUtils.isEmpty(reason)) {
                        reason.append(String.format(workingResidue, "${this.imstateNum}"))
                    } else {
                        reason.append("\n")
                        reason.append(String.format(workingResidue, "${this.imstateNum}"))
                    }
                }
                // With a single reason and no line break, only the text after the first "、" is
                // kept, so "x、y" becomes "y". An empty reason, where neither threshold is met,
                // splits into one part and stays empty.
                var detectionState = reason.toString()
                if (!detectionState.contains("\n")) {
                    val s = detectionState.split("、")
                    if (s.size > 1) {
                        detectionState = s[1]
                    }
                }
                binding?.reasonText?.text = detectionState
                // For state 1 the readiness advice wins over the fault-code advice when both
                // apply, and if neither applies the suggestion text is left unchanged. Any other
                // failing state always gets the fault-code advice.
                if (this.dispositionState == 1) {
                    if (this.imstateNum > 2) {
                        binding?.suggestionText?.text = getString(R.string.obd_maintenance_advice1)
                    } else if (this.codeNum > 0) {
                        binding?.suggestionText?.text = getString(R.string.obd_maintenance_advice2)
                    }
                } else {
                    binding?.suggestionText?.text = getString(R.string.obd_maintenance_advice2)
                }
            }
        }

        if (null == binding) {
            loadPage.showEmpty()
        }
    }

    override fun initObservers() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Attaches the load-state delegate to llContent, so the empty state shown by initData has
        // a layout to cover.
        loadPage.registerAttachLayout(mBinding.contentLayout)
    }

    /**
     * Sets the passing look: the qualified icon and blue result text, with the reason and
     * suggestion rows hidden.
     */
    private fun checkQualified() {
        val binding = mBinding.verificationResultLayout
        binding.checkIcon.setImageResource(R.mipmap.icon_qualified_inspection)
        binding.checkResultText.setTextColor(getColor(R.color.cmTextColorBlue))
        var result = getString(R.string.insurance_detection_result)
        result = "$result${getString(R.string.insurance_qualified)}"
        binding.checkResultText.text = result
        binding.reasonLayout.isGone = true
        binding.suggestionLayout.isGone = true
    }

    /**
     * Sets the failing look: the result text in the reportLevel1 color, with the reason and
     * suggestion rows made visible for initData to fill.
     */
    private fun checkNoQualified() {
        val binding = mBinding.verificationResultLayout
        binding.checkIcon.setImageResource(R.mipmap.icon_unqualified)
        binding.checkResultText.setTextColor(getColor(R.color.reportLevel1))
        var result = getString(R.string.insurance_detection_result)
        result = "$result${getString(R.string.insurance_no_qualified)}"
        binding.checkResultText.text = result
        binding.reasonLayout.isVisible = true
        binding.suggestionLayout.isVisible = true
    }

}
