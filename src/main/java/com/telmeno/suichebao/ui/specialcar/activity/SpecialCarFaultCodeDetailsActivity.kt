/*
 * Shows one manufacturer-specific fault code passed in through the launching Intent and lets the
 * user search it online. The companion's launcher packs the code item and the sub-brand into
 * extras. The lazy fields read them back on first access. initData copies four of the item's
 * fields into text views. The query button passes the sub-brand and the code's did and dde to
 * searchUrl to open a web page.
 */
package com.telmeno.suichebao.ui.specialcar.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.telmeno.baselibrary.base.activity.BaseDataBindActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivitySpecialCarFaultCodeDetailsBinding
import com.telmeno.suichebao.ext.searchUrl
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.ui.webview.CommonWebViewActivity

/**
 * 专用故障码详情页
 */
class SpecialCarFaultCodeDetailsActivity : BaseDataBindActivity<ActivitySpecialCarFaultCodeDetailsBinding>() {
    /**
     * Read under the same "result_intent" key the launcher writes. From Android 13 the class-typed
     * overload is used, and older versions fall back to the untyped call. Stays null when no item
     * was supplied.
     */
    private val mParams by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("result_intent", SpecialCarCommonBean.DataBean.ISBean::class.java)
        } else {
            intent.getParcelableExtra<SpecialCarCommonBean.DataBean.ISBean>("result_intent")
        }
    }
    /**
     * A missing sub-brand becomes an empty string, so searchUrl always receives a non-null value.
     */
    private val mSubBrand by lazy { intent.getStringExtra(SUB_BRAND_INTENT) ?: "" }

    override fun initView(savedInstanceState: Bundle?) {
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        mBinding.run {
            // Each field falls back to an empty string, so an absent item shows blank labels
            // rather than "null".
            tvSpecialCarFaultCodeValue.text = mParams?.did ?: ""
            tvFaultCodeStatusValue.text = mParams?.stat ?: ""
            tvFaultCodeDefinitionValue.text = mParams?.dde ?: ""
            tvFaultCodeAppBackgroundValue.text = mParams?.bkde ?: ""
        }
    }

    override fun initObservers() {
    }

    override fun initClick() {
        mBinding.run {
            //冻结帧按钮
            btnFreezeFrame.onClick {
            }
            //故障查询更多按钮
            btnFaultQueryMore.onClick {
                CommonWebViewActivity.toCommonWebViewPage(
                    this@SpecialCarFaultCodeDetailsActivity,
                    getString(R.string.fault_search),
                    searchUrl(mSubBrand, mParams?.did ?: "", mParams?.dde)
                )
            }
        }
    }


    companion object {
        const val SUB_BRAND_INTENT = "SUB_BRAND"

        /**
         * 跳转到故障码详情页面
         */
        @SuppressLint("SuspiciousIndentation")
        fun toSpecialCarFaultCodeDetailsPage(context: Context, data: SpecialCarCommonBean.DataBean.ISBean? = null, subBrand: String?) {
            val intent = Intent(context, SpecialCarFaultCodeDetailsActivity::class.java)
            intent.putExtra("result_intent",data)
            intent.putExtra(SUB_BRAND_INTENT,subBrand)
            context.startActivity(intent)
        }
    }
}
