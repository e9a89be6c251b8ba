/*
 * Pairs each permission, location-service and Bluetooth-setting step with a message and a
 * PERMISSION_STATE status from 21 to 31. PERMIT_ALL (30) is declared after
 * USER_DENIAL_AUTHORIZATION (31), so ordinal order and status order differ.
 */
package com.telmeno.suichebao.common.devices.params

/**
 * 正在申请权限状态
 */
enum class PermissionState constructor(val msg: String, val status: Int) {
    NO_LOCATION_PERMISSION("没有定位权限", PERMISSION_STATE21),
    OPEN_LOCATION_PERMISSION("进行打开定位权限", PERMISSION_STATE22),
    NO_LOCATION_SERVICE("没有打开定位服务", PERMISSION_STATE23),
    OPEN_LOCATION_SERVICE("进行打开定位服务", PERMISSION_STATE24),
    NO_OPEN_BLUETOOTH("没有打开蓝牙服务", PERMISSION_STATE25),
    OPEN_BLUETOOTH("进行打开蓝牙服务", PERMISSION_STATE26),
    NO_BLUETOOTH_PERMISSION("没有蓝牙权限", PERMISSION_STATE27),
    REQUEST_BLUETOOTH_PERMISSION("请求蓝牙权限", PERMISSION_STATE28),
    PERMANENT_DENIAL_AUTHORIZATION("永久拒绝授权", PERMISSION_STATE29),
    USER_DENIAL_AUTHORIZATION("用户拒绝授权", PERMISSION_STATE31),
    PERMIT_ALL("权限和蓝牙已经全部开启", PERMISSION_STATE30)

}
