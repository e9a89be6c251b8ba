/*
 * Holds connection preferences in memory. Each one starts from AppInfoManager and is written back
 * to it through its setter, so this object and AppInfoManager stay in step. Being Serializable,
 * the whole object can be passed along at once.
 */
package com.telmeno.suichebao.model.devices

import com.telmeno.suichebao.config.AppInfoManager

import java.io.Serializable

class DevicesConnectInfo : Serializable {
    var isAutoConn: Int = AppInfoManager.connectMethod
        set(value) { //设置自动连接
            // AppInfoManager is written only when the value changes, but the field is assigned
            // either way.
            if (value != field) {
                AppInfoManager.connectMethod = value
            }
            field = value
        }

    // connect method 0 means automatic connection
    val isAutoConnect: Boolean
        get() = isAutoConn == 0

    var isDesignation: Boolean = AppInfoManager.connectSelectDevice
        set(value) { //连接指定设备
            // Both branches assign the value; only a change is pushed to AppInfoManager.
            field = if (value != field) {
                AppInfoManager.connectSelectDevice = value
                value

            } else {
                value

            }
        }

    var designationDevices: String = AppInfoManager.connectSelectDeviceMac
        set(value) { //指定连接设备 mac
            if (value != field) {
                AppInfoManager.connectSelectDeviceMac = value
            }
            field = value
        }

    var designationDeviceName: String = AppInfoManager.connectSelectDeviceName
        set(value) {
            if (value != field) {
                AppInfoManager.connectSelectDeviceName = value
            }
            field = value
        }

    /**
     * Re-reads every setting from AppInfoManager, discarding in-memory changes. Any field that
     * differs goes through its setter, which writes the same value back.
     */
    fun restDevicesConnectInfo() {
        isAutoConn = AppInfoManager.connectMethod
        isDesignation = AppInfoManager.connectSelectDevice
        designationDevices = AppInfoManager.connectSelectDeviceMac
        designationDeviceName = AppInfoManager.connectSelectDeviceName
    }
}
