/*
 * The device connection of the app (ConnectDevicesManager over the Telmeno SDK and BleDevice)
 * against the adapter stand-in reached through Robolectric's Bluetooth LE shadows (AdapterGatt).
 * The SDK starts in the state a passed licence check leaves (the stand-in check accepts no token),
 * the app's base init tasks have run (app helper, event bus, tips), the user has agreed and granted
 * the Bluetooth permissions, and connects by tapping (manual mode). One test runs the whole chain
 * to PERMIT_ALL and a PID poll; the others are the branches it rests on: no adapter in range, the
 * car off (with the manual-connect page's "start the car" prompt), the adapter pulled out. Each
 * test leaves the SDK without listeners or a running protocol, as the next one needs it.
 */
package com.telmeno.suichebao.common.devices

import android.os.Looper
import android.widget.TextView
import app.protocol.sdkPastLicenceCheck
import app.protocol.unplugVehicle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telmeno.baselibrary.ext.LiveEventBusInitTask
import com.telmeno.baselibrary.ext.MonitorAppInitTask
import com.telmeno.baselibrary.ext.ToastInitTask
import com.telmeno.device.AdapterGatt
import com.telmeno.permissions.PermissionHelp
import com.telmeno.sdk.Telmeno
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.devices.ext.addOnTelmenoListener
import com.telmeno.suichebao.common.devices.manager.ConnectDevicesManager
import com.telmeno.suichebao.common.devices.manager.DeviceEventManager
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.ext.getConnectDevicesManager
import com.telmeno.suichebao.model.devices.DeviceMessage
import com.telmeno.suichebao.telmeno.sendObdReadMultiplePidValue
import com.telmeno.suichebao.ui.conne.activity.ManualBtConnectActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class DeviceConnectTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val states = Collections.synchronizedList(mutableListOf<BluetoothConnectState>())
    private val answered = Collections.synchronizedSet(mutableSetOf<Int>())
    private val stateObserver = androidx.lifecycle.Observer<DeviceMessage> { states.add(it.state) }
    private lateinit var manager: ConnectDevicesManager

    private fun vehicle(name: String) = File(javaClass.getResource("/vehicles/$name.json")!!.toURI())

    private fun adapter(vehicle: String) = AdapterGatt(app, vehicle(vehicle), AppInfoManager.getSpWithPrefixType().content)

    @Before
    fun userHasAgreedAndGranted() {
        listOf(MonitorAppInitTask(), LiveEventBusInitTask(), ToastInitTask()).forEach { it.init(app) }
        AppInfoManager.userAgreement = true
        AppInfoManager.permissionTips = true
        shadowOf(app).grantPermissions(*PermissionHelp.BLUE_PERMISSION, *PermissionHelp.LOCATION_PERMISSION)
    }

    /** The SDK is one for the test run: no listener, link or protocol of this test outlives it. */
    @After
    fun unplug() {
        LiveEventBus.get<DeviceMessage>("bluetooth_connect_bus").removeObserver(stateObserver)
        unplugVehicle()
    }

    /** The user taps "connect" with connection set to manual. */
    private fun tapConnect() {
        sdkPastLicenceCheck(app)
        DevicesManager.devicesConnectInfo.isAutoConn = 1
        Telmeno.getInstance().addOnTelmenoListener { cmd, _ -> answered.add(cmd); null }
        LiveEventBus.get<DeviceMessage>("bluetooth_connect_bus").observeForever(stateObserver)
        manager = getConnectDevicesManager()
        manager.addOnTelmenoListener()
        manager.startConnectDevice(true)
    }

    /** Runs the main looper (SDK results, GATT callbacks) until the state shows up. */
    private fun awaitState(state: BluetoothConnectState, seconds: Long = 30) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (state !in states && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("no $state in $states", state in states)
    }

    @Test
    fun tapConnectRunsTheChainToPermitAllAndPollsPids() {
        runBlocking { VehicleDBM.insert(VehicleL(name = "Sedan", vin = "LSVAU2180N2183301")) }
        adapter("sedan").plugIn()
        tapConnect()
        awaitState(BluetoothConnectState.PERMIT_ALL, 60)

        assertTrue(answered.toString(), answered.containsAll(listOf(200, 202, 208, 407, 404, 300, 105)))
        assertEquals(
            listOf(BluetoothConnectState.CONNECT_DEVICE_SUCCESS_STATE, BluetoothConnectState.START_CONNECT_CAR_STATE,
                BluetoothConnectState.CONNECT_CAR_SUCCESS_STATE, BluetoothConnectState.PERMIT_ALL),
            states.filter { it in setOf(BluetoothConnectState.CONNECT_DEVICE_SUCCESS_STATE, BluetoothConnectState.START_CONNECT_CAR_STATE,
                BluetoothConnectState.CONNECT_CAR_SUCCESS_STATE, BluetoothConnectState.PERMIT_ALL) }.distinct())
        assertEquals("LSVAU2180N2183301", DevicesManager.vin)
        assertEquals("7E8", DevicesManager.getCurrentEcu())

        // The home page's poll of its three PIDs: speed, rpm and coolant temperature of the car.
        manager.resetPidData()
        Telmeno.getInstance().sendObdReadMultiplePidValue(0, manager.pidList, true)
        val end = System.currentTimeMillis() + 20000
        while (DeviceEventManager.waterPidLiveData.value?.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(307 in answered)
        assertEquals("800", DeviceEventManager.revPidLiveData.value?.value)
        assertEquals("0", DeviceEventManager.speedPidLiveData.value?.value)
        assertEquals("90", DeviceEventManager.waterPidLiveData.value?.value)
    }

    @Test
    fun noAdapterInRangeEndsTheScanWithNoDeviceDetected() {
        adapter("sedan").bluetoothOn()
        tapConnect()
        // The scan reports what it found once its time (10 s) is up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        awaitState(BluetoothConnectState.NO_DEVICE_DETECTED_STATE)
        assertTrue(DevicesManager.isNotConnected())
        assertTrue(202 !in answered)
    }

    @Test
    fun carOffEndsWithNoCarAfterOneRetry() {
        adapter("engine_off").plugIn()
        tapConnect()
        // The vehicle connection fails twice (the second try comes 7 s after the first), then
        // the app shows "car not started".
        awaitState(BluetoothConnectState.NO_CAR_SUCCESS_STATE, 60)
        assertTrue(answered.toString(), answered.containsAll(listOf(300, 402, 403)))
        assertTrue(BluetoothConnectState.PERMIT_ALL !in states)
        assertEquals(1, DevicesManager.getDeviceConnectState())
        // The manual-connect page asks to start the car (the battery reads 12.4 V, below a running engine's).
        val page = Robolectric.buildActivity(ManualBtConnectActivity::class.java).setup()
        assertEquals(app.getString(R.string.show_car_not_starting), page.get().findViewById<TextView>(R.id.tv_connection_show)!!.text.toString())
        page.pause().stop().destroy()
    }

    @Test
    fun pullingTheAdapterOutDisconnects() {
        val adapter = adapter("sedan")
        adapter.plugIn()
        tapConnect()
        awaitState(BluetoothConnectState.CONNECT_DEVICE_SUCCESS_STATE)
        adapter.unplug()
        awaitState(BluetoothConnectState.DISCONNECT_STATE)
        assertTrue(203 in answered)
        // The manager resets to "not connected" and waits for the next tap.
        assertTrue(DevicesManager.isNotConnected())
    }
}
