/*
 * Shows a list of ready-state entries passed in through an intent extra. toReadyStatePage puts a
 * SinceDTCsClearedBean under "details_data" and starts the page. initView sets up the RecyclerView
 * with the lazily built adapter. initData reads the same key back and submits the bean's data list
 * to that adapter. With no bean, the list stays empty.
 */
package com.telmeno.suichebao.ui.verification.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseDataBindActivity
import com.telmeno.baselibrary.ext.dpToPx
import com.telmeno.baselibrary.ext.divider
import com.telmeno.dal.CommonBean
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivityReadyStateBinding
import com.telmeno.suichebao.ui.verification.adapter.ReadyStateAdapter

/**
 * Ready 准备状态的详情页面
 */
class ReadyStateActivity :
    BaseDataBindActivity<ActivityReadyStateBinding>() {

    companion object {
        /**
         * 到准备状态页
         */
        fun toReadyStatePage(context: Context, result: CommonBean.SinceDTCsClearedBean?) {
            val intent = Intent(context, ReadyStateActivity::class.java)
            // A null result adds no extra, which initData then reads back as null.
            if (result != null) {
                intent.putExtra("details_data", result)
            }
            context.startActivity(intent)
        }
    }

    /**
     * 初始化视图
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Draws a 1 dp divider in the cmBgPrimary colour between rows.
        mBinding.recyclerView.divider(getColor(R.color.cmBgPrimary), dpToPx(1), true)
        mBinding.recyclerView.adapter = mReadyStateAdapter
        mBinding.recyclerView.setHasFixedSize(true)
        mBinding.recyclerView.isNestedScrollingEnabled = false
    }

    /**
     * 初始化数据
     */
    override fun initData() {
        // Android 13 (TIRAMISU) and later use the typed getParcelableExtra; older versions fall
        // back to the deprecated untyped call with the same key.
        intent?.apply {
            val mDetailsData =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    getParcelableExtra("details_data", CommonBean.SinceDTCsClearedBean::class.java)
                else
                    @Suppress("DEPRECATION")
                    getParcelableExtra<CommonBean.SinceDTCsClearedBean>("details_data")
            if (mDetailsData != null) {
                mReadyStateAdapter.submitList(mDetailsData.data)
            }
        }
    }

    /**
     * 初始化点击事件
     */
    override fun initClick() {

    }

    /**
     * 初始化数据观察
     */
    override fun initObservers() {
    }

    //准备状态列表数据
    private val mReadyStateAdapter: ReadyStateAdapter by lazy { ReadyStateAdapter() }
}
