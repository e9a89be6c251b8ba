/*
 * Shows the saved reports for one category and vehicle, both read from the launching intent, and
 * drives the list from the view model's liveData through the adapter and the load-state overlay.
 * Two view-model states form a small state machine: right2Status picks the title bar's right icon
 * and whether the list is in browse mode (More or Editor) or selection mode (Delete or OK), and
 * right1Status shows or hides the select-all icon. In browse mode a row tap opens that category's
 * detail page through a result launcher, and an OK result deletes the row at the returned
 * position. In selection mode a tap toggles the row and keeps selectedDataCount in step. The back
 * key and the title bar's back action first leave selection mode or close the menu, and only then
 * finish.
 */
package com.telmeno.suichebao.ui.report.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.databinding.ActivityReportListBinding
import com.telmeno.suichebao.ext.LoadPageState
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.ui.report.adapter.ReportListAdapter
import com.telmeno.suichebao.ui.report.model.ReportCategoryBean
import com.telmeno.suichebao.ui.report.model.ReportListBean
import com.telmeno.suichebao.ui.report.viewmodel.ReportListViewModel
import com.telmeno.suichebao.ui.verification.activity.VerificationReportActivity

/**
 * @description: 报告清单
 */
class ReportListActivity : BaseMvvmActivity<ActivityReportListBinding, ReportListViewModel>() {
    /**
     * Created on first use; initView attaches it to the recycler view and initObservers feeds it
     * the list.
     */
    private val mAdapter: ReportListAdapter by lazy {
        ReportListAdapter()
    }
    /**
     * Holds the loading, empty and success states; initView registers the recycler view as the
     * area it covers.
     */
    private val loadPage: LoadSirDelegate by loadSirDelegate()
    /**
     * Assigned in initClick; jumpToReportPage launches through it, so row taps depend on initClick
     * having run.
     */
    private lateinit var activityResultLancher: ActivityResultLauncher<Intent>


    /**
     * For the back key the result is the negation of onBack: when onBack handled the press (left
     * selection mode or closed the menu) this returns false and the activity stays open; otherwise
     * the activity finishes and this returns true.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                !onBack().also {
                    if (!it) {
                        finish()
                    }
                }
            }
            else -> super.onKeyUp(keyCode, event)
        }
    }

    /**
     * Set only when the intent carries the category extra; onBack reads it, so the page relies on
     * being started with that extra, as toReportListPage does.
     */
    private lateinit var category: ReportCategoryBean.ReportCategory
    /**
     * Stays -1 when the extra is absent, the same value toReportListPage sends when there is no
     * current vehicle.
     */
    private var vehicleId = -1L


    /**
     * The loading state holds until the liveData observer moves it to Empty or Success.
     */
    override fun initData() {
        loadPage.showLoading()
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadPage.registerAttachLayout(mBinding.recyclerView)
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        mViewModel.activity = this
    }

    /**
     * Reads the extras, sets the title and starting mode for the category, then asks the view
     * model for data; the observers below react to every later state change.
     */
    override fun initObservers() {

        intent?.apply {
            vehicleId = getLongExtra(ReportCategoryActivity.extraVehicleId, -1L)
            getStringExtra(ReportCategoryActivity.extraCategory)?.apply {
                // Parsed with the enum's valueOf, which throws on a name that is not a
                // ReportCategory constant.
                category = ReportCategoryBean.ReportCategory.valueOf(this)
                when (category) {
                    ReportCategoryBean.ReportCategory.FaultCode -> {
                        mBinding.titleAllImage.visibility = View.GONE
                        // postValue delivers the change later, so the icon is also set directly to
                        // show at once; when the More value arrives, the right2 observer resets
                        // the list to Origin and the count to 0.
                        mViewModel.right2Status.postValue(ReportListViewModel.Right2Status.More)

                        mBinding.titleBar.setRightIvIconImageResource(R.drawable.ic_more)
                        mBinding.titleBar.setMiddleText(R.string.report_category_fault_code)
                    }
                    ReportCategoryBean.ReportCategory.FreezeFrame -> {
                        initViewByCategory(R.string.report_category_freeze_frame)
                    }
                    ReportCategoryBean.ReportCategory.ChinaCheck -> {
                        // Uses the Editor mode like the shared setup but keeps its own title and
                        // clears the list background.
                        mBinding.titleAllImage.visibility = View.GONE
                        mViewModel.right2Status.postValue(ReportListViewModel.Right2Status.Editor)

                        mBinding.titleBar.setRightIvIconImageResource(R.drawable.ic_editor)
                        mBinding.titleBar.setMiddleText(R.string.annual_pre_inspection_report)
                        mBinding.recyclerView.setBackgroundResource(R.color.transparent)
                    }
                    ReportCategoryBean.ReportCategory.BatteryCheck -> {
                        initViewByCategory(R.string.report_battery_check)
                    }
                    ReportCategoryBean.ReportCategory.ThrottleCheck -> {
                        initViewByCategory(R.string.report_throttle_carbon_check)
                    }
                    ReportCategoryBean.ReportCategory.FuelOilCheck -> {
                        initViewByCategory(R.string.report_fuel_oil_check)
                    }
                    ReportCategoryBean.ReportCategory.AirMassFlowCheck -> {
                        initViewByCategory(R.string.report_air_mass_flow_check)
                    }
                    ReportCategoryBean.ReportCategory.PerformanceTest -> {
                        initViewByCategory(R.string.report_performance_test)
                    }
                    ReportCategoryBean.ReportCategory.StartScheduleAnalysis -> {
                        initViewByCategory(R.string.trip_report)
                    }
                    ReportCategoryBean.ReportCategory.SpecialCarFaultCode -> {
                        initViewByCategory(R.string.wholevehicleinspectionreport)
                    }
                    else -> {
                    }
                }
                // Runs only when the category extra was present, so a missing extra leaves the
                // page loading.
                mViewModel.getData(category, vehicleId)
            }
        }
        mViewModel.liveData.observe(this) {
            // An empty list hides both title-bar icons because there is nothing to select. A null
            // value does not count as empty and goes to the adapter as it is.
            if (it?.isEmpty() == true) {
                loadPage.setState(LoadPageState.Empty)
                mBinding.titleAllImage.visibility = View.GONE
                mBinding.titleBar.rightIvIcon.visibility = View.GONE
            } else {
                loadPage.setState(LoadPageState.Success)
                mAdapter.setData(it)
            }
        }
        // None hides select-all. SelectAll and DeselectAll show it, with the focus icon only when
        // every row is selected, and they also switch the right icon to Delete.
        mViewModel.right1Status.observe(this) {
            when (it) {
                ReportListViewModel.Right1Status.None -> {
                    mBinding.titleAllImage.visibility = View.GONE
                }
                ReportListViewModel.Right1Status.SelectAll -> {
                    mBinding.titleAllImage.setImageResource(R.drawable.telmeno_commonicon_selectall_focus)
                    mBinding.titleAllImage.visibility = View.VISIBLE
                    mViewModel.right2Status.postValue(ReportListViewModel.Right2Status.Delete)
                }
                ReportListViewModel.Right1Status.DeselectAll -> {
                    mBinding.titleAllImage.setImageResource(R.drawable.telmeno_commonicon_selectall_nofocus)
                    mBinding.titleAllImage.visibility = View.VISIBLE
                    mViewModel.right2Status.postValue(ReportListViewModel.Right2Status.Delete)
                }
                else -> {}
            }
        }
        // More and Editor are browse modes: both put every row back to Origin, hide select-all and
        // zero the count. Delete and OK only swap the icon, because the code that posts them sets
        // up the selection.
        mViewModel.right2Status.observe(this) {
            when (it) {
                ReportListViewModel.Right2Status.More -> {
                    mViewModel.changeListStatus(ReportListBean.ReportListStatus.Origin)
                    mViewModel.right1Status.postValue(ReportListViewModel.Right1Status.None)
                    mViewModel.selectedDataCount = 0

                    mBinding.titleBar.setRightIvIconImageResource(R.drawable.ic_more)
                }
                ReportListViewModel.Right2Status.Editor -> {
                    mViewModel.changeListStatus(ReportListBean.ReportListStatus.Origin)
                    mViewModel.right1Status.postValue(ReportListViewModel.Right1Status.None)
                    mViewModel.selectedDataCount = 0

                    mBinding.titleBar.setRightIvIconImageResource(R.drawable.ic_editor)
                }
                ReportListViewModel.Right2Status.Delete -> {

                    mBinding.titleBar.setRightIvIconImageResource(R.drawable.ic_delete)
                }
                ReportListViewModel.Right2Status.OK -> {

                    mBinding.titleBar.setRightIvIconImageResource(R.drawable.telmeno_common_right)
                }
            }
        }
    }

    /**
     * Shared setup for categories that open in Editor mode with select-all hidden.
     */
    private fun initViewByCategory(titleResId: Int) {
        mBinding.titleAllImage.visibility = View.GONE
        mViewModel.right2Status.postValue(ReportListViewModel.Right2Status.Editor)

        mBinding.titleBar.setRightIvIconImageResource(R.drawable.ic_editor)
        mBinding.titleBar.setMiddleText(titleResId)
    }


    /**
     * A detail page that ends with RESULT_OK and data makes the view model delete the row at the
     * position sent by jumpToReportPage. A missing position extra arrives as -1.
     */
    override fun initClick() {
        activityResultLancher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    it.data?.let { data ->
                        val position = data.getIntExtra(ReportListViewModel.extraPosition, -1)
                        mViewModel.deleteData(position)
                    }
                }
            }
        mAdapter.setOnItemClickListener { view, position ->
            onItemClick(view, position)
        }
        mBinding.titleAllImage.onClick {
            // The view model decides between selecting and clearing all rows.
            mViewModel.onRight1Click()
        }
        mBinding.titleBar.setRightIvIconClick {
            onRight2Click()
        }
        mBinding.titleBar.setMOnNoAllowReturnCallback {
            // Same handling as the hardware back key.
            onBack()
        }
        // The analyze menu entry clears any selection and enters OK mode with select-all hidden,
        // where the right icon compares the chosen reports.
        mBinding.analyzeLayout.onClick {
            mViewModel.deSelectAll()
            mViewModel.right1Status.postValue(ReportListViewModel.Right1Status.None)
            mViewModel.right2Status.postValue(ReportListViewModel.Right2Status.OK)

            mBinding.maskView.visibility = View.GONE
            mBinding.menusLayout.visibility = View.GONE
        }
        // The editor menu entry enters Delete mode with select-all shown unchecked.
        mBinding.editorLayout.onClick {
            mViewModel.deSelectAll()
            mViewModel.right1Status.postValue(ReportListViewModel.Right1Status.DeselectAll)
            mViewModel.right2Status.postValue(ReportListViewModel.Right2Status.Delete)

            mBinding.maskView.visibility = View.GONE
            mBinding.menusLayout.visibility = View.GONE
        }
        // Tapping the dimmed mask only closes the menu.
        mBinding.maskView.onClick {
            mBinding.maskView.visibility = View.GONE
            mBinding.menusLayout.visibility = View.GONE
        }
    }


    /**
     * [position] 行索引
     */
    private fun onItemClick(view: View, position: Int) {
        // The row's status decides the action. Selected and Unselected toggle the row in selection
        // mode, and Origin opens the detail page.
        val item = mViewModel.data[position]
        when (item.status) {
            ReportListBean.ReportListStatus.Selected -> {
                mViewModel.data[position].iconRes = R.drawable.telmeno_unselect_icon
                mViewModel.data[position].status = ReportListBean.ReportListStatus.Unselected
                // Posts the same list object again so the adapter redraws the changed icon.
                mViewModel.liveData.postValue(mViewModel.data)
                mViewModel.selectedDataCount--

                if (mViewModel.right1Status.value != ReportListViewModel.Right1Status.None) {
                    mViewModel.right1Status.postValue(ReportListViewModel.Right1Status.DeselectAll)
                }
            }
            ReportListBean.ReportListStatus.Unselected -> {
                mViewModel.data[position].iconRes = R.drawable.telmeno_select_icon
                mViewModel.data[position].status = ReportListBean.ReportListStatus.Selected
                mViewModel.liveData.postValue(mViewModel.data)
                mViewModel.selectedDataCount++

                if (mViewModel.selectedDataCount >= mViewModel.data.size) {
                    if (mViewModel.right1Status.value != ReportListViewModel.Right1Status.None) {
                        mViewModel.right1Status.postValue(ReportListViewModel.Right1Status.SelectAll)
                    }
                }
            }
            ReportListBean.ReportListStatus.Origin -> {
                // Each category opens its own detail page; categories not listed do nothing on
                // tap.
                when (item.category) {
                    ReportCategoryBean.ReportCategory.SpecialCarFaultCode -> {
                        jumpToReportPage(
                            item,
                            position,
                            SpecialCarReportActivity::class.java
                        )
                    }
                    ReportCategoryBean.ReportCategory.FaultCode -> {
                        jumpToReportPage(
                            item,
                            position,
                            FaultCodeReportActivity::class.java
                        )
                    }
                    ReportCategoryBean.ReportCategory.FreezeFrame -> {
                        jumpToReportPage(
                            item,
                            position,
                            FreezeFrameReportActivity::class.java
                        )
                    }
                    ReportCategoryBean.ReportCategory.ChinaCheck -> {
                        jumpToReportPage(
                            item,
                            position,
                            VerificationReportActivity::class.java
                        )
                    }
                    ReportCategoryBean.ReportCategory.BatteryCheck -> {
                        jumpToReportPage(
                            item,
                            position,
                            BatteryReportActivity::class.java
                        )
                    }
                    ReportCategoryBean.ReportCategory.ThrottleCheck -> {
                        jumpToReportPage(
                            item,
                            position,
                            ThrottleCarbonReportActivity::class.java
                        )
                    }
                    ReportCategoryBean.ReportCategory.FuelOilCheck -> {
                        jumpToReportPage(
                            item,
                            position,
                            FuelOilReportActivity::class.java
                        )
                    }
                    ReportCategoryBean.ReportCategory.AirMassFlowCheck -> {
                        jumpToReportPage(
                            item,
                            position,
                            AirMassFlowReportActivity::class.java
                        )
                    }
                    ReportCategoryBean.ReportCategory.PerformanceTest -> {
                        jumpToReportPage(
                            item,
                            position,
                            PerformanceTestReportActivity::class.java
                        )
                    }
                    ReportCategoryBean.ReportCategory.StartScheduleAnalysis -> {
                        jumpToReportPage(
                            item,
                            position,
                            ReportScheduleAnalysisActivity::class.java
                        )
                    }
                    else -> {

                    }
                }
            }
            else -> {}

        }
    }

    /**
     * Sends the report id and the row index. The detail page returns that index when it ends with
     * RESULT_OK, and the launcher callback deletes that row.
     */
    private fun jumpToReportPage(
        curItem: ReportListBean<Parcelable>,
        position: Int,
        jumpPage: Class<*>
    ) {
        val intent = Intent(this, jumpPage)
        intent.putExtra(ReportListViewModel.extraID, curItem.id)
        intent.putExtra(ReportListViewModel.extraPosition, position)
        activityResultLancher.launch(intent)
    }


    /**
     * The action depends on the current right2 mode: Editor enters delete mode, More opens the
     * menu, Delete removes the selected reports and OK compares them.
     */
    private fun onRight2Click() {
        when (mViewModel.right2Status.value) {
            ReportListViewModel.Right2Status.Editor -> {
                mViewModel.changeToRight2DeleteStatus()
            }
            ReportListViewModel.Right2Status.More -> {
                mBinding.maskView.visibility = View.VISIBLE
                mBinding.menusLayout.visibility = View.VISIBLE
            }
            ReportListViewModel.Right2Status.Delete -> {
                mViewModel.onDeleteReports()
            }
            ReportListViewModel.Right2Status.OK -> {
                // Example: with one selected row a toast asks for at least two; with two, a copy
                // of both reports goes to the analysis page.
                val selectedData = arrayListOf<ReportListBean<Parcelable>>()
                mViewModel.data.forEach {
                    if (it.status == ReportListBean.ReportListStatus.Selected) {
                        selectedData.add(it)
                    }
                }
                if (selectedData.size < 2) {
                    showToast(R.string.report_cue_at_least_two)
                } else {
                    val intent =
                        Intent(this@ReportListActivity, ReportAnalyzeActivity::class.java).apply {
                            putParcelableArrayListExtra(
                                ReportListViewModel.extraData,
                                ArrayList(selectedData)
                            )
                        }
                    startActivity(intent)
                }
            }
            else -> {}
        }
    }

    /**
     * Returns true when it handled the back action itself, and false when the caller should finish
     * the page.
     */
    private fun onBack(): Boolean {


        // Any mode other than More or Editor counts as selection mode. Posting the category's
        // browse mode lets the right2 observer reset the rows and the count.
        if (mViewModel.right2Status.value != ReportListViewModel.Right2Status.More && mViewModel.right2Status.value != ReportListViewModel.Right2Status.Editor) {
            if (category == ReportCategoryBean.ReportCategory.FaultCode) {
                mViewModel.right2Status.postValue(ReportListViewModel.Right2Status.More)
            } else if (category == ReportCategoryBean.ReportCategory.FreezeFrame
                || category == ReportCategoryBean.ReportCategory.ChinaCheck
                || category == ReportCategoryBean.ReportCategory.BatteryCheck
                || category == ReportCategoryBean.ReportCategory.ThrottleCheck
                || category == ReportCategoryBean.ReportCategory.FuelOilCheck
                || category == ReportCategoryBean.ReportCategory.AirMassFlowCheck
                || category == ReportCategoryBean.ReportCategory.PerformanceTest
                || category == ReportCategoryBean.ReportCategory.StartScheduleAnalysis
                || category == ReportCategoryBean.ReportCategory.SpecialCarFaultCode
            ) {
                mViewModel.right2Status.postValue(ReportListViewModel.Right2Status.Editor)
            }
            return true
        }

        // Then an open menu is closed before the page may finish.
        if (mBinding.maskView.visibility == View.VISIBLE) {
            mBinding.maskView.visibility = View.GONE
            mBinding.menusLayout.visibility = View.GONE
            return true
        }
        // The result is set before onBack returns false, since the caller finishes the page right
        // after.
        setResult(Activity.RESULT_OK)
        return false

    }

    companion object {
        /**
         * 创建并启动一个ReportListActivity，用于显示报告列表页面
         * @param context 用于启动Activity的上下文
         * @param reportCategory 报告分类，用于确定显示哪些类型的报告
         */
        fun toReportListPage(context: Context, reportCategory: ReportCategoryBean.ReportCategory) {
            // Uses -1 when no current vehicle is set.
            val vehicleId = VehicleManager.getCurrentVehicle()?.id ?: -1L
            val intent = Intent(context, ReportListActivity::class.java)
            intent.apply {
                // The category goes by enum name, which initObservers turns back into the enum
                // with valueOf.
                putExtra(ReportCategoryActivity.extraCategory, reportCategory.name)
                putExtra(ReportCategoryActivity.extraVehicleId, vehicleId)
            }
            context.startActivity(intent)
        }
    }

}
