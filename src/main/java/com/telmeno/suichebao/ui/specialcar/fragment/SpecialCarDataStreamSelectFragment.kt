/*
 * Shows a searchable, checkable list of data-stream items and hands the checked ones to the view
 * model. Navigation arguments go to the view model in initData. Its menuData LiveData then
 * replaces the master list, clears every check and switches the load-state page between empty and
 * content. Search builds a separate filtered list for the adapter, but check flags live on the
 * shared item objects, so checks made in a filtered view still count in the master list. The
 * all-select box and confirm button are re-synced after every toggle, search or bulk change.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.FragmentSpecialCarDataStreamSelectBinding
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.RealTimeValueBean
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.realtimedata.adapter.RealTimePidSelectAdapter
import com.telmeno.suichebao.ui.specialcar.viewmodel.DataStreamSelectViewModel

class SpecialCarDataStreamSelectFragment : SpecialCarBaseFragment<FragmentSpecialCarDataStreamSelectBinding, DataStreamSelectViewModel>() {

    private lateinit var mRealTimePidSelectAdapter: RealTimePidSelectAdapter

    //保存在textValue
    private var textValue: String? = null
    //选中的类型
    private var mSelectType: Int = 0


    private val args: SpecialCarDataStreamSelectFragmentArgs by navArgs()
    /**
     * Read lazily on first use, which is the dealParams call in initData.
     */
    private val mParams: SpecialCarCommonBean? by lazy { args.params }

    //保存所有的就绪数据
    private var mAllDataReadinessComplete: MutableList<RealTimeValueBean> = mutableListOf()

    //保存搜索后需要显示的数据
    private var mFilteredData: MutableList<RealTimeValueBean> = mutableListOf()

    private val selectCount
        get() = mAllDataReadinessComplete.count { it.isSelect }

    /**
     * The box follows the argument, but confirm is enabled from the master list, so an item
     * checked earlier and now hidden by a search still enables confirm.
     */
    private fun changeAllSelectView(isAllSelect: Boolean) {
        mBinding.cbAllSelect.isChecked = isAllSelect
        val selectData = mAllDataReadinessComplete.filter {
            it.isSelect
        }
        mBinding.btnConfirm.isEnabled = selectData.isNotEmpty()
    }

    override val hasTitleBar: Boolean get() = false

    private val loadPage by loadSirDelegate()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecycleView()
        mBinding.rlBottomConfirm.visible()
    }

    override fun initClick() {
        mBinding.searchLayout.setOnTextSearchListener({
            searchPidData(it)
        }) {}

        mBinding.cbAllSelect.onClick {
           dealAllSelect()
        }


        mBinding.btnConfirm.onClick {
            resultActivity()
        }

        //点击事件监听
        mBinding.ivTitleBack.onClick {
            mSpecialCarTestVM.clickBack()
        }

        // The toggle goes through the adapter, and the all-select state is then worked out from
        // the rows the adapter currently holds.
        mRealTimePidSelectAdapter.setOnItemClickListener { _, position ->
            val item = mRealTimePidSelectAdapter.getItem(position)
            if (null != item) {
                mRealTimePidSelectAdapter.setSelected(position, !item.isSelect)
                changeAllSelectView(isAllSelect())
            }
        }
    }

    override fun initObservers() {
        mViewModel.menuData.observe(this@SpecialCarDataStreamSelectFragment) {
            it?.let { list ->
                mAllDataReadinessComplete = list.toMutableList()
                // Each delivery starts fully unchecked, even when the items carried flags from an
                // earlier selection.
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

    override fun initData() {
        mViewModel.dealParams(mParams)

    }

    private fun initRecycleView() {
        mAllDataReadinessComplete.forEach { it.isSelect = false }
        mBinding.rvShow.layoutManager = LinearLayoutManager(requireActivity())
        mRealTimePidSelectAdapter =  RealTimePidSelectAdapter(mSelectType)
        // The master list is still empty here, so the list shows nothing until menuData delivers.
        mRealTimePidSelectAdapter.refreshData(mAllDataReadinessComplete)
        mBinding.rvShow.adapter = mRealTimePidSelectAdapter

        loadPage.registerAttachLayout(mBinding.llContent){}
    }

    /**
     * 是否是全选状态
     */
    private fun isAllSelect(): Boolean {
        val selectData = mRealTimePidSelectAdapter.data.filter {
            it.isSelect
        }.size
        // Counts only the rows the adapter holds and needs at least one. With 3 rows all checked
        // this gives true; with 0 rows, 0 equals 0 but the count is not above 0, so it gives
        // false.
        return selectData == mRealTimePidSelectAdapter.data.size && selectData > 0
    }


    /**
     * 筛选出所有选中的数据并提交
     */
    private fun resultActivity(isFinish: Boolean = false) {
        //保存所有选中的PID
        val selectPidList = mAllDataReadinessComplete.filter {
            it.isSelect
        }
        // With nothing checked and isFinish left false, a message dialog is shown and the view
        // model is not called.
        if (selectPidList.isEmpty() && !isFinish) {
            MessageDialog.Builder(requireActivity())
                .setMessage(getString(R.string.obd_show_select_realtime_pid))
                .setCancel(null)
                .setonConfirmListener {
                    it!!.dismiss()
                }
                .show()
            return
        }
        mViewModel.dealMultiItemSelect(selectPidList)
    }


    /**
     * 搜索Pid
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun searchPidData(value: String?) {
        // Searches are ignored until data has loaded, and repeating the last query does nothing.
        if (mAllDataReadinessComplete.isEmpty()) return
        if(value == textValue) {
            return
        }
        textValue = value
        if (value.isNullOrBlank()) {
            // 原始数据显示
            mFilteredData.clear()
            mFilteredData.addAll(mAllDataReadinessComplete)
        } else {
            mFilteredData.clear()

            // 先添加勾选项到前面
            mFilteredData.addAll(mAllDataReadinessComplete.filter { it.isSelect })

            // 再添加符合搜索规则且未勾选的项
            mFilteredData.addAll(mAllDataReadinessComplete.filter { item ->
                val matchesSearch = item.fullName?.contains(value, ignoreCase = true) == true ||
                        item.simpleName?.contains(value, ignoreCase = true) == true
                matchesSearch && !item.isSelect
            })
        }
        // The adapter is given the filtered list and redrawn, then the box and button are
        // re-synced.
        mRealTimePidSelectAdapter.refreshData(mFilteredData)
        mRealTimePidSelectAdapter.notifyDataSetChanged()
        changeAllSelectView(isAllSelect())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun dealAllSelect() {
        // Only the rows the adapter holds are changed. With a search active, hidden items keep
        // their checks. If 2 of 10 items are visible and both are checked, unchecking them leaves
        // the other 8 as they were.
        val allSelect = isAllSelect()
        if (allSelect) {
            mRealTimePidSelectAdapter.data.forEach {
                it.isSelect = false
            }
            changeAllSelectView(false)
        } else {
            mRealTimePidSelectAdapter.data.forEach {
                it.isSelect = true
            }
            changeAllSelectView(true)
        }
        mRealTimePidSelectAdapter.notifyDataSetChanged()
    }

}
