/*
 * The rules the connection jobs rest on, fed to ConnectDevicesManager through its SDK entry point
 * (onResponse with the command and the SDK's JSON): how scan timeouts are reported in automatic and
 * manual mode, the coolant temperature taken from PIDs 0x8C/0x8D when the car lacks 0x06, and
 * the thresholds of the engine-running voltage and of the signal bands, and that a designated
 * adapter (connection settings) is the only one connected.
 */
package com.telmeno.suichebao.common.devices

import android.os.Looper
import app.protocol.unplugVehicle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telmeno.suichebao.common.devices.manager.ConnectDevicesManager
import com.telmeno.suichebao.common.devices.manager.DeviceEventManager
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.common.devices.util.DevicesUtil
import com.telmeno.suichebao.config.AppConfig
import com.telmeno.suichebao.ext.getConnectDevicesManager
import com.telmeno.suichebao.model.devices.DeviceMessage
import com.telmeno.suichebao.model.voltage.VoltageBean
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectRulesTest {
    /**
     * A plain list is enough here because the observer only runs when the test idles the main
     * looper itself.
     */
    private val states = mutableListOf<BluetoothConnectState>()
    private val stateObserver = androidx.lifecycle.Observer<DeviceMessage> { states.add(it.state) }
    private lateinit var manager: ConnectDevicesManager

    @Before
    fun listen() {
        DevicesManager.resetAllDevicesParams()
        manager = getConnectDevicesManager()
        LiveEventBus.get<DeviceMessage>("bluetooth_connect_bus").observeForever(stateObserver)
    }

    @After
    fun stopListening() {
        LiveEventBus.get<DeviceMessage>("bluetooth_connect_bus").removeObserver(stateObserver)
        unplugVehicle()
    }

    /**
     * The list is cleared first, so the result holds only the states posted for this one empty
     * scan end; idle delivers the bus dispatches it posted.
     */
    private fun scanEndsEmpty(): List<BluetoothConnectState> {
        states.clear()
        manager.onResponse(200, """{"status":0,"event":1}""")
        shadowOf(Looper.getMainLooper()).idle()
        return states.toList()
    }

    @Test
    fun scanTimeoutsReportNoDeviceEverySecondTimeInAutoModeAndAtOnceInManualMode() {
        DevicesManager.devicesConnectInfo.isAutoConn = 0
        // With isAutoConn at 0, the first empty scan posts no NO_DEVICE_DETECTED and the second
        // posts exactly one.
        assertFalse(BluetoothConnectState.NO_DEVICE_DETECTED_STATE in scanEndsEmpty())
        assertEquals(listOf(BluetoothConnectState.NO_DEVICE_DETECTED_STATE), scanEndsEmpty())
        // After reporting, the flag reads false again, so counting starts over for the next pair
        // of scans.
        assertFalse(manager.isShowNoDeviceDetected())

        DevicesManager.devicesConnectInfo.isAutoConn = 1
        // With isAutoConn at 1, the first empty scan already reports, whatever count the scans
        // above left.
        assertEquals(listOf(BluetoothConnectState.NO_DEVICE_DETECTED_STATE), scanEndsEmpty())
    }

    @Test
    fun withADesignatedAdapterOnlyThatOneIsConnected() {
        DevicesManager.devicesConnectInfo.isDesignation = true
        // Stored in upper case, while the matching report below uses lower case, so the address
        // comparison must ignore case.
        DevicesManager.devicesConnectInfo.designationDevices = "AA:BB:CC:DD:EE:FF"
        // The name is taken from the app's own accepted names, so only the address decides whether
        // the adapter is taken.
        fun found(id: String) = manager.onResponse(200,
            """{"status":0,"event":0,"device":{"name":"${AppConfig.BTNAMEDATAS.first()}","deviceId":"$id","type":2}}""")
        found("00:11:22:33:44:55")
        // A report from any other address leaves no device selected.
        assertNull(DevicesManager.device)
        found("aa:bb:cc:dd:ee:ff")
        // The selected device keeps the address as the adapter reported it, in lower case.
        assertEquals("aa:bb:cc:dd:ee:ff", DevicesManager.device?.deviceId)
    }

    @Test
    fun coolantTemperatureComesFromTheLowest0x8cReadingWhenTheCarLacks0x06() {
        DevicesManager.setDeviceConnectState(4)
        // Pid 140 is 0x8C and 141 is 0x8D. The two 0x8C readings are 91 and 88.4, and the lower
        // one, shown as 88, wins; the 0x8D reading of 70 is lower still but is not used while 0x8C
        // is present. trimMargin removes the | that starts the second line.
        manager.onResponse(307, """{"status":0,"event":1,"values":[{"pid":140,"value":"91"},{"pid":140,"value":"88.4"},
            |{"pid":141,"value":"70"},{"pid":17,"value":"800"}]}""".trimMargin())
        assertEquals("88", DeviceEventManager.waterPidLiveData.value?.value)
        assertEquals("800", DeviceEventManager.revPidLiveData.value?.value)

        // A car that answers "not supported" (0x0a) for 0x06 is polled for 0x8C and 0x8D instead.
        manager.onResponse(307, """{"status":10,"event":0,"pid":6}""")
        // The 0x06 entry is replaced by 0x8C and 0x8D, placed after the two PIDs that stay in
        // their original order.
        assertEquals(listOf(18, 17, 0x8C, 0x8D), manager.pidList)
    }

    @Test
    fun thresholdsOfEngineRunningVoltageAndWeakSignal() {
        // Only the third value varies: 13.2 counts as engine running and 13.19 does not, so the
        // limit itself is included.
        assertTrue(DevicesManager.isVoltageCarStart(VoltageBean(0.0, 0, 13.2)))
        assertFalse(DevicesManager.isVoltageCarStart(VoltageBean(0.0, 0, 13.19)))

        // Each value falls in a different band, from 0 at -65 down to 4 at -96.
        assertEquals(listOf(0, 1, 2, 3, 4), listOf(-65, -70, -85, -95, -96).map { DevicesUtil.getRssiIvStateByRssi(it) })
        assertFalse(DevicesUtil.isWeakSignal(-85))
        // Weak starts at -86; -85 still counts as adequate.
        assertTrue(DevicesUtil.isWeakSignal(-86))
    }
}
