/*
 * Shows a list of years for the user to pick from and hands the choice back to the screen that
 * launched it. The year passed in under "year_intent" is kept, the view model is asked for the
 * years, and when its list arrives the matching row is marked selected and scrolled into view.
 * Tapping any row ends the screen with RESULT_OK and puts that row's text under "result_intent".
 */
package com.telmeno.suichebao.ui.year.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.suichebao.databinding.ActivitySelectYearBinding
import com.telmeno.suichebao.model.SelectItemBean
import com.telmeno.suichebao.ui.adapter.CommonSelectAdapter
import com.telmeno.suichebao.ui.year.viewmodel.SelectYearViewModel

class SelectYearActivity : BaseMvvmActivity<ActivitySelectYearBinding, SelectYearViewModel>() {

    /**
     * Null when the caller sent no "year_intent" extra; then no row matches, so nothing is marked
     * or scrolled.
     */
    private var selectYear: String? = ""

    private val mYearSelectAdapter by lazy {
        CommonSelectAdapter<String>()
    }

    override fun initClick() {

        mYearSelectAdapter.setOnItemClickListener { _, position ->
            val item = mYearSelectAdapter.getItem(position)
            item?.let {
                resultActivity(it.content)
            }
        }
    }

    override fun initData() {
        mViewModel.getYearData()
    }

    override fun initObservers() {
        mViewModel.yearList.observe(this) { years ->
            val index: Int = years?.indexOfLast {
                selectYear == it
            } ?: -1
            val items = years?.map {
                SelectItemBean<String>(it, isSelect = selectYear == it)
            }
            mYearSelectAdapter.setData(items)
            if (index != -1) {
                mBinding.rvYear.scrollToPosition(index)
            }

        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        intent?.apply {
            selectYear = getStringExtra("year_intent")
        }
        mBinding.rvYear.run {
            layoutManager = LinearLayoutManager(this@SelectYearActivity)
            adapter = mYearSelectAdapter
        }
    }

    /**
     * 返回选择的数据
     */
    fun resultActivity(str: String) {
        val intent = Intent().apply {
            putExtra("result_intent", str)
        }
        setResult(RESULT_OK, intent)
        finish()
    }
}
