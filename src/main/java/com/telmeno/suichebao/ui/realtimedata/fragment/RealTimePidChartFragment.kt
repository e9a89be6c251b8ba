/*
 * Shows live numeric PID values in two charts of up to three series each and keeps them updated
 * while the device streams readings. The view model reports which PIDs the vehicle supports. The
 * first numeric list is split across the two charts, and sendPidData decides whether to start a
 * read. resetPidAndSend sends the combined selection. Values then arrive one at a time on the
 * event bus, and singleDataObserve buffers them until every distinct selected PID has a value,
 * then updates both charts at once. Reading only starts while changeTypeLiveData holds 1 and the
 * connection is not reported as false.
 */
package com.telmeno.suichebao.ui.realtimedata.fragment

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.sendObdReadMultiplePidValue
import com.telmeno.suichebao.base.fragment.BaseDeviceMvvmFragment
import com.telmeno.suichebao.common.dataflow.DataFlowManager
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.databinding.FragmentRealTimePidChartBinding
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.RealTimeChartBean
import com.telmeno.suichebao.model.RealTimeValueBean
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.telmeno.suichebao.ui.realtimedata.RealTimeChartHelper
import com.telmeno.suichebao.ui.realtimedata.activity.RealTimePidSelectActivity
import com.telmeno.suichebao.ui.realtimedata.viewmodel.RealTimeChartViewModel
import com.telmeno.suichebao.ui.realtimedata.viewmodel.RealTimePidValueShareViewModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptions
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 实时数据-图表
 */
class RealTimePidChartFragment :
    BaseDeviceMvvmFragment<FragmentRealTimePidChartBinding, RealTimeChartViewModel>() {

    //分享的数据
    private val mShareViewModel: RealTimePidValueShareViewModel by activityViewModels()

    //图表配置
    private lateinit var mAAOptionsOne: AAOptions
    /**
     * Assigned only in resetChartView; singleDataObserve reads both, so resetChartView must have
     * run before a full round of values arrives, or reading them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mAAOptionsTwo: AAOptions

    //图表类
    private val mRealTimeChartHelperOne by lazy {
        // Each chart has its own helper, which builds that chart's options and applies later value
        // updates to it.
        RealTimeChartHelper()
    }
    private val mRealTimeChartHelperTwo by lazy {
        RealTimeChartHelper()
    }

    /**
     * Switches the content area between the empty state and the loaded state; its retry action,
     * registered in initView, calls sendPidData again.
     */
    private val loadPage by loadSirDelegate()

    //数据源
    private val mRealTimeChartBeanOne by lazy {
        // Holds chart one's selected PIDs (selectPidData), its latest values
        // (dataStreamSourceData) and result, which is emptied on a new selection or when the tab
        // switches back.
        RealTimeChartBean(
            ArrayList(),
            emptyList(),
            null
        )
    }

    //数据源
    private val mRealTimeChartBeanTwo by lazy {
        RealTimeChartBean(
            ArrayList(),
            emptyList(),
            null
        )
    }

    //从订阅中获取到的所有Pid,可用于选择更改图表的Pid
    private val mRealTimeValueShowList by lazy {
        // Refilled from every one-time PID list; a copy is passed to the selection page so both
        // charts can choose from the same PIDs.
        ArrayList<RealTimeValueBean>()
    }

    //是否初始化
    private var isInit = false
    /**
     * Buffers at most one value per PID for the current round; it is emptied after each chart
     * update and whenever a new selection is sent.
     */
    val tempMultiList: MutableList<DataStreamBean.Value> = ArrayList()

    private var mIsVisibleToUser: Boolean = false

    /*监听是否读取一次就可实时显示的Pid，如数据流车型支持，则刷新图表*/
    val dataOneTimePidObserver = Observer<List<RealTimeValueBean>?> {
        LogUtil.d("dataOneTimePidLiveData--observe--->${it?.toJson()}", tag = TAG)
        // The clear runs before the null check, so a null emission also empties the list offered
        // on the selection page.
        mRealTimeValueShowList.clear()
        if (it != null) {
            mRealTimeValueShowList.addAll(it)
            // This assigns PIDs to the charts only while isInit is false; later lists just refresh
            // the selectable PIDs and trigger another read.
            initChartConfigure(mRealTimeValueShowList)
            sendPidData()
        }

    }

    /*监听车型是否支持数据流的回调*/
    val dataAllowPidListObserver = Observer<List<RealTimeValueBean>?> {
        // A null or empty list means the vehicle supports no readable PIDs, so the unsupported
        // page replaces the charts instead of starting a read.
        if (it.isNullOrEmpty()) {
            loadPage.showEmpty(
                R.string.obd_nonsupport, R.drawable.icon_unsupported_function
            )
        } else {
            sendPidData()
        }
    }

    /**
     * Launchers are registered as property initializers, so registration happens before the
     * fragment starts, as the Activity Result API requires.
     */
    private val selectPidResultOneLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                if (data != null) {
                    // From API 33 the typed overload is used; older versions fall back to the
                    // deprecated untyped call.
                    val resultList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelableArrayListExtra(
                            "result_intent",
                            RealTimeValueBean::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        data.getParcelableArrayListExtra<RealTimeValueBean>("result_intent")
                    }
                    LogUtil.d("selectPidResultOneLauncher==>触发回调", tag = TAG)
                    // A cancelled page, a missing list or an empty list all leave chart one
                    // unchanged.
                    if (!resultList.isNullOrEmpty()) {
                        // Only chart one is reset here; chart two keeps its selection and values.
                        mRealTimeChartBeanOne.dataStreamSourceData = emptyList()
                        mRealTimeChartBeanOne.result = null
                        mRealTimeChartBeanOne.selectPidData = resultList
                        resetChartView()
                    }
                }

            }

        }

    /**
     * Same flow as the chart one launcher, but it replaces only chart two's PIDs.
     */
    private val selectPidResultTwoLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                if (data != null) {
                    val resultList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelableArrayListExtra(
                            "result_intent",
                            RealTimeValueBean::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        data.getParcelableArrayListExtra<RealTimeValueBean>("result_intent")
                    }
                    LogUtil.d("selectPidResultTwoLauncher==>触发回调", tag = TAG)
                    if (!resultList.isNullOrEmpty()) {
                        mRealTimeChartBeanTwo.dataStreamSourceData = emptyList()
                        mRealTimeChartBeanTwo.result = null
                        mRealTimeChartBeanTwo.selectPidData = resultList
                        resetChartView()
                    }
                }

            }

        }

    //存放<从0到N>的集合
    private var selectPidList: List<RealTimeValueBean>? = null

    /*接收数据 */
    private val singleDataObserve = Observer<DataStreamBean.Value> { value ->

        val containsAll = selectPidList?.distinctBy { it.pid } //去重
            ?.any { it.pid == value?.pid }

        // Only values with valueType below 2 whose pid is in the selection are kept; a second
        // value for the same PID in one round is dropped.
        if (value != null && value.valueType < 2 && containsAll == true) {

            if (tempMultiList.none { it.pid == value.pid }) {
                tempMultiList.add(value)
            }

        }
        //收齐所选Pid的数值后再更新图表
        if (selectPidList?.distinctBy { it.pid }?.size == tempMultiList.size) {
            // Example: selection [A, B, C, A] has 3 distinct PIDs, so the charts update once
            // values for A, B and C are buffered, and a repeated A does not count twice.
            LogUtil.d("获取组装的集合：${tempMultiList.toJson()}", tag = TAG)
            // Both charts receive the same buffered list, and each is drawn against its own
            // options.
            mRealTimeChartBeanOne.dataStreamSourceData = tempMultiList
            mRealTimeChartBeanTwo.dataStreamSourceData = tempMultiList
            mRealTimeChartHelperOne.updateChartView(
                mBinding.includeChartFirst.chartView, mRealTimeChartBeanOne, mAAOptionsOne
            )
            mRealTimeChartHelperTwo.updateChartView(
                mBinding.includeChartTwo.chartView, mRealTimeChartBeanTwo, mAAOptionsTwo
            )
            // Clearing comes after both updates so each chart sees the full round before the next
            // one starts.
            tempMultiList.clear()
        }
    }


    /*筛选只含数值型的Pid进图表，只取前六个Pid进行显示*/
    private fun initChartConfigure(readChartList: List<RealTimeValueBean>) {
        // Example: 8 numeric PIDs put indices 0–2 on chart one and 3–5 on chart two, and the last
        // two are left out; 5 gives 3 and 2; 2 gives chart one both and leaves chart two empty.
        LogUtil.d("initChartConfigure===>")
        //筛选只显示数值型Pid
        val filterList = readChartList.filter { item ->
            item.isNumericType
        }
        // Resetting isInit lets a later list that does contain numeric PIDs configure the charts.
        if (filterList.isEmpty()) {
            //过滤完的Pid如果为空，则更改isInit
            isInit = false
            return
        }
        //是否初始化过
        val isInitBoolean = isInit
        // Once initialized, this block is skipped, so selections made on the selection page
        // survive later PID lists.
        if (!isInitBoolean) {
            mRealTimeChartBeanOne.selectPidData = if (filterList.size <= 3) {
                filterList
            } else {
                filterList.subList(0, 3)
            }
            mRealTimeChartBeanTwo.selectPidData = when (filterList.size) {
                in 4..6 -> {
                    filterList.subList(3, filterList.size)
                }

                in 7..Int.MAX_VALUE -> {
                    filterList.subList(3, 6)
                }

                else -> {
                    emptyList()
                }
            }
            // The flag is set only after the redraw, so a list that finds no numeric PIDs never
            // marks the charts as configured.
            resetChartView()
            isInit = true
        }
    }

    /*重置图表view*/
    private fun resetChartView() {
        //配置图表数据流类型及样式
        mAAOptionsOne =
            mRealTimeChartHelperOne.configureTripleYAxesColumnMixedSplineChart(mRealTimeChartBeanOne)
        //配置图表数据流类型及样式
        mAAOptionsTwo =
            mRealTimeChartHelperTwo.configureTripleYAxesColumnMixedSplineChart(mRealTimeChartBeanTwo)
        // Each call rebuilds the whole chart from fresh options, so any series data drawn earlier
        // is replaced.
        mBinding.includeChartFirst.chartView.aa_drawChartWithChartOptions(mAAOptionsOne)
        mBinding.includeChartTwo.chartView.aa_drawChartWithChartOptions(mAAOptionsTwo)

        //更新图表数据流名称
        mBinding.includeChartFirst.apply {
            // All three legend slots are hidden first, so slots left without a PID stay hidden
            // after a selection shrinks; entries beyond index 2 get no legend.
            topIconLayout1.gone()
            topIconLayout2.gone()
            topIconLayout3.gone()
            mRealTimeChartBeanOne.selectPidData.forEachIndexed { index, i ->
                when (index) {
                    0 -> {
                        // A missing simpleName shows a blank label but still shows the slot's
                        // icon.
                        pidName1.text = i.simpleName ?: ""
                        topIconLayout1.visible()
                    }

                    1 -> {
                        pidName2.text = i.simpleName ?: ""
                        topIconLayout2.visible()
                    }

                    2 -> {
                        pidName3.text = i.simpleName ?: ""
                        topIconLayout3.visible()
                    }
                }
            }

        }
        // Same legend rules as chart one, applied to chart two's selection.
        mBinding.includeChartTwo.apply {
            topIconLayout1.gone()
            topIconLayout2.gone()
            topIconLayout3.gone()
            mRealTimeChartBeanTwo.selectPidData.forEachIndexed { index, i ->
                when (index) {
                    0 -> {
                        pidName1.text = i.simpleName ?: ""
                        topIconLayout1.visible()
                    }

                    1 -> {
                        pidName2.text = i.simpleName ?: ""
                        topIconLayout2.visible()
                    }

                    2 -> {
                        pidName3.text = i.simpleName ?: ""
                        topIconLayout3.visible()
                    }
                }
            }

        }

    }

    /*拼接选择的集合重新循环读取*/
    private fun resetPidAndSend() {
        LogUtil.d("执行了resetPidAndSend", tag = TAG)
        // Chart one's PIDs come first; duplicates across the charts stay in the request, while the
        // completion check counts distinct PIDs.
        selectPidList =
            mRealTimeChartBeanOne.selectPidData + mRealTimeChartBeanTwo.selectPidData
        // Values left from the previous selection must not count toward the new round.
        tempMultiList.clear()
        if (selectPidList.isNullOrEmpty()) {
            LogUtil.d("执行了resetPidAndSend", tag = TAG)
            return
        }
        // A PID without a number is sent as -1.
        TelmenoSDK.getTelmenoSdk(this)
            .sendObdReadMultiplePidValue(1, selectPidList!!.map { it.pid ?: -1 })

    }

    /*判断车型不支持数据流弹窗的回调，和切换回实时数据回调就会发送指令*/
    private fun sendPidData() {
        // Nothing is read unless the shared type is 1 and the connection is not reported as false.
        if (mShareViewModel.changeTypeLiveData.value != 1) {
            return
        }
        if (mViewModel.isConnectLiveData.value == false) {
            return
        }
        // When the full list is known and the one-time list is loaded, any running transfer is
        // cancelled before the current selection is sent, and the page shows its content.
        if (mViewModel.dataOneTimePidLiveData.value != null && DataFlowManager.isExitFullDataAllowPidList()) {
            //判断是否存在full数据流Pid
            LogUtil.d(
                "执行了sendPidData dataOneTimePidLiveData-----> ${DataFlowManager.fullDataAllowPidList}",
                tag = TAG
            )
            mViewModel.cancelSendingAndWait {
                resetPidAndSend()
            }
            loadPage.showSuccess()
            return
        }

        LogUtil.d(
            "执行了sendPidData dataAllowPidListLiveData----->${DataFlowManager.isExitDataAllowPidList()}",
            tag = TAG
        )
        if (DataFlowManager.isExitDataAllowPidList()) {
            if (DataFlowManager.isExitFullDataAllowPidList()) {
                //单次可读取一次性所有的Pid值,观察者已经拿到值
                mViewModel.dataOneTimePidLiveData.postValue(DataFlowManager.fullDataAllowPidList)
                return
            }
            // Without a full list, the one-time values of the allowed PIDs are read after the
            // current transfer stops.
            mViewModel.cancelSendingAndWait {
                mViewModel.readOneTimeAllPidValue(DataFlowManager.dataAllowPidList)
            }
            return
        }
        // A null allowed list means support has not been queried yet, so it is fetched first.
        if (DataFlowManager.dataAllowPidList == null) {
            //如果没有可读取的数据流，则初始化
            mViewModel.readAllowPids()
            return
        }
        // Reached when an allowed list exists but none of the flags matched; the loading layer is
        // hidden and nothing is sent.
        mViewModel.setShowLoadingState(false)
    }

    /**
     * Both settings icons open the same page with a snapshot copy of the selectable PIDs, and each
     * returns through its own launcher.
     */
    override fun initClick() {
        mBinding.includeChartFirst.chartSetIcon.onClick {

            RealTimePidSelectActivity.toRealTimePidSelectPage(
                requireContext(), 1, ArrayList(mRealTimeValueShowList),
                selectPidResultOneLauncher
            )
        }
        mBinding.includeChartTwo.chartSetIcon.onClick {
            RealTimePidSelectActivity.toRealTimePidSelectPage(
                requireContext(), 1, ArrayList(mRealTimeValueShowList),
                selectPidResultTwoLauncher
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): RealTimePidChartFragment {
            return RealTimePidChartFragment()
        }
    }

    override fun initData() {
        super.initData()
        // Initialization is delegated to the view model after the base class runs its own.
        mViewModel.initData()
    }

    override fun initObservers() {
        //监听断开连接
        mShareViewModel.disconnectLiveData.observe(this) {
            // Only a disconnect dismisses the loading layer here; other states are ignored.
            if (it == BluetoothConnectState.DISCONNECT_STATE) {
                dismissLoading()
            }
        }
        // Registered with observeForever, so values keep arriving while the fragment is hidden
        // until onDestroy removes the observer.
        LiveEventBus.get<DataStreamBean.Value>("data_flow_chart_single_bus").observeForever(
            singleDataObserve
        )


        //loading层
        mViewModel.showLoadingLiveData.observe(this) {
            if (it) {
                showLoading(string(R.string.detecting_please_wait))
            } else {
                dismissLoading()
            }
        }
        //连接状态
        mViewModel.isConnectLiveData.observe(this) {
            // Mirrors the connection state into the shared view model so other screens of the
            // activity see it.
            mShareViewModel.setConnectState(it)
        }
        //可读取数据流集合
        mViewModel.dataAllowPidListLiveData.observeForever(
            dataAllowPidListObserver
        )
        //已知的可一次性读取PId值,如果加载完则显示弹窗不显示
        mViewModel.dataOneTimePidLiveData.observeForever(dataOneTimePidObserver)


        // changeTypeObserver is declared further down but is initialized during construction, so
        // it is already set when initObservers runs.
        mShareViewModel.changeTypeLiveData.observeForever(changeTypeObserver)

        mViewModel.multiPidLiveData.observe(this) {
            // In full-list mode, any multi-PID result ends the loading state.
            if (mViewModel.dataOneTimePidLiveData.value != null && DataFlowManager.isExitFullDataAllowPidList()) {
                mViewModel.setShowLoadingState(false)
            }
        }

    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Both chart views get the same background before anything is drawn.
        mBinding.includeChartFirst.chartView.setBackgroundResource(R.color.cmBgPrimaryWhite)
        mBinding.includeChartTwo.chartView.setBackgroundResource(R.color.cmBgPrimaryWhite)
        // The retry action of the load page re-runs sendPidData.
        loadPage.registerAttachLayout(mBinding.llContent) {
            sendPidData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // observeForever observers are not tied to the lifecycle, so they must be removed here or
        // they would keep calling back into a destroyed fragment.
        mViewModel.dataAllowPidListLiveData.removeObserver(
            dataAllowPidListObserver
        )
        mViewModel.dataOneTimePidLiveData.removeObserver(dataOneTimePidObserver)
        mShareViewModel.changeTypeLiveData.removeObserver(changeTypeObserver)
        LiveEventBus.get<DataStreamBean.Value>("data_flow_chart_single_bus")
            .removeObserver(singleDataObserve)
    }

    /**
     * 页面可见性变化时的回调
     */
    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        LogUtil.d("进入数据流-图表")
        // Stored on every visibility change; only becoming visible triggers any work below.
        mIsVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            // Loading is shown first, then any running transfer is cancelled before sendPidData
            // decides what to read.
            mViewModel.setShowLoadingState(true)
            mViewModel.cancelSendingAndWait {
                sendPidData()
            }
        }
    }

    //监听切换列表与图表数据刷新
    private val changeTypeObserver = Observer<Int> {
        // Value 1 is the same value sendPidData requires, so this branch re-attaches the device
        // listener and redraws both charts empty.
        if (it == 1) {
            mViewModel.addOnTelmenoListener()
            mRealTimeChartBeanOne.result?.clear()
            mRealTimeChartBeanTwo.result?.clear()
            resetChartView()
        } else {
            // Any other value detaches the device listener, so no further device callbacks reach
            // the view model until the value returns to 1.
            mViewModel.removeOnTelmenoListener()
        }
    }
}
