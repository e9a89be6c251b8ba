/*
 * Drives a vendor-specific vehicle diagnostic session on top of the Telmeno SDK. The SDK calls
 * back into onRequest with JSON, which is parsed into curSpecialCarCommonBean and dispatched to
 * handlers that publish screens through navigationEvent. Replies for button presses can be held
 * back in mHandleNoDataIntercept until handleNoDataResponse runs, depending on the current bean's
 * `wu` flag. interceptDeferred lets the UI pause incoming requests until completeIntercept is
 * called. The listener is registered in onResume and removed in onDestroy and onCleared, so
 * callbacks only arrive while the owner is resumed and not yet destroyed.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.network.NetworkStatus
import com.telmeno.baselibrary.network.NetworkUtils
import com.telmeno.baselibrary.storage.datastore.AppDataStore
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.baselibrary.utils.viewmodel.SingleLiveEvent
import com.telmeno.baselibrary.widget.toast.TipsToast
import com.telmeno.dal.CommonBean
import com.telmeno.sdk.Telmeno
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.unInitSpecialCar as unInitTelmenoSpecialCar
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.db.download.entity.DownloadInfo
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.model.EventBusMessage
import com.telmeno.suichebao.model.SelectItemBean
import com.telmeno.suichebao.model.specialcar.CarInitParams
import com.telmeno.suichebao.model.specialcar.SpecialCarAutoVinServerReqBean
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.model.specialcar.SpecialCarNavigationEvent
import com.telmeno.suichebao.model.specialcar.SpecialCarUIStackManager
import com.telmeno.suichebao.ui.mycar.viewmodel.AddCarViewModel
import com.telmeno.suichebao.ui.popup.BubbleItemBean
import com.telmeno.suichebao.ui.specialcar.repository.SpecialCarRepository
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class SpecialCarTestViewModel : BaseDeviceViewModel(), Telmeno.OnTelmenoRequestListener {

    // 添加状态管理流
    private val _title = MutableStateFlow("默认标题")
    val title: StateFlow<String> = _title.asStateFlow()

    private val _selectedMenu = MutableStateFlow("默认菜单")
    val selectedMenu: StateFlow<String> = _selectedMenu.asStateFlow()

    private val _uiParameters = MutableStateFlow<String?>(null)
    val uiParameters: StateFlow<String?> = _uiParameters.asStateFlow()

    /**
     * 当前所处页面信息
     */
    val lastSpecialCarNavigationEventWithPage: MutableLiveData<SpecialCarNavigationEvent?> by lazy {
        // Created lazily as a MediatorLiveData but exposed only through the MutableLiveData type,
        // so callers can post to it directly.
        val event = MediatorLiveData<SpecialCarNavigationEvent?>()
        event
    }

    /**
     * Mirrors the last non-null event passed to updateNavigationEvent; clearNavigationEvent does
     * not reset it.
     */
    var lastNavigationEvent: SpecialCarNavigationEvent? = null
        private set

    //添加导航事件的共享流
    private val _navigationEvent = MutableSharedFlow<SpecialCarNavigationEvent?>(replay = 1)
    val navigationEvent: SharedFlow<SpecialCarNavigationEvent?> = _navigationEvent

    private val mAddCarViewModel: AddCarViewModel by lazy {
        AddCarViewModel()
    }

    /**
     * 当前专车回调数据
     */
    var curSpecialCarCommonBean: SpecialCarCommonBean? = null

    /**
     * Internal so extension handlers in this module can set it; null means no finish decision has
     * been made yet.
     */
    internal val _finishPage = MutableStateFlow<Boolean?>(null)
    val finishPage: StateFlow<Boolean?> = _finishPage.asStateFlow()

    /**
     * 存在拦截行为，需要开发者回调
     * false表示取消当前操作，
     * true表示继续执行原有操作
     */
    @Volatile
    var interceptDeferred: CompletableDeferred<Boolean>? = null

    /**
     * Checked by initSpecialCar before launching initSpecialCarCoroutine; onCleared sets it back
     * to true.
     */
    internal var isInit = true

    var carInitParams: CarInitParams? = null

    /**
     * First value is TIP_TYPE_EXIT or TIP_TYPE_EXIT_WAITING, second is the already resolved
     * message text.
     */
    val tipLiveData = MutableLiveData<Pair<Int, String>>()

    /**
     * 车型帮助信息是否显示
     */
    internal var isSpecialHelpCfgShow = false

    /**
     * 车型帮助信息的内容
     */
    internal var specialHelpCfgShowContent: String? = null

    /**
     * 下载回调信息
     */
    var mDownLoadInfo: DownloadInfo? = null

    /**
     * Pair of (show, text); getBmwModelAutoVin posts (false, null) to hide the dialog once server
     * data arrives.
     */
    val waitDialogLiveData: SingleLiveEvent<Pair<Boolean, String?>> by lazy {
        SingleLiveEvent<Pair<Boolean, String?>>()
    }

    internal val mSpecialCarRepository: SpecialCarRepository by lazy {
        SpecialCarRepository()
    }

    /**
     * Holds one deferred reply built by interceptAndExecute; handleNoDataResponse runs it at most
     * once and then clears it.
     */
    private var mHandleNoDataIntercept: (() -> Unit)? = null

    /**
     * Kept until overwritten or cleared in onCleared; onResponseCallback runs it each time command
     * 502 arrives.
     */
    private var mOnSvUnInitCallback: (() -> Unit)? = null


    /**
     * 处理车型退出诊断结果
     */
    internal fun dealDiagExit(data: SpecialCarCommonBean?) {
        // Codes missing from this map, for example 0, are logged as a normal exit and show no
        // toast.
        val stringMap = mapOf(
            -1 to R.string.special_car_exit_unknown_err,
            1 to R.string.special_car_exit_filepath_err,
            2 to R.string.special_car_exit_config_file_err,
            3 to R.string.special_car_exit_no_existing_langfile,
            4 to R.string.special_car_exit_verify_license_err
        )

        // The toast is optional, but the engine is released in every case, including a null bean.
        data?.data?.der?.let {
            val intValue = it.toInt()
            SpecialCarManager.printLog("车型退出>>>${intValue}: ${stringMap[intValue] ?: "正常退出"}")
            stringMap[intValue]?.let { stringRes ->
                TipsToast.showTips(stringRes)
            }
        }

        /**
         * 释放车型
         */
        unInitSpecialCar {
            // Runs only after the SDK answers the uninit with command 502, because
            // unInitSpecialCar stores this lambda as mOnSvUnInitCallback.
            viewModelScope.launch {
                emitFinishPage()
            }
        }
    }

    /**
     * 处理Menu菜单信息，多级Menu
     */
    internal suspend fun dealMultiLevelMenu(
        specialSystemBean: SpecialCarCommonBean?
    ) {
        // 多级菜单选择事件
        val multiLevelEvent = SpecialCarNavigationEvent.ShowMultiLevelMenu(
            params = specialSystemBean
        )

        updateNavigationEvent(multiLevelEvent)
    }

    /**
     * 处理Menu菜单信息，单级Menu
     */
    internal suspend fun dealNormalMenu(
        dataBean: SpecialCarCommonBean.DataBean?,
        params: SpecialCarCommonBean?,
    ) {
        // An empty or missing list gives -1, which falls through to the common menu; for example
        // menuTypeId 8 selects the root menu and 4 selects the special-function menu.
        val type = dataBean?.isList?.firstOrNull()?.menuTypeId ?: -1
        if (type == 4) {
            // 特殊功能菜单
            val specialFeatureData = SpecialCarNavigationEvent.ShowNormalMenuSpecialFunc(
                params = params,
            )
            updateNavigationEvent(specialFeatureData)

        } else if (type == 1 || type == 8) {
            // 根菜单
            val faultDiagnosisData = SpecialCarNavigationEvent.ShowNormalMenuRoot(
                params = params,
            )
            updateNavigationEvent(faultDiagnosisData)

        } else {
            // 常规功能菜单
            val commonData = SpecialCarNavigationEvent.ShowNormalMenuCommon(
                params = params,
            )
            updateNavigationEvent(commonData)
        }
    }

    /**
     * 处理VIN
     */
    internal suspend fun dealRecordVin(vin: String?) {
        // Every exit path of this method ends with handleNoDataResponse(2001), so the engine
        // always gets a reply whether or not a vehicle was stored.
        if (vin.isNullOrEmpty()) {
            SpecialCarManager.handleNoDataResponse(2001)
            return
        }
        val findVin = VehicleDBM.findVin(vin)
        // A VIN already in the database only becomes the current vehicle; no new row is inserted.
        if (findVin != null) {
            VehicleManager.setCurrentVehicleId(findVin.id)
            SpecialCarManager.handleNoDataResponse(2001)
            return
        }

        // The locally built vehicle is the fallback record for both the offline path and a server
        // lookup that yields nothing.
        val vehicleL = VehicleDBM.bindDevice(VehicleL(0L, "", vin = vin))
        // 有网络再去获取车况信息
        if (NetworkUtils.getNetWorkState() == NetworkStatus.NO_NETWORK) {
            val insert = VehicleDBM.insert(vehicleL)
            VehicleManager.setCurrentVehicleId(insert)
            SpecialCarManager.handleNoDataResponse(2001)
            return
        }
        // Waits for the first value of the server lookup; a null result falls back to vehicleL, so
        // a row is always inserted.
        val newCarInfo = mAddCarViewModel.postVinGetCarInfo(vin, "").asFlow().firstOrNull()
        val finalCarInfo = newCarInfo ?: vehicleL
        // insert returns the new row id, which then becomes the current vehicle id.
        val insert = VehicleDBM.insert(finalCarInfo)
        VehicleManager.setCurrentVehicleId(insert)
        SpecialCarManager.handleNoDataResponse(2001)
    }

    /* ---------------------------------------  回调处理开始  ------------------------------------------------- */

    /**
     *  联网请求服务器重新获取编码信息
     */
    internal fun getCodingData(specialCarCommonBean: SpecialCarCommonBean?) {
        specialCarCommonBean ?: return
        specialCarCommonBean.data?.let {
            // The cache key is carvin concatenated with sysDentInfo, the same key setCodingData
            // writes under.
            val getData = AppDataStore.getData(it.carvin + it.sysDentInfo, it.codingData)
            if (getData.isNullOrEmpty()) {
                // 本地未保存过
                viewModelScope.launch {
                    // The reply to the engine is sent later from the coroutine; if safeApiCall
                    // yields null, clickGetCodingData is not called on this path.
                    safeApiCall({ c, m -> handleCodingError(c, m) }, { hideCodingInfo(it) })?.let {
                        LogUtil.i("查询编码服务器数据：$it", tag = TAG)
                        SpecialCarManager.clickGetCodingData(it.info)
                    }
                }
            } else {
                SpecialCarManager.clickGetCodingData(getData)
            }
        }
    }

    /**
     * 保存编码
     */
    internal fun setCodingData(specialCarCommonBean: SpecialCarCommonBean?) {
        specialCarCommonBean ?: return
        specialCarCommonBean.data?.let {
            // Saved locally before the upload, so a later getCodingData for the same key can
            // answer without the network.
            AppDataStore.putData(it.carvin + it.sysDentInfo, it.codingData)
            viewModelScope.launch {
                safeApiCall(::logCodingResponse, { updateCodingData(this@SpecialCarTestViewModel, it) })?.let {
                    SpecialCarManager.printLog("保存编码服务器数据：$it")
                }
            }
            // Success is reported right away without waiting for the upload launched above.
            SpecialCarManager.setCodingDataSuccessResponse()
        }
    }

    /**
     * 卸载引擎
     */
    fun unInitSpecialCar(callback: (() -> Unit)? = null) {
        // The callback is stored here and run later from onResponseCallback when command 502
        // arrives.
        TelmenoSDK.getTelmenoSdk(this).unInitTelmenoSpecialCar()
        mOnSvUnInitCallback = callback
    }

    // 添加导航事件更新函数
    internal suspend fun updateNavigationEvent(event: SpecialCarNavigationEvent) {
        // Emitted first, so lastNavigationEvent changes only after collectors have been handed the
        // event.
        _navigationEvent.emit(event)
        // 记录页面信息
        lastNavigationEvent = event
    }

    /**
     * Emitting null replaces the replayed value, so new collectors no longer receive the previous
     * screen.
     */
    fun clearNavigationEvent() {
        viewModelScope.launch {
            _navigationEvent.emit(null)
        }
    }

    /**
     * 特殊车型页面返回事件
     */
    fun clickBack(): Boolean {
        // Returns false when there is no current bean or `ut` is null, letting the caller handle
        // back itself; otherwise the click is sent now or deferred according to `wu`.
        return interceptAndExecute(
            data = curSpecialCarCommonBean?.data?.ut
        ) {
            SpecialCarManager.handleButtonClick(curSpecialCarCommonBean?.data?.ut ?: 0, 0)
        }
    }

    /**
     * A no-op when no intercept is pending; CompletableDeferred ignores completion after the first
     * one.
     */
    fun completeIntercept(decision: Boolean) {
        interceptDeferred?.complete(decision)
    }

    fun dealSelectVin(vehicleL: VehicleL) {
        // A null VIN is sent as an empty string, and any other VIN is uppercased before being
        // returned to the engine.
        SpecialCarManager.showVinInputResponse(vehicleL.vin?.uppercase() ?: "")
        VehicleManager.setCurrentVehicleId(vehicleL.id)
        SpecialCarManager.printLog("处理选择的vin:${vehicleL.toJson()}")
    }

    /**
     * 宝马Model 自动VIN码鉴别
     */
    fun getBmwModelAutoVin(
        vin17_7: String,
        vin17_4_7: String,
    ): LiveData<Result<List<SpecialCarAutoVinServerReqBean>>> = liveData<Result<List<SpecialCarAutoVinServerReqBean>>> {
        // Emits only when the call returns a result; a null result emits nothing and leaves the
        // wait dialog as it is.
        safeApiCall(
            { c, m -> reportBmwModelAutoVinError(this, c, m) },
            { fetchBmwModelAutoVin(vin17_7, vin17_4_7) }
        )?.let {
            waitDialogLiveData.postValue(Pair(false, null))
            LogUtil.i("专车autoVin服务器数据：$it", tag = TAG)
            emit(Result.success(it))
        }
    }

    fun getHelpName(): String? {
        return specialHelpCfgShowContent
    }

    fun getVehicleDownloadInfo(): DownloadInfo? {
        return mDownLoadInfo
    }

    /**
     * The help entry appears only when isSpecialHelpCfgShow is true, and exit is always last, so
     * with the flag on the result is [funcNotice, exit], otherwise [exit].
     */
    fun getRightPopList(context: Context): List<SelectItemBean<Any>> {
        val mList = mutableListOf<SelectItemBean<Any>>()
        if (isSpecialHelpCfgShow) {
            mList.add(
                SelectItemBean(
                    content = context.getString(R.string.special_func_notice),
                    data = "funcNotice",
                    iconRes = R.drawable.ic_special_func_notice,
                )
            )
        }
        mList.add(
            SelectItemBean(
                content = context.getString(R.string.special_exit_car_diagnostics),
                data = "exit",
                iconRes = R.drawable.ic_special_exit,
            )
        )
        return mList
    }

    fun initSpecialCar(params: CarInitParams) {
        // Stored before the connection check, so the parameters are kept even when no device is
        // connected and nothing is started.
        carInitParams = params
        val connectDevice = isConnectDevice()
        if (!connectDevice) return

        cancelSendingAndWaitAndDelay {
            // Posted before the engine start so other listeners of this bus know a special vehicle
            // session is taking the device.
            LiveEventBus.get<EventBusMessage>("disconnect_vehice_bus")
                .post(EventBusMessage(isSpecialVehicleUsed = true))

            if (isInit) {
                viewModelScope.launch {
                    initSpecialCarAsync(params)
                }
            }
        }
    }

    /**
     * Same item order and condition as getRightPopList, but as bubble items carrying click
     * handlers.
     */
    fun getRightTopList(
        context: Context,
        helpCallback: (BubbleItemBean) -> Unit = rightTopListAction1,
        exitCallBack: (BubbleItemBean) -> Unit = rightTopListAction2
    ): List<BubbleItemBean> {
        val mList = mutableListOf<BubbleItemBean>()

        if (isSpecialHelpCfgShow) {
            mList.add(
                BubbleItemBean(
                    icon = R.drawable.ic_special_func_notice,
                    itemName = context.getString(R.string.special_func_notice),
                    onItem = helpCallback,
                    id = "funcNotice"
                )
            )
        }
        mList.add(
            BubbleItemBean(
                icon = R.drawable.ic_special_exit,
                itemName = context.getString(R.string.special_exit_car_diagnostics),
                onItem = exitCallBack,
                id = "exit"
            )
        )
        return mList
    }

    fun <T> interceptAndExecute(
        data: T?, block: (T) -> Unit,
    ): Boolean {
        // Returning false tells the caller nothing was scheduled, so it can fall back to its own
        // handling.
        if (data == null) return false

        val handleNoDataCallback = {
            block(data)
        }
        // When `wu` is not true the action is only parked, to be run by the next
        // handleNoDataResponse; otherwise it runs at once.
        if (curSpecialCarCommonBean?.data?.wu != true) {
            mHandleNoDataIntercept = handleNoDataCallback
        } else {
            handleNoDataCallback()
        }
        return true
    }

    /**
     * A parked action takes priority; otherwise the default reply is sent only when `wu` is not
     * true and no intercept is pending.
     */
    internal fun handleNoDataResponse() {
        mHandleNoDataIntercept?.let {
            it()
            mHandleNoDataIntercept = null
        } ?: run {
            // isWu is true exactly when the current bean's `wu` is not true, and also when there
            // is no current bean.
            var isWu = curSpecialCarCommonBean?.data?.wu != true

            if (isWu && interceptDeferred == null) {
                // With no current bean, -1 is passed as the reply code.
                val ut = curSpecialCarCommonBean?.data?.ut ?: -1
                SpecialCarManager.handleNoDataResponse(ut)
            }
        }
    }

    /**
     * ViewModel销毁时执行释放数据操作
     */
    override fun onCleared() {
        super.onCleared()
        // Detaching the listener first stops SDK callbacks from reaching this instance while its
        // state is being reset.
        TelmenoSDK.getTelmenoSdk(this).setOnTelmenoRequestListener(null)
        isInit = true
        // Cancelling releases any coroutine still awaiting the intercept decision.
        interceptDeferred?.cancel()
        interceptDeferred = null
        SpecialCarUIStackManager.clear()
        curSpecialCarCommonBean = null
        mOnSvUnInitCallback = null
        isSpecialHelpCfgShow = false
        specialHelpCfgShowContent = null
        mHandleNoDataIntercept = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        TelmenoSDK.getTelmenoSdk(this).setOnTelmenoRequestListener(null)
        super.onDestroy(owner)
    }

    /**
     * The SDK gets null immediately in both branches; the real handling happens in coroutines on
     * viewModelScope.
     */
    override fun onRequest(params: String?): String? {
        SpecialCarManager.printLog("request:$params")

        fun continueLogic(): String? {
            // JSON that fails to parse leaves curSpecialCarCommonBean null, so no handler is
            // launched for that request.
            curSpecialCarCommonBean = params?.let {
                try {
                    gson(true).fromJson<SpecialCarCommonBean>(it, object : TypeToken<SpecialCarCommonBean>() {}.type)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            }
            val data = curSpecialCarCommonBean?.data
            if (data != null) {
                // A missing `ut` is passed on as -1.
                val i = data.ut ?: -1
                viewModelScope.launch {
                    continueLogic(
                        i,
                        data,
                        params
                    )
                }
            }
            return null
        }

        // Read once into a local, because the volatile field can be replaced or cleared from
        // another thread between the check and the launch.
        val interceptDeferred = this.interceptDeferred
        if (interceptDeferred != null) {
            viewModelScope.launch {
                // continueLogic is handed over so the normal processing can still run if the
                // intercept decision allows it.
                confirmInterceptRecovery(interceptDeferred, this@SpecialCarTestViewModel, params.orEmpty(), ::continueLogic)
            }
            return null
        } else {
            return continueLogic()
        }
    }

    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        when (cmd) {
            501 -> {
                SpecialCarManager.printLog("初始化专车结果:${msg}")
                // A null message gives a null bean, which never matches status 12.
                val bean = if (msg != null) {
                    gson(true).fromJson<CommonBean>(msg, object : TypeToken<CommonBean>() {}.type)
                } else {
                    null
                }
                // Status 12 leads to the exit tip carrying the init-failure text.
                if (bean?.status == 12) {
                    tipLiveData.postValue(
                        Pair(
                            TIP_TYPE_EXIT,
                            getStringFromResource(R.string.special_car_init_fail)
                        )
                    )
                }
            }

            502 -> {
                // Runs the callback stored by unInitSpecialCar, for example the
                // dealDiagExitCoroutine launch from dealDiagExit.
                mOnSvUnInitCallback?.let { it() }
            }

            505 -> {
                // Any pending intercept is resolved as cancel before the exit tip is shown.
                completeIntercept(false)
                tipLiveData.postValue(
                    Pair(
                        TIP_TYPE_EXIT_WAITING,
                        getStringFromResource(R.string.exiting_please_wait)
                    )
                )

                // With `wu` true, clickBack runs the back action at once instead of parking it.
                if (curSpecialCarCommonBean?.data?.wu == true) {
                    clickBack()
                }
            }
        }
        return null
    }

    override fun onResume(owner: LifecycleOwner) {
        // Paired with the removal in onDestroy and onCleared, so only a resumed owner receives SDK
        // requests.
        TelmenoSDK.getTelmenoSdk(this).setOnTelmenoRequestListener(this)
        super.onResume(owner)
    }


    override fun sentCommand() {

    }

    /**
     * Replaces any earlier deferred; while one is set, onRequest routes through onRequestIntercept
     * and handleNoDataResponse skips its default reply.
     */
    fun triggerIntercept() {
        interceptDeferred = CompletableDeferred()
    }

    // 更新方法
    fun updateTitle(newTitle: String) {
        _title.value = newTitle
    }

    fun updateSelectedMenu(newMenu: String) {
        _selectedMenu.value = newMenu
    }

    fun updateUiParameters(params: String) {
        _uiParameters.value = params
    }

    /**
     * Values used as the first element of tipLiveData pairs.
     */
    companion object {
        const val TIP_TYPE_EXIT = 0
        const val TIP_TYPE_EXIT_WAITING = 1
    }
}
