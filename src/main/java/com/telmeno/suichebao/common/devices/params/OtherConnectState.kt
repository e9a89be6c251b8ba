/*
 * Holds status 58, the one connection code that BluetoothConnectState leaves out.
 */
package com.telmeno.suichebao.common.devices.params

/**
 * 其它连接状态
 */
enum class OtherConnectState constructor(val msg: String, val status: Int) {
    VIN_PARSE_DATA_VEHICLE_INFO_STATE("识别到VIN，数据库有车辆信息", BLUETOOTH_CONNECT_STATE58)
}
