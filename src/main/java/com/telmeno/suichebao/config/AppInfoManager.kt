/*
 * Keeps app settings and device state in AppDataStore under fixed string keys, and exposes each
 * one as a typed property or as a get/put pair. Many values go through LazyCacheSync delegates,
 * each built from a reader lambda and a writer lambda around AppDataStore. The rest read and write
 * the store directly on every access. Some writers cascade: storing the location-scan permission
 * flag refreshes its presence flag and may set the permission tips, which refreshes that presence
 * flag in turn. Debug builds may take the device prefix type and URL type from the store, while
 * release builds always use the DebugConfig defaults.
 */
package com.telmeno.suichebao.config

import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.storage.datastore.AppDataStore
import com.telmeno.suichebao.delegate.LazyCacheSync
import com.telmeno.suichebao.model.devices.DevicePrefixEnum
import com.google.gson.reflect.TypeToken
import java.util.UUID

/**
 * A singleton, so every caller shares the same delegates and keys; changing a key constant means
 * values already saved under the old string are no longer read.
 */
object AppInfoManager {
    private const val KEY_CITY_RECORD = "city_record"
    private const val KEY_FIRMWARE_VERSION = "device_firmwareVersion"
    private const val KEY_SN = "device_sn"
    private const val KEY_CONNECT_SELECT_DEVICE = "BleSelectConnectDevice"
    private const val KEY_CONNECT_SELECT_DEVICE_MAC = "BleSelectConnectDeviceMac"
    private const val KEY_CONNECT_SELECT_DEVICE_NAME = "BleSelectConnectDeviceName"
    private const val KEY_CONNECT_METHOD = "ConnectMethod"
    private const val KEY_FIRST_INSTALLATION = "first_installation"
    private const val KEY_ENABLE_ALARM = "enable_alarm"
    private const val KEY_ALARM_TIRED_DRIVING = "alarm_tired_driving" //疲劳开车的节点
    private const val KEY_ALARM_MAX_SPEED = "alarm_max_speed" // 最大时速
    private const val KEY_ALARM_WATER_TEMPERATURE = "alarm_water_temperature" // 冷却液的最大温度
    private const val KEY_USER_AGREEMENT = "show_user_agreement"
    private const val KEY_PERMISSION_TIPS = "show_permission_tips"
    private const val KEY_PERMANENT_DENIAL_PERMISSION = "permanent_denial_permission"
    private const val KEY_SCANNEED_LOCATION_PERMISSION = "scanneedlocationpermission"
    private const val KEY_SETTING_HARD_SLEEP = "setting_hard_sleep"
    private const val KEY_USER_SELECT_SLEEP_TIME = "user_select_sleep_time"
    private const val KEY_REV_ALARM = "rev_alarm" //发动机转速的节点
    private const val KEY_LANGUAGE_SDK = "language_int"
    private const val KEY_LANGUAGE = "languageint"
    private const val KEY_UNIT_STANDARD = "unit_standard"
    private const val KEY_IS_HOME_LOOP_READ = "is_home_loop_read_pid" //主页是否需要循环重读pid数据
    private const val KEY_CUSTOM_DEVICE_UUID = "custom_device_uuid"

    private const val KEY_VEHICLE_ID = "vehicle_id_key"

    //静态变量
    private val containsScanneedLocationPermissionDelegate = LazyCacheSync(
        {
            // Reports whether the key has ever been written, not its value; the change lambda only
            // logs and never calls AppDataStore.
            AppDataStore.contains(KEY_SCANNEED_LOCATION_PERMISSION, Boolean::class.java)
        }) {
        LogUtil.i("containsScanneedLocationPermission值更新了：$it")
    }
    var containsScanneedLocationPermission: Boolean by containsScanneedLocationPermissionDelegate

    private val scanneedLocationPermissionDelegate = LazyCacheSync(
        {
            AppDataStore.getData(KEY_SCANNEED_LOCATION_PERMISSION, false)
        }, {
            // Writes first and then re-reads presence, so containsScanneedLocationPermission
            // becomes true after the first assignment even when the stored value is false.
            AppDataStore.putData(KEY_SCANNEED_LOCATION_PERMISSION, it)
            containsScanneedLocationPermission =
                AppDataStore.contains(KEY_SCANNEED_LOCATION_PERMISSION, Boolean::class.java)
            // Setting the flag to true also sets permissionTips, whose own writer stores it and
            // refreshes containsPermissionTips; assigning false leaves the tips as they were.
            if (it) {
                permissionTips = true
            }
        })
    var scanneedLocationPermission: Boolean by scanneedLocationPermissionDelegate

    private val permanentDenialPermissionDelegate = LazyCacheSync(
        {
            AppDataStore.getData(KEY_PERMANENT_DENIAL_PERMISSION, false)
        }, {
            AppDataStore.putData(KEY_PERMANENT_DENIAL_PERMISSION, it)
        })
    var permanentDenialPermission: Boolean by permanentDenialPermissionDelegate

    /**
     * Unlike the other presence checks, this one asks the store on every call instead of going
     * through a delegate.
     */
    fun containsPermanentDenialPermission(): Boolean {
        return AppDataStore.contains(KEY_PERMANENT_DENIAL_PERMISSION, Boolean::class.java)
    }

    private val containsPermissionTipsDelegate = LazyCacheSync(
        {
            AppDataStore.contains(KEY_PERMISSION_TIPS, Boolean::class.java)
        }) {
        LogUtil.i("containsPermissionTips值更新了：$it")
    }
    var containsPermissionTips: Boolean by containsPermissionTipsDelegate

    private val permissionTipsDelegate = LazyCacheSync(
        {
            AppDataStore.getData(KEY_PERMISSION_TIPS, false)
        }, {
            AppDataStore.putData(KEY_PERMISSION_TIPS, it)
            // Uses the same write-then-refresh order as the location flag, so the presence flag
            // matches the store after each assignment.
            containsPermissionTips = AppDataStore.contains(KEY_PERMISSION_TIPS, Boolean::class.java)
        })
    var permissionTips: Boolean by permissionTipsDelegate

    private val userAgreementDelegate = LazyCacheSync(
        {
            AppDataStore.getData(KEY_USER_AGREEMENT, false)
        }, {
            AppDataStore.putData(KEY_USER_AGREEMENT, it)
        })
    var userAgreement: Boolean by userAgreementDelegate

    private val firmwareVersionDelegate = LazyCacheSync(
        {
            AppDataStore.getData(KEY_FIRMWARE_VERSION, "")
        }, {
            AppDataStore.putData(KEY_FIRMWARE_VERSION, it)
        })
    var firmwareVersion: String by firmwareVersionDelegate

    private val snDelegate = LazyCacheSync(
        {
            AppDataStore.getData(KEY_SN, "")
        }, {
            AppDataStore.putData(KEY_SN, it)
        })
    var sn: String by snDelegate

    private val mVehicleIdDelegate = LazyCacheSync(
        {
            // Reads -1 when no vehicle id has been stored.
            AppDataStore.getData(KEY_VEHICLE_ID, -1L)
        }, {
            AppDataStore.putData(KEY_VEHICLE_ID, it)
        })
    var mVehicleId: Long by mVehicleIdDelegate

    private val cityRecordDelegate = LazyCacheSync(
        {
            AppDataStore.getData(KEY_CITY_RECORD, "")
        }, {
            AppDataStore.putData(KEY_CITY_RECORD, it)
        })
    var cityRecord: String by cityRecordDelegate

    private val userSelectSleepTimeDelegate = LazyCacheSync(
        {
            AppDataStore.getData(KEY_USER_SELECT_SLEEP_TIME, 5)
        }, {
            AppDataStore.putData(KEY_USER_SELECT_SLEEP_TIME, it)
        })
    var userSelectSleepTime: Int by userSelectSleepTimeDelegate

    private val settingHardSleepDelegate = LazyCacheSync(
        {
            AppDataStore.getData(KEY_SETTING_HARD_SLEEP, 2)
        }, {
            AppDataStore.putData(KEY_SETTING_HARD_SLEEP, it)
        })
    var settingHardSleep: Int by settingHardSleepDelegate

    val customDeviceUUID: String
        get() = AppDataStore.getData(KEY_CUSTOM_DEVICE_UUID, "").ifEmpty {
            val uuid = UUID.randomUUID().toString()
            AppDataStore.putData(KEY_CUSTOM_DEVICE_UUID, uuid)
            uuid
        }

    /**
     * Reads false until putFirstInstallation is called; a call with no argument stores true.
     */
    val firstInstallation: Boolean
        get() = AppDataStore.getData(KEY_FIRST_INSTALLATION, false)

    fun putFirstInstallation(default: Boolean = true) {
        AppDataStore.putData(KEY_FIRST_INSTALLATION, default)
    }

    val enableAlarm: Boolean
        get() = AppDataStore.getData(KEY_ENABLE_ALARM, false)

    /**
     * With no argument this stores false, so putEnableAlarm() turns the alarm off.
     */
    fun putEnableAlarm(default: Boolean = false) {
        AppDataStore.putData(KEY_ENABLE_ALARM, default)
    }

    /**
     * Each alarm threshold falls back to the same number as its put method's default parameter (3,
     * 120, 110 and 3500), so change both of a pair together.
     */
    val alarmTiredDriving: Float
        get() = AppDataStore.getData(KEY_ALARM_TIRED_DRIVING, 3F)

    fun putAlarmTiredDriving(default: Float = 3F) {
        AppDataStore.putData(KEY_ALARM_TIRED_DRIVING, default)
    }

    val alarmMaxSpeed: Float
        get() = AppDataStore.getData(KEY_ALARM_MAX_SPEED, 120F)

    fun putAlarmMaxSpeed(default: Float = 120F) {
        AppDataStore.putData(KEY_ALARM_MAX_SPEED, default)
    }

    val alarmWaterTemperature: Float
        get() = AppDataStore.getData(KEY_ALARM_WATER_TEMPERATURE, 110F)

    fun putAlarmWaterTemperature(default: Float = 110F) {
        AppDataStore.putData(KEY_ALARM_WATER_TEMPERATURE, default)
    }

    val revAlarm: Float
        get() = AppDataStore.getData(KEY_REV_ALARM, 3500F)

    fun putRevAlarm(default: Float = 3500F) {
        AppDataStore.putData(KEY_REV_ALARM, default)
    }

    /**
     * The fallback index comes from the caller and is not saved; only putSdkLanguage persists a
     * value.
     */
    fun getSdkLanguage(defaultIndex: Int): Int {
        return AppDataStore.getData(KEY_LANGUAGE_SDK, defaultIndex)
    }

    fun putSdkLanguage(index: Int) {
        AppDataStore.putData(KEY_LANGUAGE_SDK, index)
    }

    fun getLanguageName(default: String): String {
        return AppDataStore.getData(KEY_LANGUAGE, default)
    }

    fun putLanguageName(name: String) {
        AppDataStore.putData(KEY_LANGUAGE, name)
    }

    /**
     * As with the language index, the caller's default is returned but not written, so the key
     * stays absent until putUnitStandard runs.
     */
    fun getUnitStandard(defaultIndex: Int): Int {
        return AppDataStore.getData(KEY_UNIT_STANDARD, defaultIndex)
    }

    fun putUnitStandard(index: Int) {
        AppDataStore.putData(KEY_UNIT_STANDARD, index)
    }


    /**
     * 链接蓝牙时候，会选择不同的链接方式
     */
    var connectMethod: Int
        get() = AppDataStore.getData(KEY_CONNECT_METHOD, 0)
        set(methodIndex) {
            // Stores the index as given; the getter returns 0 when nothing has been stored.
            AppDataStore.putData(KEY_CONNECT_METHOD, methodIndex)
        }

    /**
     * 通过经典蓝牙连接外设时，会记录下用户手动选择连接的设备，再次连接其他设备会弹窗确认旧设备
     */
    var connectSelectDevice: Boolean
        get() = AppDataStore.getData(KEY_CONNECT_SELECT_DEVICE, false)
        set(isSelect) {
            // Flag, MAC and name are kept under three separate keys, and each is written only by
            // its own setter.
            AppDataStore.putData(KEY_CONNECT_SELECT_DEVICE, isSelect)
        }

    /**
     * 通过经典蓝牙连接外设时，会记录下用户手动选择连接的设备，再次连接其他设备会弹窗确认旧设备
     */
    var connectSelectDeviceMac: String
        get() = AppDataStore.getData(KEY_CONNECT_SELECT_DEVICE_MAC, "")
        set(mac) {
            AppDataStore.putData(KEY_CONNECT_SELECT_DEVICE_MAC, mac)
        }

    /**
     * 通过经典蓝牙连接外设时，会记录下用户手动选择连接的设备，再次连接其他设备会弹窗确认旧设备
     */
    var connectSelectDeviceName: String
        get() = AppDataStore.getData(KEY_CONNECT_SELECT_DEVICE_NAME, "")
        set(name) {
            AppDataStore.putData(KEY_CONNECT_SELECT_DEVICE_NAME, name)
        }

    fun setHomeLoopRead(isHomeLoopRead: Boolean = true) {
        AppDataStore.putData(KEY_IS_HOME_LOOP_READ, isHomeLoopRead)
    }

    /**
     * Defaults to true, matching the default argument of setHomeLoopRead, so looping stays on
     * unless false is stored.
     */
    fun isHomeLoopRead(): Boolean {
        return AppDataStore.getData(KEY_IS_HOME_LOOP_READ, true)
    }


    private const val SP_WITH_PREFIX_TYPE = "SP_WITH_PREFIX_TYPE"

    fun getSpWithPrefixType(): DevicePrefixEnum {
        // In debug builds the type is stored as JSON; when nothing is stored, the default is
        // serialized to JSON and parsed back, so both paths go through Gson.
        return if (DebugConfig.isDebug) {
            val json = AppDataStore.getData(
                SP_WITH_PREFIX_TYPE, DebugConfig.defaultWithPrefix.toJson()
            )
            // The TypeToken gives Gson the enum type to rebuild from the JSON string.
            val type = object : TypeToken<DevicePrefixEnum>() {}.type
            gson(true).fromJson(json, type)
        } else {
            // Release builds ignore any stored value, so setSpWithPrefixType has no effect on what
            // this returns there.
            DebugConfig.defaultWithPrefix
        }
    }

    fun setSpWithPrefixType(prefixType: DevicePrefixEnum) {
        AppDataStore.putData(SP_WITH_PREFIX_TYPE, prefixType.toJson())
    }

    /**
     * load data 是否拷贝了本地obb 的 code.bin到私有目录
     */
    var isOBBCopyCodeBin: Boolean
        get() = AppDataStore.getData("isOBBCopyCodeBin", false)
        set(MainOrOBBInit) {
            // Reads false until true is stored, so the copy counts as not done on a fresh install.
            AppDataStore.putData("isOBBCopyCodeBin", MainOrOBBInit)
        }

    private const val SP_URL_TYPE = "SP_URL_TYPE"
    fun getUrlType(): Int {
        // Uses the same debug-only override as the prefix type, but the value is a plain Int, so
        // no JSON round trip is needed.
        return if (DebugConfig.isDebug) {
            AppDataStore.getData(SP_URL_TYPE, DebugConfig.defaultUrlType)
        } else {
            DebugConfig.defaultUrlType
        }
    }

    /**
     * Writes whatever the build type, but only debug builds read the value back through
     * getUrlType.
     */
    fun setUrlType(type: Int) {
        AppDataStore.putData(SP_URL_TYPE, type)
    }

}
