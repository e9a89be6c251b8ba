/*
 * Drives the device connection lifecycle as a base view model: it checks the user agreement, then
 * the permissions, then connects, scans or restores, and it reacts to page, fragment and
 * foreground switches. Checks run through devicesCheckImpl, whose results come back through
 * userServiceResult and then permissionResult. Once every permission is granted, they start the
 * RSSI timer and the scan timer, and those timers call back through this class's
 * ScanControlInterface and ScanControlRssiInterface overrides. SDK responses arrive in onResponse,
 * which routes each command code to an abstract handler that subclasses implement. Connection
 * state is read from DevicesManager. initObservers must run to hook the vehicle-disconnect bus
 * event, and onDestroy unhooks it along with the timers and the SDK listener.
 */
package com.telmeno.suichebao.common.devices.base

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.helper.ActivityManager
import com.telmeno.baselibrary.http.error.MyDevicesException
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.sdk.Telmeno
import com.telmeno.suichebao.telmeno.disconnectDevice
import com.telmeno.suichebao.telmeno.getRssi
import com.telmeno.suichebao.telmeno.initOBBCopyCodeBin
import com.telmeno.suichebao.telmeno.obdDisconnectVehicel
import com.telmeno.suichebao.telmeno.sendObdReadMultiplePidValue
import com.telmeno.suichebao.telmeno.stopScanDevice
import com.telmeno.suichebao.common.devices.ext.containsTelmenoListener
import com.telmeno.suichebao.common.devices.ext.telmenoSdk
import com.telmeno.suichebao.common.devices.ext.globalCancelSending
import com.telmeno.suichebao.common.devices.ext.removeOnTelmenoListener
import com.telmeno.suichebao.common.devices.impl.DevicesCheckImpl
import com.telmeno.suichebao.common.devices.listen.CommonResult
import com.telmeno.suichebao.common.devices.listen.ScanControlInterface
import com.telmeno.suichebao.common.devices.listen.ScanControlRssiInterface
import com.telmeno.suichebao.common.devices.manager.DeviceEventManager
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.devices.observer.MyLifecycleObserver
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.common.devices.params.OtherConnectState
import com.telmeno.suichebao.common.devices.params.PermissionState
import com.telmeno.suichebao.common.devices.params.ResultEntity
import com.telmeno.suichebao.common.devices.params.UserServiceState
import com.telmeno.suichebao.common.devices.permission.DevicesPermission
import com.telmeno.suichebao.common.devices.timing.TimerBluetoothRssiScanner
import com.telmeno.suichebao.common.devices.timing.TimerBluetoothScanner
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.model.EventBusMessage
import com.telmeno.suichebao.model.devices.Device
import com.telmeno.suichebao.model.devices.DeviceMessage
import com.telmeno.suichebao.ui.conne.activity.ManualBtConnectActivity
import com.telmeno.suichebao.ui.main.MainActivity
import com.telmeno.suichebao.ui.parttest.battery.BatteryStartCheckActivity
import com.telmeno.suichebao.ui.realtimedata.activity.RealTimePidValueActivity
import com.telmeno.suichebao.ui.setting.activity.SpecialDeviceConnectActivity
import com.google.gson.JsonArray
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses supply the concrete SDK work through the abstract members. This instance is the
 * receiver of telmenoSdk, containsTelmenoListener, removeOnTelmenoListener and
 * globalCancelSending, so it acts as the registered response listener.
 */
abstract class BaseConnectDevices : BaseViewModel(), Telmeno.OnTelmenoListener, ScanControlInterface
    , ScanControlRssiInterface {
    /**
     * 定时计划扫描
     */
    val timerBluetoothScanner: TimerBluetoothScanner by lazy {
        // Passing this hands the timer the ScanControlInterface overrides below (isAllowScan,
        // isAutoScan, isConnected, onStartScan, onStopScan, onCancellingCommand).
        TimerBluetoothScanner(this)
    }

    /**
     * 定时获获取当前设备信号强度
     */
    private val timerBluetoothRssiScanner: TimerBluetoothRssiScanner by lazy {
        // Passing this hands the timer onScanRssi, which requests RSSI and reschedules itself with
        // the same duration.
        TimerBluetoothRssiScanner(this)
    }

    /**
     * 设备检测实现
     */
    private val devicesCheckImpl: DevicesCheckImpl by lazy {
        // Lazy defers reading userServiceResult and permissionResult, which are declared further
        // down, until after construction has initialised them.
        DevicesCheckImpl(viewModelScope, userServiceResult, permissionResult)
    }

    /**
     * 权限检测实现
     */
    val devicesPermission: DevicesPermission by lazy {
        DevicesPermission.devicesPermission
    }

    /**
     * 用户协议
     */
    private val userServiceResult: CommonResult<UserServiceState> = object : CommonResult<UserServiceState> {
        // Errors are only logged; no state is dispatched.
        override fun onError(e: MyDevicesException) {
            LogUtil.e(e.errMsg, e, TAG, true)
        }

        override fun onFail(result: ResultEntity<UserServiceState>) {
            // A failed agreement state is forwarded to DeviceEventManager; the chain stops here.
            if (result.isFailed) {
                DeviceEventManager.eventDispatch(result.resultData)
            }
        }

        override fun onSucceed(result: ResultEntity<UserServiceState>) {
            // Only a successful PERMISSION_APP result advances to the permission check; any other
            // success value ends the chain.
            if (result.isSuccess && result.resultData == UserServiceState.PERMISSION_APP) { //同意协议操作成功，开始检测是否允许权限操作
                devicesCheckImpl.startCheckPermission()
            }
        }
    }

    /**
     * 权限检测结果
     */
    private val permissionResult: CommonResult<PermissionState> = object : CommonResult<PermissionState> {
        override fun onError(e: MyDevicesException) {
            LogUtil.e(e.errMsg, e, TAG, true)
        }

        override fun onFail(result: ResultEntity<PermissionState>) {
            if (result.isFailed) {
                DeviceEventManager.eventDispatch(result.resultData)
            }
        }

        override fun onSucceed(result: ResultEntity<PermissionState>) {
            if (result.isSuccess) {
                // Every successful permission state is dispatched, including partial grants,
                // before the PERMIT_ALL decision below.
                DeviceEventManager.eventDispatch(result.resultData)
                if (result.resultData == PermissionState.PERMIT_ALL) { //所有权限都同意了，那么就开始进行下一步操作
                    // With all permissions granted, the next step depends on DevicesManager: not
                    // connected leads to waitingConnectDevice; disconnected calls disconnect()
                    // unless the stored message already says DISCONNECT_STATE (a null message does
                    // nothing); any other state just refreshes the UI.
                    if (DevicesManager.isNotConnected()) { //没有连接设备
                        waitingConnectDevice()
                    } else if (DevicesManager.isDisconnected()) { //连接断开
                        DevicesManager.getDeviceMessage()?.also {
                            if (it.state != BluetoothConnectState.DISCONNECT_STATE) {
                                disconnect()
                            }
                        }
                    } else {
                        updateBluetoothConnectUI()
                    }
                    // RSSI polling starts on every PERMIT_ALL result, and reScanDevice() without
                    // an argument only checks that the scan timer task is active.
                    timerBluetoothRssiScanner.startGetRssi()
                    reScanDevice()
                } else {
                    // Any non-PERMIT_ALL success stops RSSI polling.
                    timerBluetoothRssiScanner.removeRssiRunnable()
                }
            }
        }
    }

    /**
     * 其他设备连接
     */
    private val otherConnectResult: CommonResult<OtherConnectState> = object : CommonResult<OtherConnectState> {
        override fun onError(e: MyDevicesException) {
            LogUtil.e(e.errMsg, e, TAG, true)
        }

        override fun onFail(result: ResultEntity<OtherConnectState>) {

        }

        override fun onSucceed(result: ResultEntity<OtherConnectState>) {

        }
    }

    /**
     * 蓝牙连接，作为事件通知
     */
    private val bluetoothConnectResult: CommonResult<BluetoothConnectState> = object : CommonResult<BluetoothConnectState> {
        override fun onError(e: MyDevicesException) {
            LogUtil.e(e.errMsg, e, TAG, true)
        }

        override fun onFail(result: ResultEntity<BluetoothConnectState>) {

        }

        override fun onSucceed(result: ResultEntity<BluetoothConnectState>) {

        }
    }

    //连接中
    private var isConnecting: AtomicBoolean = AtomicBoolean(false)

    //扫描连接-供需求业务场景，比如：是否扫描连接，是否连接第一台扫描到的设备
    val isScanConnect: AtomicBoolean = AtomicBoolean(true)

    //==============================================数据流=========================================================
    private var lastTimeMillis = 0L

    /**
     * 存储PID读取命令
     */
    val pidList: MutableList<Int> by lazy { mutableListOf(18, 17, 6) }

    /**
     * 执行数据流
     */
    private fun isExecutionDataFlow(): Boolean {
        val curTimeMillis = System.currentTimeMillis()
        // lastTimeMillis is stamped on each code 307 response while connected and reset to 0
        // otherwise. The result is true with no stamp, or when the last stamp is over 1000 ms old.
        // Example: stamp 10,000, now 10,800 gives false; now 11,200 gives true.
        return lastTimeMillis == 0L || curTimeMillis - lastTimeMillis > 1000 //超过1.0s假设界面切换过，否则不假设
    }

    // Answers whether the home fragment or home lifecycle is active and resumed before the data
    // flow is sent or cancelled.
    val myLifecycleObserver: MyLifecycleObserver by lazy { MyLifecycleObserver() }

    abstract fun checkVinVehicleL(isFirst: Boolean = false)

    /**
     * 移除观察者
     */
    private fun removeObservers() {
        //移除所有观察者
        LiveEventBus.get<EventBusMessage>("disconnect_vehice_bus").removeObserver(disconnectVehiceObserver)
    }

    /**
     * 断开车辆事件处理
     */
    private val disconnectVehiceObserver = Observer<EventBusMessage> { message ->
        if (message.isDisconnectVehice()) {
            // Acts only while some connection is active, that is neither disconnected nor never
            // connected.
            if (!DevicesManager.isDisconnected() && !DevicesManager.isNotConnected()) {
                // Makes the next background return in activitySwitch take the
                // restoringConnectivity path instead of a plain UI refresh.
                renewRun = true
                // The call on telmenoSdk resolves to the imported helper. The String call on the next
                // line resolves to the subclass's obdDisconnectVehicel handler, the same one that
                // code 301 reaches.
                telmenoSdk.obdDisconnectVehicel()
                obdDisconnectVehicel("")
                if (message.isReconnectVehice()) { //断开后去重连
                    // The reconnect waits 100 ms on the IO dispatcher and then calls
                    // retryConnectVehicle on the main thread.
                    viewModelScope.launch(Dispatchers.IO) {
                        delay(100)
                        withContext(Dispatchers.Main){
                            retryConnectVehicle()
                        }
                    }
                }
            }
        }
    }

    // Set by the vehicle-disconnect observer. activitySwitch clears it when it falls through to
    // restoringConnectivity, and while it is true that method skips the UI-only branch.
    private var renewRun: Boolean = false

    /**
     * 更新蓝牙连接界面（VIN识别、无车、未检测到设备等状态不更新）
     */
    private fun updateBluetoothConnectUI() {
        val deviceMessage = DevicesManager.getDeviceMessage()
        // A null message, or one of the four listed states, leaves the UI untouched.
        if (deviceMessage != null && deviceMessage.state != BluetoothConnectState.UNIDENTIFIED_VIN_STATE
            && deviceMessage.state != BluetoothConnectState.VIN_PARSE_VEHICLE_INFO_STATE
            && deviceMessage.state != BluetoothConnectState.NO_CAR_SUCCESS_STATE
            && deviceMessage.state != BluetoothConnectState.NO_DEVICE_DETECTED_STATE
        ) {
            // Passes DevicesManager's numeric connect state together with the stored
            // BluetoothConnectState.
            updateBluetoothConnect(DevicesManager.getDeviceConnectState(), deviceMessage.state)
        }
    }

    /**
     * 页面切换检查
     *
     * @param isHome: true 首页；false 非首页
     * @param isBack: true 后台切换；false 动态切换
     *
     */
    open fun activitySwitch(isHome: Boolean, isBack: Boolean) {
        // recheckDeviceReady already restarts the agreement chain when it returns false; the else
        // branch below then only rechecks Bluetooth permissions when agreement and permissions
        // were both accepted.
        if (recheckDeviceReady()) {
            if (isHome) {//首页

                if (isBack) {
                    //手动连接页面不刷新，不走当前流程，继续保持 正在扫描 显示
                    if (!ActivityManager.isActivityExistsInStack(ManualBtConnectActivity::class.java)) {
                        // Back on home: if connected, the data flow resumes. If a connection is in
                        // progress but not at device stage and no disconnect was requested, only
                        // the UI refreshes. Otherwise renewRun is cleared and the connection is
                        // restored.
                        if (DevicesManager.isConnectSucceed()) {
                            sendObdReadMultiplePidValue()
                        } else if (!DevicesManager.isDisconnected() && !DevicesManager.isNotConnected() &&
                            !DevicesManager.isConnectDevice() && !renewRun
                        ) {
                            updateBluetoothConnectUI()
                        } else {
                            renewRun = false
                            restoringConnectivity()
                        }
                    } else {
                        // While the manual connect page is in the stack, the data flow is resent
                        // only when no response has arrived within the last second.
                        if (DevicesManager.isConnectSucceed() && isExecutionDataFlow()) {
                            sendObdReadMultiplePidValue()
                        }
                    }
                } else { //动态切换
                    if (!ActivityManager.isActivityExistsInStack(ManualBtConnectActivity::class.java)) {
                        if (DevicesManager.isConnectSucceed()) {
                            // Leaving home while connected cancels pending sending unless
                            // RealTimePidValueActivity is on top.
                            if (ActivityManager.top() !is RealTimePidValueActivity) {
                                globalCancelSending()
                            }
                            // After this, containsTelmenoListener() is false, so
                            // checkConnectDevice does nothing and isAllowScan returns false until
                            // the listener is registered again.
                            removeOnTelmenoListener()
                        }
                    }
                }
            } else {
                if (isBack) { //后台切换
                    // Non-home background returns use the same renewRun logic as home, except that
                    // never connected also restores.
                    if (DevicesManager.isNotConnected()) { //没有连接设备
                        restoringConnectivity()
                    } else if (!DevicesManager.isDisconnected() && !DevicesManager.isNotConnected() &&
                        !DevicesManager.isConnectDevice() && !renewRun
                    ) {
                        updateBluetoothConnectUI()
                    } else {
                        renewRun = false
                        restoringConnectivity()
                    }
                } else { //动态切换
                    // 关闭发送指令权限
                    if (DevicesManager.isConnectSucceed()) {
                        // Sending is cancelled only when the observer reports the home lifecycle;
                        // the listener is removed either way.
                        if (myLifecycleObserver.isHomeLifecycleObserver()) {
                            globalCancelSending()
                        }
                        removeOnTelmenoListener()
                    }
                }
            }
        } else {
            if (isAgreementAndAllowPermissions()) {
                checkBtDevicesPermission()
            }
        }
    }

    /**
     * 检查蓝牙设备权限
     */
    fun checkBtDevicesPermission(): BaseConnectDevices {
        // Returns this so calls can be chained, as the other setters here do.
        devicesPermission.checkBtDevicesPermission()
        return this
    }

    /**
     * 未连接、开启自动连接、不在连接中并且权限全部允许时，立即扫描设备
     */
    fun checkConnectDevice() {
        // Scans at once through reScanDevice(true) instead of waiting for the timer, but only
        // while registered, not connected, auto-connect is on, no connection is in progress and
        // all permissions are granted.
        if (containsTelmenoListener()) {
            val isAutoConn = DevicesManager.getDevicesConnectInfo().isAutoConnect
            if (DevicesManager.isNotConnected() && isAutoConn && !isConnecting.get() && devicesPermission.isPermitAllDevicesPermission()) {
                LogUtil.d("checkConnectDevice=开始扫描设备！", tag = TAG)
                reScanDevice(true)
            }
        }
    }

    abstract fun checkBat()
    abstract fun batCheck(data: String?)

    /**
     * 同意用户协议
     */
    fun consentUserAgreement(): BaseConnectDevices {
        AppInfoManager.userAgreement = true
        return this
    }

    /**
     * 创建设备信息
     */
    fun createDeviceMessage(mDevice: Device?, mState: BluetoothConnectState, mVin: String): DeviceMessage {
        // The caller supplies the device, state and VIN; connect info, Bluetooth devices and
        // voltage come from DevicesManager's current values.
        return DeviceMessage(
            mDevice, DevicesManager.getDevicesConnectInfo(), DevicesManager.getBluetoothDevices(),
            mState, DevicesManager.getVoltageBean(), mVin
        )
    }

    /**
     * 重置设备状态（当前无操作）
     */
    fun resetDevicesStatus(): BaseConnectDevices {
        return this
    }

    /**
     * 检测设备准备就绪
     */
    open fun checkDeviceReady() {
        // Starts at the agreement step; userServiceResult then moves on to the permission check.
        devicesCheckImpl.startCheckAgreement()
    }

    /**
     * 重新检测设备准备就绪
     */
    open fun recheckDeviceReady() : Boolean{
        val isPermit = devicesCheckImpl.isPermitAll()
        // As a side effect, an unpermitted state restarts the agreement chain, and callers rely on
        // both the boolean and this restart.
        if (!isPermit) { //检测用户协议是否全部通过
            devicesCheckImpl.startCheckAgreement()
        }
        return isPermit
    }

    /**
     * 同意隐私权限弹窗
     */
    fun consentPermissionTips(data: Boolean = true): BaseConnectDevices {
        AppInfoManager.permissionTips = data
        return this
    }

    /**
     * 权限唤起处理
     */
    abstract fun requestPermission(currentActivity: FragmentActivity)

    /**
     * 重新扫描设备
     */
    fun reScanDevice(isRunNow: Boolean = false) {
        if (isRunNow) {
            // true starts a scan right away; false only makes sure the timer task is running.
            timerBluetoothScanner.startScan()
        } else {
            timerBluetoothScanner.checkTimerTaskActive()
        }
    }

    /**
     * 更新蓝牙连接状态
     */
    abstract fun updateBluetoothConnect(mStatus: Int = -1, btConnectState: BluetoothConnectState? = null)

    /**
     * 重置状态
     */
    abstract fun resetStatus(isSendNotConnected: Boolean = true)

    /**
     * 扫描设备结果
     */
    abstract fun scanDevice(data: String?)

    /**
     * 连接设备状态
     */
    abstract fun connectDeviceStatus(data: String?)

    /**
     * 开始连接设备
     */
    abstract fun startConnectDevice(isClick: Boolean = false)

    /**
     * 开始扫描设备
     */
    abstract fun startScanDevice()

    /**
     * 获取设备信息
     */
    abstract fun startDeviceInfo()

    /**
     * 定时获取当前连接的设备的信号强度
     */
    override fun onScanRssi(duration: Long) {
        // The RSSI result comes back as code 209 in onResponse and goes to getRssi(String).
        telmenoSdk.getRssi()
        timerBluetoothRssiScanner.startGetRssi(duration)
    }

    /**
     * 等待连接设备
     */
    abstract fun waitingConnectDevice()

    /**
     * 重连设备
     */
    abstract fun retryConnect()

    /**
     * 配置ecu
     */
    abstract fun setEcu(ecu: String? = null, index: Int = 0)

    /**
     * 动态刷新权限设置完调用
     */
    fun refreshPermission(): BaseConnectDevices {
        devicesCheckImpl.refreshPermission()
        return this
    }

    /**
     * 设置权限状态
     */
    fun setPermissionState(permissionState: PermissionState): BaseConnectDevices {
        resetDevicesStatus()
        // Delegates to devicesCheckImpl after the status reset call.
        devicesCheckImpl.setPermissionState(permissionState)
        return this
    }

    /**
     * 获取权限状态
     */
    fun getPermissionState(): PermissionState? {
        // Null until devicesCheckImpl has recorded a permission state.
        return devicesCheckImpl.mPermissionState
    }

    /**
     * 获取所需权限列表
     */
    fun getPermissions(): List<String> {
        return devicesPermission.permissions
    }

    /**
     * 开始连接车辆
     */
    abstract fun startConnectVehicle()


    /**
     * 判断是否是长期拒绝权限
     */
    fun isPermanentDenialPermission(): Boolean {
        return devicesPermission.isPermanentDenialPermission()
    }

    /**
     * 判断权限动态刷新
     */
    fun isUpdatePermanentDenialPermission(): Boolean{
        return devicesPermission.isUpdatePermanentDenialPermission()
    }

    /**
     * 是否允许了所有设备权限
     */
    fun isPermitAllDevicesPermission(): Boolean {
        return devicesPermission.isPermitAllDevicesPermission()
    }

    /**
     * 全局配置扫描连接
     */
    fun setScanConnect(isScanConnect: Boolean = true) {
        this.isScanConnect.set(isScanConnect)
    }

    /**
     * 打开蓝牙服务
     */
    fun openBluetoothService(isAutoOpen: Boolean = false): BaseConnectDevices {
        resetDevicesStatus()
        devicesCheckImpl.openBluetoothService(isAutoOpen)
        return this
    }

    /**
     * 获取蓝牙权限
     */
    fun openBluetoothPermission(isAutoOpen: Boolean = false): BaseConnectDevices {
        resetDevicesStatus()
        devicesCheckImpl.openBluetoothPermission(isAutoOpen)
        return this
    }

    /**
     * 打开位置服务
     */
    fun openLocationService(isAutoOpen: Boolean = false): BaseConnectDevices {
        resetDevicesStatus()
        devicesCheckImpl.openLocationService(isAutoOpen)
        return this
    }

    /**
     * 获取位置权限
     */
    fun openLocationPermission(isAutoOpen: Boolean = false): BaseConnectDevices {
        resetDevicesStatus()
        devicesCheckImpl.openLocationPermission(isAutoOpen)
        return this
    }

    /**
     * 发送初始化OBB命令
     */
    fun initOBBCopyCodeBin() {
        telmenoSdk.initOBBCopyCodeBin()
    }

    /**
     * 是否允许扫描：同意协议、不在特殊设备连接页面、已注册监听并且权限全部允许
     */
    override fun isAllowScan(): Boolean {
        var allowScan = false
        // Scanning needs the agreement, no SpecialDeviceConnectActivity in the stack and a
        // registered listener; only then do the permissions decide.
        if (isAgreement() && !ActivityManager.isActivityExistsInStack(SpecialDeviceConnectActivity::class.java) && containsTelmenoListener()) {
            allowScan = isPermitAllDevicesPermission()
        }
        return allowScan
    }

    /**
     * 是否自动扫描
     */
    override fun isAutoScan(): Boolean {
        return DevicesManager.getDevicesConnectInfo().isAutoConnect
    }

    /**
     * 是否已连接（非未连接状态且不在连接中）
     */
    override fun isConnected(): Boolean {
        // An in-progress connection counts as not connected, so the scanner sees false while
        // isConnecting is set even if DevicesManager is past the not-connected state.
        return !DevicesManager.isNotConnected() && !isConnecting.get()
    }

    /**
     * 是否是权限窗口退出应用
     */
    fun isNoPermissionTipsExitApp(): Boolean {
        return devicesCheckImpl.isNoPermissionTipsExitApp()
    }

    /**
     * 是否同意了用户协议
     */
    fun isAgreement(): Boolean {
        return devicesCheckImpl.isAgreement()
    }

    /**
     * 是否允许了权限
     */
    fun isAllowPermissions(): Boolean {
        return devicesCheckImpl.isAllowPermissions()
    }

    /**
     * 是否同意了用户协议并且允许权限
     */
    fun isAgreementAndAllowPermissions(): Boolean {
        return isAgreement() && isAllowPermissions()
    }

    /**
     * 外部获取的方法，为了控制flow再次发送
     */
    fun setConnecting(isConnecting: Boolean = true) {
        // The only writer of isConnecting; checkConnectDevice and isConnected read it to hold off
        // scanning.
        this.isConnecting.set(isConnecting)
    }

    /**
     * 解析ECU列表
     */
    abstract fun parseEcus(arrEcu: JsonArray?): MutableList<String>

    /**
     * 读取多个PID流程
     *
     * @param data 返回信息
     */
    abstract fun readMultiplePidValue(data: String?)

    /**
     * 设置真实VIN写入车辆
     */
    @Throws(InterruptedException::class)
    abstract fun setVinVehicleL()

    /**
     * 初始化OBB和PID数据流
     */
    fun initOBBAndPidValue() {
        // Sends the OBB initialisation first, then requests the PID data flow.
        initOBBCopyCodeBin()
        sendObdReadMultiplePidValue()
    }

    /**
     * fragment切换
     */
    open fun fragmentSwitch(isHome: Boolean) {
        // Switching to the home fragment resumes the data flow; any other fragment cancels pending
        // sending.
        if (recheckDeviceReady()) {
            if (isHome) {
                sendObdReadMultiplePidValue()
            } else {
                globalCancelSending()
            }
        } else if (isAgreementAndAllowPermissions()) {
            checkBtDevicesPermission()
        }
    }

    /**
     * 前后台切换
     */
    open fun onFrontBackSwitch(isFront: Boolean) {
        if (recheckDeviceReady()) { //同意了协议
            // Going to background returns early; only a return to the foreground runs
            // restoringConnectivity.
            if (!isFront) {
                DevicesManager.isConnectSucceed()
                return
            }
            restoringConnectivity()
        } else
            if(isAgreementAndAllowPermissions()){
                checkBtDevicesPermission()
            }
    }

    /**
     * 恢复连接流程
     */
    @Synchronized
    open fun restoringConnectivity() {
        // States are tested in a fixed order: not connected, device connected, car connected,
        // connect succeeded, disconnected. Each matching branch returns, so reScanDevice at the
        // end runs only when no state matched or readiness failed.
        if (recheckDeviceReady()) {
            val isAutoConn = DevicesManager.getDevicesConnectInfo().isAutoConnect
            LogUtil.i("isAutoConn=$isAutoConn", tag = TAG)
            if (DevicesManager.isNotConnected()) {
                // With auto-connect off, a never-connected device only gets a UI refresh.
                if (isAutoConn) {
                    LogUtil.i("设备未连接，恢复流程", tag = TAG)
                    startConnectDevice()
                } else {
                    updateBluetoothConnectUI()
                }
                return
            }
            if (DevicesManager.isConnectDevice()) {
                DevicesManager.getDeviceMessage()?.also {
                    // A device that stopped at START_CONNECT_CAR_STATE resumes vehicle connection;
                    // the three info or success states restart device-info reading. Any other
                    // state does nothing.
                    if (it.state == BluetoothConnectState.START_CONNECT_CAR_STATE) {
                        updateBluetoothConnect(1, BluetoothConnectState.START_CONNECT_CAR_STATE)
                        LogUtil.i("设备已经连接，恢复连接车辆流程！", tag = TAG)
                        startConnectVehicle()
                    } else if (it.state == BluetoothConnectState.NO_CAR_INFO_SUCCESS_STATE
                        || it.state == BluetoothConnectState.GET_CAR_INFO_SUCCESS_STATE
                        || it.state == BluetoothConnectState.CONNECT_DEVICE_SUCCESS_STATE
                    ) {
                        updateBluetoothConnect(1, BluetoothConnectState.CONNECT_DEVICE_SUCCESS_STATE)
                        LogUtil.i("设备已经连接，恢复获取设备信息流程！", tag = TAG)
                        startDeviceInfo()
                    }
                } ?: LogUtil.i("DeviceMessage 数据为null,未知错误！", tag = TAG)
                return
            }
            if (DevicesManager.isConnectCar()) {
                LogUtil.i("车辆已经连接，restoringConnectivity！", tag = TAG)
                updateBluetoothConnectUI()
                return
            }
            if (DevicesManager.isConnectSucceed()) {
                // The data flow resumes only when the home fragment is active.
                if (myLifecycleObserver.isHomeFragment()) {
                    LogUtil.i("恢复首页读取数据流！", null, TAG, true)
                    sendObdReadMultiplePidValue()
                }
                return
            }
            if (DevicesManager.isDisconnected()) {
                val deviceMessage = DevicesManager.getDeviceMessage()
                // disconnect() runs only when the stored state is not already DISCONNECT_STATE, so
                // repeated restores don't repeat it.
                if (deviceMessage != null && deviceMessage.state != BluetoothConnectState.DISCONNECT_STATE) {
                    disconnect()
                }
                return
            }
            // Reached when ready but no known state matched.
            checkBtDevicesPermission()
        } else if (isAgreementAndAllowPermissions()) {
            checkBtDevicesPermission()
        }
        reScanDevice()
    }

    /**
     * 主动断开连接
     */
    abstract fun disconnect()

    /**
     * 继续连接车辆
     */
    abstract fun continueObdConnectVehicle()

    /**
     * 断开连接
     */
    abstract fun disconnect(data: String?)

    /**
     * 断开设备
     */
    open fun disconnectDevice() {
        // Calls the imported SDK helper, not the abstract disconnect overloads.
        telmenoSdk.disconnectDevice()
    }

    /**
     * 重连车辆
     */
    abstract fun retryConnectVehicle()

    /**
     * 连接车辆结果
     */
    abstract fun obdConnectVehicle(data: String?)

    /**
     * 断开连接车辆
     */
    abstract fun obdDisconnectVehicel(data: String?)

    /**
     * 初始化所有监听
     */
    fun initObservers() {
        // observeForever is not tied to a lifecycle, so the observer stays until removeObservers
        // runs from onDestroy.
        LiveEventBus.get<EventBusMessage>("disconnect_vehice_bus").observeForever(disconnectVehiceObserver)
    }

    /**
     * 释放资源
     */
    fun onDestroy() {
        // Stops both timers, unregisters the SDK listener and removes the bus observer. This is
        // separate from onCleared, which does none of the listener or observer removal.
        timerBluetoothRssiScanner.removeRssiRunnable(true)
        timerBluetoothScanner.cancelScan()
        removeOnTelmenoListener()
        viewModelScope
        //移除所有观察者
        removeObservers()
    }

    public override fun onCleared() {
        // Releases the check helper and both timers.
        devicesCheckImpl.onCleared()
        timerBluetoothScanner.onCleared()
        timerBluetoothRssiScanner.onCleared()
    }

    /**
     * 执行返回指令后的操作
     *
     * @param cmd 指令
     * @param message 返回信息
     */
    override fun onResponse(cmd: Int, message: String?): String? {
        // A null message skips every code, including 402 and 403, which don't read it. The method
        // always returns null.
        message?.also {
            when (cmd) {
                // Code 103 acts only when MainActivity is on top and scan-connect is off, and then
                // restores the connection.
                103 -> if (ActivityManager.top() is MainActivity) { //取消指令
                    LogUtil.i("取消指令：cmd=$cmd ，message=$message", tag = TAG)
                    if (!isScanConnect.get()) {
                        restoringConnectivity()
                    }
                }
                105 -> if (DevicesManager.isConnectCar()) {
                    globalSetEcuType(message)
                }
                200 -> scanDevice(message)
                // Code 307 stamps lastTimeMillis only while connected; otherwise it clears the
                // stamp so isExecutionDataFlow returns true next time.
                307 -> if (DevicesManager.isConnectSucceed()) {
                    lastTimeMillis = System.currentTimeMillis()
                    readMultiplePidValue(message)
                } else {
                    lastTimeMillis = 0L
                }
                // Codes 407, 208 and 300 are ignored unless DevicesManager reports the device
                // connected.
                407 -> if (DevicesManager.isConnectDevice()) {
                    getFastCode(message)
                }
                202 -> connectDeviceStatus(message)
                203 -> disconnect(message)
                208 -> if (DevicesManager.isConnectDevice()) {
                    getDeviceInfo(message)
                }
                209 -> getRssi(message)
                300 -> if (DevicesManager.isConnectDevice()) {
                    obdConnectVehicle(message)
                }
                301 -> obdDisconnectVehicel(message)
                402 -> continueObdConnectVehicle()
                403 -> noCarSuccess()
                // Code 404 is ignored while BatteryStartCheckActivity is on top, and otherwise
                // needs a connected device.
                404 -> if (ActivityManager.top() !is BatteryStartCheckActivity) {
                    LogUtil.i("deviceConnectState=" + DevicesManager.getDeviceConnectState())
                    if (DevicesManager.isConnectDevice()) {
                        batCheck(message)
                    }
                }
                else -> {}
            }
        }
        return null
    }

    abstract fun getFastCode(data: String?)

    abstract fun getDeviceInfo(data: String?)

    abstract fun noCarSuccess()

    abstract fun getRssi(data: String?)

    /**
     * 重置为初始状态-extendedData数据
     */
    abstract fun resetPidData()

    /**
     * 设置ECU类型
     */
    abstract fun globalSetEcuType(data: String?)

    /**
     * 重载PID集合数据
     */
    fun restPidList() {
        // Restores the default three PIDs in place; sendObdReadMultiplePidValue passes this same
        // list, so edits change what the next request reads.
        pidList.clear()
        pidList.addAll(mutableListOf(18, 17, 6))
    }

    /**
     * 发送OBD读取多个PID数据流指令
     */
    fun sendObdReadMultiplePidValue() {
        // Sends only if resumed or MainActivity is on top, and only on the home fragment. The
        // call on telmenoSdk is the imported helper; its loop flag is 1 when
        // AppInfoManager.isHomeLoopRead() is true, else 0.
        if(myLifecycleObserver.isResumedAndStarted() || ActivityManager.top() is MainActivity){
            if(myLifecycleObserver.isHomeFragment()) {
                val isLoopRead = AppInfoManager.isHomeLoopRead()
                LogUtil.d("触发首页sendObdReadMultiplePidValue方法", tag = TAG)
                telmenoSdk.sendObdReadMultiplePidValue(if (isLoopRead) 1 else 0, pidList, true)
            }
        }
    }

    /**
     * 根据自己的业务进行扫描操作
     */
    override fun onStartScan() {
        // Defers to the subclass's startScanDevice for the actual scan.
        startScanDevice()
    }

    /**
     * 停止扫描
     */
    override fun onStopScan() {
        // Stops the scan through the SDK helper.
        telmenoSdk.stopScanDevice()
    }

    /**
     * 停止阻拦指令
     */
    override fun onCancellingCommand() {
        // Cancels any pending command through globalCancelSending for this listener.
        globalCancelSending() //用来取消阻塞指令
    }

}
