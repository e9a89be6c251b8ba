/*
 * Drives a Bluetooth diagnostic adapter from the first scan to a live vehicle session. It is a
 * view model whose overrides take JSON result strings and each request the next step. The normal
 * path runs startConnectDevice, startScanDevice, scanDevice, connectDevice, connectDeviceStatus,
 * startDeviceInfo, getDeviceInfo, getFastCode, checkBat, batCheck, startConnectVehicle,
 * obdConnectVehicle and checkVinVehicleL, and the ECU switch result then arrives in
 * globalSetEcuType. Shared progress lives in DevicesManager (connect state, device, VIN, ECU list)
 * and in the isScanConnect gate, which lets only one scanned device start a connection. Every
 * state change goes through updateBluetoothConnect, and readMultiplePidValue then feeds polled
 * values to listeners and alarms.
 */
package com.telmeno.suichebao.common.devices.manager

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.widget.toast.TipsToast
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.telmeno.TelmenoOBDParse
import com.telmeno.suichebao.telmeno.connect
import com.telmeno.suichebao.telmeno.obdConnectVehicel
import com.telmeno.suichebao.telmeno.extFeedback
import com.telmeno.suichebao.telmeno.extStopFeedback
import com.telmeno.suichebao.telmeno.setEcu as telmenoSetEcu
import com.telmeno.suichebao.telmeno.checkBat as telmenoCheckBat
import com.telmeno.suichebao.telmeno.getDeviceInfo as telmenoGetDeviceInfo
import com.telmeno.suichebao.telmeno.getFastCode as telmenoGetFastCode
import com.telmeno.suichebao.telmeno.scanDevice as telmenoScanDevice
import com.telmeno.suichebao.common.alarm.AlarmHelper
import com.telmeno.suichebao.common.alarm.AlarmsEnumType
import com.telmeno.suichebao.common.dataflow.DataFlowManager
import com.telmeno.suichebao.common.devices.base.BaseConnectDevices
import com.telmeno.suichebao.common.devices.ext.telmenoSdk
import com.telmeno.suichebao.common.devices.ext.removeOnTelmenoListener
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.common.devices.params.OtherConnectState
import com.telmeno.suichebao.common.devices.util.DevicesUtil
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.config.AppConfig
import com.telmeno.suichebao.db.device.manager.DevicesDBM
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.telmeno.suichebao.model.devices.Device
import com.telmeno.suichebao.model.devices.DeviceGetDeviceInfoBean
import com.telmeno.suichebao.model.devices.DeviceMessage
import com.telmeno.suichebao.model.voltage.VoltageBean
import com.telmeno.suichebao.server.BluetoothForegroundService
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ConnectDevicesManager : BaseConnectDevices() {

    /**
     * Receives the speed, rev and water-temperature readings passed on by
     * startSpeedAndWaterTemperatureAlarms; while it is null those readings raise no alarm.
     */
    var mAlarmHelper: AlarmHelper? = null  //车况是否健康报警辅助类

    init {
        // Runs once per instance, so the base class's scanner timer is checked as soon as the
        // manager exists and before any scan starts.
        timerBluetoothScanner.checkTimerTaskActive()
    }

    /**
     * 是否显示没有扫描到设备
     */
    private var showNoDeviceDetected: Boolean = true

    /**
     * 扫描到设备数目
     */
    private var scanDeviceNumber = 0

    /**
     * 是否连接车辆信息为true时会发送一个data数据
     */
    private var isVinInfo = false


    /**
     * 清空所有连接参数数据
     */
    fun resetAllConnectDevices() {
        LogUtil.d("清空所有连接缓存数据", tag = TAG)
        // Puts the no-device prompt flag and the scan-timeout counter back to their start values.
        // It then clears the PID list, the shared DevicesManager parameters and the retry
        // counters, so a later connection starts from scratch.
        showNoDeviceDetected = true
        scanDeviceNumber = 0  //扫描设备连接次数
        restPidList()
        DevicesManager.resetAllDevicesParams()
        resetStatus()
    }

    /**
     * 请求设备权限
     */
    override fun requestPermission(currentActivity: FragmentActivity) {
        devicesPermission.requestBtDevicesPermission(currentActivity)
    }

    /**
     * 扫描设备最大次数
     */
    private var scanDeviceMaxNumber = 2

    /**
     * 连接设备次数.
     */
    private var connectDeviceRetryCount: Int = 0

    /**
     * 连接车辆次数
     */
    private var isInitVehicleFeedCount: Int = 0

    /**
     * 开始蓝牙连接
     */
    override fun startConnectDevice(isClick: Boolean) {
        //判断设备连接逻辑是什么？（直接连接、判断是否设置过配网设备）
        if (isPermitAllDevicesPermission()) {
            // Either the auto-connect setting or an explicit click starts a scan. Otherwise the
            // state is only set to JOG_CONNECTING_STATE and no connection is attempted.
            if (DevicesManager.devicesConnectInfo.isAutoConnect || isClick) {
                reScanDevice(true)
                updateBluetoothConnect(btConnectState = BluetoothConnectState.CONNECTING_STATE)
            } else {
                //如果没有开启配网就不进行直接连接果不然就不连接了 进行-->点击连接
                updateBluetoothConnect(btConnectState = BluetoothConnectState.JOG_CONNECTING_STATE)
            }
            //权限被取消,再次添加权限
        } else {
            // Without the required permissions nothing is scanned; the stored permissionState,
            // when not null, is handed back to setPermissionState.
            getPermissionState()?.run { setPermissionState(this) }
        }
    }

    /**
     * 等待重连接设备
     */
    override fun waitingConnectDevice() {
        updateBluetoothConnect(btConnectState = BluetoothConnectState.WAITING_CONNECT_STATE)
        // The waiting state is published before startConnectDevice runs, so listeners see it even
        // when that call then switches to another state or stops on missing permissions.
        startConnectDevice()
    }

    /**
     * 连接设备
     */
    fun connectDevice(device: Device) {
        // A direct connection ends the current scan round, so the next timeout count starts at
        // zero and the no-device prompt flag is allowed again.
        showNoDeviceDetected = true
        scanDeviceNumber = 0  //扫描设备连接次数
        telmenoSdk.connect(device)
    }

    /**
     * 断开连接
     */
    override fun disconnect() {
        // State 3 with DISCONNECT_STATE is published first; only then are every counter, flag and
        // the PID list cleared.
        updateBluetoothConnect(3, BluetoothConnectState.DISCONNECT_STATE)
        resetAllConnectDevices()
    }

    /**
     * 断开连接
     */
    @SuppressLint("MissingPermission")
    override fun disconnect(data: String?) {
        // No device left: the answer to a disconnect already handled (e.g. the app's own request)
        // only leaves the state at "not connected", with no second message or readiness check.
        if (DevicesManager.device == null) {
            DevicesManager.setDeviceConnectState(0)
            return
        }
        disconnect()
        // Automatic reconnection needs both the permissions and the auto-connect setting. It waits
        // 100 ms on the IO dispatcher and restarts on the main thread. In any other case
        // checkDeviceReady from the base class is called instead.
        if (isPermitAllDevicesPermission() && DevicesManager.devicesConnectInfo.isAutoConnect) {
            viewModelScope.launch(Dispatchers.IO) {
                delay(100)
                withContext(Dispatchers.Main) {
                    LogUtil.d("设备断开连接，正在重新扫描连接设备：${DevicesManager.device}")
                    startConnectDevice()
                }
            }
        } else {
            checkDeviceReady()
        }
    }

    /**
     * 重试开启连接蓝牙设备
     */
    @SuppressLint("MissingPermission")
    override fun retryConnect() {
        // Marks a connection as under way at once. After 100 ms the device stored in
        // DevicesManager is connected again only if the connect state is still 0 and a device is
        // set, so a state change during the wait skips this retry.
        setConnecting(true)
        viewModelScope.launch(Dispatchers.IO) {
            delay(100)
            withContext(Dispatchers.Main) {
                if (DevicesManager.deviceConnectState == 0) {
                    with(DevicesManager) {
                        if (device != null) connectDevice(device!!)
                    }
                }
            }
        }

    }

    /**
     * 重试开启连接车辆
     */
    override fun retryConnectVehicle() {
        // Resetting the counter gives obdConnectVehicle its single extFeedback retry again. The
        // chain restarts at the voltage check, whose result in batCheck starts the vehicle
        // connection.
        isInitVehicleFeedCount = 0
        checkBat()
    }

    /**
     * 继续连接车辆
     */
    override fun continueObdConnectVehicle() {
        viewModelScope.launch(Dispatchers.IO) {
            // Waits 7 seconds off the main thread, then reconnects the vehicle only if the adapter
            // is still connected; the coroutine belongs to viewModelScope and ends when the view
            // model is cleared.
            delay(7000)
            withContext(Dispatchers.Main) {
                if (DevicesManager.isConnectDevice()) {
                    LogUtil.i("连接车辆失败开始进行重新连接汽车！", tag = TAG)
                    updateBluetoothConnect(btConnectState = BluetoothConnectState.START_CONNECT_CAR_STATE)
                    startConnectVehicle()
                }
            }

        }
    }

    /**
     * 开始扫描设备
     */
    @Synchronized
    override fun startScanDevice() {
        // Shares its lock with scanDevice, so a new scan cannot interleave with a scan result.
        // resetStatus zeroes the retry counters and reopens the isScanConnect gate before the
        // connect state is set to 0 and the SDK scan starts.
        resetStatus()
        setConnecting(true)
        DevicesManager.setDeviceConnectState(0)
        telmenoSdk.telmenoScanDevice()
    }

    /**
     * 扫描到设备发布到主线程
     * @param data 扫描结果
     */
    @Synchronized
    override fun scanDevice(data: String?) {

        // A result that arrives after a disconnect is dropped, and only the connecting flag is
        // cleared.
        if (DevicesManager.isDisconnected()) {
            setConnecting(false)
            return
        }

        // An empty result ends here without any state change; the gate and the connecting flag
        // keep their values.
        if (data.isNullOrEmpty()) {
            LogUtil.i("scanDevice数据为空", tag = TAG, isSave = true)
            TipsToast.showTips("未扫描到蓝牙设备！")
            return
        }
        // Any non-empty scan result first sets connect state 0 without publishing a message.
        updateBluetoothConnect(0)

        // The result must carry an integer status of 0 to be read as a scan event; a missing or
        // different status goes to handleScanFail.
        val status = JsonParser.parseString(data)?.asJsonObject?.get("status")?.asInt
        if (status != 0 || status == null) {
            handleScanFail()
        } else
            if (JsonParser.parseString(data).asJsonObject.get("event").asInt == 0) {
                val deviceBean = JsonParser.parseString(data).asJsonObject.get("device").asJsonObject
                val name = deviceBean.get("name").asString
                val deviceId = deviceBean.get("deviceId").asString
                val type = deviceBean.get("type").asInt
                // Only names listed in AppConfig.BTNAMEDATAS are accepted; an empty or unlisted
                // name returns without connecting.
                val isSuccessfulDevice = AppConfig.BTNAMEDATAS.contains(name)

                if (TextUtils.isEmpty(name) || !isSuccessfulDevice) {
                    return
                }
                val devicesConnectInfo = Device(name, deviceId, type)
                with(DevicesManager) {
                    val designation = this.devicesConnectInfo.isDesignation
                    val designationDevices = this.devicesConnectInfo.designationDevices
                    // Connects when no device is designated, or when the id matches the designated
                    // one ignoring case. It also needs compareAndSet to flip the gate from true to
                    // false, so only one found device wins even when results arrive close
                    // together. For example, with designationDevices "AA:11", a device id "aa:11"
                    // connects, while any other id is logged as not found.
                    if ((!designation || deviceId.equals(designationDevices, ignoreCase = true))
                        && isScanConnect.compareAndSet(true, false)) { //表示初始状态,可以连接下一步
                        setDevice(devicesConnectInfo)
                        connectDevice(devicesConnectInfo)
                    } else if (designation) {
                        LogUtil.i("指定连接设备未找到：$designationDevices", tag = TAG, isSave = true)
                        TipsToast.showTips("未扫描到蓝牙设备！")
                    }
                }
            } else {
                handleScanTimeout()
            }
    }

    private fun handleScanFail() {
        // Reopens the gate, clears the connecting flag and sets connect state 0, so a failed scan
        // leaves the manager ready for another startScanDevice.
        setScanConnect(true)
        setConnecting(false)
        updateBluetoothConnect(0)
        LogUtil.i(message = "设备扫描失败！", tag = TAG, isSave = true)
        TipsToast.showTips("未扫描到蓝牙设备！")
    }

    /**
     * 扫描超时
     */
    private fun handleScanTimeout() {
        // A closed gate means a found device is already connecting, so a late timeout must neither
        // reset the flags nor report that no device was found.
        if(!isScanConnect.get()){
            return
        }
        setConnecting(false)
        setScanConnect(true)
        if (DevicesManager.devicesConnectInfo.isAutoConnect) {
            // With auto-connect, timeouts are counted and only every scanDeviceMaxNumber-th one is
            // reported. With the maximum of 2, the first timeout is silent, and the second
            // publishes NO_DEVICE_DETECTED_STATE and sets the count back to 0. A manual connection
            // reports on the first timeout.
            scanDeviceNumber++
            if (scanDeviceNumber == scanDeviceMaxNumber) {
                scanDeviceNumber = 0
                // The flag drops to false the first time the limit is reached. It stays false
                // until connectDevice or resetAllConnectDevices set it again, and
                // isShowNoDeviceDetected exposes it.
                if(showNoDeviceDetected){
                    showNoDeviceDetected = false
                }
                TipsToast.showTips("未扫描到蓝牙设备！")
                updateBluetoothConnect(0, BluetoothConnectState.NO_DEVICE_DETECTED_STATE)
            }
        } else {
            TipsToast.showTips("未扫描到蓝牙设备！")
            updateBluetoothConnect(0, BluetoothConnectState.NO_DEVICE_DETECTED_STATE)
        }
    }

    /**
     * 连接设备状态
     */
    @Synchronized
    override fun connectDeviceStatus(data: String?) {
        // Clearing the connecting flag first means every outcome below, including the early
        // returns, ends the attempt.
        setConnecting(false)
        if (DevicesManager.isDisconnected()) {
            setScanConnect(true)
            return
        }

        if (data.isNullOrEmpty()) {
            LogUtil.i("connectDeviceStatus数据为空", tag = TAG, isSave = true)
            TipsToast.showTips("蓝牙设备连接失败！")
            setScanConnect(true)
            return
        }

        val connectDevicesJosnData = JsonParser.parseString(data)
        //值为0为连接成功
        val status = connectDevicesJosnData.asJsonObject.get("status").asInt
        // The Bluetooth device record is created and stored before the status is checked, so
        // devicesName and mac are available for both the success and the failure messages.
        DevicesManager.setBluetoothDevices(DevicesDBM.createBluetoothDevices())

        val devicesName = with(DevicesManager) { getBluetoothDevices()?.devicesName }
        val mac = with(DevicesManager) { getBluetoothDevices()?.mac }

        if (status == 0) {
            LogUtil.d("设备连接成功：${DevicesManager.getBluetoothDevices()}", tag = TAG, isSave = true)
            TipsToast.showTips("蓝牙设备设备连接成功，设备名称[" + devicesName + "],MAC地址[" + mac + "]")
            // On success the connect state becomes 1, the gate reopens and the device-info request
            // begins the next step of the chain.
            updateBluetoothConnect(1, BluetoothConnectState.CONNECT_DEVICE_SUCCESS_STATE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ContextCompat.startForegroundService(MyAppHelper.application, Intent(MyAppHelper.application, BluetoothForegroundService::class.java))
            setScanConnect(true)
            startDeviceInfo()
        } else {
            // DevicesUtil maps the numeric status to a key. "nullPoint" only reopens the gate with
            // no message, "notPair" publishes PLEASE_PAIR_FIRST_STATE, and any other key is
            // retried.
            val connectDevicesErrorMessage = DevicesUtil.getStatusToStr(status)
            LogUtil.d("设备连接失败：$connectDevicesErrorMessage", tag = TAG)
            when (connectDevicesErrorMessage) {
                "nullPoint" -> {
                    setScanConnect(true)
                }
                "notPair" -> {
                    setScanConnect(true)
                    TipsToast.showTips("蓝牙设备设备连接失败，设备名称[" + devicesName + "],MAC地址[" + mac + "]")
                    updateBluetoothConnect(0, BluetoothConnectState.PLEASE_PAIR_FIRST_STATE)
                }
                else -> {
                    // Allows three retries: failures one to three each call retryConnect, and the
                    // fourth publishes CONNECT_DEVICE_FAIL_STATE. Only resetStatus zeroes this
                    // count; a successful connection does not.
                    if (connectDeviceRetryCount < 3) {
                        connectDeviceRetryCount += 1
                        retryConnect()
                    } else {
                        setScanConnect(true)
                        TipsToast.showTips("蓝牙设备设备连接失败，设备名称[" + devicesName + "],MAC地址[" + mac + "]")
                        updateBluetoothConnect(0, BluetoothConnectState.CONNECT_DEVICE_FAIL_STATE)
                    }
                }
            }

        }
    }

    /**
     * 开始获取设备信息
     */
    override fun startDeviceInfo() {
        telmenoSdk.telmenoGetDeviceInfo()
    }

    /**
     * 获取设备信息
     */
    override fun getDeviceInfo(data: String?) {
        // This and each later step returns early once DevicesManager reports a disconnect, which
        // stops the chain instead of issuing further SDK requests.
        if (DevicesManager.isDisconnected()) return

        if (data.isNullOrEmpty()) {
            LogUtil.i("getDeviceInfo数据为空", tag = TAG, isSave = true)
            return
        }

        val deviceInfo: DeviceGetDeviceInfoBean = gson(true).fromJson(data, object : TypeToken<DeviceGetDeviceInfoBean>() {}.type)
        LogUtil.i(message = "当前使用固件的版本信息---:${deviceInfo.firmwareVersion}", tag = TAG)
        // TelmenoOBDParse.isSuccessful decides whether the DevicesDBM record is updated with the
        // reported info. Whichever state is published, the chain continues to the fast code
        // request.
        if (TelmenoOBDParse.isSuccessful(telmenoSdk, deviceInfo)) {
            DevicesManager.setBluetoothDevices(DevicesDBM.updateBluetoothDevices(deviceInfo))
            updateBluetoothConnect(btConnectState = BluetoothConnectState.GET_CAR_INFO_SUCCESS_STATE)
        } else {
            updateBluetoothConnect(btConnectState = BluetoothConnectState.NO_CAR_INFO_SUCCESS_STATE)
        }
        //开始获取快速进入码
        telmenoSdk.telmenoGetFastCode()
    }

    override fun noCarSuccess() {
        updateBluetoothConnect(btConnectState = BluetoothConnectState.NO_CAR_SUCCESS_STATE)
    }

    /**
     * 获取快速进入码
     */
    override fun getFastCode(data: String?) {
        if (DevicesManager.isDisconnected()) return

        if (data.isNullOrEmpty()) {
            LogUtil.i("getFastCode数据为空", tag = TAG, isSave = true)
            return
        }
        // The fast code result is only logged; on success or failure the chain moves on to the
        // voltage check.
        if (TelmenoOBDParse.isSuccessful(telmenoSdk, data)) {
            LogUtil.i(message = "获取快速进入码成功：$data", isSave = true)
        } else {
            LogUtil.d(message = "获取快速进入码失败：$data", isSave = true)
        }

        //开始检测电压
        checkBat()
    }

    /**
     * 获取信号强度
     */
    override fun getRssi(data: String?) {
        if (data.isNullOrEmpty()) {
            LogUtil.i("获取rssi数据为空", tag = TAG, isSave = true)
            return
        }
        // Unlike the other callbacks this one does not check for a disconnect; a status of 0
        // dispatches the rssi as a bare Int to DeviceEventManager listeners.
        val rssiJsonData = JsonParser.parseString(data).asJsonObject
        if (rssiJsonData.get("status").asInt == 0) {
            DeviceEventManager.eventDispatch(rssiJsonData.get("rssi").asInt)
        }
    }

    /**
     * 检测电压
     */
    override fun checkBat() {
        telmenoSdk.telmenoCheckBat()
    }

    /**
     * 电压返回
     * @param data 电压
     */
    override fun batCheck(data: String?) {
        if (DevicesManager.isDisconnected()) return

        LogUtil.i(message = "电压，cmd= ${404} ,data= $data", isSave = true)

        if (data.isNullOrEmpty()) {
            LogUtil.i("batCheck数据为空", tag = TAG, isSave = true)
            return
        }
        // The parsed voltage is kept in DevicesManager.voltageBean, and whatever its value, the
        // vehicle connection starts next with a fresh attempt counter.
        val voltage: VoltageBean = gson(true).fromJson(data, object : TypeToken<VoltageBean>() {}.type)
        DevicesManager.voltageBean = voltage
        updateBluetoothConnect(btConnectState = BluetoothConnectState.START_CONNECT_CAR_STATE)

        //电压同时开始进行车辆连接
        isInitVehicleFeedCount = 0
        startConnectVehicle()
    }

    /**
     * 开始连接车辆
     */
    override fun startConnectVehicle() {
        telmenoSdk.obdConnectVehicel()
    }

    /**
     * 切换ecu
     */
    override fun setEcu(ecu: String?, index: Int) {
        if (DevicesManager.isDisconnected()) return
        // A non-empty ecu string is used directly. Otherwise index picks an entry from the list
        // filled by parseEcus, and an index at or past the end sets nothing. For example, with the
        // list [A, B], index 1 selects B and index 2 changes nothing.
        if (!TextUtils.isEmpty(ecu)) {
            DevicesManager.setCurrentEcu(ecu.orEmpty())
            if (ecu != null) telmenoSdk.telmenoSetEcu(ecu)
        } else {
            val numberList: List<String> = DevicesManager.ecusStrList

            if (numberList.isNotEmpty() && index < numberList.size) {
                DevicesManager.setCurrentEcu(numberList[index])
                telmenoSdk.telmenoSetEcu(numberList[index])
            }
        }

        // The data flow is reset after every call that passes the disconnect check, even when no
        // ECU was chosen.
        DataFlowManager.reset()
    }

    /**
     * 切换返回
     */
    override fun globalSetEcuType(data: String?) {
        if (DevicesManager.isDisconnected()) return
        LogUtil.i(message = "切换ECU状态：$data", tag = TAG, isSave = true)
        // Two messages go out in order: CONNECT_CAR_SUCCESS_STATE, then connect state 4 with
        // PERMIT_ALL.
        updateBluetoothConnect(btConnectState = BluetoothConnectState.CONNECT_CAR_SUCCESS_STATE)

        updateBluetoothConnect(4, BluetoothConnectState.PERMIT_ALL)
        // isVinInfo is assigned only in checkVinVehicleL, so the VIN event follows only when the
        // last VIN check that got this far passed isFirst as true.
        if (isVinInfo) {
            DeviceEventManager.eventDispatch(OtherConnectState.VIN_PARSE_DATA_VEHICLE_INFO_STATE)
        }
    }

    /**
     * 连接车辆
     */
    override fun obdConnectVehicle(data: String?) {
        if (DevicesManager.isDisconnected()) return
        if (data.isNullOrEmpty()) {
            LogUtil.i("obdConnectVehicle数据为空", tag = TAG, isSave = true)
            return
        }
        val obdConnectVehicelJosnData = JsonParser.parseString(data)
        //值为0为连接成功
        val status = obdConnectVehicelJosnData.asJsonObject.get("status").asInt

        //获取 ObdConnectVehicel 的 JSON 数据
        val obdConnectVehicelData = obdConnectVehicelJosnData.asJsonObject
        // Firmware version and serial number are stored before the status is checked, so they are
        // kept even when the vehicle connection fails.
        val firmwareVersion: String = obdConnectVehicelData["firmwareVersion"].asString //固件信息
        DevicesManager.setFirmwareVersion(firmwareVersion)
        val sn: String = obdConnectVehicelData["sn"].asString //序列号
        DevicesManager.setSn(sn)
        LogUtil.i(message = "固件信息:$firmwareVersion", tag = TAG)
        LogUtil.i(message = "sn = :$sn", tag = TAG)
        if (status == 0) {
            // Connect state 2 is set before the ECU list and the VIN are processed.
            updateBluetoothConnect(2)
            val fastCode: String = obdConnectVehicelData["fastCode"].asString ?: "" //快速进入码
            DevicesManager.setFastCode(fastCode)
            LogUtil.i(message = "fastCode=$fastCode", tag = TAG, isSave = true)
            val ecusStrList: JsonArray? = obdConnectVehicelData.getAsJsonArray("ecus") //ECU列表字符串列表

            // parseEcus replaces DevicesManager.ecusStrList, which setEcu later indexes when no
            // ECU string is given.
            parseEcus(ecusStrList)

            var vin = obdConnectVehicelData["vin"].asString //VIN码字符串
            LogUtil.i(message = "vin=$vin", tag = TAG, isSave = true)

            //只保留17位的VIN码
            vin = if (!TextUtils.isEmpty(vin) && vin.length == 17) vin else ""
            // Only a 17-character VIN is kept, and anything else is stored as an empty string. So
            // "ABC" becomes "", while a 17-character code is stored unchanged.
            DevicesManager.setVin(vin)

            val currentVehicle = if (vin.isNotEmpty()) {
                // The database lookup runs inside runBlocking and holds the calling thread until
                // it returns; without a stored vehicle for the VIN, currentVehicleId becomes -1.
                runBlocking { VehicleDBM.findVin(vin) }
            } else null
            VehicleManager.currentVehicleId = currentVehicle?.id ?: -1L

            // Once the vehicle id is set, checkVinVehicleL(true) reads
            // VehicleManager.currentVehicle. When the check passes, it sets isVinInfo so that
            // globalSetEcuType later dispatches the VIN event.
            TipsToast.showTips("车辆连接成功,Vin码:$vin")
            //解析vin码
            checkVinVehicleL(true)
        } else {
            LogUtil.i(message = "连接车辆失败$data", tag = TAG)
            //失败了再调一次
            if (isInitVehicleFeedCount < 1) {
                // Only one extra attempt is made: the first failure calls extFeedback and raises
                // the count to 1, and any later failure calls extStopFeedback. batCheck,
                // retryConnectVehicle and resetStatus set the count back to 0.
                isInitVehicleFeedCount += 1
                telmenoSdk.extFeedback()
            } else {
                telmenoSdk.extStopFeedback()
                TipsToast.showTips("车辆连接失败")
            }
        }
    }

    /**
     * 断开车辆连接
     */
    override fun obdDisconnectVehicel(data: String?) {
        // Sets connect state 1, the same code used after a successful device connection, together
        // with START_CONNECT_CAR_STATE.
        updateBluetoothConnect(1, BluetoothConnectState.START_CONNECT_CAR_STATE)
    }

    /**
     * VIN解析车辆信息
     */
    @Throws(InterruptedException::class)
    override fun setVinVehicleL() {
        if (DevicesManager.isDisconnected()) return
        val vin = DevicesManager.vin
        // An empty VIN publishes UNIDENTIFIED_VIN_STATE; otherwise the stored vehicle for that VIN
        // is looked up while the calling thread blocks.
        if (TextUtils.isEmpty(vin)) {
            updateBluetoothConnect(btConnectState = BluetoothConnectState.UNIDENTIFIED_VIN_STATE)
        } else {
            runBlocking {
                VehicleDBM.findVin(vin)?.let {
                    // A stored fastInit that is non-empty and differs case-sensitively from the
                    // current fast code is overwritten and saved, while an empty one is left as
                    // is. The vehicle then becomes current and setEcu() is called; without a
                    // match, VIN_PARSE_VEHICLE_INFO_STATE is published.
                    if (!TextUtils.isEmpty(it.fastInit) && !it.fastInit.equals(DevicesManager.fastCode)) {
                        it.fastInit = DevicesManager.fastCode
                        VehicleDBM.update(it)
                    }
                    VehicleManager.currentVehicleId = it.id
                    setEcu()
                } ?: run {
                    updateBluetoothConnect(btConnectState = BluetoothConnectState.VIN_PARSE_VEHICLE_INFO_STATE)
                }
            }
        }
    }

    /**
     * 校验当前车辆的VIN信息
     */
    override  fun checkVinVehicleL(isFirst: Boolean) {
        if (DevicesManager.isDisconnected()) return
        // runBlocking makes any database update finish before this call returns;
        // return@runBlocking leaves only the block, which here is also the end of the method.
        runBlocking {
            //获取连接的车辆
            val currentVehicle = VehicleManager.currentVehicle
            // A null current vehicle publishes VIN_PARSE_VEHICLE_INFO_STATE and stops without
            // choosing an ECU.
            if (currentVehicle == null) {
                //未获取到车架号的位置
                updateBluetoothConnect(btConnectState = BluetoothConnectState.VIN_PARSE_VEHICLE_INFO_STATE)
            } else {

                //判断需要手动输入车架号
                val isAllowNull = currentVehicle.inputMode?.get("vin")?.isAllowNull ?: 0
                // A vehicle with no VIN is only accepted when its input mode gives vin a non-zero
                // isAllowNull. A missing input mode counts as 0, so such a vehicle stops at
                // UNIDENTIFIED_VIN_STATE.
                if (TextUtils.isEmpty(currentVehicle.vin) && isAllowNull == 0) {
                    updateBluetoothConnect(
                        btConnectState = BluetoothConnectState.UNIDENTIFIED_VIN_STATE
                    )
                    return@runBlocking
                }

                // Here a null fastInit is left alone, while any non-null value that differs from
                // the fast code ignoring case is replaced and saved.
                currentVehicle.fastInit?.takeIf { !it.equals(DevicesManager.fastCode, ignoreCase = true) }?.let {
                    currentVehicle.fastInit = DevicesManager.fastCode
                    VehicleDBM.update(currentVehicle)
                }

                // isVinInfo is recorded before setEcu() is called, and globalSetEcuType reads it
                // when the ECU switch result arrives.
                isVinInfo = isFirst
                VehicleManager.currentVehicleId = currentVehicle.id
                setEcu()
            }
        }
    }

    /**
     * 解析ECU列表
     */
    override fun parseEcus(arrEcu: JsonArray?): MutableList<String> {
        val list: MutableList<String> = ArrayList()
        if (arrEcu != null) {
            for (i in 0 until arrEcu.size()) {
                // Each element is turned into its JSON text and every double quote removed, so the
                // element "ECU1" becomes ECU1. A null array leaves the stored list untouched and
                // returns an empty list.
                list.add(Regex("\"").replace(arrEcu[i].toString(), ""))
            }
            DevicesManager.clearEcusStrList()
            DevicesManager.ecusStrList = list
        }
        return list
    }

    /**
     * 轮询回调
     */
    override fun readMultiplePidValue(data: String?) {
        // Poll results are ignored after a disconnect or when empty. Status 0 with event 0 carries
        // one value, and event 1 carries a list.
        if (DevicesManager.isDisconnected() || TextUtils.isEmpty(data)) return
        val dataStreamData: DataStreamBean = gson(true).fromJson(data, object : TypeToken<DataStreamBean>() {}.type) //数据流数据
        if (dataStreamData.status == 0) {
            if (dataStreamData.event == 0) {
                val value = dataStreamData.value
                if (value != null) {
                    val pid = dataStreamData.pid
                    //收到0x8C数据后不再读取0x8D
                    if (pid == 0x8C) {
                        // The first single 0x8C value removes 0x8D from the polled PIDs and
                        // restarts polling, so from then on 0x8D is no longer requested.
                        if (pidList.contains(0x8D)) {
                            pidList.remove(0x8D)
                            sendObdReadMultiplePidValue()
                        }
                    }

                    //过滤0x8C、0x8D数据
                    if (pid == 0x8C || pid == 0x8D) return

                    // Single 0x8C and 0x8D values never reach listeners or alarms. Every other
                    // value is dispatched and checked against the alarms, with a null reading
                    // counted as "0.0".
                    DeviceEventManager.eventDispatch(value)
                    startSpeedAndWaterTemperatureAlarms(pid, value.value ?: "0.0")
                }
            } else {
                if (dataStreamData.event == 1) {
                    val valueList: MutableList<DataStreamBean.Value> = mutableListOf()
                    dataStreamData.values?.let { valueList.addAll(it) }
                    if (valueList.isNotEmpty()) {
                        // In a batch without a 0x06 entry, all 0x8C and 0x8D entries are replaced
                        // by one generated 0x06 value; a batch that has 0x06 passes 0x8C and 0x8D
                        // through unchanged.
                        if (valueList.find { it.pid == 0x06 } == null) {
                            //没有0x06数据时，用0x8C、0x8D数据模拟
                            val filterList = valueList.filter {
                                val pid = it.pid
                                pid == 0x8C || pid == 0x8D
                            }
                            if (filterList.isNotEmpty()) {
                                valueList.removeAll(filterList)

                                // The generated value is the smallest 0x8C reading, or if there is
                                // none the smallest 0x8D reading, each truncated to an integer,
                                // with null readings counted as 0. For example, 0x8C readings
                                // "88.4" and "91" with a 0x8D reading "70" give 88, sent as "88".
                                var max: Int  //模拟数据 最终发送数据表示
                                //优先取0x8C的最小值，其次取0x8D的最小值
                                max = filterList.filter { it.pid == 0x8C }
                                    .map { it.value?.toDouble()?.toInt() ?: 0 }
                                    .minOrNull() ?: filterList.filter { it.pid == 0x8D }
                                    .map { it.value?.toDouble()?.toInt() ?: 0 }
                                    .minOrNull() ?: 0


                                //添加模拟 发动机水温 数据
                                val generateValue = DataStreamBean.Value(value = max.toString(), pid = 0x06)
                                valueList.add(generateValue)
                            }
                        }
                        // Every remaining entry, including a generated one, is dispatched and
                        // checked against the alarms in list order.
                        valueList.forEach { value ->
                            val pid = value.pid
                            DeviceEventManager.eventDispatch(value)
                            startSpeedAndWaterTemperatureAlarms(pid, value.value ?: "0.0")
                        }
                    }
                }
            }
        } else {
            //服务不支持
            if (TelmenoOBDParse.isNotSupport(telmenoSdk, dataStreamData.status)) {
                //水温不支持时改为读取0x8C、0x8D数据
                if (dataStreamData.pid == 0x06) {
                    // A status that TelmenoOBDParse reports as not supported drops that PID from
                    // polling, and any other failure is ignored. When the unsupported PID is 0x06,
                    // 0x8C and 0x8D are added first without duplicates, then polling restarts with
                    // the new list.
                    if (!pidList.contains(0x8C)) {
                        pidList.add(0x8C)
                    }
                    if (!pidList.contains(0x8D)) {
                        pidList.add(0x8D)
                    }
                }
                pidList.remove(dataStreamData.pid)
                sendObdReadMultiplePidValue()
            }
        }
    }

    /**
     * 开始或者重置车况检测报警
     */
    private fun startSpeedAndWaterTemperatureAlarms(pid: Int, value: String) {
        // Only pids 0x06, 0x11 and 0x12 feed the alarm helper, as water temperature, rev and
        // speed; other pids and a null helper do nothing.
        when (pid) {
            0x06 -> mAlarmHelper?.startSpeedAndWaterTemperatureAlarms(AlarmsEnumType.WATERTEMPERATURE_TYPE, value)
            0x11 -> mAlarmHelper?.startSpeedAndWaterTemperatureAlarms(AlarmsEnumType.REV_TYPE, value)
            0x12 -> mAlarmHelper?.startSpeedAndWaterTemperatureAlarms(AlarmsEnumType.SPEED_TYPE, value)
        }
    }

    /**
     * 重置Pid数据
     */
    override fun resetPidData() {
        // Sends one Value to DeviceEventManager listeners for each of the three alarm pids, 0x11,
        // 0x06 and 0x12, built from the same fixed arguments apart from the pid.
        DeviceEventManager.eventDispatch(DataStreamBean.Value(0, null, 0x11, true))
        DeviceEventManager.eventDispatch(DataStreamBean.Value(0, null, 0x06, true))
        DeviceEventManager.eventDispatch(DataStreamBean.Value(0, null, 0x12, true))
    }

    /**
     * 是否显示没有扫描到设备的提示信息
     */
    fun isShowNoDeviceDetected(): Boolean {
        return showNoDeviceDetected
    }

    /**
     * 重置状态
     */
    override fun resetStatus(isSendNotConnected: Boolean) {
        // Zeroes both retry counters, ends the connecting flag and reopens the scan gate. Only
        // when isSendNotConnected is true does it also publish state 0 with WAITING_CONNECT_STATE.
        connectDeviceRetryCount = 0
        isInitVehicleFeedCount = 0

        setConnecting(false)
        setScanConnect(true)
        if (isSendNotConnected) {
            updateBluetoothConnect(0, BluetoothConnectState.WAITING_CONNECT_STATE)
        }
    }

    fun createAlarmHelper(mActivity: AppCompatActivity): AlarmHelper{
        // Each call replaces the previous helper, so alarms from readMultiplePidValue go to the
        // helper of the last activity passed in.
        mAlarmHelper =  AlarmHelper(mActivity, null)
        return mAlarmHelper!!
    }

    fun createDeviceMessage(mState: BluetoothConnectState): DeviceMessage {
        // Builds the message from the DevicesManager device and VIN at the moment of the call, so
        // each message reflects those values as they were when the state changed.
        return createDeviceMessage(DevicesManager.device, mState, DevicesManager.vin)
    }

    /**
     * 更新设备连接状态并分发消息
     */
    override fun updateBluetoothConnect(mStatus: Int, btConnectState: BluetoothConnectState?) {
        // A status of -1 leaves the stored connect state as it is, and a null btConnectState
        // publishes nothing. Otherwise the message is stored in DevicesManager before it is
        // dispatched, so readers of the stored message and listeners see the same one.
        if (mStatus != -1) {
            DevicesManager.setDeviceConnectState(mStatus)
        }
        btConnectState?.let {
            val deviceMessage = createDeviceMessage(it)
            DevicesManager.setDeviceMessage(deviceMessage)
            DeviceEventManager.eventDispatch(deviceMessage)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The listener is removed before the reset, so no listener on this instance stays
        // registered while its state is cleared.
        removeOnTelmenoListener()
        resetAllConnectDevices()
    }
}
