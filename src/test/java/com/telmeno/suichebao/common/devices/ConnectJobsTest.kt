/*
 * The device jobs around the connection, from the app's start (App): connecting the adapter
 * stand-in starts the connected-device foreground service, whose notification opens the main
 * screen; switching Bluetooth off while connected resets the connection and the home gauges
 * (ServerReceiverHelper -> GpsAndBtManager); a connection keeps the app's screens on and a
 * disconnect lets them go (DeviceEventManager -> ScreenManage). The SDK starts in the state a
 * passed licence check leaves (the stand-in check accepts no token).
 */
package com.telmeno.suichebao.common.devices

import org.robolectric.shadows.ShadowChoreographer
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.view.WindowManager
import androidx.activity.ComponentActivity
import app.protocol.sdkPastLicenceCheck
import app.protocol.unplugVehicle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telmeno.device.AdapterGatt
import com.telmeno.permissions.PermissionHelp
import com.telmeno.suichebao.common.devices.ext.addOnTelmenoListener
import com.telmeno.suichebao.common.devices.manager.DeviceEventManager
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.devices.manager.GpsAndBtManager
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.ext.getConnectDevicesManager
import com.telmeno.suichebao.model.devices.DeviceMessage
import com.telmeno.suichebao.server.BluetoothForegroundService
import com.telmeno.suichebao.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * Each test starts with reset device params and an observer on the connection bus, and ends by
 * removing that observer and unplugging the vehicle, so no state carries into the next test.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectJobsTest {

    /** Frames come with the clock, as on a device: an endless animation can't hold the looper. */
    @Before
    fun framesWithTheClock() = ShadowChoreographer.setPaused(true)
    /**
     * A getter rather than a stored value, so each use reads the application Robolectric set up
     * for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every state posted on the connection bus, in arrival order; tests check that a state
     * arrived, not what came before it.
     */
    private val states = Collections.synchronizedList(mutableListOf<BluetoothConnectState>())
    private val stateObserver = androidx.lifecycle.Observer<DeviceMessage> { states.add(it.state) }

    @Before
    fun userHasAgreedAndGranted() {
        AppInfoManager.userAgreement = true
        AppInfoManager.permissionTips = true
        shadowOf(app).grantPermissions(*PermissionHelp.BLUE_PERMISSION, *PermissionHelp.LOCATION_PERMISSION)
        // DevicesManager is shared by all tests, so a connect state or VIN left by an earlier test
        // is cleared first.
        DevicesManager.resetAllDevicesParams()
        // observeForever needs no lifecycle owner, which is why stopListening must remove the
        // observer; otherwise this instance would keep collecting during later tests.
        LiveEventBus.get<DeviceMessage>("bluetooth_connect_bus").observeForever(stateObserver)
    }

    @After
    fun stopListening() {
        LiveEventBus.get<DeviceMessage>("bluetooth_connect_bus").removeObserver(stateObserver)
        unplugVehicle()
    }

    /**
     * Returns silently when the time runs out, so the caller's following assertions report the
     * failure. For example, with seconds = 30 it gives up 30000 ms after the call.
     */
    private fun idleUntil(seconds: Long = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass runs the main-looper tasks posted so far, then sleeps 20 ms of real time
            // so work off the main thread can advance.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun connectingTheAdapterStartsTheForegroundServiceWhoseNotificationOpensHome() {
        // The !! fails the test at once if the vehicle resource is missing from the test
        // classpath.
        val vehicle = File(javaClass.getResource("/vehicles/sedan.json")!!.toURI())
        AdapterGatt(app, vehicle, AppInfoManager.getSpWithPrefixType().content).plugIn()
        sdkPastLicenceCheck(app)
        // Set to 1, the mode the other connection tests describe as manual.
        DevicesManager.devicesConnectInfo.isAutoConn = 1
        val manager = getConnectDevicesManager()
        manager.addOnTelmenoListener()
        manager.startConnectDevice(true)
        // This waits only for the device-level success, not for the rest of the chain; by then the
        // service start has been recorded.
        idleUntil { BluetoothConnectState.CONNECT_DEVICE_SUCCESS_STATE in states }

        // Pulls started services in order until the foreground service turns up; if the queue runs
        // out first, first() throws NoSuchElementException.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == BluetoothForegroundService::class.java.name }
        // Robolectric only records the start, so the service is built from that intent and given
        // create and startCommand (flags 0, startId 1) to post its foreground notification.
        val service = Robolectric.buildService(BluetoothForegroundService::class.java, started).create().startCommand(0, 1).get()
        val notification = shadowOf(service).lastForegroundNotification
        // savedIntent is the intent the notification's PendingIntent would launch when tapped.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
    }

    @Test
    fun bluetoothOffWhileConnectedResetsTheConnectionAndTheGauges() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The instance is not kept; the test relies on it reacting to the broadcast below.
        GpsAndBtManager(activity)
        DevicesManager.setDeviceConnectState(4).setVin("LSVAU2180N2183301")

        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        // Runs the receiver and anything it posts within the next 100 ms of the looper clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        assertTrue(DevicesManager.isNotConnected())
        assertEquals("", DevicesManager.vin)
        // The !! also requires each gauge to hold a value; an empty LiveData fails here with a
        // NullPointerException.
        assertTrue(DeviceEventManager.revPidLiveData.value!!.isReset)
        assertTrue(DeviceEventManager.speedPidLiveData.value!!.isReset)
        assertTrue(DeviceEventManager.waterPidLiveData.value!!.isReset)
    }

    /**
     * Infix and binds tighter than !=, so this reads as (flags and FLAG_KEEP_SCREEN_ON) != 0.
     */
    private fun Activity.keepsScreenOn() =
        window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    @Test
    fun aConnectionKeepsTheScreensOnAndADisconnectLetsThemGo() {
        val open = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        DevicesManager.setDeviceConnectState(1)
        // The event is dispatched straight to DeviceEventManager, with no SDK or adapter involved.
        DeviceEventManager.eventDispatch(getConnectDevicesManager().createDeviceMessage(BluetoothConnectState.CONNECT_DEVICE_SUCCESS_STATE))
        assertTrue(open.keepsScreenOn())
        // A screen opened while connected keeps the screen on from its creation.
        val later = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        assertTrue(later.keepsScreenOn())

        DevicesManager.setDeviceConnectState(3)
        DeviceEventManager.eventDispatch(getConnectDevicesManager().createDeviceMessage(BluetoothConnectState.DISCONNECT_STATE))
        // Both screens must lose the flag: the one open before the connection and the one created
        // while connected.
        assertFalse(open.keepsScreenOn())
        assertFalse(later.keepsScreenOn())
    }
}
