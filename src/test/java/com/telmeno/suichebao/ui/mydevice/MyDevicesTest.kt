/*
 * My devices: the saved adapters are listed, a tap opens the device's menu, and deleting it there
 * after the confirm dialog removes it from the saved devices. Behind the SDK's passed token check,
 * with the adapter stand-in connected: the connected device is listed first and its info says so,
 * its old firmware is upgraded to 100 %, and a sleep time of 5 minutes reaches the adapter.
 */
package com.telmeno.suichebao.ui.mydevice

import adapter.VirtualAdapter
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.protocol.ShadowCLibrary
import app.protocol.plugInVehicle
import app.protocol.unplugVehicle
import com.telmeno.sdk.SdkManager
import com.telmeno.sdk.Telmeno
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.config.AppConfig
import com.telmeno.suichebao.db.device.entity.BluetoothDevices
import com.telmeno.suichebao.db.device.manager.DevicesDBM
import com.telmeno.suichebao.ui.mydevice.activity.DeviceInfoActivity
import com.telmeno.suichebao.ui.mydevice.activity.DeviceMenuActivity
import com.telmeno.suichebao.ui.mydevice.activity.FirmwareUpgradeActivity
import com.telmeno.suichebao.ui.mydevice.activity.MyDeviceActivity
import com.telmeno.suichebao.ui.mydevice.activity.SleepTimeActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * ShadowCLibrary replaces classes in com.telmeno.clibrary. That package is instrumented so
 * Robolectric can apply the shadow to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCLibrary::class], instrumentedPackages = ["com.telmeno.clibrary"])
class MyDevicesTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by connect(), so only tests that call connect() may read it.
     */
    private lateinit var adapter: VirtualAdapter
    /**
     * The saved device that connect() marks as connected. Its firmware 01.89.005 is the version
     * expected on the info and upgrade pages.
     */
    private val connected = BluetoothDevices(devicesName = AppConfig.BTNAMEJUDGE_SCBO02, mac = "00:11:22:33:44:77",
        sn = "SCB0221070042", firmwareVer = "01.89.005")

    @Before
    fun setUp() {
        runBlocking {
            DevicesDBM.insert(BluetoothDevices(devicesName = "Telmeno 3210", mac = "00:11:22:33:44:55", sn = "SN3210"))
            DevicesDBM.insert(BluetoothDevices(devicesName = "Telmeno 3110", mac = "00:11:22:33:44:66", sn = "SN3110"))
            // The connected device is inserted last. The list test then shows that it is placed
            // first by its state, not by insertion order.
            DevicesDBM.insert(connected)
        }
    }

    /** The adapter stand-in connected, the SDK as its passed token check leaves it (SdkManager.initialize). */
    private fun connect() {
        adapter = plugInVehicle("sedan")
        // Per the doc above, this leaves the SDK as its passed token check would, so commands can
        // reach the adapter.
        Telmeno.getInstance().unCmdLock()
        DevicesManager.setBluetoothDevices(connected).setDeviceConnectState(4)
    }

    /**
     * Runs after every test, including those that never called connect().
     */
    @After
    fun unplug() = unplugVehicle()

    private fun idle() {
        // Twenty rounds of main-looper idle with a 10 ms sleep each, about 200 ms in all. The
        // sleeps give work on other threads time to post back to the main thread.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    private fun until(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        // Stops when done() holds or the time runs out. A timeout is not an error here; the
        // assertions that follow report it.
        while (!done() && System.currentTimeMillis() < end) idle()
    }

    /** My devices with its list laid out. */
    private fun listed(): Pair<MyDeviceActivity, RecyclerView> {
        val devices = Robolectric.buildActivity(MyDeviceActivity::class.java).setup().get()
        idle()
        // Measured and laid out so the rows bind and can be fetched by position.
        return devices to devices.requireViewById<RecyclerView>(R.id.arl_recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
    }

    /**
     * Builds the device menu straight from an intent carrying the device, skipping the My devices
     * list.
     */
    private fun menuOf(device: BluetoothDevices) = Robolectric.buildActivity(DeviceMenuActivity::class.java,
        Intent(app, DeviceMenuActivity::class.java).putExtra(DeviceMenuActivity.DEVICE_MENU_INTENT_KEY, device)).setup().get()

    /** Taps [row] on [menu] and builds the page it opens. */
    private fun <T : android.app.Activity> open(menu: DeviceMenuActivity, row: Int, page: Class<T>): T {
        menu.requireViewById<View>(row).performClick()
        val intent: Intent = shadowOf(menu).nextStartedActivity
        // The page class is checked before the page is built, so a wrong row fails here with both
        // class names.
        assertEquals(page.name, intent.component!!.className)
        return Robolectric.buildActivity(page, intent).setup().get()
    }

    @Test
    fun aListedDeviceIsDeletedFromItsMenu() {
        val (devices, list) = listed()
        val saved = runBlocking { DevicesDBM.findAll() }!!
        assertEquals(saved.size, list.adapter!!.itemCount)
        // The row is picked by the index of its serial number in findAll(), which assumes the list
        // keeps that order.
        list.findViewHolderForAdapterPosition(saved.indexOfFirst { it.sn == "SN3110" })!!.itemView.performClick()
        val menuIntent = shadowOf(devices).nextStartedActivity
        assertEquals("Telmeno 3110", menuIntent.getParcelableExtra<BluetoothDevices>(DeviceMenuActivity.DEVICE_MENU_INTENT_KEY)?.devicesName)

        val menu = Robolectric.buildActivity(DeviceMenuActivity::class.java, menuIntent).setup().get()
        menu.requireViewById<View>(R.id.right_iv_icon).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_dialog_message_confirm).performClick()
        idle()
        assertTrue(menu.isFinishing)
        // Exactly one saved device must disappear, and the check after this one confirms it is
        // SN3110.
        assertEquals(saved.size - 1, runBlocking { DevicesDBM.findAll() }!!.size)
        assertTrue(runBlocking { DevicesDBM.findAll() }!!.none { it.sn == "SN3110" })
    }

    @Test
    fun theConnectedDeviceIsListedFirstAndItsInfoSaysConnected() {
        connect()
        val (devices, list) = listed()
        assertEquals(runBlocking { DevicesDBM.findAll() }!!.size, list.adapter!!.itemCount)
        // Position 0 is tapped, and the MAC in the menu intent proves that row belongs to the
        // connected device.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val menuIntent = shadowOf(devices).nextStartedActivity
        assertEquals(connected.mac, menuIntent.getParcelableExtra<BluetoothDevices>(DeviceMenuActivity.DEVICE_MENU_INTENT_KEY)?.mac)
        val menu = Robolectric.buildActivity(DeviceMenuActivity::class.java, menuIntent).setup().get()
        val info = open(menu, R.id.rl_device_info, DeviceInfoActivity::class.java)
        // Expects the connected-state string, the model name, the serial, and the firmware version
        // prefixed with "v".
        assertEquals(listOf(app.getString(R.string.yes_connct), connected.devicesName, "SCB0221070042", "v01.89.005"),
            listOf(R.id.tv_device_state, R.id.tv_device_mode, R.id.tv_serial_number, R.id.tv_firmware_version_number)
                .map { info.requireViewById<TextView>(it).text.toString() })
    }

    @Test
    fun anOldFirmwareIsUpgradedTo100Percent() {
        connect()
        // Writes 3000 bytes counting up and wrapping through the byte range to a relative path.
        // The companion doc says the SDK reads a file there. The finally block deletes it whether
        // or not the test passes.
        val image = File(FIRMWARE_PACKAGE).apply { writeBytes(ByteArray(3000) { it.toByte() }) }
        try {
            val upgrade = open(menuOf(connected), R.id.rl_firmware_upgrade, FirmwareUpgradeActivity::class.java)
            val version = upgrade.requireViewById<TextView>(R.id.tv_firmware_version)
            // Waits for the page to show the adapter's version before the upgrade button is
            // checked.
            until(10) { version.text.toString() == "01.89.005" }
            assertEquals("01.89.005", version.text.toString())
            // The button is visible because 01.89.005 counts as older than the bundled version.
            assertEquals(View.VISIBLE, upgrade.requireViewById<View>(R.id.btn_upgrade).visibility)

            upgrade.requireViewById<View>(R.id.btn_upgrade).performClick()
            ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_dialog_message_confirm).performClick()
            // Upgrading can take long, so up to 30 s is allowed until any status is posted.
            // Progress and success are then checked.
            until(30) { upgrade.mViewModel.updateStatusLiveData.value != null }
            assertEquals(100, upgrade.mViewModel.progressBarLiveData.value)
            assertEquals(true, upgrade.mViewModel.updateStatusLiveData.value)
            upgrade.finish()
        } finally {
            image.delete()
        }
    }

    @Test
    fun aSleepTimeOf5MinutesReachesTheAdapter() {
        connect()
        val sleep = open(menuOf(connected), R.id.rl_sleep_time, SleepTimeActivity::class.java)
        // Checking the third radio button is enough. The test expects the page to send the time
        // and then finish on its own, without a confirm tap.
        sleep.requireViewById<RadioButton>(R.id.radioButton3).isChecked = true
        until(10) { sleep.isFinishing }
        // Read from the adapter object itself, so the value must have travelled through the SDK.
        assertEquals(5, adapter.sleepTime)
        assertEquals(app.getString(R.string.setupsuccess), ShadowToast.getTextOfLatestToast())
        assertTrue(sleep.isFinishing)
    }

    private companion object {
        /** The package path the upgrade table names for O02 adapters (the SDK reads a file there, else the asset). */
        const val FIRMWARE_PACKAGE = "McuCode3210009"
    }
}
