/*
 * Pairs each Bluetooth connection step with a display message and its numeric status, taken from
 * the BLUETOOTH_CONNECT_STATE constants. The constants run 41 through 57, one per entry in
 * declaration order. Status 58 is kept in OtherConnectState instead.
 */
package com.telmeno.suichebao.common.devices.params

/**
 * 正在连接蓝牙外设状态
 */
enum class BluetoothConnectState constructor(val msg: String, val status: Int) {
    WAITING_CONNECT_STATE("等待连接设备", BLUETOOTH_CONNECT_STATE41),
    JOG_CONNECTING_STATE("手动连接设备", BLUETOOTH_CONNECT_STATE42),
    CONNECTING_STATE("正在连接设备", BLUETOOTH_CONNECT_STATE43),
    BT_WEAK_SIGNAL_STATE("蓝牙信号弱", BLUETOOTH_CONNECT_STATE44),
    NO_DEVICE_DETECTED_STATE("未检测到设备", BLUETOOTH_CONNECT_STATE45),
    CONNECT_DEVICE_FAIL_STATE("设备连接失败", BLUETOOTH_CONNECT_STATE46),
    PLEASE_PAIR_FIRST_STATE("请先配对", BLUETOOTH_CONNECT_STATE47),
    CONNECT_DEVICE_SUCCESS_STATE("连接设备成功", BLUETOOTH_CONNECT_STATE48),
    GET_CAR_INFO_SUCCESS_STATE("获取设备信息成功", BLUETOOTH_CONNECT_STATE49),
    NO_CAR_INFO_SUCCESS_STATE("获取设备信息失败", BLUETOOTH_CONNECT_STATE50),
    START_CONNECT_CAR_STATE("开始连接汽车", BLUETOOTH_CONNECT_STATE51),
    CONNECT_CAR_SUCCESS_STATE("连接汽车成功", BLUETOOTH_CONNECT_STATE52),
    NO_CAR_SUCCESS_STATE("连接汽车失败", BLUETOOTH_CONNECT_STATE53),
    UNIDENTIFIED_VIN_STATE("未识别到VIN", BLUETOOTH_CONNECT_STATE54),
    VIN_PARSE_VEHICLE_INFO_STATE("识别到VIN,解析车辆信息", BLUETOOTH_CONNECT_STATE55),
    DISCONNECT_STATE("断开连接", BLUETOOTH_CONNECT_STATE56),
    /**
     * PermissionState also has an entry named PERMIT_ALL, so qualify it by enum type when both are
     * imported.
     */
    PERMIT_ALL("蓝牙连接全部成功！",BLUETOOTH_CONNECT_STATE57)
}
