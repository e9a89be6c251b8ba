/*
 * Collects the app's shared compile-time values in one object: intent extra keys, event-bus
 * channel names, asset file names, device name prefixes, connection state codes and a few
 * thresholds and formats. Each const val is inlined where it is read, so the object holds no state
 * and needs no setup. A sender and receiver of an intent or bus event only meet if both use the
 * same key here, so changing a string value breaks that pairing for every user at once.
 */
package com.telmeno.suichebao.constant

object Constants {


    const val WX_APPID = "YOUR_WX_APP_ID"
    const val WX_ENTERPRISE_APPID = "YOUR_WX_ENTERPRISE_APP_ID"
    const val WX_SERVICE_LINK = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"

    const val TELMENO_APP_VERSION = "1.8.4"

    const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"

    /**
     * The connection codes NOT_CONNECTED_DEVICE 0, DEVICE_CONNECTED 1, CAR_CONNECTED 2,
     * DISCONNECTED 3 and ALL_CONNECTED_SUCCESS 4 are all distinct, so a new state needs an unused
     * number.
     */
    const val CAR_CONNECTED = 2

    const val DISCONNECTED = 3

    const val NOT_CONNECTED_DEVICE = 0

    const val DEVICE_CONNECTED = 1

    const val RESULT_INTENT = "result_intent"
    const val VIN_INTENT = "vin_intent"
    const val YEAR_INTENT = "year_intent"
    const val SPLASH_INTENT = "splash_intent"
    const val SELECT_TYPE_INTENT = "select_type_intent"
    const val SELECT_HOME_INTENT = "select_home_intent"
    const val PERMISSION_STATE_BUS = "permission_state_bus"
    const val GPS_OPEN_BUS = "gps_open_bus"
    const val BT_OPEN_BUS = "bt_open_bus"


    const val AGREEMENT_BUS = "agreement_bus"
    const val COMPANY_EMAIL = "support@company.example"

    //广播接收: 诊断项目
    const val DIAGNOSIS_BUS = "diagnosis_bus"
    const val DIAGNOSIS_RESULT_DETAILS_INTENT = "diagnosis_result_details_intent"
    const val DIAGNOSIS_RESULT_KEY = "diagnosis_result_key"


    const val DETAILS_DATA_KEY = "details_data"
    const val VEHICLE_ID_KEY = "VehicleId"
    const val MAKER_KEY = "maker"
    const val DEVICE_ID_KEY = "deviceId"

    object SpecialCarRightMenu {
        //顶部导航栏Menu
        const val EXIT = "exit"
        const val REPORT = "report"
        const val FUNC_NOTICE = "funcNotice"
    }

    object SpecialCarAutoScanBs {
        /**
         * These five codes run from 0 to 4 without gaps and form their own set, apart from the
         * connection codes even where the numbers coincide.
         */
        const val BACK_EVENT = 0
        const val DEPTH_DETECTION = 1 //深度检测
        const val FAST_DETECTION = 2 //快速检测
        const val CLEAR_CODE = 3 //清除故障
        const val STOP_SCAN = 4 //停止扫描
    }

    const val PART_FUNC_CHECK_STATE = "part_func_check_state"


    /**
     * Each prefix includes its separator: the first ends with a space, and the two SCB prefixes
     * differ only in hyphen versus underscore, so each must be kept character for character.
     */
    const val DEVICE_TELMENO_PREFIX = "Telmeno "
    const val DEVICE_SCB_PREFIX = "SCB-"
    const val DEVICE_SCB_ZB_PREFIX = "SCB_"
    const val ASSET_MAKER_ID_JSON = "makerIDJson.txt"
    const val ASSET_CARMAKER_JSON = "carmakerJson.txt"
    const val ASSET_CITIES_JSON = "cities.json"
    const val ASSET_PROVINCES_JSON = "provinces.json"
    const val ASSET_VEHICLE_VIN_ID_JSON = "VehicleList.txt"
    const val ASSET_VEHICLE_VIN_ID_JSON2 = "VehicleList2.txt"
    const val ASSET_CHINESE_COUNTRY_JSON = "chineseCountryJson.txt" // 中文归属地文件

    const val NOTIFY_HOME_SELECT_VEHICLE_BUS = "NOTIFY_HOME_SELECT_VEHICLE_BUS"
    const val DATA_FLOW_CHART_SINGLE_BUS = "data_flow_chart_single_bus"
    const val VIN_PARSE_DATA_VEHICLE_INFO_BUS = "VIN_PARSE_DATA_VEHICLE_INFO_BUS"

    //字体
    const val FONT_DINGTALK_JINBUTI_REGULAR_PATH = "fonts/DingTalk_JinBuTi_Regular.ttf"

    //蓝牙广播
    const val BLUETOOTH_CONNECT_BUS = "bluetooth_connect_bus"
    const val DISCONNECT_VEHICE_BUS = "disconnect_vehice_bus"
    const val UPDATE_DEVICES_CONNE_BUS = "UPDATE_DEVICES_CONNE_BUS"
    const val UPDATE_UI_DEVICES_CONNE_BUS = "UPDATE_UI_DEVICES_CONNE_BUS"

    const val HOME_ON_RESUME_BUS = "HOME_ON_RESUME_BUS"

    /*** 权限设置 */
    const val PERMIT_ALL_BUS = "PERMIT_ALL_BUS"
    const val ADD_CAR_DISABLED_BACK = "add_car_disabled_back"
    const val SELECT_CAR_DISABLED_BACK = "select_car_disabled_back"
    const val ADD_CAR_TYPE_INTENT = "add_car_type_intent"
    const val COUNTRY_CODE_INTENT = "country_code_intent"
    const val ADD_CAR_FROM_TYPE_INTENT = "ADD_CAR_FROM_TYPE_INTENT"   //添加车型来源
    const val ADD_CAR_PARAM_INTENT = "add_car_param_intent"    //车辆


    //连接方式：0自动连接；1手动连接
    const val CONNECT_METHOD_AUTOMATIC = 0
    /**
     * These reuse 0 and 1, the same numbers as NOT_CONNECTED_DEVICE and DEVICE_CONNECTED, so a
     * connection method and a connection state cannot be told apart by value alone.
     */
    const val CONNECT_METHOD_MANUAL = 1

    const val RESET_DEVICES_CONNE_INFO_BUS = "RESET_DEVICES_CONNE_INFO_BUS"
    const val ALL_CONNECTED_SUCCESS = 4 // 连接设备
    const val BT_WEAK_SIGNAL_BUS = "bt_weak_signal_bus"


    /**
     * A Float literal, so comparing it with a Double reading needs a conversion, and 13.2f is
     * stored as the nearest float, not exactly 13.2.
     */
    const val OVER_VOLTAGE = 13.2f // 过压


    /**
     * 动画广播
     */
    const val VIDEO_ANIM_BUS = "video_anim_bus"


    /**
     * Pattern letters are case-sensitive: MM is month and mm is minute, and HH gives a 24-hour
     * clock, so half past three in the afternoon prints as 15:30:00.
     */
    const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"

}
