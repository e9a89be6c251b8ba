/*
 * Lists manufacturer-specific fault codes grouped into rows and sends a tap on a single code
 * either to the detail page or to an online search. The launcher copies the list into an Intent
 * extra, and initData reads it back into listData. The adapter displays listData and the click
 * handler indexes into it, so both work on the same contents. A tapped entry is found by its row
 * position and then by its index inside that row's dtcItems.
 */
package com.telmeno.suichebao.ui.specialcar.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseDataBindActivity
import com.telmeno.baselibrary.ext.divider
import com.telmeno.baselibrary.ext.dpToPx
import com.telmeno.baselibrary.ext.getActivity
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivitySpecialCarFaultCodeListBinding
import com.telmeno.suichebao.ext.searchUrl
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.ui.specialcar.adapter.SpecialCarFaultCodeListAdapter
import com.telmeno.suichebao.ui.webview.CommonWebViewActivity

/**
 * 专用故障码列表页
 */
class SpecialCarFaultCodeListActivity : BaseDataBindActivity<ActivitySpecialCarFaultCodeListBinding>() {
    private val mAdapter by lazy { SpecialCarFaultCodeListAdapter() }
    /**
     * Read from "result_intent", using the class-typed overload on Android 13 and later. Null when
     * the extra is absent, which leaves the list empty.
     */
    private val mParams by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("result_intent", SpecialCarCommonBean.DataBean.ISBean::class.java)
        } else {
            intent.getParcelableArrayListExtra<SpecialCarCommonBean.DataBean.ISBean>("result_intent")
        }
    }
    private val mSubBrand by lazy { intent.getStringExtra(SUB_BRAND_INTENT) ?: "" }
    private val listData by lazy { mutableListOf<SpecialCarCommonBean.DataBean.ISBean>() }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.run {
            specialCarFaultRecycler.run {
                layoutManager = LinearLayoutManager(context)
                // Puts transparent 16dp gaps between rows, and also after the last row because
                // enableLastSpace is true.
                divider(
                    dividerColor = getColorFromResource(R.color.transparent),
                    dividerLineWidth = context.dpToPx(16),
                    enableLastSpace = true
                )
                adapter = mAdapter
            }
        }
    }

    override fun initData() {
        listData.clear()
        //设置数据到界面
        mParams?.let { list ->
            listData.run {
                clear()
                addAll(list)
            }
        }
        // The adapter receives listData itself, which the click handler later reads by the same
        // positions.
        mAdapter.setData(listData)
    }

    override fun initObservers() {
    }

    override fun initClick() {
        mAdapter.onItemSubClickListener = setOnItemSubClickListener@{ _, position, subPosition ->
            if (listData.isEmpty()) return@setOnItemSubClickListener
            // A row without dtcItems gives null here, which falls through to the web search branch
            // with an empty did.
            val data = listData[position].dtcItems?.get(subPosition)
            // Either flag being true opens the detail page. For example, eff=false and eabk=true
            // still goes to details, while both false searches the web.
            if (data?.eff == true || data?.eabk == true) {
                SpecialCarFaultCodeDetailsActivity.toSpecialCarFaultCodeDetailsPage(this, data, mSubBrand)
            } else {
                CommonWebViewActivity.toCommonWebViewPage(
                    this,
                    getString(R.string.fault_search),
                    getActivity(this)?.searchUrl(mSubBrand, data?.did ?: "", data?.dde) ?: ""
                )
            }
        }
    }

    companion object {
        private const val SUB_BRAND_INTENT = "SUB_BRAND_INTENT"

        /**
         * 跳转到专用故障码列表页面
         * @param data 专用故障码列表数据
         */
        fun toSpecialCarFaultCodeListPage(context: Context, data: List<SpecialCarCommonBean.DataBean.ISBean>? = null, subBrand: String?) {
            // A null list starts nothing, so the page never opens without data.
            if (data == null) return
            val intent = Intent(context, SpecialCarFaultCodeListActivity::class.java)
            // Copied into an ArrayList because putParcelableArrayListExtra takes an ArrayList, not
            // any List.
            intent.putParcelableArrayListExtra("result_intent", ArrayList(data))
            intent.putExtra(SUB_BRAND_INTENT, subBrand)
            context.startActivity(intent)
        }
    }
}
