/*
 * A Device for the OBD tests: each request goes straight to an answering function (the adapter
 * stand-in, or a fixed reply), and the reply is handed back once the client's receive callback
 * calls it complete, as the Bluetooth links do.
 */
package app.protocol

import android.app.Activity
import android.content.Context
import bluetooth.BluetoothCallback
import com.telmeno.device.Device

class AdapterLink(private val answer: (ByteArray) -> ByteArray) : Device() {
    override fun receiveData(timeout: Long, data: ByteArray, callback: ReceiveStatusCallback?, type: ReceiveType?): ByteArray? {
        val packets = arrayListOf(answer(data))
        val verdict = callback?.updateReceiveStatus(type, packets, null)
        return if (callback == null || verdict?.contains("105") == true) packets[0] else null
    }

    override fun isConnected() = true
    override fun getDeviceName() = "O02"
    override fun init(context: Context?, params: String?) = Code.Success
    override fun startScan2() = Code.Success
    override fun setActivity(activity: Activity?) {}
    override fun stopScan2() {}
    override fun setOnDeviceConnectListener(listener: DeviceConnectListener?) {}
    override fun setScanMode2(scanMode: Int) {}
    override fun getDeviceList() = "[]"
    override fun getDeviceAddress() = ""
    override fun connect(deviceId: String?, address: String?, autoConnect: Boolean) = Code.Success
    override fun getStatusJson(status: Int) = "{\"status\":$status}"
    override fun getConnectedAddress() = ""
    override fun reset() {}
    override fun close2() {}
    override fun getClientState() = ClientState.Connected
    override fun cancelTransfer(timeout: Long) = Code.Success
    override fun setTimeout(timeout: Int) {}
    override fun setPermissionCallback(callback: BluetoothCallback?) {}
}
