/*
 * Holds shared integer and string constants for talking to the diagnostic SDK. It has map keys for
 * request and result fields, PID numbers for live engine readings, loop-read flags, and numeric
 * result codes. The codes are grouped by hundreds: low values for general and parse failures, 100s
 * for user and phone setup, 200s for the Bluetooth link and connection, and 300s for
 * device-vehicle and trouble-code faults.
 */
package com.telmeno.suichebao.constant

object SDKConstants {

    /**
     * Has the same value, 0, as CODE_SUCCESS, so either can be compared against a returned status.
     */
    const val KEY_SUCCESSFUL = 0

    const val KEY_RSSI = "rssi"
    const val KEY_STATUS = "status"

    /**
     * Field names for SDK payloads. The singular and plural pairs (code/codes, value/values,
     * pid/pids) are different keys, so a lookup with the wrong one finds nothing.
     */
    const val CODES_KEY = "codes"
    const val CODE_KEY = "code"
    const val SLEEP_TIME_KEY = "sleepTime"
    const val EVENT_KEY = "event"
    const val VALUE_KEY = "value"
    const val VALUES_KEY = "values"
    const val VALUE_TYPE_KEY = "valueType"
    const val LANGUAGEINT_KEY = "languageint"
    const val PID_KEY = "pid"
    const val PIDS_KEY = "pids"
    const val LOOP_KEY = "loop"
    const val MAKE_KEY = "make"
    const val TYPE_KEY = "type"
    const val VIN_KEY = "vin"

    /**
     * These PIDs are written partly in decimal and partly in hex, but all share one integer space.
     * For example, 0x05 is 5 and 0x0F is 15, so any new PID must be checked against both forms.
     */
    const val SHORT_TERM_FUEL_CORRECTION_PID = 7   // 义商短期燃油修正
    const val LONG_TERM_FUEL_CORRECTION_PID = 9  // 义商长期燃油修正
    const val AIR_MASS_FLOW_PID = 21             // 义商进气量
    const val AIR_MASS_FLOW_PID_89 = 0x89              //  福特进气量 0x89 0x8A
    const val AIR_MASS_FLOW_PID_8A = 0x8A

    const val WATER_PID = 6                       // 冷却液温度
    const val SPEED_PID = 18                      // 车速
    const val REV_PID = 17                        // 转速
    const val VOLTAGE_PID = 0x5A
    const val IGNITION_ADVANCE_ANGLE_PID = 19     //点火提前角
    const val INTAKE_TEMP_PID = 20                // 进气温度
    const val THROTTLE_OPENING_PID = 22           // 节气门开度

    const val ENGINE_LOAD_PID = 0x05              // 负荷
    const val ENGINE_STARTING_TIME_PID = 0x2A     // 发动启动时间
    const val FUEL_GAUGE_PID = 0x41               // 燃油表
    const val FUEL_PRESSURE_PID = 0x0F            // 燃油压力
    const val INTAKE_PRESSURE_PID = 0x10          // 进气歧管压力
    /**
     * This is a string map key, not a PID, even though it sits among the PID numbers.
     */
    const val VOLTAGE_KEY = "voltage"             // 电压

    const val ABSOLUTE_LOAD_VALUE_PID = 0x5B      // 绝对负荷值

    /**
     * Two extra coolant PIDs that are read alongside WATER_PID for the listed vehicles.
     */
    const val COMPATIBILITY1_WATER_PID = 0x8C // 水温兼容处理 广本
    const val COMPATIBILITY2_WATER_PID = 0x8D // 水温兼容处理 广本

    // 摇码
    const val NO_LOOP_READ = 0                    // 不摇码
    const val LOOP_READ = 1                       // 连续摇码

    // 扫描错误码
    const val CODE_SUCCESS = 0
    /**
     * Codes 0 to 14 report general outcomes. Values 12 and 13 are not defined, so a result in that
     * range matches no constant here.
     */
    const val CODE_FAILED = 1
    const val CODE_TIMEOUT = 2
    const val CODE_PARAM_ERROR = 3
    const val CODE_VALIDATE_FAILED = 4
    const val CODE_FILE_IS_NULL = 5
    const val CODE_NOT_EXISTS = 6

    const val CODE_JSON_EXCEPTION = 7
    const val CODE_CLASS_CAST_EXCEPTION = 8

    const val CODE_CMD_CANCED = 9 // 取消扫描
    const val CODE_NOT_SUPPORT = 10 // 系统不支持

    const val CODE_NULL_EXCEPTION = 11 // 空异常
    const val CODE_NOT_RECOGNIZED = 14 // 名称非法导致未识别

    /**
     * Codes 100 and above cover user authorisation and the phone's link to the device.
     */
    const val CODE_AUTH_FAILED = 100 // 用户验证失败
    const val CODE_INIT_FAILED = 101 // 手机初始化失败或未授权
    const val CODE_LINK_BROKEN = 102 // 手机与设备空中链路断开


    /**
     * The 200s are connection-stage results. Callers can tell 203 and 204 apart from a plain 200
     * and skip a fresh device search.
     */
    const val CODE_CONNECT_FAILED = 200 // 连接失败
    const val CODE_BLUETOOTH_NOT_READY = 201 // 蓝牙未就绪卡住
    const val CODE_CAN_NOT_OPEN_BLUETOOTH = 202 // 不能打开蓝牙
    const val CODE_CONNECT_VEHICLE_FAILED = 203 // 连接失败，在这个状态，表示可以直接使用连接失败的sdk

    const val CODE_CONNECT_FAILED_BUT_SCANCED = 204 // 连接失败，但已搜索到设备，没有必要再次搜索，在这个状态，表示可以直接使用连接失败的sdk

    const val CODE_DEVICE_NOT_MATCH = 205  // 车辆连接不匹配  例如IOS：只能一次性连接一辆车

    const val CODE_DEVICE_NOT_CONNECTED = 206 // 设备未连接，即断开蓝牙或wifi，重复调断开方法可能操作误断开其它连接，导致故障设备无法连接，建议直接忽略

    const val CODE_DEVICE_LOCATION_NOT_ALLOWED = 207 // 手机定位未允许
    const val CODE_DEVICE_LOCATION_NOT_OPENED = 208 // 手机定位未开启

    /**
     * The 300s concern the device-to-vehicle side and validation of trouble codes passed in.
     */
    const val CODE_DISCONNECT_BETWEEN_DEVICE_AND_VEHICLE = 300 // 蓝牙盒与车辆断连

    const val CODE_UNRECOGNIZED_CMD_OR_DA = 301       // 未识别的CMD与DA，参数有误

    const val CODE_NO_DATA = 302            // 车辆未产生数据，兼容宝马等车型

    const val CODE_DEVICE_NOT_SUPPORT = 303 // 设备不支持

    const val CODE_TROUBLE_CODE_LENGTH_ERROR = 304 // 故障码长度不对

    const val CODE_TROUBLE_CODE_FIRST_CHARACTOR_ERROR = 305 // 故障码非法,首位非B,P,C,U
    const val CODE_TROUBLE_CODE_LAST_4_CHARACTORS_ERROR = 306 // 故障码非法,后四位仅应在0-9,a,A,b,B,c,C,d,D,e,E之间

    const val CODE_NO_COMMUNICATION_WITH_VEHICLE = 307 // 与车辆无通信

}
