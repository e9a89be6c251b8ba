/*
 * Runs the special-vehicle test screen. It reads CarInitParams from the launching intent and
 * passes them to the view model, then acts on the navigation events the view model emits. Events
 * are routed by navType: dialog events go to the dialog observer, server-request events fetch BMW
 * VIN candidates and send the chosen one to SpecialCarManager, and all other events become
 * fragment moves inside the nav_special_car graph. The view model's
 * lastSpecialCarNavigationEventWithPage holds the last page event, and it is used to skip
 * navigating again to a page with the same uiType.
 */
package com.telmeno.suichebao.ui.specialcar.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.telmeno.baselibrary.helper.ActivityManager
import com.telmeno.baselibrary.network.NetworkStatus
import com.telmeno.baselibrary.network.NetworkUtils
import com.telmeno.suichebao.R
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import com.telmeno.suichebao.common.specialcar.SpecialCarTestDialogObserver
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.databinding.ActivitySpecialCarTestBinding
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.model.SelectItemBean
import com.telmeno.suichebao.model.specialcar.CarInitParams
import com.telmeno.suichebao.model.specialcar.SpecialCarAutoVinServerReqBean
import com.telmeno.suichebao.model.specialcar.SpecialCarNavType
import com.telmeno.suichebao.model.specialcar.SpecialCarNavigationEvent
import com.telmeno.suichebao.ui.dialog.ListSelectDialog
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.more.activity.AlvoNexActivity
import com.telmeno.suichebao.ui.mycar.activity.AddCarActivity
import com.telmeno.suichebao.ui.mycar.activity.SelectCarActivity
import com.telmeno.suichebao.ui.specialcar.fragment.SpecialCarAutoScanWithModuleFragmentDirections
import com.telmeno.suichebao.ui.specialcar.fragment.SpecialCarBasicFuncFragmentDirections
import com.telmeno.suichebao.ui.specialcar.fragment.SpecialCarFullDialogFragmentDirections
import com.telmeno.suichebao.ui.specialcar.fragment.SpecialCarMenuCommonFragmentDirections
import com.telmeno.suichebao.ui.specialcar.fragment.SpecialCarMenuRootFragmentDirections
import com.telmeno.suichebao.ui.specialcar.fragment.SpecialCarMenuSpecialFuncFragmentDirections
import com.telmeno.suichebao.ui.specialcar.fragment.SpecialCarNormalDataStreamFragmentDirections
import com.telmeno.suichebao.ui.specialcar.fragment.SpecialCarPictureFunFragmentDirections
import com.telmeno.suichebao.ui.specialcar.fragment.SpecialCarServiceResetModeFragmentDirections
import com.telmeno.suichebao.ui.specialcar.viewmodel.SpecialCarTestViewModel
import kotlinx.coroutines.launch

/**
 * Hosts every special-vehicle fragment in fragmentContainer. The graph is set up lazily by the
 * first navigation event that names a target, not at creation.
 */
class SpecialCarTestActivity :
    BaseDeviceMvvmActivity<ActivitySpecialCarTestBinding, SpecialCarTestViewModel>() {
    companion object {
        /**
         * 进入特殊功能
         */
        fun toSpecialCarTestPage(context: Context, params: CarInitParams) {
            // The params travel as a Parcelable extra under KEY_DATA, which initData reads back.
            // If they are missing, the activity finishes straight away.
            context.startActivity(Intent(context, SpecialCarTestActivity::class.java).apply {
                putExtra(KEY_DATA, params)
            })
        }

        /**
         * Shared key between toSpecialCarTestPage, which writes the extra, and initData, which
         * reads it. Changing one side alone leaves the activity with no params, so it finishes.
         */
        const val KEY_DATA: String = "KEY_DATA"
    }

    /**
     * Inflated once, on the first navigation that has a target id, and never rebuilt after that.
     */
    private lateinit var mNavGraph: NavGraph
    /**
     * Stays true until an event with a non-null target id arrives. Events that map to no target,
     * such as ShowVehicleVersion, ShowVinInputWindow or null, leave it true, so the next real
     * target still becomes the start destination.
     */
    private var isFirstFlag: Boolean = true
    /**
     * Reassigned on every dealNavigate call from the container view before it is used.
     */
    private lateinit var mNavController: NavController

    /**
     * Created on first access, which also delays reading mViewModel until then. The first access
     * in the lifecycle path is its registration as a lifecycle observer in initView.
     */
    internal val mSpecialCarTestDialogObserver: SpecialCarTestDialogObserver by lazy {
        SpecialCarTestDialogObserver(
            this@SpecialCarTestActivity,
            mViewModel
        )
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED. Its result feeds the VIN flow started by unidentifiedVin.
     */
    private val selectCarActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // Only RESULT_OK with non-null data is handled. A cancelled selection leaves the
                // VIN unresolved, and nothing is sent to the view model.
                result.data?.let {
                    // 选择新车
                    val vehicleL: VehicleL? = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Looks for the vehicle under result_intent first and falls back to
                        // add_car_param_intent when that is absent. The typed getter is used on
                        // API 33 and above, and the deprecated untyped one below that.
                        it.getParcelableExtra("result_intent", VehicleL::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelableExtra("result_intent")
                    }) ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra("add_car_param_intent", VehicleL::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelableExtra("add_car_param_intent")
                    }
                    // dealSelectVin is called only when one of the two extras held a VehicleL.
                    vehicleL?.apply {
                        mViewModel.dealSelectVin(this)
                    }
                }
            }
        }


    /**
     * 处理导航事件
     */
    internal fun dealNavigate(specialCarNavigationEvent: SpecialCarNavigationEvent?) {
        // 处理导航事件
        mSpecialCarTestDialogObserver.closeAllDialog()
        // Each branch yields a pair of destination id and NavDirections. A pair of null to null
        // means no fragment change. A bare return skips everything below, including graph setup,
        // navigation and page caching.
        val (targetNavResId: Int?, directions: NavDirections?) = when (specialCarNavigationEvent) {
            is SpecialCarNavigationEvent.ShowNormalMenuRoot -> {
                R.id.specialCarMenuRootFragment to
                    SpecialCarMenuRootFragmentDirections.actionToSpecialCarMenuRootFragment(
                        specialCarNavigationEvent.params
                    )
            }

            is SpecialCarNavigationEvent.ShowNormalMenuSpecialFunc -> {
                R.id.specialCarMenuSpecialFuncFragment to
                    SpecialCarMenuSpecialFuncFragmentDirections.actionToSpecialCarMenuSpecialFuncFragment(
                        specialCarNavigationEvent.params
                    )
            }

            is SpecialCarNavigationEvent.ShowNormalMenuCommon -> {
                R.id.specialCarMenuCommonFragment to
                    SpecialCarMenuCommonFragmentDirections.actionToSpecialCarMenuCommonFragment(
                        specialCarNavigationEvent.params
                    )
            }

            is SpecialCarNavigationEvent.ShowVehicleVersion -> {
                // No fragment is shown for this event, but execution still reaches the navType
                // checks at the end.
                null to null
            }

            is SpecialCarNavigationEvent.ShowNormalDataStream -> {
                R.id.normalDataStreamFragment to
                    SpecialCarNormalDataStreamFragmentDirections.actionToNormalDataStream(
                        specialCarNavigationEvent.params
                    )
            }

            is SpecialCarNavigationEvent.ShowMultiLevelMenu -> {
                // 与上一页面类型相同时不重复导航
                val oldSpecialCarNavigationEvent: SpecialCarNavigationEvent? =
                    mViewModel.lastSpecialCarNavigationEventWithPage.value
                // A new menu is shown only when no page event is cached yet or the cached event
                // has a different uiType. For example, if the cached event has uiType A and the
                // new one also has A, the method returns without navigating. Unlike the branches
                // below, it does not replace the cached event.
                if (oldSpecialCarNavigationEvent == null || specialCarNavigationEvent.uiType != oldSpecialCarNavigationEvent.uiType) {
                    R.id.specialCarMenuMultiLevelFragment to
                        SpecialCarNormalDataStreamFragmentDirections.actionToMenuMultiLevel(
                            specialCarNavigationEvent.params
                        )
                } else {
                    return
                }
            }

            is SpecialCarNavigationEvent.ShowVinInputWindow -> {
                // Opens the car select or add screen. The chosen vehicle comes back through
                // selectCarActivityResultLauncher, and no fragment navigation happens here.
                unidentifiedVin()
                null to null
            }

            is SpecialCarNavigationEvent.ShowServiceResetMode1 -> {
                R.id.specialCarServiceResetModeFragment to
                    SpecialCarServiceResetModeFragmentDirections.actionToServiceResetMode(
                        specialCarNavigationEvent.params
                    )
            }

            is SpecialCarNavigationEvent.ShowBasicFuncInfo -> {
                // 与上一页面类型相同时不重复导航
                val oldSpecialCarNavigationEvent: SpecialCarNavigationEvent? =
                    mViewModel.lastSpecialCarNavigationEventWithPage.value
                if (oldSpecialCarNavigationEvent == null || specialCarNavigationEvent.uiType != oldSpecialCarNavigationEvent.uiType) {
                    R.id.specialCarBasicFuncFragment to
                        SpecialCarBasicFuncFragmentDirections.actionToBasicFunc(
                            specialCarNavigationEvent.params
                        )
                } else {
                    // The same page stays on screen, but the cached event is replaced with the new
                    // one, which carries the fresh params. The return then skips navigation and
                    // the navType handling below.
                    mViewModel.lastSpecialCarNavigationEventWithPage.value =
                        specialCarNavigationEvent // 恢复刷新时当前页面
                    return
                }
            }

            is SpecialCarNavigationEvent.ShowMultiItemSelect -> {
                R.id.specialCarDataStreamSelectFragment to
                    SpecialCarNormalDataStreamFragmentDirections.actionToDataStreamSelectFragment(
                        specialCarNavigationEvent.params
                    )
            }

            is SpecialCarNavigationEvent.ShowAutoScanWithModule -> {
                // 与上一页面类型相同时不重复导航
                val oldSpecialCarNavigationEvent: SpecialCarNavigationEvent? =
                    mViewModel.lastSpecialCarNavigationEventWithPage.value
                if (oldSpecialCarNavigationEvent == null || specialCarNavigationEvent.uiType != oldSpecialCarNavigationEvent.uiType) {
                    R.id.specialCarAutoScanWithModuleFragment to
                        SpecialCarAutoScanWithModuleFragmentDirections.actionToAutoScanWithModuleFragment(
                            specialCarNavigationEvent.params
                        )
                } else {
                    // Same rule as the basic-function page: for an unchanged uiType, only the
                    // cached event is refreshed, and no navigation happens.
                    mViewModel.lastSpecialCarNavigationEventWithPage.value =
                        specialCarNavigationEvent // 恢复刷新时当前页面
                    return
                }
            }

            is SpecialCarNavigationEvent.ShowFullWaitingMessageBox -> {
                // 与上一页面类型相同时不重复导航
                val oldSpecialCarNavigationEvent: SpecialCarNavigationEvent? =
                    mViewModel.lastSpecialCarNavigationEventWithPage.value
                if (oldSpecialCarNavigationEvent == null || specialCarNavigationEvent.uiType != oldSpecialCarNavigationEvent.uiType) {
                    R.id.specialCarFullDialogFragment to
                        SpecialCarFullDialogFragmentDirections.actionToSpecialCarFullDialogFragment(
                            specialCarNavigationEvent.params
                        )
                } else {
                    // Same rule again: a repeat full-screen wait message with the same uiType only
                    // updates the cached event instead of pushing a new fragment.
                    mViewModel.lastSpecialCarNavigationEventWithPage.value =
                        specialCarNavigationEvent // 恢复刷新时当前页面
                    return
                }
            }

            is SpecialCarNavigationEvent.ShowPicturesFun -> {
                R.id.specialCarPictureFunFragment to
                    SpecialCarPictureFunFragmentDirections.actionToSpecialCarPictureFunFragment(
                        specialCarNavigationEvent.params
                    )
            }

            else -> {
                // Covers a null event and every event type not listed above, all treated as no
                // navigation.
                null to null
            }
        }

        // 获取导航控制器 fragment_container  找到NavController
        val findNavController: NavController = mBinding.fragmentContainerCar.findNavController()
        // 缓存controller
        mNavController = findNavController
        // 如果是第一次使用首Fragment为起始导航点
        if (isFirstFlag && targetNavResId != null) {
            // The graph is built here only once, with the first target as its start destination,
            // so the first page shown is the one the first event asks for. Assigning graph
            // replaces any graph the container held before.
            val navInflater = findNavController.navInflater // 获取导航图的填充器
            mNavGraph = navInflater.inflate(R.navigation.nav_special_car) // 创建特殊车型导航图
            mNavGraph.setStartDestination(targetNavResId) // 将目标Fragment ID设置为起始目的地
            mNavController.graph = mNavGraph // 将新导航图设置给控制器 (替换旧图)
            isFirstFlag = false // 标记已完成首次设置
        }

        if (directions != null) {
            // Popping up to nav_special_car inclusive clears this graph's whole back stack before
            // the target is pushed, so each page replaces the previous one. On the first event the
            // start destination is also navigated to again, and the pop leaves a single copy of
            // it.
            val options = NavOptions.Builder()
                .setPopUpTo(
                    R.id.nav_special_car,
                    true
                ) // 无论目标是什么，都把导航栈清空到 nav_special_car 导航图的起点
                .build()
            // 导航到目标 Fragment
            mBinding.fragmentContainerCar.findNavController().navigate(directions, options)
        }
        // Only NAVIGATE events are stored as the last page, so the same-uiType checks above
        // compare against the last page actually navigated to.
        if (specialCarNavigationEvent?.navType == SpecialCarNavType.NAVIGATE) {
            mViewModel.lastSpecialCarNavigationEventWithPage.value =
                specialCarNavigationEvent // 缓存当前页面
        }
        // Collection restarts each time the activity returns to STARTED. If navigationEvent
        // replays its latest value, clearing it stops an external jump from being handled a second
        // time.
        if (specialCarNavigationEvent?.navType == SpecialCarNavType.EXTERNAL_JUMP) {
            mViewModel.clearNavigationEvent()
        }
    }

    /**
     * 服务器请求数据
     */
    internal fun dealRequestServer(specialCarNavigationEvent: SpecialCarNavigationEvent?) {
        // Any open test dialogs are closed before the server request, so only the result or the
        // list dialog is shown.
        mSpecialCarTestDialogObserver.closeAllDialog()
        when (specialCarNavigationEvent) {
            is SpecialCarNavigationEvent.GetBMWVINData -> {
                // Nothing happens unless the event carries params with data. In that case
                // SpecialCarManager gets no response at all.
                specialCarNavigationEvent.params?.data?.also {
                    // 处理宝马VIN码转,根据17位和是否连续的4-7位处理
                    if (NetworkUtils.getNetWorkState() == NetworkStatus.NO_NETWORK) {
                        // With no network, the request is skipped, and status 2 with a message is
                        // returned at once.
                        SpecialCarManager.getBMWVinDataResponse(2, "网络连接失败")
                        return
                    }
                    // Missing VIN parts are sent as empty strings. The result arrives as a Result
                    // on LiveData observed with this activity as owner.
                    mViewModel.getBmwModelAutoVin(it.vin17_7 ?: "", it.vin17_4_7 ?: "")
                        .observe(this@SpecialCarTestActivity) { result ->
                            result.onSuccess { specialCarAutoVinServerResBeans ->
                                if (specialCarAutoVinServerResBeans.isNullOrEmpty()) {
                                    // A null or empty list is answered with status 0 and a
                                    // not-found message, and no dialog is shown.
                                    SpecialCarManager.getBMWVinDataResponse(0, "未查询到设备")
                                    return@onSuccess
                                }
                                // Each candidate is labelled year, a space, then month. For
                                // example, year 2015 and month 06 give "2015 06". A null year or
                                // month leaves that part blank.
                                val dataList: MutableList<SelectItemBean<Any>> =
                                    specialCarAutoVinServerResBeans.map { serverResBean ->
                                        val text =
                                            "${serverResBean?.productionDateYear ?: ""} ${serverResBean?.productionDateMonth ?: ""}"
                                        SelectItemBean<Any>(
                                            content = text,
                                            id = text,
                                            data = serverResBean
                                        )
                                    }.toMutableList()
                                // A single candidate is returned directly with status 0, and no
                                // selection dialog is shown.
                                if (dataList.size == 1) {
                                    SpecialCarManager.getBMWVinDataResponse(
                                        0,
                                        "请求成功",
                                        dataList[0].data as SpecialCarAutoVinServerReqBean
                                    )
                                    return@onSuccess
                                }
                                // With two or more candidates, the user picks from a list. A
                                // response is sent only when the picked item's data is a
                                // SpecialCarAutoVinServerReqBean.
                                ListSelectDialog.Builder(this@SpecialCarTestActivity)
                                    .setCancel(null)
                                    .setOnSelectItemListener {
                                        (it.data as? SpecialCarAutoVinServerReqBean)?.also { yearBean ->
                                            SpecialCarManager.getBMWVinDataResponse(
                                                0,
                                                "请求成功",
                                                yearBean
                                            )
                                        }
                                    }
                                    .setData(dataList)
                                    .show()
                            }.onFailure {
                                // Any failure of the request is reported as status 1 with a
                                // timeout message.
                                SpecialCarManager.getBMWVinDataResponse(1, "请求超时")
                            }
                        }
                }
            }

            else -> Unit
        }
    }

    // 解决VIN码解析不出来，需要选择车型
    private fun unidentifiedVin() {
        // VehicleManager.isExitVehicle decides the target screen: the select screen when a saved
        // vehicle exists, otherwise the add screen. Both are started through the result launcher
        // so the vehicle comes back here.
        Intent().apply {
            // 根据是否已有车辆，跳转到选择界面或添加界面
            if (VehicleManager.isExitVehicle()) {
                // 已有车辆，跳转到车辆选择界面
                setClass(this@SpecialCarTestActivity, SelectCarActivity::class.java).apply {
                    putExtra("select_car_disabled_back", false) // 不禁止返回
                }
            } else {
                // 没有车辆，跳转到添加页面
                setClass(this@SpecialCarTestActivity, AddCarActivity::class.java).apply {
                    putExtra("add_car_disabled_back", false) // 不禁止返回
                }
            }
        }.also { selectCarActivityResultLauncher.launch(it) }
    }

    /**
     * The callback is always enabled. clickBack returning true means the view model consumed the
     * back press.
     */
    override fun initClick() {
        onBackPressedDispatcher.addCallback(
            this@SpecialCarTestActivity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // 返回键事件，视图模型未处理时交给系统处理
                    if (mViewModel.clickBack()) return
                    isEnabled = false
                    this@SpecialCarTestActivity.onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            })
    }

    /**
     * The CarInitParams extra is required. A missing intent or extra finishes the activity before
     * the view model is started.
     */
    override fun initData() {
        // 获取数据并坐对应的处理
        (intent?.let { intent ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(KEY_DATA, CarInitParams::class.java)
            } else {
                @Suppress("DEPRECATION") intent.getParcelableExtra(KEY_DATA)
            }
        })?.also {
            // Starts the special-vehicle session. Navigation and dialog events then arrive through
            // the observers set up in initObservers.
            mViewModel.initSpecialCar(it)
        } ?: run {
            finish()
        }
    }

    /**
     * Observes the view model's wait dialog, navigation events, page finish requests and tip
     * codes.
     */
    override fun initObservers() {
        // 白屏幕片弹窗数据监听
        mViewModel.waitDialogLiveData.observe(this@SpecialCarTestActivity) {
            // Only an explicit true shows the loading view, and a null text shows as empty. False
            // or null dismisses it.
            if (it.first == true) {
                showLoading(it.second ?: "")
            } else {
                dismissLoading()
            }
        }
        // 导航事件监听
        lifecycleScope.launch {
            // Navigation events are collected only while at least STARTED. Collection stops on
            // stop and restarts on start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Events are routed by navType. Null events and types other than DIALOG and
                // REQUEST_SERVER go to dealNavigate, which treats null as no navigation.
                mViewModel.navigationEvent.collect { specialCarNavigationEvent ->
                    when (specialCarNavigationEvent?.navType) {
                        SpecialCarNavType.DIALOG -> mSpecialCarTestDialogObserver.dealDialogData(
                            specialCarNavigationEvent
                        )

                        SpecialCarNavType.REQUEST_SERVER -> dealRequestServer(
                            specialCarNavigationEvent
                        )

                        else -> dealNavigate(specialCarNavigationEvent)
                    }
                }
            }
        }
        // 监听当前是否需要关闭界面
        lifecycleScope.launch {
            // Unlike navigation, this is collected for the whole lifecycleScope, not only while
            // STARTED, so a finish request arriving while the activity is stopped still closes it.
            mViewModel.finishPage.collect { finishFlag ->
                if (finishFlag == true) finish()
            }
        }
        // 监听文字提示弹窗
        mViewModel.tipLiveData.observe(this) { pair ->
            when (pair.first) {
                // Tip code 0 shows a message whose confirm button finishes the activity. Code 1
                // replaces any open dialogs with the wait dialog, and other codes are ignored.
                0 -> MessageDialog.Builder(this)
                    .setMessage(pair.second)
                    .setCancel(null).setonConfirmListener {
                        finish()
                    }.show()

                1 -> mSpecialCarTestDialogObserver.apply {
                    closeAllDialog()
                    showCustomerWaitDialog()
                }

                else -> Unit
            }
        }
    }


    /**
     * Closes any open AlvoNexActivity. It also registers the dialog observer and the view
     * model as lifecycle observers so they receive this activity's lifecycle callbacks.
     */
    override fun initView(savedInstanceState: Bundle?) {
        ActivityManager.finishActivity(AlvoNexActivity::class.java)
        lifecycle.addObserver(mSpecialCarTestDialogObserver)
        lifecycle.addObserver(mViewModel)
    }

    /**
     * Unregisters the same two observers added in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(mSpecialCarTestDialogObserver)
        lifecycle.removeObserver(mViewModel)
    }

    /**
     * Confirming first exits the special-vehicle session, then shows the wait dialog, then returns
     * to the home page, and finally dismisses this message.
     */
    override fun showDisConnectDialog() {
        MessageDialog.Builder(this)
            .setMessage(R.string.tip_disconnected_return_home)
            .setCancel(null)
            .setonConfirmListener {
                SpecialCarManager.exitSpecialCar()
                mSpecialCarTestDialogObserver.showCustomerWaitDialog()
                toHomePage(true)
                it?.dismiss()
            }.show()
    }

    /**
     * Uses the full-screen status bar style for this screen.
     */
    override fun statusBar() = setFullScreenStatusBar()
}
