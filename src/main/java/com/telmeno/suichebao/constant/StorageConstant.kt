/*
 * Gathers the string keys the app uses for stored preferences and the names of its local
 * databases. Readers and writers of the same setting must use the same constant, because a changed
 * value makes earlier saved data unreachable under the new key.
 */
package com.telmeno.suichebao.constant

object StorageConstant {

    /**
     * The stored value of each key is the same as its constant name.
     */
    const val SP_URL_TYPE = "SP_URL_TYPE"
    const val SP_WITH_PREFIX_TYPE = "SP_WITH_PREFIX_TYPE"

    // 数据库名
    const val PID_DB_NAME = "pid_db"
    /**
     * These are database file names. Renaming one points the app at a new, empty store.
     */
    const val CODE_RECORD_DB_NAME = "code_record_db"
    const val MORE_FUNCTIONS_DB_NAME = "more_functions_db"
    /**
     * Same string as the table name used by BatteryCheckInfo and BatteryCheckInfoDao.
     */
    const val BATTERY_CHECK_INFO_DB_NAME = "battery_check_info"
    const val FUELING_RECORD_DB_NAME = "fueling_record_db"
    const val DOWNLOAD_INFO_DB_NAME = "download_info_db"
    const val MY_VEHICLE_DB_NAME = "vehicle_db"
    const val BLUETOOTH_DEVICES_DB_NAME = "bluetooth_devices_db"
    /**
     * A key, not a database name, despite its place in this group.
     */
    const val VEHICLE_ID_KEY = "vehicle_id_key"
    const val CHINA_CHECK_REPORT_DB_NAME = "china_check_report_db"

    // 蓝牙
    const val BLESELECTCONNECTDEVICE_KEY = "BleSelectConnectDevice"
    const val BLESELECTCONNECTDEVICEMAC_KEY = "BleSelectConnectDeviceMac"
    const val BLESELECTCONNECTDEVICENAME_KEY = "BleSelectConnectDeviceName"
    const val CONNECTMETHOD_KEY = "ConnectMethod"


    // 休眠
    const val KEY_USER_SELECT_SLEEP_TIME = "user_select_sleep_time"
    const val KEY_SETTING_HARD_SLEEP = "setting_hard_sleep"

    // app
    const val APP_PERMISSION = "scanneedlocationpermission"
    const val APP_USER_AGREEMENT = "show_user_agreement"
    const val APP_FIRST_INSTALLATION = "first_installation"
    const val APP_PERMANENT_DENIAL_PERMISSION = "permanent_denial_permission"
    const val APP_PERMISSION_TIPS = "show_permission_tips"


    // 报警
    const val KEY_ENABLE_ALARM = "enable_alarm"
    const val KEY_REV_ALARM = "rev_alarm"
    const val KEY_ALARM_MAX_SPEED = "alarm_max_speed"
    const val KEY_ALARM_WATER_TEMPERATURE = "alarm_water_temperature"

    // 疲劳驾驶
    const val KEY_ALARM_TIRED_DRIVING = "alarm_tired_driving"

    // home
    const val IS_HOME_LOOP_READ_PID = "is_home_loop_read_pid"

    // obb
    const val KEY_OBB_COPY_CODE_BIN = "isOBBCopyCodeBin"

    // 城市记录
    const val KEY_CITY_RECORD = "city_record"

    // 设备信息
    const val KEY_DEVICE_SN = "device_sn"
    /**
     * The device serial and firmware are stored under separate keys.
     */
    const val KEY_DEVICE_FIRMWARE_VERSION = "device_firmwareVersion"

    // 语言
    const val KEY_LANGUAGE_INT = "language_int"

    // 单位
    const val KEY_UNIT_STANDARD = "unit_standard"

    // 当前用户自定义的最新绑定设备
    const val CUSTOM_DEVICE_UUID = "custom_device_uuid"

}
