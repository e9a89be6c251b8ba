/*
 * Holds the shared Int status codes, grouped in ranges: 1–4 for user service, 21–31 for
 * permissions and 41–58 for connection steps. The state enums copy these values into their status
 * fields, so the same number appears both as a constant here and on an enum entry.
 */
package com.telmeno.suichebao.common.devices.params

/**
 * The unused gaps, 5–20 and 32–40, keep the ranges apart, so a value alone shows its group. For
 * example, 27 is a permission code and 45 is a connection code.
 */
const val USER_SERVICE_STATE1: Int = 1

const val USER_SERVICE_STATE2: Int = 2

const val USER_SERVICE_STATE3: Int = 3

const val USER_SERVICE_STATE4: Int = 4

/**
 * 没有定位权限
 */
const val PERMISSION_STATE21: Int = 21

/**
 * 进行打开定位权限
 */
const val PERMISSION_STATE22: Int = 22

/**
 * 没有打开定位服务
 */
const val PERMISSION_STATE23: Int = 23

/**
 * 进行打开定位服务
 */
const val PERMISSION_STATE24: Int = 24

/**
 * 没有打开蓝牙服务
 */
const val PERMISSION_STATE25: Int = 25

/**
 * 进行打开蓝牙服务
 */
const val PERMISSION_STATE26: Int = 26

/**
 * 没有蓝牙权限
 */
const val PERMISSION_STATE27: Int = 27

/**
 * 请求蓝牙权限
 */
const val PERMISSION_STATE28: Int = 28

/**
 * 永久拒绝授权
 */
const val PERMISSION_STATE29: Int = 29

/**
 * 权限已经全部开启
 */
const val PERMISSION_STATE30: Int = 30

/**
 * 用户拒绝授权
 */
const val PERMISSION_STATE31: Int = 31


/**
 * 等待连接设备
 */
const val BLUETOOTH_CONNECT_STATE41: Int = 41

/**
 * 手动连接设备
 */
const val BLUETOOTH_CONNECT_STATE42: Int = 42

/**
 * 正在连接设备
 */
const val BLUETOOTH_CONNECT_STATE43: Int = 43

/**
 * 蓝牙信号弱
 */
const val BLUETOOTH_CONNECT_STATE44: Int = 44

/**
 * 未检测到设备
 */
const val BLUETOOTH_CONNECT_STATE45: Int = 45

/**
 * 设备连接失败
 */
const val BLUETOOTH_CONNECT_STATE46: Int = 46

/**
 * 请先配对
 */
const val BLUETOOTH_CONNECT_STATE47: Int = 47

/**
 * 连接设备成功
 */
const val BLUETOOTH_CONNECT_STATE48: Int = 48

/**
 * 获取设备信息成功
 */
const val BLUETOOTH_CONNECT_STATE49: Int = 49

/**
 * 获取设备信息失败
 */
const val BLUETOOTH_CONNECT_STATE50: Int = 50

/**
 * 开始连接汽车
 */
const val BLUETOOTH_CONNECT_STATE51: Int = 51

/**
 * 连接汽车成功
 */
const val BLUETOOTH_CONNECT_STATE52: Int = 52

/**
 * 连接汽车失败
 */
const val BLUETOOTH_CONNECT_STATE53: Int = 53

/**
 * 未识别到VIN
 */
const val BLUETOOTH_CONNECT_STATE54: Int = 54

/**
 * 识别到VIN，解析车辆信息
 */
const val BLUETOOTH_CONNECT_STATE55: Int = 55

/**
 * 断开连接
 */
const val BLUETOOTH_CONNECT_STATE56: Int = 56

/**
 * 蓝牙连接全部成功
 */
const val BLUETOOTH_CONNECT_STATE57: Int = 57

/**
 * 识别到VIN，数据库有车辆信息
 */
const val BLUETOOTH_CONNECT_STATE58: Int = 58
