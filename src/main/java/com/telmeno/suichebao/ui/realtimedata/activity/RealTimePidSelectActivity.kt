/*
 * Lets the user pick real-time data items from a list, narrow it with search text, and return the
 * chosen beans to the caller under "result_intent". The KEY_TYPE extra picks the source. Types 1
 * and 2 use the list passed in the intent, and type 1 keeps only numeric items. Other types use
 * the DataFlowManager cache, or ask the view model to read it and fill the list later through
 * LiveData. Selection is held in each bean's isSelect flag, which the full list, the search
 * results and the adapter all read. initView creates the lateinit adapter, so it must run before
 * initClick and before the observer delivers data.
 */
package com.telmeno.suichebao.ui.realtimedata.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.globalCancelSending
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.common.dataflow.DataFlowManager
import com.telmeno.suichebao.databinding.ActivityRealTimePidSelectBinding
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.RealTimeValueBean
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.realtimedata.adapter.RealTimePidSelectAdapter
import com.telmeno.suichebao.ui.realtimedata.viewmodel.RealTimePidSelectViewModel

/**
 * 选择实时数据流的pid
 */
class RealTimePidSelectActivity :
    BaseDeviceMvvmActivity<ActivityRealTimePidSelectBinding, RealTimePidSelectViewModel>() {

    /**配适器*/
    private lateinit var mRealTimePidSelectAdapter: RealTimePidSelectAdapter

    /**
     * 1 allows at most three numeric items and shows the top-right confirm. 0 and 2 show the
     * bottom confirm bar, and 2 also skips cancelling sending in initData.
     */
    private var mSelectType: Int = 0

    /**
     * Last search text applied, so a repeated identical text change does no work.
     */
    private var textValue: String? = null

    private var mAllDataReadinessComplete: MutableList<RealTimeValueBean> = mutableListOf()

    private val loadPage: LoadSirDelegate by loadSirDelegate()
    /**
     * Confirm is enabled only while at least one item in the full list is selected, even if the
     * search hides it.
     */
    private fun changeAllSelectView(isAllSelect: Boolean) {
        mBinding.cbAllSelect.isChecked = isAllSelect
        //设置下一步可点击状态
        mBinding.btnConfirm.isEnabled = (mAllDataReadinessComplete.filter { it.isSelect }.isNotEmpty())
    }

    /**
     * 选中的数量
     */
    private fun getSelectCount() = mAllDataReadinessComplete.count { it.isSelect }

    /**
     * Clears every flag first, so items passed in by the caller start unselected. Registering
     * llContent lets showEmpty and showSuccess act on that area.
     */
    private fun initRecycleView() {
        //规制化一下选择数据
        mAllDataReadinessComplete.forEach { it.isSelect = false }
        val mRv = mBinding.rvShow
        //设置layoutManager
        mRv.layoutManager = LinearLayoutManager(this)
        //设置adapter
        mRealTimePidSelectAdapter = RealTimePidSelectAdapter(mSelectType).apply {
            refreshData(mAllDataReadinessComplete)
        }
        mRv.adapter = mRealTimePidSelectAdapter
        loadPage.registerAttachLayout(mBinding.llContent) {

        }
    }

    /**
     * true 选了所有数据项
     */
    private fun isAllSelect() = if (mRealTimePidSelectAdapter.data.count { it.isSelect } == mRealTimePidSelectAdapter.data.size) {
        // An empty adapter gives 0 == 0, so this check makes the result false instead of true.
        val isSelected = mRealTimePidSelectAdapter.data.filter { it.isSelect }
        isSelected.isNotEmpty()
    } else {
        false
    }


    /**
     * 用户自行退出选择数据界面
     */
    private fun resultActivity(isFinish: Boolean = false) {
        // With isFinish true the dialog is skipped and even an empty list is returned; the back
        // paths use this. Otherwise an empty selection shows a warning and the page stays open.
        val intent = Intent()
        val list = mAllDataReadinessComplete.filter { it.isSelect }
        if (list.isEmpty() && !isFinish) {
            MessageDialog.Builder(this)
                .setMessage(getString(R.string.obd_show_select_realtime_pid))
                .setCancel(null)
                .setonConfirmListener {
                    it!!.dismiss()
                }
                .show()
            return
        }
        intent.putParcelableArrayListExtra("result_intent", ArrayList(list))
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Reused buffer given to the adapter whenever the search text changes.
     */
    private var mFilteredData = mutableListOf<RealTimeValueBean>()

    @SuppressLint("NotifyDataSetChanged")
    private fun searchPidData(value: String?) {
        // Skips the work when nothing is loaded or the text is unchanged since the last call.
        if (mAllDataReadinessComplete.isEmpty() || value == textValue) {
            return
        }
        textValue = value
        if (value.isNullOrBlank()) {
            mFilteredData.clear()
            mFilteredData.addAll(mAllDataReadinessComplete)
        } else {
            mFilteredData.clear()
            // Selected items stay at the top whether or not they match. Unselected items follow
            // only if fullName or simpleName contains the text, ignoring case. For example,
            // searching "temp" with an unmatched selected item X gives X first, then the matching
            // unselected items.
            val collection = mAllDataReadinessComplete.filter { it.isSelect }.toMutableList()
            mFilteredData.addAll(collection)
            mFilteredData.addAll(mAllDataReadinessComplete.filter {
                (it.fullName?.contains(value, true) == true ||
                        it.simpleName?.contains(value, true) == true) && !it.isSelect
            })
        }
        mRealTimePidSelectAdapter.refreshData(mFilteredData)
        mRealTimePidSelectAdapter.notifyDataSetChanged()
        changeAllSelectView(isAllSelect())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun dealAllSelect() {
        // Only the items now in the adapter are toggled, so during a search the hidden items keep
        // their state.
        val selectAll = isAllSelect()
        if (selectAll) {
            mRealTimePidSelectAdapter.data.forEach { it.isSelect = false }
            changeAllSelectView(isAllSelect = false)
        } else {
            mRealTimePidSelectAdapter.data.forEach { it.isSelect = true }
            changeAllSelectView(isAllSelect = true)
        }
        mRealTimePidSelectAdapter.notifyDataSetChanged()
    }


    override fun initClick() {
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                searchPidData(s?.toString())
            }
        })

        //全选按钮
        mBinding.cbAllSelect.onClick {
            dealAllSelect()
        }

        mBinding.btnConfirm.onClick {
            resultActivity()
        }
        mBinding.rlTopRight.onClick {
            resultActivity()
        }

        mBinding.ivTitleBack.onClick {
            showLoading(R.string.exiting_please_wait)
            // Waits for sending to be cancelled before returning the result, which may be empty
            // because isFinish is true.
            mViewModel.cancelSendingAndWait {
                dismissLoading()
                resultActivity(true)
            }

        }

        mRealTimePidSelectAdapter.setOnItemClickListener { _, item ->
            val realTimeEntity = mRealTimePidSelectAdapter.getItem(item)
            realTimeEntity?.let {
                //自选数据流的情况下，
                if (mSelectType == 1) {
                    // In type 1, curCheck is the count after the click. With three selected,
                    // clicking a fourth gives 4 > 3 and shows a toast. Clicking a selected one
                    // keeps 3 and unselects it.
                    val selectCount = getSelectCount()
                    val curCheck = if (it.isSelect) selectCount else selectCount + 1
                    // Non-numeric items are refused before the limit is checked.
                    if (!it.isNumericType) {
                        showToast(R.string.choose_value_type)
                    } else if (curCheck > 3) {
                        showToast(R.string.three_data_allow_choose)
                    } else {
                        mRealTimePidSelectAdapter.setSelected(item, !it.isSelect)
                    }
                } else {
                    // Other types have no limit, and the all-select box is kept in sync after
                    // every click.
                    mRealTimePidSelectAdapter.setSelected(item, !it.isSelect)
                    //更新全选框选中状态
                    changeAllSelectView(isAllSelect())
                }
            }


        }

    }

    override fun initData() {
        // 取消数据读取指令的发送
        if (mSelectType != 2) {
            val aps = TelmenoSDK.getTelmenoSdk(this)
            aps.globalCancelSending()
        }
    }


    override fun initObservers() {
        // it!! throws if a null value is posted.
        mViewModel.showLoadingLiveData.observe(this) { if (it!!) showLoading() else dismissLoading() }
        mViewModel.dataAllowPidListLiveData.observe(this) {
            it?.let {
                // A fresh load replaces the full list, resets all flags, and shows either the
                // unsupported-function empty state or the content.
                mAllDataReadinessComplete = it.toMutableList()
                mAllDataReadinessComplete.forEach { it.isSelect = false }
                mRealTimePidSelectAdapter.setData(mAllDataReadinessComplete)
                if (mAllDataReadinessComplete.isEmpty()) {
                    loadPage.showEmpty(R.string.obd_nonsupport, R.drawable.icon_unsupported_function)
                } else {
                    loadPage.showSuccess()
                }
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        var cacheLoaded = false
        intent?.let {
            mSelectType = it.getIntExtra(KEY_TYPE, 0)
            //自选数据流的情况下，只需要显示数值的数据流
            if (mSelectType == 1) {
                // Android 13 and above use the typed getter; on either path a missing extra
                // becomes an empty list before the numeric filter.
                mAllDataReadinessComplete = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableArrayListExtra(KEY_DATA,RealTimeValueBean::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableArrayListExtra(KEY_DATA)
                }?:ArrayList()).filter {
                    it.isNumericType
                }.toMutableList()
            } else if (mSelectType == 2) {
                // Type 2 keeps every item passed in, numeric or not.
                mAllDataReadinessComplete = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableArrayListExtra(KEY_DATA, RealTimeValueBean::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelableArrayListExtra(KEY_DATA)
                }?:ArrayList())
            } else {
                //先判断有没有数据，没有才请求
                if (DataFlowManager.isExitDataAllowPidList()) {
                    DataFlowManager.dataAllowPidList?.let {
                        mAllDataReadinessComplete = it.toMutableList()
                    }
                    cacheLoaded = true
                } else {
                    mViewModel.readAllowPids()
                }
            }
        }
        initRecycleView()
        if (cacheLoaded) {
            if (mAllDataReadinessComplete.isEmpty()) {
                loadPage.showEmpty(R.string.obd_nonsupport, R.drawable.icon_unsupported_function)
            } else {
                loadPage.showSuccess()
            }
        }
        // Types 0 and 2 confirm from the bottom bar, and type 1 from the top-right control.
        if (mSelectType == 0 || mSelectType == 2) {
            mBinding.rlBottomConfirm.visible()
            mBinding.rlTopRight.gone()
        } else {
            mBinding.rlBottomConfirm.gone()
            mBinding.rlTopRight.visible()
        }
    }


    override fun onBackPressed() {
        // The result is set before super runs, so back always returns the current selection, even
        // when it is empty.
        resultActivity(true)
        super.onBackPressed()
    }


    companion object {
        /**type*/
        const val KEY_TYPE: String = "KEY_TYPE"

        /**数据*/
        const val KEY_DATA: String = "KEY_DATA"

        /**
         * @param type 页面类型
         * @param dataSource  传递过来的数据
         *
         */
        fun toRealTimePidSelectPage(
            context: Context,
            type: Int,
            dataSource: ArrayList<RealTimeValueBean>,
            launcher: ActivityResultLauncher<Intent>
        ) {
            // Callers must pass an ActivityResultLauncher so they can read the "result_intent"
            // list from the returned Intent.
            val intent = Intent(context, RealTimePidSelectActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            intent.putParcelableArrayListExtra(KEY_DATA, dataSource)
            launcher.launch(intent)
        }
    }
}
