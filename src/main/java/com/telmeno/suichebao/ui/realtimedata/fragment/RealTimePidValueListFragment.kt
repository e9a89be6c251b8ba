/*
 * Shows live diagnostic values as a scrolling list and asks the view model to poll only the rows
 * currently on screen. The list comes from the view model's data source LiveData, observed forever
 * from initObservers until onDestroy, and each emission passes a 400 ms throttle before reaching
 * the adapter. Scrolling and becoming visible both recompute the visible index range and send it
 * to the view model; becoming visible first cancels sending under a loading dialog. A selection
 * page returns a new item set through the result launcher, which replaces the data source with
 * placeholder values, while an activity-scoped view model carries the communication type and
 * connection state.
 */
package com.telmeno.suichebao.ui.realtimedata.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.R
import com.telmeno.suichebao.base.fragment.BaseDeviceMvvmFragment
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.databinding.FragmentRealTimePidValueListBinding
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.RealTimeValueBean
import com.telmeno.suichebao.ui.realtimedata.activity.RealTimeChartActivity
import com.telmeno.suichebao.ui.realtimedata.activity.RealTimePidSelectActivity
import com.telmeno.suichebao.ui.realtimedata.adapter.RealTimePidValueAdapter
import com.telmeno.suichebao.ui.realtimedata.viewmodel.RealTimePidValueShareViewModel
import com.telmeno.suichebao.ui.realtimedata.viewmodel.RealTimePidValueViewModel
import kotlin.math.max

/**
 * 类描述：实时数据流-文字形式fragment
 */
class RealTimePidValueListFragment :
    BaseDeviceMvvmFragment<FragmentRealTimePidValueListBinding, RealTimePidValueViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(): RealTimePidValueListFragment {
            return RealTimePidValueListFragment()
        }
    }

    /**
     * Scoped to the host activity, so sibling fragments share the same communication type,
     * connection and disconnection state.
     */
    private val mShareViewModel: RealTimePidValueShareViewModel by activityViewModels()

    /**
     * Every list shown goes through submitList on this one instance, which initRecycleView
     * attaches to the RecyclerView.
     */
    private val mRealTimePidValueAdapter: RealTimePidValueAdapter by lazy { RealTimePidValueAdapter() }

    private var dataAllowPidList: List<RealTimeValueBean>? = null


    private var mFirstVisibleItemPosition = 0   //第一个可见的位置
    private var mLastVisibleItemPosition = 0     //最后一个可见的位置

    private var mIsVisibleToUser = false
    /**
     * Attached to the RecyclerView in initRecycleView; refreshAdapterData switches it between the
     * empty page and the content.
     */
    private val loadPage: LoadSirDelegate by loadSirDelegate()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRecycleView()
    }

    /**
     * Time in milliseconds of the last list given to the adapter; starting at 0 lets the first
     * update always pass the throttle.
     */
    private var lastUpdateTime: Long = 0 // 用于记录最后一次更新的时间

    private val throttleHandler = Handler(Looper.getMainLooper())
    private var pendingList: List<RealTimeValueBean>? = null
    private val pendingSubmit = Runnable {
        mRealTimePidValueAdapter.submitList(pendingList)
        lastUpdateTime = System.currentTimeMillis()
    }

    /**
     * An empty but non-null list shows the unsupported page, while null or non-empty shows
     * content. Page state is set before the throttle so it follows every emission, but the list is
     * deferred until 400 ms after the last submit: a submit at 1000 ms delays an emission at
     * 1300 ms until 1400 ms, and only the newest deferred list is shown.
     */
    private fun refreshAdapterData(it: List<RealTimeValueBean>?) {
        if (it != null && it.isEmpty()) {
            loadPage.showEmpty(R.string.obd_nonsupport, R.drawable.icon_unsupported_function)
        } else {
            loadPage.showSuccess()
        }
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastUpdateTime < 400) { // 限制刷新间隔为400毫秒
            pendingList = it
            throttleHandler.removeCallbacks(pendingSubmit)
            throttleHandler.postDelayed(pendingSubmit, 400 - (currentTime - lastUpdateTime))
            return
        }
        throttleHandler.removeCallbacks(pendingSubmit)
        mRealTimePidValueAdapter.submitList(it)
        lastUpdateTime = currentTime // 更新最后一次更新时间
    }


    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started.
     */
    private val selectPidResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // The typed overload exists only from API 33; older versions use the untyped
                    // one.
                    val checkedList = if (Build.VERSION.SDK_INT >= 33)
                        it.getParcelableArrayListExtra("result_intent", RealTimeValueBean::class.java)
                    else it.getParcelableArrayListExtra<RealTimeValueBean>("result_intent")
                    LogUtil.d("selectPidResultLauncher==>触发回调${checkedList?.size}", tag = TAG)
                    if (!checkedList.isNullOrEmpty()) {
                        // Setting null first makes the observer show content and, if 400 ms have
                        // passed, clear the adapter. The list is then submitted directly and
                        // lastUpdateTime reset, so the observer call from the following assignment
                        // lands inside the throttle window and only updates the page state and
                        // defers the same list.
                        mViewModel.dataSourceLiveData.value = null
                        val list = checkedList.map {
                            it.apply {
                                // Each returned item is changed in place to show N/A until fresh
                                // data arrives.
                                value = "N/A"
                            }
                        }.toMutableList()
                        mRealTimePidValueAdapter.submitList(list)
                        lastUpdateTime = System.currentTimeMillis()
                        mViewModel.dataSourceLiveData.value = list
                    }
                }
            }
        }

    /**
     * 初始化列表RecycleView
     */
    private fun initRecycleView() {
        loadPage.registerAttachLayout(mBinding.rvPidData)
        mBinding.rvPidData.apply {
            this.layoutManager = LinearLayoutManager(requireContext())
            this.adapter = mRealTimePidValueAdapter
            // Shows what the view model already holds, so a recreated view need not wait for the
            // next emission.
            mRealTimePidValueAdapter.submitList(mViewModel.dataSourceLiveData.value)
            // 关闭 change 动画
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Any scroll, however small, resends the visible range so polling follows what the
            // user sees.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    resetPidAndSend()
                }
            })
        }
    }

    /**
     * The chosen items come back through selectPidResultLauncher.
     */
    fun openFilter() {
        RealTimePidSelectActivity.toRealTimePidSelectPage(
            requireContext(),
            0,
            arrayListOf(),
            selectPidResultLauncher,
        )
    }

    /**
     * Called on every scroll and after the visible-again refresh; both positions are clamped with
     * max because the layout manager reports -1 when no row is laid out.
     */
    private fun resetPidAndSend() {
        val layoutManager = (mBinding.rvPidData.layoutManager) as LinearLayoutManager
        //第一个可见的位置
        mFirstVisibleItemPosition = max(layoutManager.findFirstVisibleItemPosition(), 0)
        //最后一个可见的位置
        mLastVisibleItemPosition = max(layoutManager.findLastVisibleItemPosition(), 0)
        //获取列表中的itemCount
        val totalItemCount: Int = layoutManager.getItemCount()
        // Holds for any non-empty list, so the last index is sent one higher: rows 0 to 7 visible
        // out of 20 send 0 and 8, while an empty list sends 0 and 0.
        if (mLastVisibleItemPosition < totalItemCount) {
            mLastVisibleItemPosition += 1
        }
        mViewModel.sendPIDData(mFirstVisibleItemPosition, mLastVisibleItemPosition)
    }


    /**
     * 刷新列表数据
     */
    val mChangeListObserve = Observer<List<RealTimeValueBean>?> {
        refreshAdapterData(it)
    }

    /**
     * A type of 0 attaches the view model's listener; any other value detaches it.
     */
    private val changeTypeObserver = Observer<Int> {
        if (it == 0) {
            mViewModel.addOnTelmenoListener()
        } else {
            mViewModel.removeOnTelmenoListener()
        }
    }

    override fun initClick() {

        mRealTimePidValueAdapter.setOnItemClickListener { _, _, position ->
            val item = mRealTimePidValueAdapter.getItem(position)
            // Only items reporting a numeric type open the chart page; other clicks do nothing.
            if (item?.isNumericType == true) {
                RealTimeChartActivity.toRealTimeChartActivity(requireContext(), item)
            }
        }

    }


    override fun initData() {
        super.initData()
        mViewModel.sendPidInfo()
    }


    override fun initObservers() {
        //通讯类型更新
        mShareViewModel.changeTypeLiveData.observeForever(changeTypeObserver)
        mViewModel.showLoadingLiveData.observe(this) {
            if (it) {
                showLoading(string(R.string.detecting_please_wait))
            } else {
                dismissLoading()
            }
        }
        mViewModel.isConnectLiveData.observe(this) {
            // Lets other pages in the activity see this page's connection state.
            mShareViewModel.setConnectState(it)
        }

        mShareViewModel.disconnectLiveData.observe(this) { state: BluetoothConnectState ->
            when (state) {
                // Only disconnection closes the loading dialog here; other states are ignored.
                BluetoothConnectState.DISCONNECT_STATE -> {
                    dismissLoading()
                }
                else -> {}
            }
        }
        mViewModel.dataSourceLiveData.observeForever(mChangeListObserve)
    }


    /**
     * Fragment可见事件
     */
    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        mIsVisibleToUser = isVisibleToUser
        LogUtil.d("进入数据流-文字")
        if (isVisibleToUser) {
            // A list already holding items means polling may be running, so it is cancelled and
            // awaited before the new visible range is sent, with the loading dialog shown
            // meanwhile.
            if (!mViewModel.dataSourceLiveData.value.isNullOrEmpty()) {
                //如果没有值则认为还没读取过数据
                mViewModel.setShowLoadingState(true)
                mViewModel.cancelSendingAndWait {
                    mViewModel.setShowLoadingState(false)
                    resetPidAndSend()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both forever-observers must be removed here, or they would keep reacting and holding the
        // fragment after it is destroyed.
        mViewModel.dataSourceLiveData.removeObserver(mChangeListObserve)
        mShareViewModel.changeTypeLiveData.removeObserver(changeTypeObserver)
        throttleHandler.removeCallbacks(pendingSubmit)
    }

    // 提供公共方法移除监听
    fun removeOnTelmenoListener() {
        // Lets the host detach the listener directly, with the same effect as a non-zero
        // communication type.
        mViewModel.removeOnTelmenoListener()
    }

}
