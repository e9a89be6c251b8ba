/*
 * Shows the result of a finished performance test. The caller passes a PerformanceRecordBean as a
 * JSON string extra, and initData parses it back and hands it to the view model. The view model
 * then publishes status text, acceleration rows and elapsed time through LiveData, which
 * initObservers binds to the included performance layout. startPerformanceNoticeAlarms in initData
 * depends on the alarm helper that initView creates with this activity as its listener, so that
 * helper setup must stay ahead of it.
 */
package com.telmeno.suichebao.ui.performance.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.divider
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.utils.DisplayUtil
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.alarm.AlarmListener
import com.telmeno.suichebao.databinding.ActivityPerformanceTestResultBinding
import com.telmeno.suichebao.model.performance.PerformanceRecordBean
import com.telmeno.suichebao.ui.performance.adapter.PerformanceAdapter
import com.telmeno.suichebao.ui.performance.viewmodel.PerformanceTestResultViewModel
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import com.telmeno.suichebao.ui.report.model.ReportCategoryBean
import com.google.gson.reflect.TypeToken

class PerformanceTestResultActivity : BaseMvvmActivity<ActivityPerformanceTestResultBinding, PerformanceTestResultViewModel>(),
    AlarmListener {

    companion object {
        /**
         * 跳转到性能测试结果页
         * @param performanceRecordBean PerformanceRecordBean? 以 JSON 形式传递
         */
        fun toPerformanceTestResultPage(context: Context, performanceRecordBean: PerformanceRecordBean?) {
            val intent = Intent(context, PerformanceTestResultActivity::class.java).apply {
                // A null bean skips toJson and stores a null extra, so initData later passes null
                // on to the view model.
                putExtra("result_intent", performanceRecordBean?.toJson())
            }
            context.startActivity(intent)
        }
    }

    /**
     * 加速性能适配器
     */
    private val mPerformanceAdapter by lazy {
        PerformanceAdapter(PerformanceAdapter.TYPE_RESULT)
    }

    override fun initView(savedInstanceState: Bundle?) {
        //初始化预警相关的内容
        mViewModel.createAlarmHelper(this, this)

        //隐藏标题
        mBinding.includeContent.tvStatusTitle.gone()

        //加速性能
        mBinding.includeContent.resultList.apply {
            // The list's size does not depend on its contents, so adapter updates need not trigger
            // a relayout of the RecyclerView itself.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@PerformanceTestResultActivity)
            adapter = mPerformanceAdapter
            // Draws a 1dp divider in the line colour between acceleration rows.
            divider(
                getColorFromResource(R.color.clr_line_color),
                DisplayUtil.dpToPx(1),
                false
            )
        }
    }

    override fun initClick() {
        mBinding.titleBar.setRightIvIconClick {
            // The title bar's right icon opens the report list already filtered to the
            // performance-test category.
            ReportListActivity.toReportListPage(this, ReportCategoryBean.ReportCategory.PerformanceTest)
        }
    }

    override fun initData() {

        //获取传递过来的数据
        val reportBeanStr = intent.getStringExtra("result_intent")
        // The key must match the one written in toPerformanceTestResultPage. A missing extra
        // yields a null bean rather than a parse attempt.
        val reportBean = reportBeanStr?.let { gson(true).fromJson<PerformanceRecordBean>(it, object : TypeToken<PerformanceRecordBean>() {}.type) }

        //处理性能检测的数据
        mViewModel.dealPerformanceRecordData(reportBean)

        //开始性能预警提示
        mViewModel.startPerformanceNoticeAlarms()
    }

    override fun initObservers() {

        //状态提示内容，为空时隐藏
        mViewModel.showStatusLiveData.observe(this) {
            // Both null and "" hide the whole status row, not just its text, so no empty box is
            // left on screen.
            if (!it.isNullOrEmpty()) {
                mBinding.includeContent.llStatus.visible()
                mBinding.includeContent.batTestResult.text = it
            } else {
                mBinding.includeContent.llStatus.gone()
            }
        }

        //加速性能结果
        mViewModel.accelerationResultLiveData.observe(this) {
            // Each emission replaces the adapter's rows with the latest acceleration results.
            mPerformanceAdapter.setData(it)
        }

        //已用时间
        mViewModel.elapsedTimeLiveData.observe(this) {
            mBinding.includeContent.tvTotalTime.text = it
        }
    }

    /**
     * The alarm callbacks are empty here, so alarm state changes have no effect on this screen.
     */
    override fun onRevAlarm(isStatus: Boolean) {
    }

    override fun onSpeedAlarm(isStatus: Boolean) {
    }

    override fun onWaterTemperatureAlarm(isStatus: Boolean) {
    }
}
