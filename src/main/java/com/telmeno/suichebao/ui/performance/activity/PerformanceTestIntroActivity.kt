/*
 * Intro screen for the performance test, built on the shared part-data base activity. It supplies
 * the intro video, its frame position, the title and the background text. The start click opens
 * the test screen, and the title bar's right icon opens the performance-test report list. It also
 * defines a drop-down menu with report and help entries: help opens an auto-dismissing message
 * dialog, and any chosen entry that has content shows that content as a toast.
 */
package com.telmeno.suichebao.ui.performance.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telmeno.baselibrary.base.dialog.BasePopupWindow
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.model.SelectItemBean
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.parttest.BaseDataPartActivity
import com.telmeno.suichebao.ui.popup.DropDownMenuPopup
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import com.telmeno.suichebao.ui.report.model.ReportCategoryBean

class PerformanceTestIntroActivity : BaseDataPartActivity() {

    override fun dealStartClick() {
        PerformanceTestActivity.toPerformanceTestPage(this)
    }

    override fun getVideoResourceId(): Int {
        return R.raw.performance_test_intro_video
    }

    override fun getMiddleTitle(): String {
        return getStringFromResource(R.string.performance_test)
    }

    override fun getBackgroundKnowledge(): String? {
        return getStringFromResource(R.string.performance_intro)
    }
    override fun getVideoFrame(): Long {
        return 200000
    }
    /**
     * Only delegates to the base class, so all setup comes from the overrides above.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    override fun dealRightIvIconClick() {
        ReportListActivity.toReportListPage(this,ReportCategoryBean.ReportCategory.PerformanceTest)
    }

    /**
     * 显示菜单
     */
    private fun showMenu() {
        // Each item carries a display label, an id string that onSelected matches on, a false flag
        // and an icon.
        val list = listOf<SelectItemBean<Any>>(
            SelectItemBean(
                getStringFromResource(R.string.report),
                "report",
                false,
                R.mipmap.icon_diagnostic_report
            ), SelectItemBean(getStringFromResource(R.string.help), "help", false, R.drawable.icon_qustion_black)
        )
        // The popup drops down below the title bar's right icon view.
        DropDownMenuPopup.Builder(this)
            .setList(list.toMutableList())
            .setListener(object : DropDownMenuPopup.OnListener<Any> {
                override fun onSelected(
                    popupWindow: BasePopupWindow?,
                    position: Int,
                    data: SelectItemBean<Any>?
                ) {
                    // Items are matched by id rather than by position, and the report entry does
                    // nothing here, so only help reacts.
                    when (data?.id) {
                        "report" ->{

                        }

                        "help" -> {
                            MessageDialog.Builder(this@PerformanceTestIntroActivity)
                                .setAutoDismiss(true)
                                .setTitle(R.string.performance_test)
                                .setMessage(R.string.performance_help)
                                .setCancel(null)
                                .show()
                        }
                    }
                    // Runs after the when for every selection whose item has non-null content,
                    // whichever entry was chosen.
                    data?.content?.let { showToast(it) }
                }
            }).showAsDropDown(mBinding.titleBar.rightIvIconView)
    }

    companion object {
        fun toPerformanceTestIntroPage(context: Context) {
            val intent = Intent(context, PerformanceTestIntroActivity::class.java)
            context.startActivity(intent)
        }
    }
}
