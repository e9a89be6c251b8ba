/*
 * Bundles one device's connection snapshot into a Parcelable, so it can be written to a Parcel,
 * and derives display names from the optional Bluetooth record. The connection info decides
 * whether the MAC address is shown.
 */
package com.telmeno.suichebao.model.devices

import android.os.Parcelable

import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.db.device.entity.BluetoothDevices
import com.telmeno.suichebao.model.voltage.VoltageBean

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceMessage(
    val device: Device?,
    val devicesConnectInfo: DevicesConnectInfo,
    val bluetoothDevices: BluetoothDevices?,
    val state: BluetoothConnectState,
    val voltageBean: VoltageBean?,
    val vin: String? = ""
) : Parcelable {

    //带标记的全名+标记
    val deviceNameAndMac: String
        get() {
            // Stays empty when there is no Bluetooth record.
            var text = ""
            val device = bluetoothDevices
            if (device != null) {
                // When a specific device is designated, the MAC is appended after a space; for
                // example, name "SCB-1" and mac "AA" give "SCB-1 AA".
                text = if (devicesConnectInfo.isDesignation) {
                    (device.devicesName ?: "") + " " + device.mac
                } else {
                    // Without designation, a null name falls back to empty text.
                    device.devicesName ?: ""
                }
            }
            return text
        }

    /**
     * Null when either the record or its name is null.
     */
    val deviceName: String?
        get() {
            val bluetoothDevices = bluetoothDevices
            return bluetoothDevices?.devicesName
        }
}
