/*
 * Shows one stored inspection report, loaded by the id passed in the launching intent, and lets
 * the user share or delete it. initData reads the id and position extras and asks
 * VerificationReportViewModel to load the report. When the report arrives through
 * chinaCheckReportLLiveData, initObservers fills three areas in order: the header, the pass/fail
 * result with reasons and advice, and the raw test data. The delete flow hands the stored position
 * back to the caller as the activity result, so the list screen can drop that row.
 */
package com.telmeno.suichebao.ui.verification.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.dal.TroubleCodeAllBean
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.databinding.ActivityVerificationReportBinding
import com.telmeno.suichebao.db.record.entity.ChinaCheckReportL
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.report.viewmodel.ReportListViewModel
import com.telmeno.suichebao.ui.verification.viewmodel.VerificationReportViewModel
import share.ShareHelper

class VerificationReportActivity : BaseMvvmActivity<ActivityVerificationReportBinding, VerificationReportViewModel>() {

    /**
     * Report id from the intent extra. Only set when the extra is present, and the same value is
     * passed to deleteReport.
     */
    var extraId: String? = null
    /**
     * List position from the launching screen, sent back on delete. It is -1 when the extra is
     * absent.
     */
    var extraPosition: Int? = null
    private val loadPage: LoadSirDelegate by loadSirDelegate()

    override fun initView(savedInstanceState: Bundle?) {
        // Ties the loading, empty and error pages to the content container, so loadPage.showEmpty
        // replaces only that area.
        loadPage.registerAttachLayout(mBinding.llContent)

        // The result block's own time text and verification view are hidden here because this
        // screen shows its time in the header.
        mBinding.layoutVerificationResult.checkTimeText.visibility = View.GONE
        mBinding.layoutVerificationResult.verificationView.visibility = View.GONE
    }

    override fun initObservers() {
        mViewModel.isEmptyLiveData.observe(this) { isEmpty ->
            if (isEmpty) loadPage.showEmpty()
        }

        // Null reports are ignored, so the three layout methods always get a loaded report. They
        // write to separate views, so their order only matters within the result block.
        mViewModel.chinaCheckReportLLiveData.observe(this) {
            if (it != null) {
                annualPreInspectionReport(it)
                layoutVerificationResult(it)
                layoutVerificationTestData(it)
            }
        }
    }

    override fun initClick() {
        val activity = this
        // The title bar's right icon opens a menu over a mask. The share and delete items close it
        // again.
        mBinding.afcrTitleBar.setRightIvIconClick {
            mBinding.affrMask.visibility = View.VISIBLE
            mBinding.affrMenus.visibility = View.VISIBLE
        }
        mBinding.affrShare.onClick {
            // The scroll view is registered as the content to share before share is called. Share
            // therefore captures the whole report, not just the visible part.
            ShareHelper.setShareView(mBinding.affrScrollView, activity)
            ShareHelper.share(activity)

            mBinding.affrMask.visibility = View.GONE
            mBinding.affrMenus.visibility = View.GONE
        }
        mBinding.affrDelete.onClick {
            mBinding.affrMask.visibility = View.GONE
            mBinding.affrMenus.visibility = View.GONE

            MessageDialog.Builder(activity)
                    .setTitle(getString(R.string.default_tips))
                    .setMessage(R.string.report_delete_confirm)
                    .setCancel(getString(R.string.default_cancel))
                    .setonCancelListener { dialog -> dialog?.dismiss() }
                    .setonConfirmListener { dialog ->
                        mViewModel.deleteReport(extraId)
                        // The result intent carries only the position, under the same key the list
                        // screen used when it opened this activity.
                        val resIntent = Intent()
                        resIntent.putExtra(ReportListViewModel.extraPosition, extraPosition)
                        setResult(RESULT_OK, resIntent)
                        dialog?.dismiss()
                        // Deletion is requested from the view model and the activity finishes at
                        // once, without waiting for the delete to complete.
                        activity.finish()
                    }.show()
        }
    }

    override fun initData() {
        intent?.let {
            it.getStringExtra(ReportListViewModel.extraID)?.let {
                extraId = it
                if (!TextUtils.isEmpty(extraId)) {
                    // The id extra must be a numeric string, because toLong throws on anything
                    // else. An empty string skips loading.
                    mViewModel.getData(extraId!!.toLong())
                }
            }
            // Read even when there is no id, so a missing position becomes -1.
            extraPosition = intent.getIntExtra(ReportListViewModel.extraPosition, -1)
        }
    }

    private fun annualPreInspectionReport(chinaCheckReportL: ChinaCheckReportL) {
        // Vehicle details come from VehicleManager by the report's vehicleId. If no vehicle
        // matches, the name and VIN rows show only their labels.
        val vehicle = VehicleManager.getFindIdVehicle(chinaCheckReportL.vehicleId)
        val time = getStringFromResource(R.string.report_time) + chinaCheckReportL.creationTime
        val name = vehicle?.let { getStringFromResource(R.string.report_vehicle_name) + it.name }
                ?: getStringFromResource(R.string.report_vehicle_name)
        val vin = vehicle?.let { getStringFromResource(R.string.report_vin) + it.vin }
                ?: getStringFromResource(R.string.report_vin)
        // Each header row is a label plus a value. An empty maker or missing bluetoothDevices
        // leaves the label alone.
        val make = if (!TextUtils.isEmpty(chinaCheckReportL.maker)) getStringFromResource(R.string.report_make) + chinaCheckReportL.maker
        else getStringFromResource(R.string.report_make)
        val deviceName = chinaCheckReportL.bluetoothDevices?.let { getStringFromResource(R.string.report_device_name) + it.devicesName }
                ?: getStringFromResource(R.string.report_device_name)

        mBinding.affrMultiTime.text = time
        // The name text is still filled in but the row is hidden, so it is never shown here.
        mBinding.affrMultiName.visibility = View.GONE
        mBinding.affrMultiName.text = name
        mBinding.affrMultiVin.text = vin
        mBinding.affrMultiMake.text = make
        mBinding.affrMultiDevice.text = deviceName
    }

    private fun layoutVerificationResult(chinaCheckReportL: ChinaCheckReportL) {
        mBinding.layoutVerificationResult.checkTimeText.text = chinaCheckReportL.creationTime
        // dispositionState 0 means qualified, which hides the reason and suggestion sections. Any
        // other value is shown as not qualified.
        if(chinaCheckReportL.dispositionState==0){
            //合格
            checkQualified()
        }else{
            checkNoQualified()
            var reason =""
            val noReady = getString(R.string.obd_not_ready_state)
            val haveFault = getString(R.string.obd_presence_fault_coder)
            // Any stored fault code adds the fault reason. A count of 2 or fewer not-ready
            // monitors adds nothing.
            if(chinaCheckReportL.codeNum>0){
                reason+=haveFault
            }
            if(chinaCheckReportL.imstateNum>2){
                if(TextUtils.isEmpty(reason)){
                    // The not-ready text is a format string given the count as text. A second
                    // reason is put on its own line after a newline.
                    var format = String.format(noReady, chinaCheckReportL.imstateNum.toString())
                    reason+=format
                }else{
                    var format = String.format(noReady, chinaCheckReportL.imstateNum.toString())
                    reason +="\n"
                    reason+=format
                }
            }

            // A single reason is shown without its enumeration prefix
            if(!reason.contains("\n")){
                // Only the text after the first separator is kept. For example, "1、X" becomes "X".
                // If there are more separators, the parts after the second one are dropped.
                val array = reason.split("、")
                if (array.size>1){
                    reason = array[1]
                }
            }
            mBinding.layoutVerificationResult.reasonText.text = reason

            // In state 1, more than 2 not-ready monitors gives advice1, otherwise any fault codes
            // give advice2. If state 1 has neither, the suggestion text is left as it was. Every
            // other non-zero state always gets advice2.
            if(chinaCheckReportL.dispositionState==1){
                if(chinaCheckReportL.imstateNum>2){
                    mBinding.layoutVerificationResult.suggestionText.text = getString(R.string.obd_maintenance_advice1)
                }else{
                    if(chinaCheckReportL.codeNum>0){
                        mBinding.layoutVerificationResult.suggestionText.text = getString(R.string.obd_maintenance_advice2)
                    }
                }
            }else{
                mBinding.layoutVerificationResult.suggestionText.text = getString(R.string.obd_maintenance_advice2)
            }
        }
    }

    /**
     * Sets the failed look: the unqualified icon, the reportLevel1 colour, the result label with
     * the "no qualified" suffix, and visible reason and suggestion sections. checkQualified
     * mirrors it for a pass.
     */
    private fun checkNoQualified(){
        val resultBind = mBinding.layoutVerificationResult
        resultBind.checkIcon.setImageResource(R.mipmap.icon_unqualified)
        resultBind.checkResultText.setTextColor(getColor(R.color.reportLevel1))
        var text = getString(R.string.insurance_detection_result)
        text += getString(R.string.insurance_no_qualified)
        resultBind.checkResultText.text = text
        resultBind.reasonLayout.visibility = View.VISIBLE
        resultBind.suggestionLayout.visibility = View.VISIBLE
    }

    private fun checkQualified(){
        val resultBind = mBinding.layoutVerificationResult
        resultBind.checkIcon.setImageResource(R.mipmap.icon_qualified_inspection)
        resultBind.checkResultText.setTextColor(getColor(R.color.cmTextColorBlue))
        var text = getString(R.string.insurance_detection_result)
        text += getString(R.string.insurance_qualified)
        resultBind.checkResultText.text = text
        resultBind.reasonLayout.visibility = View.GONE
        resultBind.suggestionLayout.visibility = View.GONE
    }

    private fun layoutVerificationTestData(chinaCheckReportL: ChinaCheckReportL){
        val testDataLayoutBinding = mBinding.layoutVerificationTestData
        testDataLayoutBinding.tvVin.text = chinaCheckReportL.vinNum

        // Communication state 0 and 1 each map to fixed text. Any other value, including
        // negatives, falls to the third message.
        when(chinaCheckReportL.obdCommonState){
            0 -> {
                testDataLayoutBinding.tvObdMessage.text ="通讯成功"
            }
            1 -> {
                testDataLayoutBinding.tvObdMessage.text ="找不到接口"
            }
            else -> {
                testDataLayoutBinding.tvObdMessage.text ="接口损坏"
            }
        }

        // notStartCar equal to 0 shows the first answer, and any other value shows the second.
        testDataLayoutBinding.tvObdSystemFailure.text = if(chinaCheckReportL.notStartCar==0) "是" else "否"
        if(chinaCheckReportL.troubleCodeAllBean!=null){
            // The fault-code icon is hidden only when a trouble-code bean exists. Without one, the
            // icon keeps its layout state.
            testDataLayoutBinding.faultCodeImage.gone()

            chinaCheckReportL.troubleCodeAllBean?.codes?.let {
                val allList = mutableListOf<TroubleCodeAllBean.Code>()
                if(it.isNotEmpty()){
                    // Only the first group of codes, codes[0], is listed. Any later groups are
                    // ignored.
                    allList.addAll(it[0])
                }
                if(allList.isEmpty()){
                    testDataLayoutBinding.tvObdFaultCode.text = getString(R.string.obd_not_str)
                }else{
                    var showCode=""
                    for(item in allList){
                        if(TextUtils.isEmpty(showCode)){
                            // Codes are joined with commas, with no comma before the first. For
                            // example, the codes P0100 and P0200 show as "P0100,P0200". The first
                            // code is read with !!.
                            showCode = item.code!!
                        }else{
                            showCode += ",${item.code}"
                        }
                    }
                    testDataLayoutBinding.tvObdFaultCode.text = showCode
                }
            } ?: kotlin.run {
                testDataLayoutBinding.tvObdFaultCode.text = getString(R.string.obd_not_str)
            }
        }else{
            testDataLayoutBinding.tvObdFaultCode.text = getString(R.string.obd_not_str)
        }

        testDataLayoutBinding.readyStateImage.gone()
        // An empty imstateNumStr shows the unsupported text in place of the readiness summary.
        testDataLayoutBinding.tvObdReadyState.text = if(TextUtils.isEmpty(chinaCheckReportL.imstateNumStr)) getString(R.string.obd_nonsupport) else chinaCheckReportL.imstateNumStr

        testDataLayoutBinding.tvObdMil.text = chinaCheckReportL.milDistance

        chinaCheckReportL.mode09Bean?.cids?.let {
            // Each CALID is trimmed and put on its own line, and a null cid becomes an empty line.
            // An empty list, or a single null entry, joins to "" and so shows the unsupported
            // text.
            var showText=it.joinToString(separator="\n") { cids ->
                cids.cid?.let{
                    it.trim()
                }?: kotlin.run {
                    ""
                }
            }
            if(showText.isEmpty()){
                showText = getString(R.string.obd_nonsupport)
            }
            testDataLayoutBinding.tvObdCalid.text = showText
        } ?: kotlin.run {
            testDataLayoutBinding.tvObdCalid.text = getString(R.string.obd_nonsupport)
        }

        chinaCheckReportL.mode09Bean?.cvns?.let {
            // CVNs follow the same rule as CALIDs: trimmed, one per line, with the unsupported
            // text when the result is empty or mode09Bean or cvns is null.
            var showText=it.joinToString(separator="\n") { cvns ->
                cvns.cvn?.let{
                    it.trim()
                }?: kotlin.run {
                    ""
                }
            }
            if(showText.isEmpty()){
                showText = getString(R.string.obd_nonsupport)
            }

            testDataLayoutBinding.tvObdCvn.text = showText

        } ?: kotlin.run {
            testDataLayoutBinding.tvObdCvn.text = getString(R.string.obd_nonsupport)
        }
    }
}
