/*
 * Keeps one shared store of the current diagnostic device's state: the Bluetooth and device
 * records, the connection state, the latest connection message, serial, firmware, fast code, VIN,
 * battery voltage, permission state and the vehicle's protocol list with the selected protocol.
 * Every getter and setter reads or writes the same lazily created DevicesParams, so any caller in
 * the process sees changes made by any other. Setters return the manager so calls can be chained.
 * resetAllDevicesParams clears all of this in one pass. It can optionally keep the protocol data,
 * which otherwise goes through clearEcuParams.
 */
package com.telmeno.suichebao.common.devices.manager

import com.telmeno.suichebao.common.devices.params.DevicesParams
import com.telmeno.suichebao.common.devices.params.PermissionState
import com.telmeno.suichebao.db.device.entity.BluetoothDevices
import com.telmeno.suichebao.model.devices.Device
import com.telmeno.suichebao.model.devices.DeviceMessage
import com.telmeno.suichebao.model.devices.DevicesConnectInfo
import com.telmeno.suichebao.model.voltage.VoltageBean

object DevicesManager {

    /**
     * 设备参数信息
     */
    private val devicesParams: DevicesParams by lazy {
        // Created on first access by Kotlin's default synchronized lazy; every method below works
        // on this single instance.
        DevicesParams.devicesParams
    }

    // Property forms of the getters and setters below, which most callers use; the JVM names keep
    // them apart from the get/set functions.
    val bluetoothDevices: BluetoothDevices? @JvmName("bluetoothDevicesValue") get() = getBluetoothDevices()
    val devicesConnectInfo: DevicesConnectInfo @JvmName("devicesConnectInfoValue") get() = getDevicesConnectInfo()
    val device: Device? @JvmName("deviceValue") get() = getDevice()
    val deviceMessage: DeviceMessage? @JvmName("deviceMessageValue") get() = getDeviceMessage()
    val deviceConnectState: Int @JvmName("deviceConnectStateValue") get() = getDeviceConnectState()
    val fastCode: String @JvmName("fastCodeValue") get() = getFastCode()
    val vin: String @JvmName("vinValue") get() = getVin()
    val sn: String @JvmName("snValue") get() = getSn()
    var voltageBean: VoltageBean?
        @JvmName("voltageBeanValue") get() = getVoltageBean()
        @JvmName("voltageBeanAssign") set(value) { setVoltageBean(value) }
    var ecusStrList: MutableList<String>
        @JvmName("ecusStrListValue") get() = getEcusStrList()
        @JvmName("ecusStrListAssign") set(value) { val ecus = value.toList(); clearEcusStrList().setEcusStrList(ecus) }
    var permissionState: PermissionState?
        @JvmName("permissionStateValue") get() = getPermissionState()
        @JvmName("permissionStateAssign") set(value) { setPermissionState(value) }

    /**
     * 清理车辆协议参数信息
     */
    fun clearEcuParams() {
        // The list is emptied first; passing null then blanks both currentEcu and reportEcuId.
        clearEcusStrList()
        setCurrentEcu(null)
    }

    /**
     * 清理接诊车辆协议列表
     */
    fun clearEcusStrList() = apply {
        // This clears the live list that getEcusStrList hands out, so any caller holding that
        // reference sees it empty too.
        devicesParams.ecusStrList.clear()
    }

    /**
     * 获取蓝牙设备信息
     */
    fun getBluetoothDevices(): BluetoothDevices? = devicesParams.mBluetoothDevices

    /**
     * 获取当前问诊车辆协议
     */
    fun getCurrentEcu(): String = devicesParams.currentEcu

    /**
     * 获取默认选择的协议
     * @return Pair(0, 协议列表中的第一个协议)，列表为空时返回 null
     */
    fun getDefaultEcu(): Pair<Int, String>? {
        // With a list of ["A", "B"] this returns (0, "A"). Index 0 matches what getEcuIndex
        // returns for an unknown protocol.
        val ecusStrList = getEcusStrList()
        if (ecusStrList.isNotEmpty()) {
            return Pair(0, ecusStrList[0])
        }
        return null
    }

    /**
     * 获取设备信息
     */
    fun getDevice(): Device? = devicesParams.mDevice

    /**
     * 获取设备连接状态
     */
    fun getDeviceConnectState(): Int = devicesParams.deviceConnectState.get()

    /**
     * 获取数据连接消息回执
     */
    fun getDeviceMessage(): DeviceMessage? = devicesParams.mDeviceMessage

    /**
     * 获取设备连接信息
     */
    fun getDevicesConnectInfo(): DevicesConnectInfo = devicesParams.devicesConnectInfo

    /**
     * 根据协议字符串 获取 协议index
     */
    fun getEcuIndex(ecu: String): Int {
        // This is a linear scan that returns the first match. With ["X", "Y"], "Y" gives 1, but
        // "Z" gives 0, so a missing protocol cannot be told apart from the first one.
        val ecuList = getEcusStrList()
        for (index in ecuList.indices) {
            if (ecuList[index] == ecu) {
                return index
            }
        }
        return 0
    }

    /**
     * 获取当前车辆的字符串形式协议列表
     */
    fun getEcusStrList(): MutableList<String> = devicesParams.ecusStrList

    /**
     * 获取设备 fast code
     */
    fun getFastCode(): String = devicesParams.fastCode

    /**
     * 获取设备的固件版本
     */
    fun getFirmwareVersion(): String = devicesParams.firmwareVersion

    /**
     * 获取当前设备权限
     */
    fun getPermissionState(): PermissionState? = devicesParams.mPermissionState

    /**
     * 获取设备SN 码
     */
    fun getSn(): String = devicesParams.sn

    /**
     * 获取当前车辆VIN 码
     */
    fun getVin(): String = devicesParams.vin

    /**
     * 获取当前电瓶电压信息
     */
    fun getVoltageBean(): VoltageBean? = devicesParams.mVoltageBean


    /** 判断是否连接上车辆*/
    fun isConnectCar() = (getDeviceConnectState() == 2)

    /** 车辆是否已经连接上设备*/
    fun isConnectDevice() = (getDeviceConnectState() == 1)

    /** 是否连接成功*/
    fun isConnectSucceed() = (getDeviceConnectState() == 4)

    /**
     * 判断设备和手机是否正在连接中
     */
    fun isConnectingDevices(): Boolean {
        // With no stored DeviceMessage the result stays false; otherwise it is true only for the
        // listed status codes.
        var isConnectingDevices = false
        getDeviceMessage()?.apply {
            when (state.status) {
                // 连接流程中的各个状态码
                41, 42, 43, 45, 48, 49, 51, 52, 54, 55, 56 -> {
                    isConnectingDevices = true
                }

                else -> isConnectingDevices = false
            }
        }
        return isConnectingDevices
    }

    /**
     * 车辆是否掉线
     */
    fun isDisconnected() = (getDeviceConnectState() == 3)

    /**
     * 车辆是否未连接
     */
    fun isNotConnected() = (getDeviceConnectState() == 0)

    /**
     * 判断电压值是否可以点火
     */
    fun isVoltageCarStart(mVoltageBean: VoltageBean): Boolean {
        // The comparison is inclusive: 13.2 returns true and 13.19 returns false.
        return mVoltageBean.voltage >= 13.2
    }

    /**
     * 重置设备所有参数
     * @param isClearEcu 是否重置协议参数，默认为true
     */
    fun resetAllDevicesParams(isClearEcu: Boolean = true) = apply {
        // With isClearEcu set to false, the protocol list and the selected protocol survive the
        // reset. Permission state is not touched either way.
        if (isClearEcu) {
            clearEcuParams()
        }
        resetDevicesConnectInfo()
        setBluetoothDevices(null)
        setDevice(null)
        // Called with no argument, so the connection state goes back to 0, the value
        // isNotConnected checks for.
        setDeviceConnectState()
        setFirmwareVersion(null)
        setSn(null)
        setFastCode(null)
        setVin(null)
        setVoltageBean(null)
        setDeviceMessage(null)
    }

    /**
     * 重置设备连接车辆信息
     */
    fun resetDevicesConnectInfo() = apply {
        devicesParams.resetDevicesConnectInfo()
    }

    /**
     * 保存蓝牙基本设备信息
     */
    fun setBluetoothDevices(mBluetoothDevices: BluetoothDevices?) = apply {
        devicesParams.mBluetoothDevices = mBluetoothDevices
    }

    /**
     * 设置当前问诊车辆协议
     */
    fun setCurrentEcu(ecu: String?, index: Int = 0) = apply {
        // apply returns the non-null receiver, so the run branch executes only when ecu is null.
        // For example, ecu "CAN" with index 0 stores reportEcuId "ECU1(#CAN)", because the index
        // is shown 1-based.
        ecu?.apply {
            devicesParams.currentEcu = ecu
            devicesParams.reportEcuId = "ECU${index + 1}(#$ecu)"
        } ?: run {
            devicesParams.currentEcu = ""
            devicesParams.reportEcuId = ""
        }
    }

    /**
     * 保存设备信息
     */
    fun setDevice(mDevice: Device?) = apply {
        devicesParams.mDevice = mDevice
    }

    /**
     * 设置设备连接状态
     */
    fun setDeviceConnectState(newValue: Int = 0) = apply {
        // Called with no argument, this stores 0.
        devicesParams.deviceConnectState.set(newValue)
    }

    /**
     * 保存设备连接消息状态
     */
    fun setDeviceMessage(mDeviceMessage: DeviceMessage?) = apply {
        devicesParams.mDeviceMessage = mDeviceMessage
    }

    /**
     * 添加车辆协议列表
     */
    fun setEcusStrList(ecus: List<String>) = apply {
        // This appends rather than replaces: adding ["A", "B"] to an existing ["A"] gives ["A",
        // "A", "B"]. Call clearEcusStrList first to start from an empty list.
        devicesParams.ecusStrList.addAll(ecus)
    }

    /**
     * 设置设备Fast code
     */
    fun setFastCode(fastCode: String?) = apply {
        // Null is stored as an empty string, so getFastCode never returns null;
        // setFirmwareVersion, setSn and setVin follow the same rule.
        devicesParams.fastCode = fastCode ?: ""
    }

    /**
     * 设置当前连接的蓝牙设备固件版本
     */
    fun setFirmwareVersion(firmwareVersion: String?) = apply {
        devicesParams.firmwareVersion = firmwareVersion ?: ""
    }

    /**
     * 保存设备的状态权限信息
     */
    fun setPermissionState(mPermissionState: PermissionState?) = apply {
        devicesParams.mPermissionState = mPermissionState
    }

    /**
     * 设置设备SN码
     */
    fun setSn(sn: String?) = apply {
        devicesParams.sn = sn ?: ""
    }

    /**
     * 设置车辆VIN 码
     * @param vin：车辆VIN码
     */
    fun setVin(vin: String?) = apply {
        devicesParams.vin = vin ?: ""
    }

    /**
     * 设置 电瓶电压状态
     */
    fun setVoltageBean(mVoltageBean: VoltageBean?) = apply {
        devicesParams.mVoltageBean = mVoltageBean
    }
}
