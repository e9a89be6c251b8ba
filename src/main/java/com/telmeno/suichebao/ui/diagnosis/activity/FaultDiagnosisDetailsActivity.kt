/*
 * Shows the details of one fault code that arrives as a parcelable bean: the maker, the code, the
 * severity level with its icon and repair advice, and the definition, symptom, cause and
 * background text. The companion launcher puts each extra only when it is non-null, and initData
 * reads them back. initData keeps the maker, code and definition in fields. The more-info button
 * later uses those fields to build the search URL that opens in the shared web view page, so its
 * query reflects whatever initData stored.
 */
package com.telmeno.suichebao.ui.diagnosis.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.telmeno.baselibrary.base.activity.BaseDataBindActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivityFaultDiagnosisDetailsBinding
import com.telmeno.suichebao.ext.checkLineFeed
import com.telmeno.suichebao.ext.searchUrl
import com.telmeno.suichebao.model.diagnosis.ReadCodesDefineKtxBean
import com.telmeno.suichebao.ui.report.activity.VehiclesActivity
import com.telmeno.suichebao.ui.webview.CommonWebViewActivity

/**
 * 故障码详情页面
 *
 */
class FaultDiagnosisDetailsActivity :
    BaseDataBindActivity<ActivityFaultDiagnosisDetailsBinding>() {
    /**
     * Definition passed to the web search; stays null when no bean is delivered.
     */
    private var define: String? = null
    private var mMaker: String? = null
    private var mCode: String? = null

    companion object {
        fun toFaultDiagnosisDetails(
            context: Context,
            data: ReadCodesDefineKtxBean.Data?,
            maker: String?,
            vehicleLId: Long? = null,
            deviceId: Long? = null,
        ) {
            val intent = Intent(context, FaultDiagnosisDetailsActivity::class.java)
            // Every extra is optional: a missing maker is read back as empty, and a missing bean
            // leaves all detail text unset.
            data?.let { intent.putExtra("details_data", it as android.os.Parcelable) }
            vehicleLId?.let { intent.putExtra("VehicleId", it) }
            deviceId?.let { intent.putExtra("deviceId", it) }
            maker?.let { intent.putExtra("maker", it) }

            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initObservers() {

    }

    override fun initClick() {

        mBinding.titleBar.setRightIvIconClick {
            // 查看报告
            VehiclesActivity.toVehiclesPage(this)
        }

        mBinding.btnFaultQueryMore.onClick {
            // A maker equal to the localized other-maker label is replaced by an empty string
            // before searchUrl is called; the match is case-sensitive, and any other value,
            // including empty, passes through unchanged.
            val maker =
                if (mMaker.equals(getString(R.string.maker_other), ignoreCase = false)) {
                    ""
                } else {
                    mMaker
                }


            CommonWebViewActivity.toCommonWebViewPage(
                this,
                getString(R.string.fault_search),
                searchUrl(maker, mCode, define)
            )
        }
    }

    override fun initData() {
        val intent: Intent = getIntent()!!
        // 获取对象
        val readCodesDefineKtxBean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "details_data",
                    ReadCodesDefineKtxBean.Data::class.java
                )
            } else {
                intent.getParcelableExtra("details_data")
            }

        val vehicleId = intent.getLongExtra("VehicleId", 0)
        val deviceId = intent.getLongExtra("deviceId", 0)
        // Defaults to empty, so neither the maker label nor the search query ever receives null.
        mMaker = intent.getStringExtra("maker") ?: ""

        if (readCodesDefineKtxBean != null) {
            // Only a definition that differs from the localized not-found message is copied into
            // define by the else branch; the comparison is case-sensitive.
            if (readCodesDefineKtxBean.define.equals(
                    getString(R.string.thefaultCodeisnotfoundinthedatabase),
                    ignoreCase = false
                )
            ) {
                if (readCodesDefineKtxBean.define?.isEmpty() == true) {
                    define = getString(R.string.thefaultCodeisnotfoundinthedatabase)
                }
            } else {

                define = readCodesDefineKtxBean.define
            }
        }


        readCodesDefineKtxBean?.let {


            mBinding.tvReportMakeContent.text = mMaker
            // A null code becomes empty; the value is both displayed and kept for the search
            // query.
            mCode = it.code ?: ""
            mBinding.tvFaultCodeVariateContent.text = mCode
            // A null level counts as 0 and lands in the else branch. For example, level 2 shows
            // the level-2 advice and icon, while level 0 or 4 shows the no-fault-code advice and
            // hides both the level label and the level layout.
            val level = it.level ?: 0

            mBinding.tvFailureLevelContent.text = level.toString().toString()
            when (level) {
                1 -> {
                    mBinding.tvFaultProposedMaintenance.text =
                        getString(R.string.report_advice_level1)
                    mBinding.ivFailureLevel.setImageResource(R.mipmap.icon_level1)
                }

                2 -> {

                    mBinding.tvFaultProposedMaintenance.text =
                        getString(R.string.report_advice_level2)
                    mBinding.ivFailureLevel.setImageResource(R.mipmap.icon_level2)

                }

                3 -> {
                    mBinding.tvFaultProposedMaintenance.text =
                        getString(R.string.report_advice_level3)
                    mBinding.ivFailureLevel.setImageResource(R.mipmap.icon_level3)
                }

                else -> {
                    mBinding.tvFaultProposedMaintenance.text =
                        getString(R.string.report_no_fault_code)
                    mBinding.tvFailureLevel.visibility = View.GONE
                    mBinding.llFailureLevel.visibility = View.GONE

                }
            }


            // Each missing text field is turned into an empty string before checkLineFeed is
            // applied and the result is set on its view.
            mBinding.tvFaultDefinition.text =
                (it.define ?: "").checkLineFeed()
            mBinding.tvFaultFailureDescription.text =
                (it.symptom ?: "").checkLineFeed()
            mBinding.tvFaultFaultCause.text =
                (it.cause ?: "").checkLineFeed()
            mBinding.tvFaultBgKnowledge.text =
                (it.detail ?: "").checkLineFeed()
        }


    }
}
