/*
 * Runs the manual Bluetooth connection screen. It turns permission states and device or vehicle
 * connection messages into a status line, one action button, an optional retry button and a help
 * video. Messages arrive from LiveEventBus channels. checkDevicesPermission and
 * checkBluetoothConnectState dispatch them to the showDevicesUiStatus overloads, which end in
 * setDevicesInfo. The action button's tag holds the status integer of the state that drew it, and
 * btnConnectionStatus switches on that integer to request permissions, retry, disconnect or open
 * feedback. The companion's videoType is shared state that loadVideo reads, so it must be set
 * before each loadVideo call.
 */
package com.telmeno.suichebao.ui.conne.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.telmeno.baselibrary.base.activity.BaseDataBindActivity
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.GpsUtil
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.disconnectDevice
import com.telmeno.suichebao.telmeno.openBluetooth
import com.telmeno.suichebao.common.devices.event.SingleEvent
import com.telmeno.suichebao.common.devices.manager.ConnectDevicesManager
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.common.devices.params.DevicesParams
import com.telmeno.suichebao.common.devices.params.OtherConnectState
import com.telmeno.suichebao.common.devices.params.PermissionState
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.devices.permission.PermissionDialogMDP
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.common.video.VideoPlayerManager
import com.telmeno.suichebao.databinding.ActivityManualBtConneBinding
import com.telmeno.suichebao.ext.getConnectDevicesManager
import com.telmeno.suichebao.ext.getRawVideoPath
import com.telmeno.suichebao.model.devices.DeviceMessage
import com.telmeno.suichebao.model.voltage.VoltageBean
import com.telmeno.suichebao.ui.dialog.CommonDialogViewMode
import com.telmeno.suichebao.ui.help.activity.HelpFeedBackActivity
import com.telmeno.suichebao.ui.mycar.activity.AddCarActivity
import com.telmeno.suichebao.ui.mycar.activity.LookCarActivity
import com.telmeno.suichebao.ui.mycar.activity.SelectCarActivity
import com.telmeno.suichebao.ui.parttest.battery.BatteryCheckActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ManualBtConnectActivity : BaseDataBindActivity<ActivityManualBtConneBinding>() {

    //没有检测到设备弹窗
    private var noDeviceDetectedDialog: BaseDialog? = null

    // 视频播放管理
    private val videoPlayerManager: VideoPlayerManager by lazy {
        // Built on first access from mBinding.viewPlayer, so it must not be touched before the
        // binding exists; initView adds it as a lifecycle observer and onDestroy removes it.
        VideoPlayerManager(
            this,
            mBinding.viewPlayer
        )
    }

    /**
     * Resolved once on first use and reused for every permission, connect, retry and reset call on
     * this screen.
     */
    private val connectDevicesManager: ConnectDevicesManager by lazy { getConnectDevicesManager() }

    // 权限弹框
    private val mPermissionDialogMDP: PermissionDialogMDP by lazy { PermissionDialogMDP(this) }

    /**
     * Shared dialog helper; its onCleared is called on device success and PERMIT_ALL so its open
     * dialogs don't outlive the connection change.
     */
    private val mCommonDialogViewMode: CommonDialogViewMode by lazy {
        CommonDialogViewMode(this)
    }

    /**
     * 权限弹窗观察对象
     */
    private val permissionObserver: Observer<PermissionState> =
        Observer<PermissionState> { mPermissionState ->
            LogUtil.d("permissionObserver=${mPermissionState.msg}", tag = TAG)
            // This observer is registered with observeForever, so it ignores the activity
            // lifecycle and keeps running until removeObservers detaches it in onDestroy.
            checkDevicesPermission(mPermissionState)
        }

    /**
     * 蓝牙连接观察对象
     */
    private val bluetoothConnectObserver: Observer<DeviceMessage> =
        Observer<DeviceMessage> { mDeviceMessage ->
            LogUtil.d(mDeviceMessage.state.msg, tag = TAG)
            // Also registered with observeForever; every message on the connect bus goes through
            // checkBluetoothConnectState even while the activity is stopped.
            checkBluetoothConnectState(mDeviceMessage)
        }

    /**
     * 车辆解析观察对象
     */
    private val parseDataObserver: Observer<SingleEvent<OtherConnectState>> =
        Observer<SingleEvent<OtherConnectState>> { event ->
            event.getContentIfNotConsumed()?.let {
                // Proceeds only when contentIfNotConsumed is non-null; the event content itself is
                // unused, and the page opens for VehicleManager.currentVehicleId.
                LookCarActivity.toLookCarPage(this, VehicleManager.currentVehicleId)
            }
        }
    /**
     * 位置服务设置页面的返回结果
     */
    private val locationBasedServiceResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK || result.resultCode == Activity.RESULT_CANCELED) {
            // Both OK and CANCELED are accepted, so the outcome rests on re-reading the GPS state,
            // not on the result code the settings screen returned.
            val open = GpsUtil.isOPen(this@ManualBtConnectActivity)
            LogUtil.i("Gps是否开启:$open", tag = TAG)
            if (open) {
                // The device readiness check restarts only when GPS is now on; if it is still off,
                // the screen stays as it was.
                connectDevicesManager.checkDeviceReady()
            }
        }
    }

    /**
     * 设置设备连接状态（权限、蓝牙等）
     */
    private fun showDevicesUiStatus(mPermissionState: PermissionState) {
        // Only the four blocking states below change the UI; any other permission state returns
        // early and leaves the views untouched.
        var tips = ""
        var content = ""
        when (mPermissionState) {
            // 没有位置权限
            PermissionState.NO_LOCATION_PERMISSION -> {
                tips = DevicesParams.openGpsPermissionMessage
                content = DevicesParams.pleaseOpenGpsPermission
            }
            //没有蓝牙权限
            PermissionState.NO_BLUETOOTH_PERMISSION -> {
                tips = DevicesParams.openNearbyEquipmentPermissionMessage
                content = DevicesParams.pleaseOpenNearbyEquipmentPermission
            }
            // 没有位置服务
            PermissionState.NO_LOCATION_SERVICE -> {
                tips = DevicesParams.pleaseOpenGpsMessage
                content = DevicesParams.pleaseOpenGps
            }
            //没有打开蓝牙
            PermissionState.NO_OPEN_BLUETOOTH -> {
                tips = DevicesParams.homeNotOpenBt
                content = DevicesParams.homeOpenBt
            }

            else -> return
        }
        // 设置设备信息
        setDevicesInfo(
            isShowConnect = true,
            connectContent = tips,
            isShowBt = !DevicesManager.devicesConnectInfo.isAutoConnect,
            btContent = content,
            tagState = mPermissionState.status
        )
    }

    /**
     * 设置状态
     */
    private fun showDevicesUiStatus(mDeviceMessage: DeviceMessage? = null) {
        // Defaults apply when no message is given, and also to states whose branch sets the same
        // manual hint and connect label.
        var tips: String = DevicesParams.manualConnectionHint
        var bt: String = DevicesParams.connectDevice
        var isShow = false
        var status: Int? = null
        mDeviceMessage?.let {
            // Holds the negation of the message's isAutoConn, so by the end it means "show the
            // action button": true only for manual connections.
            var isAutoConn = false
            when (it.state) {
                BluetoothConnectState.WAITING_CONNECT_STATE,
                BluetoothConnectState.JOG_CONNECTING_STATE -> {
                    tips = DevicesParams.manualConnectionHint
                    bt = DevicesParams.connectDevice
                    isAutoConn = !it.devicesConnectInfo.isAutoConnect
                }
                //扫描设备但还未有数据时
                BluetoothConnectState.CONNECTING_STATE -> {
                    tips = DevicesParams.manualConnectionHint
                    bt = DevicesParams.btConnectionCentral
                    isAutoConn = !it.devicesConnectInfo.isAutoConnect
                }
                //蓝牙信号弱时
                BluetoothConnectState.BT_WEAK_SIGNAL_STATE -> {
                    tips = DevicesParams.homeDeviceWeak
                    bt = DevicesParams.btConnectionCentral
                    isAutoConn = !it.devicesConnectInfo.isAutoConnect
                }
                //请先配对时
                BluetoothConnectState.PLEASE_PAIR_FIRST_STATE -> {
                    tips = DevicesParams.manualConnectionHint
                    bt = DevicesParams.connectDevice
                    isAutoConn = !it.devicesConnectInfo.isAutoConnect
                }
                //没有检测到设备时
                BluetoothConnectState.NO_DEVICE_DETECTED_STATE -> {
                    tips = DevicesParams.manualConnectionHint
                    bt = DevicesParams.connectDevice
                    isAutoConn = !it.devicesConnectInfo.isAutoConnect
                }
                //连接设备失败时
                BluetoothConnectState.CONNECT_DEVICE_FAIL_STATE -> {
                    tips = DevicesParams.manualConnectionHint
                    bt = DevicesParams.connectDevice
                    isAutoConn = !it.devicesConnectInfo.isAutoConnect
                }
                // Once the device is connected, the permission dialog, common dialogs and the
                // no-device dialog are all closed, because none of them applies any more.
                BluetoothConnectState.CONNECT_DEVICE_SUCCESS_STATE -> {
                    tips = DevicesParams.btGetDeviceInfo
                    isAutoConn = !it.devicesConnectInfo.isAutoConnect
                    bt = DevicesParams.btConnectionCentral
                    //清楚权限弹窗
                    mPermissionDialogMDP.onCleared()
                    //清楚公共弹窗
                    mCommonDialogViewMode.onCleared()
                    //关闭没有检测到设备的弹窗
                    noDeviceDetectedDialog?.dismiss()
                }
                // Unlike the other branches, this one reads the global
                // DevicesManager.devicesConnectInfo instead of the message's own connect info.
                BluetoothConnectState.DISCONNECT_STATE -> {
                    bt = DevicesParams.connectDevice
                    isAutoConn = !DevicesManager.devicesConnectInfo.isAutoConnect
                    tips = DevicesParams.manualConnectionHint
                }
                //开始连接车辆时
                BluetoothConnectState.START_CONNECT_CAR_STATE -> {
                    tips = DevicesParams.textStartConnectCar
                    bt = DevicesParams.btConnectionCentral
                    isAutoConn = !it.devicesConnectInfo.isAutoConnect
                }
                //全部通过时
                BluetoothConnectState.PERMIT_ALL -> {
                    tips = DevicesParams.successfulCommunication
                    isAutoConn = !it.devicesConnectInfo.isAutoConnect
                    bt = DevicesParams.btDisconnect
                    //清楚权限弹窗
                    mPermissionDialogMDP.onCleared()
                    //清楚公共弹窗
                    mCommonDialogViewMode.onCleared()
                    //关闭没有检测到设备的弹窗
                    noDeviceDetectedDialog?.dismiss()
                }
                else -> return
            }
            // Reached only for the states listed above; any other state, such as
            // CONNECT_CAR_SUCCESS_STATE, returned earlier and left the views as they were.
            isShow = isAutoConn
            status = it.state.status
        }
        // With no message and a manual connection, the button shows "connect" with tag 42, which
        // btnConnectionStatus treats as a retry; with auto connection the button stays hidden.
        if (mDeviceMessage == null) {
            if (!DevicesManager.devicesConnectInfo.isAutoConnect) {
                isShow = true
                bt = DevicesParams.connectDevice
                status = 42
            }
        }
        // The status text is always shown; button visibility, label and tag come from the branch
        // chosen above.
        setDevicesInfo(
            isShowConnect = true,
            connectContent = tips,
            isShowBt = isShow,
            btContent = bt,
            tagState = status
        )
    }

    /**
     * 连接车辆出现异常界面操作
     */
    private fun btnConnectionStatus(mView: View?) {
        // A hidden button has a null tag (setDevicesInfo clears it), so stray clicks exit here
        // without acting.
        if (mView == null) return
        if (mView.tag == null) return
        // The tag is always an Int status set by setDevicesInfo or reconnectionCar; a value not
        // listed below does nothing.
        when (mView.tag as Int) {
            // 请求位置权限
            21 -> {
                showRequestPermissionDialog(PermissionState.OPEN_LOCATION_PERMISSION)
            }
            //打开位置服务
            23 -> {
                connectDevicesManager.openLocationService()
            }
            //请求蓝牙服务
            25 -> {
                connectDevicesManager.openBluetoothService()
            }
            //请周边设备权限
            27 -> {
                showRequestPermissionDialog(PermissionState.REQUEST_BLUETOOTH_PERMISSION)
            }
            // 点击重试时
            41, 42, 45, 46, 56 -> {
                // The UI switches to the connecting state first, so feedback shows before
                // startConnectDevice(true) starts work and the bus reports later states.
                var mDeviceMessage =
                    connectDevicesManager.createDeviceMessage(BluetoothConnectState.CONNECTING_STATE)
                showDevicesUiStatus(mDeviceMessage)
                connectDevicesManager.startConnectDevice(true)
            }
            // 点击断开连接
            57 -> {
                // Asks the SDK to drop the device link; the resulting DISCONNECT_STATE, if
                // delivered on the bus, redraws the screen through checkBluetoothConnectState.
                val telmenoSdk = TelmenoSDK.getTelmenoSdk(this)
                telmenoSdk.disconnectDevice()
            }
            //帮助反馈
            53 -> {
                startActivity(Intent(this, HelpFeedBackActivity::class.java))
            }
        }
    }

    /**
     * 检测蓝牙连接状态
     */
    private fun checkBluetoothConnectState(mDeviceMessage: DeviceMessage) {
        // Central dispatcher for bus messages. Most states only redraw the status; success,
        // disconnect, PERMIT_ALL and car success also reset the video to the intro type first.
        when (mDeviceMessage.state) {
            //等待连接
            BluetoothConnectState.WAITING_CONNECT_STATE -> {
                // The video resets only if the no-device view was flagged as shown; otherwise a
                // videoType passed in through the launch intent is kept.
                if (connectDevicesManager.isShowNoDeviceDetected()) {
                    setDefaultVideoType()
                }
                loadVideo()
                showDevicesUiStatus(mDeviceMessage)
            }
            //检测手机是否已连接
            BluetoothConnectState.JOG_CONNECTING_STATE -> {
                showDevicesUiStatus(mDeviceMessage)
            }
            //检测手机是否已连接
            BluetoothConnectState.CONNECTING_STATE -> {
                showDevicesUiStatus(mDeviceMessage)
            }
            //蓝牙信号弱
            BluetoothConnectState.BT_WEAK_SIGNAL_STATE -> {
                showDevicesUiStatus(mDeviceMessage)
            }
            //请先配对
            BluetoothConnectState.PLEASE_PAIR_FIRST_STATE -> {
                showDevicesUiStatus(mDeviceMessage)
                // Runs after showDevicesUiStatus, and pleasePairFirst then hides the status and
                // button through setDevicesInfo() defaults, leaving only the pairing dialog.
                pleasePairFirst()
            }
            //没有检测到设备
            BluetoothConnectState.NO_DEVICE_DETECTED_STATE -> {
                //显示连接状态
                showDevicesUiStatus(mDeviceMessage)
                // noDeviceDetected changes the video and dialog only while DevicesManager reports
                // not connected.
                noDeviceDetected()
            }
            //连接设备时已经失败
            BluetoothConnectState.CONNECT_DEVICE_FAIL_STATE -> {
                showDevicesUiStatus(mDeviceMessage)
            }
            //连接设备成功时
            BluetoothConnectState.CONNECT_DEVICE_SUCCESS_STATE -> {
                setDefaultVideoType()
                loadVideo()
                connectDeviceSuccess(mDeviceMessage)
            }
            //断开连接
            BluetoothConnectState.DISCONNECT_STATE -> {
                setDefaultVideoType()
                loadVideo()
                disconnect(mDeviceMessage)
            }
            //开始连接车
            BluetoothConnectState.START_CONNECT_CAR_STATE -> {
                showDevicesUiStatus(mDeviceMessage)
            }
            //全部通过时
            BluetoothConnectState.PERMIT_ALL -> {
                setDefaultVideoType()
                loadVideo()
                permitAll(mDeviceMessage)
            }
            //连接车成功
            BluetoothConnectState.CONNECT_CAR_SUCCESS_STATE -> {
                setDefaultVideoType()
                loadVideo()
            }
            //车辆不能识别的时候
            BluetoothConnectState.UNIDENTIFIED_VIN_STATE -> {
                // The unidentified-VIN and car-failure states skip showDevicesUiStatus and go
                // straight to navigation or the reconnect layout.
                unidentifiedVin()
            }
            //连接车辆失败
            BluetoothConnectState.NO_CAR_SUCCESS_STATE -> {
                noCarSuccess(mDeviceMessage)
            }
            // VIN码解析车辆信息
            BluetoothConnectState.VIN_PARSE_VEHICLE_INFO_STATE -> {
                // The car page is chosen by whether the message carries a non-empty VIN.
                vinParseVehicleInfo(mDeviceMessage)
            }
            else -> {}
        }
    }

    /**
     * 权限获取检查
     */
    private fun checkDevicesPermission(mPermissionState: PermissionState) {
        // Every permission state, including the request-only ones, first resets and reloads the
        // intro video.
        setDefaultVideoType()
        loadVideo()
        when (mPermissionState) {
            //没有获取位置权限
            PermissionState.NO_LOCATION_PERMISSION -> {
                showDevicesUiStatus(mPermissionState)
                // The status UI is drawn before the manager call, so the hint is visible even if
                // the call opens its own prompt.
                connectDevicesManager.openLocationPermission(true)
            }
            // 如果没有蓝牙权限
            PermissionState.NO_BLUETOOTH_PERMISSION -> {
                showDevicesUiStatus(mPermissionState)
                connectDevicesManager.openBluetoothPermission(true)
            }
            // 如果没有位置服务
            PermissionState.NO_LOCATION_SERVICE -> {
                showDevicesUiStatus(mPermissionState)
                connectDevicesManager.openLocationService(true)
            }
            //如果没有蓝牙服务
            PermissionState.NO_OPEN_BLUETOOTH -> {
                showDevicesUiStatus(mPermissionState)
                connectDevicesManager.openBluetoothService(true)
            }
            PermissionState.OPEN_LOCATION_PERMISSION -> {
                // Both the location and the Bluetooth request states go through the same
                // requestPermission call on this activity.
                connectDevicesManager.requestPermission(this)
            }
            //位置权限和蓝牙权限一起申请
            PermissionState.REQUEST_BLUETOOTH_PERMISSION -> {
                connectDevicesManager.requestPermission(this)
            }
            //申请打开位置服务
            PermissionState.OPEN_LOCATION_SERVICE -> {
                showLocationBasedService()
            }
            //打开蓝牙服务
            PermissionState.OPEN_BLUETOOTH -> {
                LogUtil.d("进行打开蓝牙！", tag = TAG)
                val telmenoSdk = TelmenoSDK.getTelmenoSdk(this)
                telmenoSdk.openBluetooth()
            }
            //进入授权添加
            PermissionState.PERMANENT_DENIAL_AUTHORIZATION -> {
                // For a permanent denial, the dialog receives the manager's permission list so it
                // can point the user to the system settings.
                mPermissionDialogMDP.showGoToPhonePermissSettingDialog(connectDevicesManager.getPermissions())
            }
            else -> return
        }
    }

    /**
     * 连接设备成功时
     */
    private fun connectDeviceSuccess(mDeviceMessage: DeviceMessage) {
        //显示连接状态
        showDevicesUiStatus(mDeviceMessage)
    }

    /**
     * 断开连接
     */
    private fun disconnect(mDeviceMessage: DeviceMessage) {
        //显示连接状态
        showDevicesUiStatus(mDeviceMessage)
        // Pid data is cleared after the UI update, so the disconnected layout shows even if the
        // reset is slow.
        connectDevicesManager.resetPidData()
    }

    /**
     * 根据类型获取视频地址
     */
    private fun getTypeVideo(type: Int): String {
        // Any value other than NO_DEVICE_TYPE or NO_VEHICLE_TYPE, including DEFAULT_TYPE 0, falls
        // back to the intro video; for example, type 2 gives the device-vehicle communication
        // error video.
        return when (type) {
            //未检测到设备或未连接设备
            NO_DEVICE_TYPE -> {
                getRawVideoPath(
                    R.raw.device_not_found_or_no_connection
                )
            }
            //车辆连接失败 /本设备不支持该车型
            NO_VEHICLE_TYPE -> {
                getRawVideoPath(
                    R.raw.communication_error_between_device_and_vehicle
                )
            }
            //连接设备介绍视频
            else -> {
                getRawVideoPath(
                    R.raw.connected_device_introduction_video
                )
            }
        }
    }

    /**
     * 加载视频
     */
    private fun loadVideo() {
        // Reads the shared videoType at call time, so callers set videoType first; the path is
        // used both as the cover source (position 0) and as the playback source.
        videoPlayerManager.apply {
            val typeVideo = getTypeVideo(videoType)
            setLoadCoverByUrl(typeVideo, 0)
            setUp(typeVideo)
        }
    }

    /**
     * 连接车辆失败时
     */
    private fun noCarSuccess(mDeviceMessage: DeviceMessage) {
        //显示重连设备信息
        reconnectionCar(mDeviceMessage)
        //设置视频
        videoType = NO_VEHICLE_TYPE
        // videoType was set to NO_VEHICLE_TYPE just above, so this loads the communication error
        // video.
        loadVideo()
        //非自动连接时
        if (!mDeviceMessage.devicesConnectInfo.isAutoConnect) {
            // The start-car dialog appears only for manual connections that carry a voltage
            // reading; isVoltageCarStart picks which message it shows.
            mDeviceMessage.voltageBean?.let { voltageBean ->
                val startCarMessage = if (DevicesManager.isVoltageCarStart(voltageBean)) {
                    getString(R.string.show_car_not_message)
                } else {
                    getString(R.string.show_car_not_starting)
                }
                mCommonDialogViewMode.showStartCarDialog(startCarMessage)
            }
        }
    }

    /**
     * 显示没有检测到设备
     */
    private fun noDeviceDetected() {
        // 没有连接的时候
        if (DevicesManager.isNotConnected()) {
            //加载视频
            videoType = NO_DEVICE_TYPE
            loadVideo()
            //显示没有检测到设备
            noDeviceDetectedDialog?.let {
                // The dialog is created once and kept in noDeviceDetectedDialog, so later
                // detections reshow the same instance and the success states can dismiss it.
                if (!it.isShowing) {
                    it.show()
                }
            } ?: kotlin.run {
                noDeviceDetectedDialog = mCommonDialogViewMode.showStartCarDialog(
                    getString(R.string.no_device_detected)
                )
            }
        }
    }

    /**
     * 全部通过时
     */
    private fun permitAll(mDeviceMessage: DeviceMessage) {
        //显示连接状态
        showDevicesUiStatus(mDeviceMessage)
        // Auto connections take the copy-code-bin path and manual ones the OBB and pid value path;
        // both come after the status redraw.
        if (mDeviceMessage.devicesConnectInfo.isAutoConnect) {
            connectDevicesManager.initOBBCopyCodeBin()
        } else {
            connectDevicesManager.initOBBAndPidValue()
        }
    }

    /**
     * 请先配对弹窗
     */
    private fun pleasePairFirst() {
        // Called with defaults, this hides the status line and both buttons and clears the tag,
        // replacing what the caller just drew.
        setDevicesInfo()
        mPermissionDialogMDP.showPleasePairDialog {
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        }
    }

    /**
     * 车型能识别
     */
    private fun recognizedVin() {
        // The add-car page opens with back enabled (false for the disabled flag), the VIN taken
        // from DevicesManager, and a connect-car origin marker.
        val intent = Intent(this, AddCarActivity::class.java)
        intent.putExtra("add_car_disabled_back", false)
        intent.putExtra("vin_intent", DevicesManager.getVin())
        intent.putExtra(
            "ADD_CAR_FROM_TYPE_INTENT",
            "from_type_connect_car"
        )
        startActivity(intent)
    }

    /**
     * 重新连接车辆
     */
    private fun reconnectionCar(mDeviceMessage: DeviceMessage) {
        // Shows all four views, unlike setDevicesInfo which hides viewBt and the retry button, so
        // any later setDevicesInfo call undoes this layout.
        mBinding.apply {
            tvConnectionShow.visibility = View.VISIBLE
            btnConneBt.visibility = View.VISIBLE
            btnResetConneBt.visibility = View.VISIBLE
            viewBt.visibility = View.VISIBLE
            tvConnectionShow.setTextColor(getColor(R.color.reportLevel1))
            btnConneBt.text = getString(R.string.feedback)
            btnResetConneBt.text = getString(R.string.bt_retry)
            val mVoltageBean: VoltageBean? = mDeviceMessage.voltageBean
            // Stays null when the message has no voltage reading; tvConnectionShow then keeps
            // whatever text it already had.
            var startCarMessage: String? = null
            if (mVoltageBean != null) {
                startCarMessage = if (DevicesManager.isVoltageCarStart(mVoltageBean)) {
                    getString(R.string.show_car_not_message)
                } else {
                    getString(R.string.show_car_not_starting)
                }
            }
            // isEmpty treats null as empty, so the null case falls through here without changing
            // the text.
            if (!TextUtils.isEmpty(startCarMessage)) {
                tvConnectionShow.text = startCarMessage
            }
            // Tapping the feedback-labelled button runs btnConnectionStatus with this failure
            // state's status; retry is handled separately by btnResetConneBt.
            btnConneBt.tag = mDeviceMessage.state.status
        }
    }

    /**
     * 注销观察对象
     */
    private fun removeObservers() {
        // The keys must match exactly those passed to observeForever in initObservers, or the
        // forever observers stay attached after the activity is destroyed.
        LiveEventBus.get<PermissionState>("permission_state_bus")
            .removeObserver(permissionObserver)
        LiveEventBus.get<DeviceMessage>("bluetooth_connect_bus")
            .removeObserver(bluetoothConnectObserver)
        LiveEventBus.get<SingleEvent<OtherConnectState>>("VIN_PARSE_DATA_VEHICLE_INFO_BUS")
            .removeObserver(parseDataObserver)
    }

    /**
     * 显示定位服务
     */
    private fun showLocationBasedService() {
        // Confirming opens the system location settings through
        // locationBasedServiceResultLauncher, whose callback re-checks GPS; cancelling only logs.
        mPermissionDialogMDP.commShowDialog(
            cancelStr = getString(R.string.default_cancel), msg = getString(
                R.string.inandroidsix
            ) + "\n" + getString(R.string.ifyounotarrge), onCancel = {
                LogUtil.i("点击了取消申请打开位置服务！", tag = TAG)
            }, onConfirm = {
                val intent = Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS
                )
                locationBasedServiceResultLauncher.launch(intent)
            }
        )
    }

    /**
     * 显示权限弹窗
     */
    private fun showRequestPermissionDialog(mPermissionState: PermissionState) {
        //拒绝权限申请到手机权限设置界面
        if (connectDevicesManager.isPermanentDenialPermission()) {
            // A permanent denial goes straight to the phone settings dialog; otherwise confirming
            // hands the requested state to setPermissionState.
            mPermissionDialogMDP.showGoToPhonePermissSettingDialog()
        } else {
            mPermissionDialogMDP.showRequestPermissionDialog({
                LogUtil.d("用户取消权限申请！", tag = TAG)
            }, {
                connectDevicesManager.setPermissionState(mPermissionState)
            })
        }
    }

    /**
     * 车辆Vin为未知的情况
     */
    private fun unidentifiedVin() {
        // If any vehicle exists, the select-car page opens; otherwise add-car does. Either way the
        // back block is off and the connect-car origin is attached.
        val intent = Intent()
        if (VehicleManager.isExitVehicle()) {
            intent.setClass(this, SelectCarActivity::class.java)
            intent.putExtra("select_car_disabled_back", false)
        } else {
            intent.setClass(this, AddCarActivity::class.java)
            intent.putExtra("add_car_disabled_back", false)
        }
        intent.putExtra(
            "ADD_CAR_FROM_TYPE_INTENT",
            "from_type_connect_car"
        )
        startActivity(intent)
    }

    /**
     * 车辆Vin码解析车辆信息
     */
    private fun vinParseVehicleInfo(mDeviceMessage: DeviceMessage) {
        // An empty or null VIN counts as unidentified, because isEmpty covers both.
        val vin = mDeviceMessage.vin
        if (!TextUtils.isEmpty(vin)) {
            recognizedVin()
        } else {
            unidentifiedVin()
        }
    }

    /**
     * 设置设备信息界面
     */
    private fun setDevicesInfo(
        isShowConnect: Boolean = false,
        connectContent: String = DevicesParams.homeDefaultLine,
        isShowBt: Boolean = false,
        btContent: String = DevicesParams.connectDevice,
        tagState: Int? = null
    ) {
        // viewBt and the retry button are always hidden here, so only the status line and the
        // action button can remain after this call.
        mBinding.apply {
            viewBt.visibility = View.GONE
            btnResetConneBt.visibility = View.GONE
            if (isShowConnect) {
                tvConnectionShow.visibility = View.VISIBLE
                tvConnectionShow.setTextColor(getColor(R.color.cmTextColorPrimary))
                // Shows an empty string when connectContent is empty, so the view never keeps
                // stale text from an earlier state.
                tvConnectionShow.text = if (TextUtils.isEmpty(connectContent)) "" else connectContent
            } else {
                tvConnectionShow.visibility = View.GONE
            }
            if (isShowBt) {
                btnConneBt.visibility = View.VISIBLE
                btnConneBt.tag = tagState
                btnConneBt.text = if (TextUtils.isEmpty(btContent)) "" else btContent
            } else {
                btnConneBt.visibility = View.GONE
                // Clearing the tag makes btnConnectionStatus ignore clicks on the hidden button.
                btnConneBt.tag = null
            }
        }
    }

    /**
     * Button按钮点击
     */
    override fun initClick() {
        // The action button goes through the tag dispatcher; the retry button always retries the
        // vehicle connection.
        mBinding.apply {
            btnConneBt.onClick(block = {
                btnConnectionStatus(it)
            })
            // The vehicle retry starts first, then the UI shows the start-connect-car state.
            btnResetConneBt.onClick(block = {
                connectDevicesManager.retryConnectVehicle()
                //显示蓝牙连接状态
                val mDeviceMessage =
                    connectDevicesManager.createDeviceMessage(BluetoothConnectState.START_CONNECT_CAR_STATE)
                showDevicesUiStatus(mDeviceMessage)
            })
        }
    }

    override fun initData() {
        // Loads whichever video videoType currently selects, then hides all buttons before the
        // initial state is drawn.
        loadVideo()
        mBinding.apply {
            btnConneBt.visibility = View.GONE
            viewBt.visibility = View.GONE
            btnResetConneBt.visibility = View.GONE
        }
        //是否已允许全部设备权限
        if (connectDevicesManager.isPermitAllDevicesPermission()) {
            //获取设备状态
            val mDeviceMessage = DevicesManager.deviceMessage
            if (mDeviceMessage != null) {
                if (mDeviceMessage.state == BluetoothConnectState.NO_CAR_SUCCESS_STATE) {
                    reconnectionCar(mDeviceMessage)
                } else {
                    showDevicesUiStatus(mDeviceMessage)
                }
            } else {
                // mDeviceMessage is null here, so the DeviceMessage? overload takes its null path
                // and shows the manual connect button with tag 42.
                showDevicesUiStatus(mDeviceMessage)
            }
        } else {
            // Without full permissions, the manager's stored permission state picks the hint; if
            // there is none, the default null-message view is used.
            val mPermissionState = connectDevicesManager.getPermissionState()
            if (mPermissionState != null) {
                showDevicesUiStatus(mPermissionState)
            } else {
                showDevicesUiStatus()
            }
        }
    }

    override fun initObservers() {
        LiveEventBus
            .get<Boolean>("bt_open_bus")
            .observe(this) {
                LogUtil.d("it=$it")
                // Bluetooth toggles are ignored until the agreement and permissions are accepted.
                if (!connectDevicesManager.isAgreementAndAllowPermissions()) return@observe
                // When Bluetooth turns off, the connection and pid data are cleared first; the
                // readiness check runs for both on and off.
                if (!it) {
                    connectDevicesManager.disconnect()
                    connectDevicesManager.resetPidData()
                }
                connectDevicesManager.checkDeviceReady()
            }
        LiveEventBus
            .get<Boolean>("gps_open_bus")
            .observe(this) {
                LogUtil.d("it=$it")
                if (!connectDevicesManager.isAgreementAndAllowPermissions()) return@observe
                // Only a GPS switch to off is handled; switching it on does nothing here.
                if (!it) {
                    // The launch runs in lifecycleScope, so it is cancelled if the activity is
                    // destroyed during the 100 ms wait between disconnectDevice and disconnect.
                    lifecycleScope.launch {
                        connectDevicesManager.disconnectDevice()
                        delay(100)
                        connectDevicesManager.disconnect()
                        connectDevicesManager.resetPidData()
                        showLocationBasedService()
                        connectDevicesManager.checkDeviceReady()
                    }
                }

            }
        // These three buses use observeForever with stored observer fields so removeObservers can
        // detach exactly these instances.
        LiveEventBus.get<PermissionState>("permission_state_bus")
            .observeForever(permissionObserver)
        LiveEventBus.get<DeviceMessage>("bluetooth_connect_bus")
            .observeForever(bluetoothConnectObserver)
        //监听VIN解析成功返回
        LiveEventBus.get<SingleEvent<OtherConnectState>>("VIN_PARSE_DATA_VEHICLE_INFO_BUS")
            .observeForever(parseDataObserver)
        // Reacts to the add or select car page result, using the origin marker sent by
        // recognizedVin and unidentifiedVin.
        LiveEventBus.get<Map<String, Any>>("NOTIFY_HOME_SELECT_VEHICLE_BUS")
            .observe(this) {
                if (it.containsKey("ADD_CAR_FROM_TYPE_INTENT")) {
                    it["ADD_CAR_FROM_TYPE_INTENT"]?.let { type ->
                        if (type == "from_type_battery") {
                            BatteryCheckActivity.toBatCheckPage(this)
                        } else if (type == "from_type_connect_car") {
                            // The VIN vehicle check runs only when the map has the param key and
                            // its value is non-null.
                            if (it.containsKey("add_car_param_intent")
                                && it["add_car_param_intent"] != null
                            ) {
                                connectDevicesManager.checkVinVehicleL()
                            }
                        }
                    }
                }
            }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //未连接时根据传入的类型设置视频
        videoType = if (!DevicesManager.isConnectSucceed() && !DevicesManager.isConnectCar() &&
            !DevicesManager.isDisconnected()
        ) {
            intent.getIntExtra(TYPE_KEY, videoType).run {
                if (this == DEFAULT_TYPE) videoType else this
            }
        } else {
            DEFAULT_TYPE
        }
        //视频播放生命周期感知
        lifecycle.addObserver(videoPlayerManager)
        //权限访问申请生命周期感知
        lifecycle.addObserver(mPermissionDialogMDP)
    }

    /**
     * The player handles back first, then the activity finishes as usual.
     */
    override fun onBackPressed() {
        videoPlayerManager.onBackPressed()
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The lifecycle observers are removed, and so are the forever bus observers, which would
        // otherwise keep running after the activity is gone.
        super.onDestroy()
        lifecycle.removeObserver(videoPlayerManager)
        lifecycle.removeObserver(mPermissionDialogMDP)
        removeObservers()
    }

    override fun onRestart() {
        super.onRestart()
        // After returning from another screen such as the system settings, readiness is rechecked
        // only when the manager reports the permanent-denial status needs an update.
        if (connectDevicesManager.isUpdatePermanentDenialPermission()) {
            connectDevicesManager.checkDeviceReady()
        }
    }

    /**
     * The video type constants are the values accepted by getTypeVideo and by the launch extra
     * TYPE_KEY.
     */
    companion object {
        /*
                    默认连接介绍
                     */
        const val DEFAULT_TYPE = 0

        //未检测到设备或未连接设备
        const val NO_DEVICE_TYPE = 1

        //车辆连接失败 /本设备不支持该车型
        const val NO_VEHICLE_TYPE = 2

        /**
         * 视频类型参数
         */
        private const val TYPE_KEY = "video_type"

        /**
         * 类型
         */
        var videoType = DEFAULT_TYPE

        /**
         * 打开页面
         */
        fun toManualBtConnectPage(context: Context, type: Int = DEFAULT_TYPE) {
            // The type travels as an Int extra that initView reads back with TYPE_KEY.
            val intent = Intent(context, ManualBtConnectActivity::class.java)
            intent.putExtra(TYPE_KEY, type)
            context.startActivity(intent)
        }

        /**
         * 设置默认值
         */
        fun setDefaultVideoType() {
            // Only resets the shared value; the caller must call loadVideo afterwards for the
            // player to change.
            videoType = DEFAULT_TYPE
        }
    }
}
