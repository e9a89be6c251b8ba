/*
 * Shows the test results of one saved China check report, looked up by the "reportId" extra that
 * toVerificationTestDataPage puts on the intent. initData loads the report once into
 * chinaCheckReportL and fills the bound text views from it; if no report is found, the load page
 * shows its empty state instead. initData also shows the fault-code and ready-state arrow icons
 * only when there is detail to open. The click handlers from initClick check those icons and read
 * the same chinaCheckReportL, so the rows do nothing until initData has loaded a report and shown
 * the icons.
 */
package com.telmeno.suichebao.ui.verification.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.telmeno.baselibrary.base.activity.BaseDataBindActivity
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.isVisible
import com.telmeno.baselibrary.ext.visible
import com.telmeno.dal.TroubleCodeAllBean
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.databinding.ActivityVerificationTestDataBinding
import com.telmeno.suichebao.db.record.entity.ChinaCheckReportL
import com.telmeno.suichebao.db.record.manager.ChinaCheckReportLDBM
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity

class VerificationTestDataActivity : BaseDataBindActivity<ActivityVerificationTestDataBinding>() {
    /**
     * Stays null when no report matches reportId; every click handler then does nothing.
     */
    private var chinaCheckReportL:ChinaCheckReportL? = null
    private var reportId:Long = 0

    /**
     * Wraps llContent so showEmpty can cover it when no report loads.
     */
    private val loadPage: LoadSirDelegate by loadSirDelegate()

    override fun initView(savedInstanceState: Bundle?) {
        loadPage.registerAttachLayout(mBinding.llContent)
    }

    override fun initClick() {
        // Opens the report list for the "ChinaCheck" category, filtered to the current vehicle.
        mBinding.titleBar.setRightIvIconClick {
            val intent = Intent(this@VerificationTestDataActivity, ReportListActivity::class.java)
            intent.putExtra(ReportCategoryActivity.extraCategory, "ChinaCheck")
            intent.putExtra(ReportCategoryActivity.extraVehicleId, VehicleManager.getCurrentVehicleId())
            startActivity(intent)
        }
        val binding  = mBinding.layoutVerificationTestData
        binding.obdFaultCodeLayout.setOnClickListener {
            // The icon is visible only if initData found at least one fault code, so the icon also
            // works as the "has detail" flag.
            if (binding.faultCodeImage.isVisible()) {
                chinaCheckReportL?.apply {
                    // Passes troubleCodeDetails to the next page, while the text row is built from
                    // troubleCodeAllBean.
                    val troubleCodeAllBean  =troubleCodeDetails
                    val deviceId  =bluetoothDevices?.id ?: 0
                    val makerName  =maker ?: ""
                    // A null vehicle id is sent as -1 and a missing device id as 0.
                    val vehicleId  =vehicleId ?: -1
                    VerificationFaultDiagnosisActivity.toVerificationFaultDiagnosisPage(
                        this@VerificationTestDataActivity,troubleCodeAllBean,deviceId,makerName,vehicleId
                    )
                }
            }
        }
        binding.obdReadyStateLayout.setOnClickListener {
            // Visible only when imstateNum > 0, as set in initData.
            if (binding.readyStateImage.isVisible()) {
                chinaCheckReportL?.apply {
                    ReadyStateActivity.toReadyStatePage(this@VerificationTestDataActivity,this.sinceDTCsClearedBean)
                }
            }
        }
    }

    override fun initData() {
        // Reads the key written by toVerificationTestDataPage; a missing extra gives 0.
        reportId = intent.getLongExtra("reportId",0)
        chinaCheckReportL = ChinaCheckReportLDBM.findChinaCheckReportLId(reportId)
        // Evaluates to null only when the report is null, which triggers the empty page below.
        var layoutBinding  =chinaCheckReportL?.let {
            val layoutBinding = mBinding.layoutVerificationTestData
            layoutBinding.tvVinSupport.text = it.vinNum
            //通信状态
            when( it.obdCommonState){
                // A state of 0 means communication succeeded, 1 means the interface was not found,
                // and any other value means the interface is damaged.
                0-> layoutBinding.tvObdMessage.text = "通讯成功"
                1-> layoutBinding.tvObdMessage.text = "找不到接口"
                else -> layoutBinding.tvObdMessage.text = "接口损坏"
            }
            //是否有故障OBD系统
            layoutBinding.tvObdSystemFailure.text= if (it.notStartCar == 0) "是" else "否"
            //故障码集合
            it.troubleCodeAllBean?.run {
                // Hidden first, and shown again only when there are codes to open.
                layoutBinding.faultCodeImage.gone()
                this.codes?.apply {
                    var  codes: MutableList<TroubleCodeAllBean.Code> = mutableListOf()
                    if (this.size > 0) {
                        // Only the first code group is shown; any later groups are ignored.
                        codes.addAll(this[0])
                    }
                    if (codes.isEmpty()) {
                        layoutBinding.tvObdFaultCode.text = getString(R.string.obd_not_str)
                    } else {
                        var codeSb = ""
                        // Joins the codes with commas, for example codes P0100 and P0200 give
                        // "P0100,P0200".
                        for (i in codes.indices) {
                            val readyStateBean = codes[i]
                            if (TextUtils.isEmpty(codeSb)) {
                                codeSb = readyStateBean.code!!
                            } else {
                                codeSb = codeSb + "," + readyStateBean.code
                            }
                        }
                        layoutBinding.tvObdFaultCode.text = codeSb
                        layoutBinding.faultCodeImage.visible()
                    }
                } ?: let {
                    layoutBinding.tvObdFaultCode.text = getString(R.string.obd_not_str)
                }
            } ?: let {
                layoutBinding.tvObdFaultCode.text = getString(R.string.obd_not_str)
            }
            //就绪状态
            layoutBinding.readyStateImage.gone()
            // Any positive count makes the ready-state row clickable, even when the status text is
            // the "not supported" string.
            if ( it.imstateNum > 0) {
                layoutBinding.readyStateImage.visible()
            }
            layoutBinding.tvObdReadyState.text = if (TextUtils.isEmpty(it.imstateNumStr)) {
                getString(R.string.obd_nonsupport)
            } else {
                it.imstateNumStr
            }
            //故障灯亮已行驶里程
            layoutBinding.tvObdMil.text = it.milDistance
            //标定识别码
            layoutBinding.tvObdCalid.text = it.mode09Bean?.cids?.map {m-> m.cid?.trim() ?: "" }
                ?.joinToString("\n")
                ?.takeIf { s-> s.isNotEmpty() }
                ?:getString(R.string.obd_nonsupport)
            //标定验证码
            layoutBinding.tvObdCvn.text = it.mode09Bean?.cvns?.map {m-> m.cvn?.trim() ?: "" }
                ?.joinToString("\n")
                ?.takeIf { s-> s.isNotEmpty() }
                ?:getString(R.string.obd_nonsupport)

            layoutBinding
        }
        if (layoutBinding == null){
            loadPage.showEmpty()
        }
    }

    override fun initObservers() {
    }

    companion object {
        fun toVerificationTestDataPage(reportId:Long,context: Context) {
            val intent = Intent(context, VerificationTestDataActivity::class.java)
            // The key must match the one initData reads.
            intent.putExtra("reportId", reportId)
            context.startActivity(intent)
        }
    }
}
