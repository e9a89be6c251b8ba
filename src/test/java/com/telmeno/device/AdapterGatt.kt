/*
 * Puts the adapter stand-in (adapter.VirtualAdapter, fed by a vehicle file) within reach of the
 * app's Bluetooth LE path under Robolectric's Bluetooth shadows. plugIn makes the adapter
 * advertise (its name from the vehicle file and the 0xFFF0 service the SDK scans for) and accept
 * a GATT connection: it offers that service with a write and a notify characteristic, feeds every
 * chunk the app writes to the stand-in and sends the answer back as 20-byte notifications.
 * As on a phone, the adapter keeps advertising while plugged in (every running scan hears it again
 * each second), and a disconnect the app asks for drops the link; a link the app closed tells nothing more.
 * unplug drops the link as an adapter pulled from the car does.
 */
package com.telmeno.device

import adapter.VirtualAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID

class AdapterGatt(private val context: Context, vehicleFile: File, namePrefix: String = "", val address: String = "00:11:22:33:44:55") {
    private val adapter = VirtualAdapter(vehicleFile)
    /** The advertised name: the app's name prefix and the model name of the vehicle file. */
    val name: String = namePrefix + JSONObject(vehicleFile.readText()).getJSONObject("adapter").getString("name")
    private val bluetooth = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    private val main = Handler(Looper.getMainLooper())
    private var gatt: BluetoothGatt? = null
    private var app: BluetoothGattCallback? = null

    private val service = BluetoothGattService(uuid(0xFFF0), BluetoothGattService.SERVICE_TYPE_PRIMARY)
    private val notify = BluetoothGattCharacteristic(uuid(0xFFF1), BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
    private val write = BluetoothGattCharacteristic(uuid(0xFFF2),
        BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
        BluetoothGattCharacteristic.PERMISSION_WRITE)

    init {
        notify.addDescriptor(BluetoothGattDescriptor(uuid(0x2902), BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(notify)
        service.addCharacteristic(write)
    }

    /** The phone's Bluetooth on, with LE, and nothing else in range. */
    fun bluetoothOn() {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(bluetooth).setEnabled(true)
    }

    private var plugged = false

    /** Whether the app holds a link to this adapter. */
    val linked get() = gatt?.let { !shadowOf(it).isClosed } == true

    fun plugIn() {
        bluetoothOn()
        val device = bluetooth.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE)
        shadowOf(device).setGattConnectionInterceptor { attach(it) }
        val seen = ScanResult(device, ScanRecord.parseFromBytes(advertisement()), -55, System.nanoTime())
        shadowOf(bluetooth.bluetoothLeScanner).addScanResult(seen)
        plugged = true
        main.post(object : Runnable {
            override fun run() {
                if (!plugged) return
                for (scan in shadowOf(bluetooth.bluetoothLeScanner).activeScans)
                    if (scan.scanFilters().isEmpty() || scan.scanFilters().any { it.matches(seen) })
                        scan.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, seen)
                main.postDelayed(this, 1000)
            }
        })
    }

    /** The link drops (unless the app has closed it): the app's callback hears STATE_DISCONNECTED. */
    fun unplug() {
        plugged = false
        val g = gatt ?: return
        main.post { if (!shadowOf(g).isClosed) app?.onConnectionStateChange(g, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED) }
    }

    private fun attach(g: BluetoothGatt) {
        val shadow = shadowOf(g)
        val appCallback = shadow.gattCallback
        gatt = g
        app = appCallback
        shadow.addDiscoverableService(service)
        shadow.setGattCallback(object : BluetoothGattCallback() {
            // The link's state changes reach the app after the call that made them, as on a phone.
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
                main.post { appCallback.onConnectionStateChange(gatt, status, newState) }
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = appCallback.onServicesDiscovered(gatt, status)

            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) =
                appCallback.onDescriptorWrite(gatt, descriptor, status)

            override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) = appCallback.onReadRemoteRssi(gatt, rssi, status)

            override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = appCallback.onMtuChanged(gatt, mtu, status)

            @Suppress("DEPRECATION")
            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                val answer = adapter.onBytes(characteristic.value)
                appCallback.onCharacteristicWrite(gatt, characteristic, status)
                for (i in answer.indices step 20) {
                    notify.value = answer.copyOfRange(i, minOf(i + 20, answer.size))
                    appCallback.onCharacteristicChanged(gatt, notify)
                }
            }
        })
        // The link comes up after connectGatt has returned; from then on the app's gatt.disconnect() drops it.
        main.post { g.connect() }
    }

    /** Flags, the 16-bit service 0xFFF0 and the complete local name. */
    private fun advertisement(): ByteArray {
        val n = name.toByteArray()
        return byteArrayOf(2, 0x01, 0x06, 3, 0x03, 0xF0.toByte(), 0xFF.toByte(), (n.size + 1).toByte(), 0x09) + n
    }

    private fun uuid(short: Int) = UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", short))
}
