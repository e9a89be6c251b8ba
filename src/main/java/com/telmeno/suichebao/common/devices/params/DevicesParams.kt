/*
 * Holds the app-wide state of the current device connection, along with the texts shown to the
 * user about that connection. A shared instance is reached through the companion's devicesParams.
 * Its mutable fields (connect info, device and voltage objects, the ECU list and identifiers) are
 * read and written by other code, and only the connect state is atomic. firmwareVersion, sn and
 * currentVehicleId keep their values in AppInfoManager. The companion caches localized strings
 * lazily and builds the manual connection hint from live connection state and the top activity.
 */
package com.telmeno.suichebao.common.devices.params

import android.app.Activity
import com.telmeno.baselibrary.helper.ActivityManager
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.db.device.entity.BluetoothDevices
import com.telmeno.suichebao.model.devices.Device
import com.telmeno.suichebao.model.devices.DeviceMessage
import com.telmeno.suichebao.model.devices.DevicesConnectInfo
import com.telmeno.suichebao.model.voltage.VoltageBean
import com.telmeno.suichebao.ui.more.activity.AlvoNexActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * The constructor is private, but createDevicesParams is public, so a separate instance can still
 * be built alongside the shared one.
 */
class DevicesParams private constructor() {
    /**
     * 车的所有系统
     */
    val ecusStrList: MutableList<String> by lazy {
        mutableListOf()
    }
    var devicesConnectInfo = DevicesConnectInfo()
    var mDeviceMessage: DeviceMessage? = null
    var mVoltageBean: VoltageBean? = null
    var mPermissionState: PermissionState? = null
    var mDevice: Device? = null
    var mBluetoothDevices: BluetoothDevices? = null

    /**
     * Clears the existing DevicesConnectInfo in place instead of replacing it, so references to it
     * held elsewhere see the reset. It returns this so calls can be chained.
     */
    fun resetDevicesConnectInfo():DevicesParams{
        this.devicesConnectInfo.restDevicesConnectInfo()
        return this
    }
    /**
     * Counter that starts at 0 and can be read and updated from different threads without extra
     * locking.
     */
    val deviceConnectState: AtomicInteger by lazy {
        AtomicInteger(0)
    }
    var firmwareVersion = ""
        set(value) {
            AppInfoManager.firmwareVersion = value
            field = value
        }
        get() {
            return AppInfoManager.firmwareVersion
        }
    var sn = ""
        set(value) {
            AppInfoManager.sn = value
            field = value
        }
        get() {
            // Same delegation as firmwareVersion: reads always come from AppInfoManager.sn.
            return AppInfoManager.sn
        }
    var fastCode = ""
    var vin = ""


    var reportEcuId = ""
    var currentEcu = ""

    var currentVehicleId: Long = 0L
        set(value) {
            // Reads come from AppInfoManager.mVehicleId, so the first read returns whatever
            // AppInfoManager already holds rather than the 0L initializer.
            AppInfoManager.mVehicleId = value
            field = value
        }
        get() {
            return AppInfoManager.mVehicleId
        }


    companion object {
        /**
         * SYNCHRONIZED lazy means the first access from any thread builds exactly one instance,
         * and every later read returns that same instance.
         */
        val devicesParams: DevicesParams by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createDevicesParams()
        }

        fun createDevicesParams(): DevicesParams = DevicesParams()

        const val isScanFiltering =true
        const val MAX_RETRY_COUNT = 3
        const val MAX_INIT_VEHICLE_FEED_COUNT = 1
        /**
         * Each lazy text is loaded from resources on its first read and then kept, so a later
         * change of app language does not refresh it.
         */
        val textConnectingDevice: String by lazy {
            getStringFromResource(R.string.text_connecting_device_)
        }
        val textConnectingDevice2: String by lazy {
            getStringFromResource(R.string.text_connecting_device_2)
        }
        val manualConnectionHintStr: String by lazy {
            getStringFromResource(R.string.manual_connection_hint)
        }
        /**
         * Recomputed on every read. When isAutoConnect is set, the bare hint is returned. Otherwise
         * textConnectingDevice2 is appended when the top activity is AlvoNexActivity, and
         * textConnectingDevice is appended in every other case, including when top() returns null,
         * since null fails the is check.
         */
        val manualConnectionHint: String
            get() {
                val activity: Activity? = ActivityManager.top()
                // This checks DevicesManager.devicesConnectInfo, not the devicesConnectInfo field
                // of this class.
                return if (DevicesManager.devicesConnectInfo.isAutoConnect) {
                    manualConnectionHintStr
                } else {
                    if(activity is AlvoNexActivity){
                        "$manualConnectionHintStr$textConnectingDevice2"
                    }else{
                        "$manualConnectionHintStr$textConnectingDevice"
                    }

                }

            }
        val textUnableToCommunicate: String by lazy {
            getStringFromResource(R.string.text_unable_to_communicate)
        }
        val successfulCommunication: String by lazy {
            getStringFromResource(R.string.text_successful_communication)
        }
        val textStartConnectCar: String by lazy {
            getStringFromResource(R.string.text_start_connect_car)
        }
        val homeConnectSuccess: String by lazy {
            getStringFromResource(R.string.homeConnectSuccess)
        }
        val homeDefaultLine: String by lazy {
            getStringFromResource(R.string.home_default_line)
        }
        val homeNotOpenBt: String by lazy {
            getStringFromResource(R.string.home_not_open_bt)
        }
        val homeOpenBt: String by lazy {
            getStringFromResource(R.string.home_open_bt)
        }
        val homeDisconnected: String by lazy {
            getStringFromResource(R.string.disconnected)
        }
        /**
         * Fixed literal strings rather than resource lookups, so they stay the same in every
         * language.
         */
        val notPair: String by lazy {
            "notPair"
        }
        val nullPoint: String by lazy {
            "nullPoint"
        }
        val connectDevice: String by lazy {
            getStringFromResource(R.string.connect_device)
        }
        val btConnectionCentral: String by lazy {
            getStringFromResource(R.string.bt_connection_central)
        }
        val btRetry: String by lazy {
            getStringFromResource(R.string.bt_retry)
        }
        val btGetDeviceInfo: String by lazy {
            getStringFromResource(R.string.bt_get_device_info)
        }
        val btDisconnect: String by lazy {
            getStringFromResource(R.string.bt_disconnect)
        }
        val pleaseOpenNearbyEquipmentPermission: String by lazy {
            getStringFromResource(R.string.please_open_nearby_equipment_permission)
        }
        val pleaseOpenGps: String by lazy {
            getStringFromResource(R.string.please_open_gps)
        }
        val openNearbyEquipmentPermissionMessage: String by lazy {
            getStringFromResource(R.string.open_nearby_equipment_permission_message)
        }
        val pleaseOpenGpsPermission: String by lazy {
            getStringFromResource(R.string.please_open_gps_permission)
        }
        val openGpsPermissionMessage: String by lazy {
            getStringFromResource(R.string.open_gps_permission_message)
        }
        val pleaseOpenGpsMessage: String by lazy {
            getStringFromResource(R.string.please_open_gps_message)
        }
        val homeDeviceWeak: String by lazy {
            getStringFromResource(R.string.btsignalweak)
        }
    }
}
