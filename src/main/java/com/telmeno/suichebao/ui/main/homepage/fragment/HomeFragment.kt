/*
 * Drives the home screen: it mirrors the Bluetooth diagnostic device's connection state, gates
 * diagnostic features on that state, and shows live rpm, coolant temperature and speed.
 * Connection, permission and agreement events arrive through LiveEventBus channels and LiveData
 * registered in initObservers. They are routed through checkBluetoothConnectState,
 * checkDevicesPermission and showPermissionTips into the two showDevicesUiStatus overloads, which
 * pick label texts and a status code and hand them to setDevicesInfo. The status code is stored as
 * the connect button's tag, and btnConnectionStatus reads it on click to choose an action. A
 * shared Handler with two runnables times the status line between weak-signal text and connected
 * text, and every forever-observer and lifecycle observer added here is removed in onDestroy.
 */
package com.telmeno.suichebao.ui.main.homepage.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.HandlerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.base.fragment.BaseMvvmFragment
import com.telmeno.baselibrary.ext.dp2px
import com.telmeno.baselibrary.ext.dpToPx
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.height
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.screenWidth
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.helper.ActivityManager
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.GpsUtil
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.baselibrary.utils.getDrawable
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.openBluetooth
import com.telmeno.suichebao.common.CommonManager
import com.telmeno.suichebao.common.devices.event.SingleEvent
import com.telmeno.suichebao.common.devices.ext.removeOnTelmenoListener
import com.telmeno.suichebao.common.devices.manager.ConnectDevicesManager
import com.telmeno.suichebao.common.devices.manager.DeviceEventManager
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.common.devices.params.DevicesParams
import com.telmeno.suichebao.common.devices.params.OtherConnectState
import com.telmeno.suichebao.common.devices.params.PermissionState
import com.telmeno.suichebao.common.devices.params.UserServiceState
import com.telmeno.suichebao.common.devices.permission.PermissionDialogMDP
import com.telmeno.suichebao.common.devices.util.DevicesUtil
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.config.AppConfig
import com.telmeno.suichebao.config.FontConfig
import com.telmeno.suichebao.databinding.FragmentHomeBinding
import com.telmeno.suichebao.ext.getConnectDevicesManager
import com.telmeno.suichebao.ext.getFragmentViewModel
import com.telmeno.suichebao.ext.isVivoDevice
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.telmeno.suichebao.model.devices.DeviceMessage
import com.telmeno.suichebao.model.main.MenuItem
import com.telmeno.suichebao.ui.conne.activity.ManualBtConnectActivity
import com.telmeno.suichebao.ui.diagnosis.activity.FaultDiagnosisActivity
import com.telmeno.suichebao.ui.dialog.CommonDialogViewMode
import com.telmeno.suichebao.ui.main.homepage.adapter.CarGuideVideoAdapter
import com.telmeno.suichebao.ui.main.homepage.adapter.MenuViewPagerAdapter
import com.telmeno.suichebao.ui.main.homepage.indicator.NavigatorIndicator
import com.telmeno.suichebao.ui.main.homepage.viewmodel.HomeViewModel
import com.telmeno.suichebao.ui.more.activity.AlvoNexActivity
import com.telmeno.suichebao.ui.more.adapter.ItemMenuAdapter
import com.telmeno.suichebao.ui.more.viewmodel.AlvoNexViewModel
import com.telmeno.suichebao.ui.mycar.activity.AddCarActivity
import com.telmeno.suichebao.ui.mycar.activity.LookCarActivity
import com.telmeno.suichebao.ui.mycar.activity.SelectCarActivity
import com.telmeno.suichebao.ui.panel.activity.InstrumentPanelActivity
import com.telmeno.suichebao.ui.parttest.airmassflow.AirMassFlowCheckActivity
import com.telmeno.suichebao.ui.parttest.battery.BatteryCheckActivity
import com.telmeno.suichebao.ui.parttest.fueloil.FuelOilCheckActivity
import com.telmeno.suichebao.ui.parttest.throttlecarbon.ThrottleCarbonCheckActivity
import com.telmeno.suichebao.ui.realtimedata.activity.RealTimePidValueActivity
import com.telmeno.suichebao.ui.report.activity.VehiclesActivity
import com.telmeno.suichebao.ui.specialcar.activity.SpecialCarTestIntroduceActivity
import com.telmeno.suichebao.ui.verification.activity.VerificationActivity
import com.telmeno.suichebao.ui.webview.CommonWebViewActivity
import com.telmeno.suichebao.wxapi.WXServiceViewModel
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.launch

/**
 * APP首页
 */
class HomeFragment : BaseMvvmFragment<FragmentHomeBinding, HomeViewModel>() {
    /**
     * refreshAllList is called with the connected device name on a successful connection and with
     * an empty string on disconnect; its mainItemListLiveData feeds the four-column header menu
     * grid.
     */
    private val mAlvoNexViewModel by viewModels<AlvoNexViewModel>()
    /**
     * The app-wide manager (getConnectDevicesManager), resolved on first use. Its myLifecycleObserver
     * is attached in onCreate and detached in onDestroy, and it performs connecting, permission
     * requests and PID resets for every path in this class.
     */
    internal val connectDevicesManager: ConnectDevicesManager by lazy { getConnectDevicesManager() }
    /**
     * Public so that other components can post Bluetooth on/off; the observer in initObservers
     * tears the connection down on false and then always re-checks device readiness.
     */
    val btOpenLiveData by lazy { MutableLiveData<Boolean>() }
    /**
     * Public for the same reason; on false the observer re-checks device readiness only while the
     * fragment is not visible.
     */
    val gpsOpenLiveData by lazy { MutableLiveData<Boolean>() }

    //授权弹框工具类
    private val mPermissionDialogMDP by lazy { PermissionDialogMDP(requireActivity()) }
    /**
     * Shows the start-car and no-device dialogs; onCleared is called on device-connect success and
     * on PERMIT_ALL so that no prompt stays open once connected.
     */
    private val mCommonDialogViewMode by lazy { CommonDialogViewMode(requireActivity()) }

    //引导保车视频列表
    private val mCarGuideVideoAdapter by lazy { CarGuideVideoAdapter() }
    /**
     * Bound to the menu pager in createMenuItem, using the pager adapter's page count.
     */
    private val navigatorIndicator by lazy { NavigatorIndicator(requireContext()) }
    /**
     * Opened from the customer-service button in initClick.
     */
    private val mWXServiceViewModel by lazy { getFragmentViewModel(WXServiceViewModel::class.java) }
    /**
     * Cached so that repeated NO_DEVICE_DETECTED events show the same dialog again instead of
     * stacking new ones; dismissed on device-connect success and on PERMIT_ALL.
     */
    private var noDeviceDetectedDialog: BaseDialog? = null

    /**
     * Handles the four missing-precondition states (no location permission, no Bluetooth
     * permission, location service off, Bluetooth off) by choosing a hint and a button label. Any
     * other state returns before touching the UI. The button tag becomes permissionState.status,
     * so a later click is dispatched by btnConnectionStatus to the matching open or request
     * action.
     */
    private fun showDevicesUiStatus(permissionState: PermissionState) {
        val modelName: String
        val btText: String
        when (permissionState) {
            PermissionState.NO_LOCATION_PERMISSION -> {//没有位置权限
                modelName = DevicesParams.openGpsPermissionMessage
                btText = DevicesParams.pleaseOpenGpsPermission
            }
            PermissionState.NO_BLUETOOTH_PERMISSION -> {//没有蓝牙权限
                modelName = DevicesParams.openNearbyEquipmentPermissionMessage
                btText = DevicesParams.pleaseOpenNearbyEquipmentPermission
            }
            PermissionState.NO_LOCATION_SERVICE -> {//GPS没有打开
                modelName = DevicesParams.pleaseOpenGpsMessage
                btText = DevicesParams.pleaseOpenGps
            }
            PermissionState.NO_OPEN_BLUETOOTH -> {//手机蓝牙没有打开
                modelName = DevicesParams.homeNotOpenBt
                btText = DevicesParams.homeOpenBt
            }
            else -> return
        }
        // With no message, carNameLine hides both vehicle-name divider views.
        carNameLine()
        // With a null state, this clears the status text tag and restores its primary colour;
        // pending runnables are left alone.
        btSignalAndConnect()
        setDevicesInfo(modelName = modelName, isShowBt = true, btContent = btText, tagState = permissionState.status)
        // Clears gauge data so that values from an earlier connection are not shown while a
        // precondition is missing.
        connectDevicesManager.resetPidData()
    }

    /**
     * Starts from defaults (default line text, no button, connect label) and overrides them per
     * connection state. isShowConnect is fixed to false, so setDevicesInfo always hides
     * connectionStatusText here and only btSignalAndConnect at the end can show it again. A null
     * message means no connection event has been handled yet.
     */
    private fun showDevicesUiStatus(mDeviceMessage: DeviceMessage? = null) {
        var modelName: String = DevicesParams.homeDefaultLine
        var isShowBt: Boolean = false
        val isShowConnect: Boolean = false
        var connectContent: String? = DevicesParams.homeDefaultLine
        var isModelName: Boolean = true
        var state: Int? = null
        var btText = DevicesParams.connectDevice
        mDeviceMessage?.let {
            when (it.state) {
                BluetoothConnectState.WAITING_CONNECT_STATE -> {//等待设备上电
                    // In auto-connect mode no button is shown, because reconnection proceeds
                    // without the user; in manual mode a Connect button is offered.
                    if (it.devicesConnectInfo.isAutoConnect) {
                        modelName = DevicesParams.manualConnectionHint
                        isShowBt = false
                    } else {
                        modelName = DevicesParams.manualConnectionHint
                        btText = DevicesParams.connectDevice
                        isShowBt = true
                    }
                }
                BluetoothConnectState.JOG_CONNECTING_STATE -> {//与设备尝试连接
                    modelName = DevicesParams.manualConnectionHint
                    btText = DevicesParams.connectDevice
                    isShowBt = true
                }
                BluetoothConnectState.CONNECT_DEVICE_FAIL_STATE,
                BluetoothConnectState.PLEASE_PAIR_FIRST_STATE,
                BluetoothConnectState.NO_DEVICE_DETECTED_STATE -> {//连接设备错误 请先配对设备 未识别到设备
                    modelName = DevicesParams.manualConnectionHint
                    btText = DevicesParams.connectDevice
                    // The pattern isShowBt = !isAutoConn, used in several branches, offers the
                    // button only when the user connects manually.
                    isShowBt = !it.devicesConnectInfo.isAutoConnect
                }
                BluetoothConnectState.CONNECTING_STATE -> {//与设备尝试连接
                    modelName = DevicesParams.manualConnectionHint
                    btText = DevicesParams.btConnectionCentral
                    isShowBt = !it.devicesConnectInfo.isAutoConnect

                }
                BluetoothConnectState.BT_WEAK_SIGNAL_STATE -> {//设备信号弱
                    modelName = DevicesParams.homeDeviceWeak
                    btText = DevicesParams.btConnectionCentral
                    isShowBt = !it.devicesConnectInfo.isAutoConnect
                }
                BluetoothConnectState.CONNECT_DEVICE_SUCCESS_STATE -> {//连接设备成功
                    modelName = DevicesParams.btGetDeviceInfo
                    connectContent = it.deviceNameAndMac
                    isShowBt = !it.devicesConnectInfo.isAutoConnect
                    btText = DevicesParams.btConnectionCentral
                    // Reloads the feature list for the connected device; a null device name
                    // becomes an empty string.
                    mAlvoNexViewModel.refreshAllList(it.deviceName ?: "")
                }
                BluetoothConnectState.DISCONNECT_STATE -> {//断开设备连接
                    modelName = DevicesParams.manualConnectionHint
                    // Reads the global DevicesManager.devicesConnectInfo instead of the copy
                    // carried in the message.
                    isShowBt = !DevicesManager.devicesConnectInfo.isAutoConnect
                    btText = DevicesParams.connectDevice
                    mAlvoNexViewModel.refreshAllList("")
                }
                BluetoothConnectState.START_CONNECT_CAR_STATE -> {//开始连接车辆
                    modelName = DevicesParams.textStartConnectCar
                    connectContent = it.deviceNameAndMac
                    isShowBt = !it.devicesConnectInfo.isAutoConnect
                    btText = DevicesParams.btConnectionCentral
                    // Clears gauge values so that nothing stale is shown while the vehicle
                    // connection restarts.
                    connectDevicesManager.resetPidData()
                }
                BluetoothConnectState.NO_CAR_SUCCESS_STATE -> { //连接到车辆了，但是车辆未启动
                    modelName = DevicesParams.textUnableToCommunicate
                    connectContent = it.deviceNameAndMac
                    btText = DevicesParams.btRetry
                    isShowBt = true
                    // The car answered but is not running: the model line is hidden and Retry is
                    // always offered, whatever the auto-connect setting.
                    isModelName = false
                }
                BluetoothConnectState.PERMIT_ALL -> {//连接车ECU成功
                    modelName =
                        "${getString(R.string.home_be_suitable_for)}${VehicleManager.getCurrentVehicle()?.brand ?: ""}"
                    // isVisibilityVehicleName returns a View visibility, and comparing it with
                    // VISIBLE turns that into the boolean that setDevicesInfo expects.
                    isModelName = CommonManager.isVisibilityVehicleName(it.deviceName, View.VISIBLE) == View.VISIBLE
                    connectContent = it.deviceNameAndMac
                    isShowBt = !it.devicesConnectInfo.isAutoConnect
                    btText = DevicesParams.btDisconnect
                }
                else -> {
                }
            }
            // The state's numeric status becomes the button tag that btnConnectionStatus switches
            // on.
            state = it.state.status
        }
        // No message yet: in manual mode the Connect button is shown. Gauge data is reset whether
        // auto-connect is on or off.
        if (mDeviceMessage == null) {
            if (!DevicesManager.devicesConnectInfo.isAutoConnect) {
                modelName = DevicesParams.manualConnectionHint
                isShowBt = true
                btText = DevicesParams.connectDevice
                // 42 falls in btnConnectionStatus's start-device-connection group (41, 42, 45, 46,
                // 56), so clicking the button starts a connection.
                state = 42
            }
            connectDevicesManager.resetPidData()
        }
        // Dividers first, then the widgets; setDevicesInfo hides connectionStatusText, and the
        // block below decides whether it comes back.
        carNameLine(mDeviceMessage)
        setDevicesInfo(isModelName, modelName, isShowConnect, connectContent, isShowBt, btText, state)
        mDeviceMessage?.let {
            when (it.state) {
                BluetoothConnectState.PERMIT_ALL -> {//连接车ECU成功
                    // PERMIT_ALL starts or keeps the connected-text display.
                    btSignalAndConnect(BluetoothConnectState.PERMIT_ALL)
                }
                else -> {
                    // For other states the status line is reset only when neither timer is
                    // pending, so a weak-signal or connected display that is already running is
                    // not cut short.
                    val isBtSignal = HandlerCompat.hasCallbacks(handlerTime, rssiRunnable)
                    val isBtPermitAll = HandlerCompat.hasCallbacks(handlerTime, permitAllRunnable)
                    if (!isBtSignal && !isBtPermitAll) {
                        btSignalAndConnect()
                    }
                }
            }
        } ?: run {
            btSignalAndConnect()
        }
    }

    /**
     * Owns connectionStatusText's timed display through two runnables on handlerTime: rssiRunnable
     * (1 s) and permitAllRunnable (10 s); the state is also kept as the view's tag. Example:
     * PERMIT_ALL with nothing pending shows the connected text, and 10 s later permitAllRunnable
     * hides it and resets the colour. A weak-signal report with isSignal true shows the weak text,
     * and 1 s later the connected text comes back only if permitAllRunnable is still pending.
     */
    private fun btSignalAndConnect(state: BluetoothConnectState? = null, isSignal: Boolean = true) {
        mBinding.connectionStatusText.tag = state
        if (state == null) {
            mBinding.connectionStatusText.setTextColor(getColorFromResource(R.color.cmTextColorPrimary))
        } else {
            val isBtSignal = HandlerCompat.hasCallbacks(handlerTime, rssiRunnable)
            val isBtPermitAll = HandlerCompat.hasCallbacks(handlerTime, permitAllRunnable)
            if (state == BluetoothConnectState.BT_WEAK_SIGNAL_STATE) {
                // The weak text is already on screen: a recovered-signal report (isSignal false)
                // cancels the timer and hides the line; a repeated weak report changes nothing.
                if (isBtSignal) {
                    if (!isSignal) {
                        handlerTime.removeCallbacks(rssiRunnable)
                        mBinding.connectionStatusText.visibility = View.INVISIBLE
                    }
                    return
                } else if (isBtPermitAll) {
                    if (isSignal) {
                        setBtSignalText()
                        handlerTime.postDelayed(rssiRunnable, 1000)
                    }
                    return
                } else {
                    // Nothing is pending: show the weak text with its timer, or hide the line on
                    // recovery.
                    if (isSignal) {
                        setBtSignalText()
                        handlerTime.postDelayed(rssiRunnable, 1000)
                    } else {
                        handlerTime.removeCallbacks(rssiRunnable)
                        mBinding.connectionStatusText.visibility = View.INVISIBLE
                    }
                }
            } else {
                // A non-weak state arrives while the weak text is up: the 10 s connected timer is
                // queued without overwriting the weak text, and rssiRunnable switches to the
                // connected text when it fires.
                if (isBtSignal) {
                    if (!isBtPermitAll) {
                        handlerTime.postDelayed(permitAllRunnable, 10000)
                    }
                    return
                } else if (isBtPermitAll) {
                    // The connected timer is already running, so the 10 s window is not restarted.
                    return
                } else {
                    // Fresh start: show the connected text in blue for 10 s.
                    setBtPermitAllText()
                    handlerTime.postDelayed(permitAllRunnable, 10000)
                }
            }
        }
    }

    /**
     * Applies visibility and text to the model line, the status line and the button; null or empty
     * strings become "". The tag is written only while the button is visible and cleared when it
     * is hidden, so a hidden button never keeps an action code.
     */
    private fun setDevicesInfo(
        isModelName: Boolean = true,
        modelName: String? = DevicesParams.homeDefaultLine,
        isShowConnect: Boolean = false,
        connectContent: String? = DevicesParams.homeDefaultLine,
        isShowBt: Boolean = false,
        btContent: String? = DevicesParams.connectDevice,
        tagState: Int? = null,
    ) {
        if (isModelName) {
            mBinding.vehicleModelNameText.visibility = View.VISIBLE
            mBinding.vehicleModelNameText.text = if (TextUtils.isEmpty(modelName)) "" else modelName
        } else {
            mBinding.vehicleModelNameText.visibility = View.GONE
        }
        if (isShowConnect) {
            mBinding.connectionStatusText.visibility = View.VISIBLE
            mBinding.connectionStatusText.text = if (TextUtils.isEmpty(connectContent)) "" else connectContent
        } else {
            mBinding.connectionStatusText.visibility = View.GONE
        }
        if (isShowBt) {
            mBinding.connectionStatusButton.visibility = View.VISIBLE
            mBinding.connectionStatusButton.tag = tagState
            mBinding.connectionStatusButton.text = if (TextUtils.isEmpty(btContent)) "" else btContent
        } else {
            mBinding.connectionStatusButton.visibility = View.GONE
            mBinding.connectionStatusButton.tag = null
        }
    }

    /**
     * Dispatches on the button's tag, which only setDevicesInfo writes, from its Int? tagState. A
     * null view or tag, or a code not listed, does nothing.
     */
    private fun btnConnectionStatus(view: View?) {
        if (view != null && view.tag != null) {
            when ((view.tag as Int)) {
                //重试连接车辆
                53 -> {
                    connectDevicesManager.retryConnectVehicle()
                    // The UI switches to connecting-car at once from a locally built message,
                    // without waiting for the bus event.
                    showDevicesUiStatus(connectDevicesManager.createDeviceMessage(BluetoothConnectState.START_CONNECT_CAR_STATE))
                }
                //开始连接设备
                41, 42, 45, 46, 56 -> {
                    // Shows connecting first, then starts the connection, so the label changes
                    // even if the manager reports back later.
                    showDevicesUiStatus(connectDevicesManager.createDeviceMessage(BluetoothConnectState.CONNECTING_STATE))
                    connectDevicesManager.startConnectDevice(true)
                }
                //打开位置服务
                23 -> {
                    connectDevicesManager.openLocationService()
                }
                //打开蓝牙服务
                25 -> {
                    connectDevicesManager.openBluetoothService()
                }
                //打开位置权限
                21 -> {
                    showRequestPermissionDialog(PermissionState.OPEN_LOCATION_PERMISSION)
                }
                //申请蓝牙权限
                27 -> {
                    showRequestPermissionDialog(PermissionState.REQUEST_BLUETOOTH_PERMISSION)
                }
                //断开蓝牙连接
                57 -> {
                    connectDevicesManager.disconnectDevice()
                }
            }
        }
    }

    /**
     * 车型名称分割线显示条件
     */

    private fun carNameLine(mDeviceMessage: DeviceMessage? = null) {
        // For PERMIT_ALL the dividers default to VISIBLE and otherwise to GONE, and CommonManager
        // may override that default using the device name; with no message both are hidden.
        mDeviceMessage?.let {
            if (it.state == BluetoothConnectState.PERMIT_ALL) {
                val isVisibility = CommonManager.isVisibilityVehicleName(mDeviceMessage.deviceName, View.VISIBLE)
                mBinding.vehicleNameLeftView.visibility = isVisibility
                mBinding.vehicleNameRightView.visibility = isVisibility
            } else {
                val isVisibility = CommonManager.isVisibilityVehicleName(mDeviceMessage.deviceName, View.GONE)
                mBinding.vehicleNameLeftView.visibility = isVisibility
                mBinding.vehicleNameRightView.visibility = isVisibility
            }
        } ?: apply {
            mBinding.vehicleNameLeftView.visibility = View.GONE
            mBinding.vehicleNameRightView.visibility = View.GONE
        }

    }

    /**
     * true reports a weak signal and false a recovered one, matching btSignalAndConnect's
     * isSignal. Registered with observeForever, so removeObservers must detach it.
     */
    private val btWeakSignalObserver = Observer<Boolean> {
        btSignalAndConnect(BluetoothConnectState.BT_WEAK_SIGNAL_STATE, it)
    }

    /**
     * Registered sticky, so the last DeviceMessage is replayed on registration and the screen
     * catches up with the current connection state.
     */
    private val bluetoothConnectObserver = Observer<DeviceMessage> {
        LogUtil.d(message = it.state.msg, tag = TAG)
        checkBluetoothConnectState(it)
    }

    /**
     * 识别车辆提示
     */
    private val parseDataObserver = Observer<SingleEvent<OtherConnectState>> {
        // Short-circuit order matters: getContentIfNotConsumed runs, and so consumes the event,
        // only when the fragment is visible or the manual-connect page is absent; otherwise the
        // event stays unconsumed.
        if ((isResumedAndStarted() || !ActivityManager.isActivityExistsInStack(ManualBtConnectActivity::class.java)) && it.getContentIfNotConsumed() != null) {
            LookCarActivity.toLookCarPage(requireContext(), VehicleManager.getCurrentVehicleId())
        }
    }

    private fun checkDevicesPermission(permissionState: PermissionState) {
        ManualBtConnectActivity.setDefaultVideoType()
        when (permissionState) {
            PermissionState.OPEN_BLUETOOTH -> {//打开蓝牙
                if (isResumedAndStarted()) {
                    LogUtil.d(message = "进行打开蓝牙！", tag = TAG)
                    TelmenoSDK.getTelmenoSdk(this).openBluetooth()
                }
            }
            PermissionState.OPEN_LOCATION_PERMISSION -> {//申请位置权限
                if (isResumedAndStarted()) {
                    connectDevicesManager.requestPermission(requireActivity())
                }
            }
            PermissionState.OPEN_LOCATION_SERVICE -> {//位置服务没有打开
                if (isResumedAndStarted()) {
                    showLocationBasedService()
                }
            }
            PermissionState.REQUEST_BLUETOOTH_PERMISSION -> {//申请蓝牙权限
                if (isResumedAndStarted()) {
                    connectDevicesManager.requestPermission(requireActivity())
                }
            }
            PermissionState.NO_OPEN_BLUETOOTH -> {//手机蓝牙没有打开
                showDevicesUiStatus(permissionState)
                connectDevicesManager.openBluetoothService(true)
            }
            PermissionState.NO_LOCATION_SERVICE -> {//GPS没有打开
                showDevicesUiStatus(permissionState)
                connectDevicesManager.openLocationService(true)
            }
            PermissionState.NO_BLUETOOTH_PERMISSION -> {//没有蓝牙权限
                showDevicesUiStatus(permissionState)
                connectDevicesManager.openBluetoothPermission(true)
            }
            PermissionState.NO_LOCATION_PERMISSION -> {//没有位置权限
                showDevicesUiStatus(permissionState)
                connectDevicesManager.openLocationPermission(true)
            }
            PermissionState.PERMANENT_DENIAL_AUTHORIZATION -> {//永久拒绝授权
                // The go-to-settings dialog is suppressed while the manual-connect page is in the
                // stack.
                if (!ActivityManager.isActivityExistsInStack(ManualBtConnectActivity::class.java)) {
                    mPermissionDialogMDP.showGoToPhonePermissSettingDialog(connectDevicesManager.getPermissions())
                }
            }
            else -> {
            }
        }
    }

    /**
     * 用户同意协议
     */
    private fun showPermissionTips(it: UserServiceState) {
        // Declining the agreement logs it, sends the user to the launcher and kills the process,
        // so nothing after it runs. Accepting records consent and re-checks device readiness. In
        // the isVivoDevice() branch, consentPermissionTips(false) is recorded first, and its
        // return value is used to chain checkDeviceReady.
        if (it == UserServiceState.NO_USER_AGREEMENT_STATE) {
            mPermissionDialogMDP.showUserAgreementDialog({
                LogUtil.i(message = "用户不同意隐私政策和许可协议，并退出！", tag = TAG, isSave = true)
                val homeIntent = Intent(Intent.ACTION_MAIN)
                homeIntent.addCategory(Intent.CATEGORY_HOME)
                homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(homeIntent)
                Process.killProcess(Process.myPid())
            }, {
                LogUtil.i(message = "用户同意隐私政策和许可协议！", tag = TAG, isSave = true)
                connectDevicesManager.consentUserAgreement()
                if (isVivoDevice()) {
                    connectDevicesManager.consentPermissionTips(false).checkDeviceReady()
                } else {
                    connectDevicesManager.checkDeviceReady()
                }
            })
        } else if (it == UserServiceState.NO_PERMISSION_APP) {
            mPermissionDialogMDP.showRequestPermissionDialog({
                // Declining the permission prompt quits the app only when the manager says so;
                // otherwise the refusal is recorded and the readiness check continues anyway.
                if (connectDevicesManager.isNoPermissionTipsExitApp()) {
                    connectDevicesManager.consentPermissionTips(false)
                    LogUtil.i("用户不同意权限协议，并退出！", tag = TAG, isSave = true)
                    val homeIntent = Intent(Intent.ACTION_MAIN)
                    homeIntent.addCategory(Intent.CATEGORY_HOME)
                    homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(homeIntent)
                    Process.killProcess(Process.myPid())
                } else {
                    connectDevicesManager.consentPermissionTips(false).checkDeviceReady()
                }

            }, {
                // Accepting records consent with the default argument and continues with the
                // readiness check.
                connectDevicesManager.consentPermissionTips().checkDeviceReady()
            })
        }
    }

    /**
     * 提示用户手动连接
     */
    private fun noCarSuccess(deviceMessage: DeviceMessage) {
        // The status UI is always updated. The dialog needs a visible fragment and a voltage
        // reading, and its text depends on whether that voltage counts as car started. Confirming
        // opens the manual-connect page with 2.
        showDevicesUiStatus(deviceMessage)
        if (isResumedAndStarted()) {
            deviceMessage.voltageBean?.let {
                val messageStr = if (DevicesManager.isVoltageCarStart(it)) {
                    getString(R.string.show_car_not_message)
                } else getString(R.string.show_car_not_starting)
                mCommonDialogViewMode.showStartCarDialog(messageStr) {
                    ManualBtConnectActivity.toManualBtConnectPage(requireContext(), 2)
                }
            }

        }
    }

    /**
     * 未检测到设备弹框
     */
    private fun noDeviceDetected() {
        // Shown only while visible and still not connected. The cached dialog is reshown if hidden
        // and left alone if already showing; manual-connect is opened with 1.
        if (isResumedAndStarted() && DevicesManager.isNotConnected()) {
            if (noDeviceDetectedDialog != null) {
                if (noDeviceDetectedDialog?.isShowing == false) {
                    noDeviceDetectedDialog?.show()
                }
            } else
                noDeviceDetectedDialog =
                    mCommonDialogViewMode.showStartCarDialog(getString(R.string.no_device_detected)) {
                        ManualBtConnectActivity.toManualBtConnectPage(requireContext(), 1)
                    }
        }
    }

    /**
     * 设备连接成功
     */

    private fun connectDeviceSuccess(deviceMessage: DeviceMessage) {
        showDevicesUiStatus(deviceMessage)
    }

    /**
     * 识别到VIN
     */
    private fun recognizedVin() {
        // Opens add-car with the parsed VIN and back navigation allowed, tagged
        // from_type_connect_car; the NOTIFY_HOME_SELECT_VEHICLE_BUS handler reacts to that tag.
        val intent = Intent(activity, AddCarActivity::class.java)
        intent.putExtra("add_car_disabled_back", false)
        intent.putExtra("vin_intent", DevicesManager.vin)
        intent.putExtra("ADD_CAR_FROM_TYPE_INTENT", "from_type_connect_car")
        startActivity(intent)
    }

    /**
     * 未识别到VIN，选择或添加车辆
     */
    private fun unidentifiedVin(isBattery: Boolean = false) {
        // Opens select-car when vehicles exist and add-car otherwise. isBattery disables back
        // navigation and tags the request from_type_battery, which the
        // NOTIFY_HOME_SELECT_VEHICLE_BUS handler turns into opening battery check.
        val intent = Intent()
        if (VehicleManager.isExitVehicle()) {
            intent.setClass(requireContext(), SelectCarActivity::class.java)
            intent.putExtra("select_car_disabled_back", isBattery)
        } else {
            intent.setClass(requireContext(), AddCarActivity::class.java)
            intent.putExtra("add_car_disabled_back", isBattery)
        }
        if (isBattery) {
            intent.putExtra(
                "ADD_CAR_FROM_TYPE_INTENT",
                "from_type_battery"
            )

        } else {
            intent.putExtra(
                "ADD_CAR_FROM_TYPE_INTENT",
                "from_type_connect_car"
            )
        }
        startActivity(intent)
    }

    /**
     * 连接断开
     */
    private fun disconnect(deviceMessage: DeviceMessage) {
        // Toast first, then the status UI; PIDs are cleared again after showDevicesUiStatus.
        showToast(DevicesParams.homeDisconnected)
        showDevicesUiStatus(deviceMessage)
        connectDevicesManager.resetPidData()
    }

    /**
     * 提示用户先配对设备
     */
    private fun pleasePairFirst() {
        // Called after showDevicesUiStatus in checkBluetoothConnectState, so it overrides that
        // result: all widgets go back to defaults, with the button hidden and its tag cleared. The
        // dialog then opens the system Bluetooth settings.
        setDevicesInfo()
        btSignalAndConnect()
        carNameLine()
        mPermissionDialogMDP.showPleasePairDialog {
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        }
    }

    /**
     * Delegates the gate to the view model and supplies callbacks for the permission dialog, the
     * location-service dialog and toasts; true means the feature may open.
     */
    private fun isClickConnectSucceed(isBattery: Boolean = false): Boolean {
        return mViewModel.isClickConnectSucceed(connectDevicesManager, isBattery, showRequestPermissionDialogCallback = {
            showRequestPermissionDialog(it)
        }, showLocationBasedServiceCallback = {
            showLocationBasedService()
        }, showToastCallback = {
            showToast(it)
        })
    }

    /**
     * 页面是否处于STARTED或RESUMED状态
     */
    private fun isResumedAndStarted(): Boolean {
        // A resumed fragment falls back to STARTED after onPause, so this holds while the fragment
        // is visible and is false once it is stopped.
        return lifecycle.currentState == Lifecycle.State.RESUMED || lifecycle.currentState == Lifecycle.State.STARTED
    }

    private fun startInstrumentPanel() {
        LogUtil.i("点击了仪表盘！", tag = TAG, isSave = true)
        if (isClickConnectSucceed()) {
            context?.let { InstrumentPanelActivity.toInstrumentPanelPage(it) }
        }
    }

    /**
     * 处理设备连接状态
     */
    private fun checkBluetoothConnectState(it: DeviceMessage) {
        // Routes each connection state to its UI updates and navigation. VIN_PARSE and
        // UNIDENTIFIED_VIN also navigate while the home page is hidden, as long as the
        // manual-connect page is not in the stack.
        when (it.state) {
            BluetoothConnectState.WAITING_CONNECT_STATE -> {//等待设备上电
                if (connectDevicesManager.isShowNoDeviceDetected()) {
                    ManualBtConnectActivity.setDefaultVideoType()
                }
                setSignalImage()
                setTitle(it.deviceName)
                showDevicesUiStatus(it)
            }
            BluetoothConnectState.JOG_CONNECTING_STATE -> {//与设备尝试连接
                setTitle(it.deviceName)
                showDevicesUiStatus(it)
            }
            BluetoothConnectState.CONNECTING_STATE -> {//连接中
                setTitle(it.deviceName)
                showDevicesUiStatus(it)
            }
            BluetoothConnectState.BT_WEAK_SIGNAL_STATE -> {//设备信号弱
                showDevicesUiStatus(it)
            }
            BluetoothConnectState.PLEASE_PAIR_FIRST_STATE -> {//请先配对设备
                showDevicesUiStatus(it)
                if (isResumedAndStarted()) {
                    pleasePairFirst()
                }
            }
            BluetoothConnectState.NO_DEVICE_DETECTED_STATE -> {//未识别到设备
                setTitle(it.deviceName)
                showDevicesUiStatus(it)
                noDeviceDetected()
            }
            BluetoothConnectState.CONNECT_DEVICE_FAIL_STATE -> {//连接设备错误
                setTitle(it.deviceName)
                showDevicesUiStatus(it)
            }
            BluetoothConnectState.CONNECT_DEVICE_SUCCESS_STATE -> {//连接设备成功
                ManualBtConnectActivity.setDefaultVideoType()
                setTitle(it.deviceName)
                connectDeviceSuccess(it)
                // Connected: pending prompts from both dialog helpers and the cached no-device
                // dialog are closed.
                mPermissionDialogMDP.onCleared()
                mCommonDialogViewMode.onCleared()
                noDeviceDetectedDialog?.dismiss()
            }
            BluetoothConnectState.DISCONNECT_STATE -> {//断开设备连接
                ManualBtConnectActivity.setDefaultVideoType()
                setSignalImage()
                disconnect(it)
                setTitle(it.deviceName)
            }
            BluetoothConnectState.GET_CAR_INFO_SUCCESS_STATE -> {//获取车辆信息成功
                setTitle(it.deviceName)
            }
            BluetoothConnectState.NO_CAR_INFO_SUCCESS_STATE -> {//获取车辆信息失败
                setTitle(it.deviceName)
            }
            BluetoothConnectState.START_CONNECT_CAR_STATE -> {//开始连接车辆
                setTitle(it.deviceName)
                showDevicesUiStatus(it)
            }
            BluetoothConnectState.CONNECT_CAR_SUCCESS_STATE -> {//连接到车辆
                ManualBtConnectActivity.setDefaultVideoType()
                setTitle(it.deviceName)
            }
            BluetoothConnectState.VIN_PARSE_VEHICLE_INFO_STATE -> {//VIN解析车辆信息
                if (isResumedAndStarted()) {
                    vinParseVehicleInfo(it)
                } else if (!ActivityManager.isActivityExistsInStack(ManualBtConnectActivity::class.java)) {
                    vinParseVehicleInfo(it)
                }
            }
            BluetoothConnectState.UNIDENTIFIED_VIN_STATE -> { //VIN未识别
                setTitle(it.deviceName)
                if (isResumedAndStarted()) {
                    unidentifiedVin()
                } else if (!ActivityManager.isActivityExistsInStack(ManualBtConnectActivity::class.java)) {
                    unidentifiedVin()
                }
            }
            BluetoothConnectState.NO_CAR_SUCCESS_STATE -> {//连接到车辆了，但是车辆未启动
                setTitle(it.deviceName)
                noCarSuccess(it)
            }
            BluetoothConnectState.PERMIT_ALL -> {//连接车ECU成功
                ManualBtConnectActivity.setDefaultVideoType()
                setTitle(it.deviceName)
                permitAll(it)
                // The signal image is set after permitAll so that it reflects the now-successful
                // connection.
                setSignalImage()
                mPermissionDialogMDP.onCleared()
                mCommonDialogViewMode.onCleared()
                noDeviceDetectedDialog?.dismiss()
            }
            else -> {
            }
        }
    }

    /**
     * 连接车ECU成功
     */
    private fun permitAll(deviceMessage: DeviceMessage) {
        // The UI is updated before initOBBAndPidValue starts the live values.
        showDevicesUiStatus(deviceMessage)
        connectDevicesManager.initOBBAndPidValue()
    }

    private fun showRequestPermissionDialog(mPermissionState: PermissionState) {
        // If not permanently denied, confirming sets the permission state on the manager; if
        // denied permanently, the settings dialog is shown instead.
        if (!connectDevicesManager.isPermanentDenialPermission()) {
            mPermissionDialogMDP.showRequestPermissionDialog(onCancel = {
                LogUtil.d(message = "用户取消权限申请！", tag = TAG)
            }, onConfirm = {
                connectDevicesManager.setPermissionState(mPermissionState)
            })
        } else {
            mPermissionDialogMDP.showGoToPhonePermissSettingDialog()
        }
    }

    internal fun showLocationBasedService() {
        // Skipped while the manual-connect page is in the stack. The right-hand callback launches
        // the location settings through locationBasedServiceResultLauncher.
        if (!ActivityManager.isActivityExistsInStack(ManualBtConnectActivity::class.java)) {
            val remindStr = "${getString(R.string.inandroidsix)}\n${getString(R.string.ifyounotarrge)}"
            mPermissionDialogMDP.commShowDialog(cancelStr = getString(R.string.default_cancel), msg = remindStr,
                onCancel = {
                    LogUtil.i(message = "点击了取消申请打开位置服务！", tag = TAG)
                }, onConfirm = {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    locationBasedServiceResultLauncher.launch(intent)
                })
        }
    }

    /**
     * Registered during construction, as registerForActivityResult requires. RESULT_OK and
     * RESULT_CANCELED both lead to reading the real GPS state, so the outcome is decided by
     * GpsUtil and not by the result code.
     */
    private val locationBasedServiceResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) {
                val isOPen = GpsUtil.isOPen(requireContext())
                LogUtil.i(message = "Gps是否开启:$isOPen", tag = TAG)
                if (isOPen) connectDevicesManager.checkDeviceReady()
            }
        }

    /**
     * Handler() binds to the Looper of the thread that first touches it; here that is the UI
     * thread through the view callbacks. Both runnables below are posted to it.
     */
    private val handlerTime by lazy { Handler() }
    /**
     * Fires 1 s after the weak text appears; it restores the connected text only if the 10 s
     * connected timer is still pending, otherwise the weak text stays.
     */
    private val rssiRunnable = Runnable {
        if (HandlerCompat.hasCallbacks(handlerTime, permitAllRunnable)) {
            setBtPermitAllText()
        }
    }

    private fun setBtPermitAllText() {
        mBinding.connectionStatusText.visibility = View.VISIBLE
        mBinding.connectionStatusText.text = getString(R.string.yes_connct)
        mBinding.connectionStatusText.setTextColor(getColorFromResource(R.color.cmTextColorBlue))
    }

    private fun setBtSignalText() {
        mBinding.connectionStatusText.visibility = View.VISIBLE
        mBinding.connectionStatusText.text = DevicesParams.homeDeviceWeak
        mBinding.connectionStatusText.setTextColor(getColorFromResource(R.color.cmTextColorBlue))
    }


    /**
     * Ends the 10 s connected display: hides the line, then resets its tag and colour through
     * btSignalAndConnect(null).
     */
    private val permitAllRunnable = Runnable {
        mBinding.connectionStatusText.visibility = View.INVISIBLE
        btSignalAndConnect()
    }

    /**
     * Registered sticky, so the last permission state is replayed on registration.
     */
    private val permissionObserver = Observer<PermissionState> {
        LogUtil.d(message = it.msg, tag = TAG)
        setSignalImage()
        checkDevicesPermission(it)

    }

    //用户服务协议
    private val agreementObserver = Observer<UserServiceState> {
        LogUtil.d(message = it.msg, tag = TAG, isSave = true)
        showPermissionTips(it)
    }

    /**
     * true means the connection settings dropped the device: the listener is detached and all
     * connections and PID data are reset; false is ignored.
     */
    private val updateDevicesConnectObserver = Observer<Boolean> {
        if (it) {
            LogUtil.d(message = "连接设置进行了断开设备连接", tag = TAG)
            connectDevicesManager.removeOnTelmenoListener()
            setSignalImage()
            connectDevicesManager.resetAllConnectDevices()
            connectDevicesManager.resetPidData()
        }
    }

    /**
     * Removes by reference the observers registered with observeForever or observeStickyForever,
     * which is why they are kept in fields; these are not tied to a lifecycle owner.
     */
    private fun removeObservers() {
        LiveEventBus.get<UserServiceState>("agreement_bus").removeObserver(agreementObserver)
        LiveEventBus.get<PermissionState>("permission_state_bus").removeObserver(permissionObserver)
        LiveEventBus.get<Boolean>("bt_weak_signal_bus").removeObserver(btWeakSignalObserver)
        LiveEventBus.get<DeviceMessage>("bluetooth_connect_bus").removeObserver(bluetoothConnectObserver)
        LiveEventBus.get<Boolean>("UPDATE_DEVICES_CONNE_BUS").removeObserver(updateDevicesConnectObserver)
        LiveEventBus.get<SingleEvent<OtherConnectState>>("VIN_PARSE_DATA_VEHICLE_INFO_BUS").removeObserver(parseDataObserver)
    }

    /**
     * A null or empty VIN leads to vehicle selection; otherwise the VIN goes to add-car.
     */
    private fun vinParseVehicleInfo(deviceMessage: DeviceMessage) {
        if (TextUtils.isEmpty(deviceMessage.vin)) {
            unidentifiedVin()
        } else {
            recognizedVin()
        }
    }

    private val mainFunctionAdapter by lazy { ItemMenuAdapter(mutableListOf()) }

    /**
     * Sets the connection hand image, then the bar icon for the level from DevicesUtil: level 0
     * gives icon_sign when connected and icon_sign_5 otherwise, levels 1 to 4 give icon_sign_4
     * down to icon_sign_1, and any other value also gives icon_sign_1.
     */
    private fun setSignalStatus(it: Int) {
        setSignalImage()
        when (it) {
            0 -> if (DevicesManager.isConnectSucceed()) mBinding.bluetoothSignalIcon.setImageResource(R.mipmap.icon_sign)
            else mBinding.bluetoothSignalIcon.setImageResource(R.mipmap.icon_sign_5)
            1 -> mBinding.bluetoothSignalIcon.setImageResource(R.mipmap.icon_sign_4)
            2 -> mBinding.bluetoothSignalIcon.setImageResource(R.mipmap.icon_sign_3)
            3 -> mBinding.bluetoothSignalIcon.setImageResource(R.mipmap.icon_sign_2)
            4 -> mBinding.bluetoothSignalIcon.setImageResource(R.mipmap.icon_sign_1)
            else -> mBinding.bluetoothSignalIcon.setImageResource(R.mipmap.icon_sign_1)
        }
    }

    /**
     * Chooses the hand image by connection success; it is called on each state change that may
     * have flipped it.
     */
    private fun setSignalImage() {
        if (DevicesManager.isConnectSucceed()) {
            mBinding.rssiAnimIcon.setImageResource(R.mipmap.sign_hand_succeed)
        } else {
            mBinding.rssiAnimIcon.setImageResource(R.mipmap.icon_sign_hand)
        }
    }

    override fun initClick() {
        mBinding.customerServiceButton.onClick {
            mWXServiceViewModel.openWXService()
        }
        mBinding.bluetoothSignalLayout.onClick {
            context?.let { ManualBtConnectActivity.toManualBtConnectPage(it) }
        }
        mBinding.connectionStatusButton.onClick {
            btnConnectionStatus(it)
        }
        mBinding.moreLayout.onClick {
            LogUtil.i("点击了更多养车指南！", tag = TAG, isSave = true)
            CommonWebViewActivity.toCommonWebViewPage(requireContext(), null, AppConfig.HTML_VIDEO_LIST)
        }
        mBinding.rpmProgressLayout.onClick {
            startInstrumentPanel()
        }
        mBinding.tempLayout.onClick {
            startInstrumentPanel()
        }
        mBinding.speedLayout.onClick {
            startInstrumentPanel()
        }
        // The rpm gauge gradient is recomputed by the view model on every value change.
        mBinding.rpmProgress.setOnChangeListener {
            val gradientColors = mViewModel.getRpmGradientColorsByValue(it)
            mBinding.rpmProgress.setGradientColors(gradientColors)
        }
        mCarGuideVideoAdapter.setOnItemClickListener { view, position ->
            val videoBean = mCarGuideVideoAdapter.getItem(position)
            // A null item or an empty video id shows a toast instead of opening the page.
            if (videoBean?.videoId.isNullOrEmpty()) {
                showToast(string(R.string.home_cur_video_no_exist))
            } else {
                CommonWebViewActivity.toCommonWebViewPage(
                    requireContext(),
                    null,
                    AppConfig.HTML_VIDEO_DETAIL + videoBean?.videoId
                )
            }
        }
        // Runs before every frame: the car display's top margin becomes -20dp while the connect
        // button is shown and 10dp otherwise, so the layout closes up around the button. Returning
        // true lets drawing go on.
        val observer = ViewTreeObserver.OnPreDrawListener {
            val layoutParams = mBinding.carDisplayLayout.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, 10f.dp2px(), 0, 0)
            layoutParams.setMargins(0, if (mBinding.connectionStatusButton.isShown) (-20f).dp2px() else 10f.dp2px(), 0, 0)
            mBinding.carDisplayLayout.layoutParams = layoutParams
            true
        }
        mBinding.connectionStatusButton.viewTreeObserver
            .addOnPreDrawListener(observer)
    }

    /**
     * Without an accepted agreement the status is drawn from the null-message path. PIDs and the
     * video list start empty, and the menu loads for the saved device name or "".
     */
    override fun initData() {
        if (!connectDevicesManager.isAgreement()) {
            showDevicesUiStatus()
        }
        connectDevicesManager.resetPidData()
        mCarGuideVideoAdapter.setData(ArrayList())
        mAlvoNexViewModel.refreshAllList(DevicesManager.getBluetoothDevices()?.devicesName ?: "")
    }

    override fun initObservers() {
        // Observed with the fragment as owner, unlike the activity-owned observers below.
        mAlvoNexViewModel.mainItemListLiveData.observe(this) {
            mainFunctionAdapter.setData(it)
        }
        //蓝牙是否打开
        btOpenLiveData.observe(requireActivity()) {
            LogUtil.d(message = "it=$it")
            // Bluetooth toggles are ignored until the agreement and all permissions are in place.
            // Off disconnects and clears data; every toggle re-checks readiness.
            if (!connectDevicesManager.isAgreementAndAllowPermissions()) return@observe
            if (!it) {
                connectDevicesManager.disconnectDevice()
                connectDevicesManager.disconnect()
                connectDevicesManager.resetPidData()
            }
            connectDevicesManager.checkDeviceReady()

        }
        //GPS是否打开
        gpsOpenLiveData.observe(requireActivity()) {
            LogUtil.d(message = "it=$it")
            if (!connectDevicesManager.isAgreementAndAllowPermissions()) return@observe
            if (!it) {
                lifecycleScope.launch {
                    // The readiness check runs in the coroutine only when the fragment is not
                    // visible.
                    if (!isResumedAndStarted()) connectDevicesManager.checkDeviceReady()
                }

            }
        }
        //用户服务协议
        LiveEventBus.get<UserServiceState>("agreement_bus").observeStickyForever(agreementObserver)
        LiveEventBus.get<PermissionState>("permission_state_bus").observeStickyForever(permissionObserver)
        LiveEventBus.get<Boolean>("bt_weak_signal_bus").observeForever(btWeakSignalObserver)
        LiveEventBus.get<DeviceMessage>("bluetooth_connect_bus").observeStickyForever(bluetoothConnectObserver)
        // Converts each RSSI value into a signal level for the bar icon.
        DeviceEventManager.rssiLiveData.observe(requireActivity()) {
            setSignalStatus(DevicesUtil.getRssiIvStateByRssi(it))
        }
        DeviceEventManager.revPidLiveData.observe(this) {
            setRevPidData(it)
        }
        DeviceEventManager.waterPidLiveData.observe(this) {
            setWaterPidData(it)
        }
        DeviceEventManager.speedPidLiveData.observe(this) {
            setSpeedPidData(it)
        }
        // Frame images for the rotating car view.
        mViewModel.carFramesLivData.observe(this) {
            mBinding.rotateImage.controller.loadImageList(it)
        }
        // After the connection info is reset: if connected, the last message is re-shown, or
        // readiness is re-checked when there is none; if not connected, readiness is re-checked.
        LiveEventBus.get<Boolean>("RESET_DEVICES_CONNE_INFO_BUS").observe(requireActivity()) {
            if (it) {
                DevicesManager.resetDevicesConnectInfo()
                if (DevicesManager.isConnectSucceed()) {
                    DevicesManager.deviceMessage?.let { it1 -> showDevicesUiStatus(it1) } ?: apply {
                        connectDevicesManager.checkDeviceReady()
                    }
                } else
                    connectDevicesManager.checkDeviceReady()
            }
        }
        LiveEventBus.get<Boolean>("UPDATE_DEVICES_CONNE_BUS").observeForever(updateDevicesConnectObserver)
        // Only the model-name text is refreshed with the current vehicle's brand; visibility is
        // left unchanged.
        LiveEventBus.get<Boolean>("UPDATE_UI_DEVICES_CONNE_BUS").observe(requireActivity()) {
            VehicleManager.getCurrentVehicle()?.apply {
                mBinding.vehicleModelNameText.text =
                    "${requireContext().getString(R.string.home_be_suitable_for)}${brand ?: ""}"
            }
        }
        LiveEventBus.get<SingleEvent<OtherConnectState>>("VIN_PARSE_DATA_VEHICLE_INFO_BUS").observeForever(parseDataObserver)
        // Result of the add/select vehicle pages: battery-originated requests open battery check,
        // and connect-car requests re-check the VIN vehicle only when add_car_param_intent is
        // present and non-null.
        LiveEventBus.get<Map<String, Any?>>("NOTIFY_HOME_SELECT_VEHICLE_BUS").observe(requireActivity()) { map ->
            if (map.containsKey("ADD_CAR_FROM_TYPE_INTENT")) {
                val str = map["ADD_CAR_FROM_TYPE_INTENT"]
                if (str == "from_type_battery") {
                    context?.let {
                        BatteryCheckActivity.toBatCheckPage(it)
                    }
                } else if (str == "from_type_connect_car") {
                    if (map.containsKey("add_car_param_intent") && map["add_car_param_intent"] != null) {
                        connectDevicesManager.checkVinVehicleL()
                    }
                }
            }
        }
    }


    /**
     * The spacer takes the status bar height, with a 24dp fallback when ImmersionBar reports 0.
     */
    override fun initView(mRootView: View, savedInstanceState: Bundle?) {
        val params = mBinding.statusBarHeightView.layoutParams
        params.height = ImmersionBar.getStatusBarHeight(this).let {
            if (it == 0) {
                24f.dp2px()
            } else {
                it
            }
        }
        mBinding.statusBarHeightView.layoutParams = params
        activity?.apply {
            // Integer halving of the width left after 43dp. Example: 1080px wide at 3x density
            // gives (1080 - 129) / 2 = 475px for the instrument row's height.
            val i = (screenWidth - dpToPx(43)) / 2
            mBinding.instrumentLayout.height(i * 1)//仪表盘
        }
        mBinding.headerTabList.apply {
            isNestedScrollingEnabled = false
            isFocusable = false
            // Header menu grid has four columns; both grids disable nested scrolling and focus so
            // that they scroll with the page.
            layoutManager = GridLayoutManager(context, 4)
            adapter = mainFunctionAdapter
            mainFunctionAdapter.onItemClickListener = { menuItem, position ->
                val mMenuItemType = menuItem.menuItemType
                dealItemClick(mMenuItemType)
            }
        }
        mBinding.guideKeepingCarList.apply {
            isNestedScrollingEnabled = false
            isFocusable = false
            layoutManager = GridLayoutManager(context, 3)
            adapter = mCarGuideVideoAdapter
        }
        createMenuItem()
        val font = FontConfig.getFont(requireContext())
        mBinding.tempText.typeface = font
        mBinding.tempUnitText.typeface = font
        mBinding.speedText.typeface = font
        mBinding.speedUnitText.typeface = font
        // Draws the temperature bar at its 80 floor before any data arrives.
        changeTempProgressView(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added in onCreate so that both observers see the whole fragment lifecycle; they are
        // removed in onDestroy.
        lifecycle.addObserver(connectDevicesManager.myLifecycleObserver)
        lifecycle.addObserver(mPermissionDialogMDP)
    }

    /**
     * A reset gives null and a missing value gives 0F. The gauge is updated when the value
     * changes, and always for null or 0, so a reset or zero is never skipped as unchanged.
     */
    private fun setRevPidData(data: DataStreamBean.Value) {
        val revText = if (data.isReset) {
            //复位
            null
        } else {
            data.value?.toFloat() ?: 0F
        }
        if (mBinding.rpmProgress.getValue() != revText || revText == null || revText == 0F) {
            mBinding.rpmProgress.setValue(revText)
        }
    }

    /**
     * A reset or missing value shows the placeholder text; otherwise the integer part is shown.
     * Text is set only on change.
     */
    private fun setWaterPidData(data: DataStreamBean.Value) {
        val tempText = if (data.isReset) {
            //复位
            string(R.string.home_temp_line)
        } else {
            data.value?.toInt()?.toString() ?: string(R.string.home_temp_line)
        }
        if (mBinding.tempText.text != tempText) {
            mBinding.tempText.text = tempText
        }
        // The bar is driven by the raw value, with 0 on reset or a missing value.
        changeTempProgressView(data.value?.toInt() ?: 0)
    }

    /**
     * The bar runs to 200 with a floor at 80, but the colour uses the unfloored value against
     * mAlarmWater. Example: 50 with an alarm of 100 draws 80 in blue; 110 draws 110 in red.
     */
    private fun changeTempProgressView(progress: Int) {
        mBinding.tempProgress.max = 200
        val realProgress = if (progress < 80) 80 else progress
        if (progress>=mViewModel.mAlarmWater) {
            mBinding.tempProgress.progressDrawable =
                getDrawable(R.drawable.progress_red_gradient)
            mBinding.tempProgress.progress = realProgress
        } else {
            mBinding.tempProgress.progressDrawable =
                getDrawable(R.drawable.progress_blue_gradient)
            mBinding.tempProgress.progress = realProgress
        }
    }

    /**
     * The curve's maximum is reapplied on every sample. A reset shows the placeholder and clears
     * the curve; otherwise the integer speed, 0 when missing, is shown and appended.
     */
    private fun setSpeedPidData(data: DataStreamBean.Value) {
        mBinding.speedCurveView.setMaxValue(mViewModel.mAlarmMaxSpeed)
        if (data.isReset) {
            //复位
            mBinding.speedText.text = string(R.string.home_speed_line)
            mBinding.speedCurveView.reset()
        } else {
            val speedVal = data.value?.toInt() ?: 0
            mBinding.speedText.text = "$speedVal"
            mBinding.speedCurveView.addPoint(speedVal.toFloat())
        }
    }


    /**
     * Pager items and grid items share dealItemClick, so both menus behave the same.
     */
    private fun createMenuItem() {
        val mMenuViewPagerAdapter = MenuViewPagerAdapter()
        mBinding.menuPager.adapter = mMenuViewPagerAdapter
        mBinding.menuPager.isUserInputEnabled = true
        //初始化页面指示器
        navigatorIndicator.createIndicator(mMenuViewPagerAdapter.pageCount, mBinding.indicatorLayout, mBinding.menuPager)
        mMenuViewPagerAdapter.onItemClickListener = { menuItem, _, _ ->
            val mMenuItemType = menuItem.menuItemType
            dealItemClick(mMenuItemType)
        }
    }

    /**
     * Features needing a connection go through isClickConnectSucceed; car inspection and battery
     * check pass true. When battery check passes the gate without a connection, it goes to vehicle
     * selection tagged for battery, and the bus handler opens battery check afterwards.
     */
    private fun dealItemClick(type: MenuItem.MenuItemType) {
        when (type) {
            MenuItem.MenuItemType.DIAGNOSTIC_REPORT_TYPE -> {
                LogUtil.i("点击了诊断报告！", tag = TAG, isSave = true)
                context?.let { VehiclesActivity.toVehiclesPage(it) }
            }
            MenuItem.MenuItemType.CAR_INSPECTION -> {
                LogUtil.i("点击了专车检测！", tag = TAG, isSave = true)
                if (isClickConnectSucceed(true)) {
                    context?.let { SpecialCarTestIntroduceActivity.toSpecialCarTestIntroducePage(it) }
                }
            }
            MenuItem.MenuItemType.FAULT_SCANNING_TYPE -> {
                LogUtil.i("点击了故障扫描！", tag = TAG, isSave = true)
                if (isClickConnectSucceed()) {
                    context?.let { FaultDiagnosisActivity.toFaultDiagnosisPage(it) }
                }
            }
            MenuItem.MenuItemType.DATA_STREAM_TYPE -> {
                LogUtil.i("点击了数据流！", tag = TAG, isSave = true)
                if (isClickConnectSucceed()) {
                    context?.let { startActivity(Intent(it, RealTimePidValueActivity::class.java)) }
                }
            }
            MenuItem.MenuItemType.MAINTENANCE_GUIDE_TYPE -> {
                LogUtil.i("点击了保养指南！", tag = TAG, isSave = true)
                context?.let { CommonWebViewActivity.toCommonWebViewPage(it, null, AppConfig.HTML_CAR_MAINTENANCE_GUIDE) }
            }
            MenuItem.MenuItemType.CHINA_CHECK_TYPE -> {
                LogUtil.i("点击了年审预检！", tag = TAG, isSave = true)
                if (isClickConnectSucceed()) {
                    context?.let { VerificationActivity.toVerificationPage(it) }
                }
            }
            MenuItem.MenuItemType.BATTERY_CHECK_TYPE -> {
                LogUtil.i("点击了电池检测！", tag = TAG, isSave = true)
                if (isClickConnectSucceed(true)) {
                    if (DevicesManager.isConnectSucceed()) {
                        context?.let { BatteryCheckActivity.toBatCheckPage(it) }
                    } else {
                        unidentifiedVin(true)
                    }

                }
            }
            MenuItem.MenuItemType.MORE_FUNCTIONS_TYPE -> {
                LogUtil.i("点击了全部功能！", tag = TAG, isSave = true)
                context?.let { AlvoNexActivity.toAlvoNexPage(it) }
            }
            MenuItem.MenuItemType.CARBON_CHECK_TYPE -> {
                LogUtil.i("点击了节气门积碳检测！", tag = TAG, isSave = true)
                if (isClickConnectSucceed()) {
                    context?.let { ThrottleCarbonCheckActivity.toThrottleCarbonCheckPage(it) }
                }
            }
            MenuItem.MenuItemType.AIR_MASS_FLOW_CHECK_TYPE -> {
                LogUtil.i("点击了空气流量传感器检测！", tag = TAG, isSave = true)
                if (isClickConnectSucceed()) {
                    context?.let { AirMassFlowCheckActivity.toAirMassFlowCheckPage(it) }
                }
            }
            MenuItem.MenuItemType.FUEL_OIL_CHECK_TYPE -> {
                LogUtil.i("点击了燃油修正控制系统检测！", tag = TAG, isSave = true)
                if (isClickConnectSucceed()) {
                    context?.let { FuelOilCheckActivity.toFuelOilCheckPage(it) }
                }
            }
            else -> {

            }
        }
    }

    /**
     * An empty adapter observes the view model's list, and an empty result hides the grid. A
     * filled adapter is redrawn only when it is flagged for reload.
     */
    private fun getVideoList() {
        if (mCarGuideVideoAdapter.data.isNullOrEmpty()) {
            mViewModel.getSuiCheBaoVideoList().observe(this) {
                if (it?.isEmpty() == true) {
                    mBinding.guideKeepingCarList.gone()
                } else {
                    mBinding.guideKeepingCarList.visible()
                    mCarGuideVideoAdapter.setData(it)
                }
            }
        } else {
            if (mCarGuideVideoAdapter.isReload()) {
                mCarGuideVideoAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Alarms are reset, the signal pulse restarts and the video list is checked on every return to
     * the screen.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.restAlarm()
        startAnimation()
        getVideoList()
    }


    private fun startAnimation() {
        mBinding.rssiAnimIcon.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.anim_rssi_scale))
    }
    /**
     * Stops the pulse and detaches the animation so that onResume starts a fresh one.
     */
    private fun cancelAnimation() {
        mBinding.rssiAnimIcon.let {
            if (it.animation != null) {
                it.animation.cancel()
                it.animation = null
            }
        }
    }

    override fun onPause() {
        super.onPause()
        cancelAnimation()
    }

    /**
     * Undoes the lifecycle observers from onCreate and the forever-bus observers from
     * initObservers.
     */
    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(connectDevicesManager.myLifecycleObserver)
        lifecycle.removeObserver(mPermissionDialogMDP)
        removeObservers()
    }

    /**
     * Shows the device version name derived from the device name, falling back to the app name
     * when the name is null.
     */
    fun setTitle(deviceName: String?) {
        mBinding.titleText.text = (deviceName?.let { CommonManager.getDeviceVersionName(it) }
            ?: getString(R.string.app_name))
    }

    /**
     * Factory with no arguments; the fragment needs no bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance() = HomeFragment()
    }
}
