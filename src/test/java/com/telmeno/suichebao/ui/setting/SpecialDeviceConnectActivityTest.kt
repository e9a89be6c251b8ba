/*
 * Connection settings: choosing manual connection stores it; leaving the page after a change asks
 * for the connection to be reset, leaving it unchanged does not; the connect icon scans (behind the
 * SDK's passed licence check, against the adapter stand-in) and the adapter picked in the list
 * becomes the designated one.
 */
package com.telmeno.suichebao.ui.setting

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.protocol.sdkPastLicenceCheck
import com.telmeno.device.AdapterGatt
import com.telmeno.permissions.PermissionHelp
import com.telmeno.sdk.SdkManager
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import android.widget.RadioButton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telmeno.suichebao.R
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.ui.setting.activity.SpecialDeviceConnectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpecialDeviceConnectActivityTest {

    /** Frames come with the clock, as on a device (the loops below run the clock with idleFor). */
    @Before
    fun framesWithTheClock() = ShadowChoreographer.setPaused(true)

    /**
     * Starts both settings at 0, records every value posted on the reset bus, opens the page, taps
     * manual connection only when change is true, presses back and returns the recorded posts. An
     * empty list means no reset was asked for; [true] means one was.
     */
    private fun leave(change: Boolean): List<Boolean> {
        AppInfoManager.connectMethod = 0
        DevicesManager.devicesConnectInfo.isAutoConn = 0
        val resets = mutableListOf<Boolean>()
        // The observer has no lifecycle owner and is added before the page exists, so posts made
        // while the page is leaving are still caught.
        LiveEventBus.get<Boolean>("RESET_DEVICES_CONNE_INFO_BUS").observeForever { resets.add(it) }
        // Each page's controller is kept so the teardown can destroy it after the test.
        val activity = Robolectric.buildActivity(SpecialDeviceConnectActivity::class.java).setup().also { pages += it }.get()
        if (change) activity.findViewById<RadioButton>(R.id.rb_manual_operation)!!.performClick()
        activity.onBackPressed()
        // 100 ms of looper clock lets the back handling and any bus post run before the list is
        // returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return resets
    }

    /**
     * Initialised when the test object is built, so it is ready before leave() or a test adds to
     * it.
     */
    private val pages = mutableListOf<ActivityController<SpecialDeviceConnectActivity>>()

    @After
    fun forgetTheSdkAndTheDesignatedAdapter() {
        // Each page built in the test is paused, stopped and destroyed, so its observers go with
        // it.
        pages.forEach { it.pause().stop().destroy() }
        // The SDK is a process-wide instance; clearing its listeners, pausing its protocol and
        // marking it uninitialised keeps this test's licence check and scan from carrying into the
        // next.
        SdkManager.getInstance().apply { listeners.clear(); libraryManager?.protocol?.pauseProtocol(); initialized = false }
        // The shared connection info is reset so a designated address from one test is never seen
        // by another.
        DevicesManager.devicesConnectInfo.apply { isAutoConn = 0; isDesignation = false; designationDevices = "" }
    }

    @Test
    fun theAdapterPickedFromTheScanBecomesTheDesignatedOne() {
        val app = RuntimeEnvironment.getApplication()
        // The user agreement and the Bluetooth and location permissions are in place before the
        // connect icon starts its scan.
        AppInfoManager.userAgreement = true
        shadowOf(app).grantPermissions(*PermissionHelp.BLUE_PERMISSION, *PermissionHelp.LOCATION_PERMISSION)
        // The adapter is built from the sedan vehicle file and plugged in before the licence check
        // and the page, so the scan can find it.
        val adapter = AdapterGatt(app, File(javaClass.getResource("/vehicles/sedan.json")!!.toURI()), AppInfoManager.getSpWithPrefixType().content)
        adapter.plugIn()
        sdkPastLicenceCheck(app)

        val activity = Robolectric.buildActivity(SpecialDeviceConnectActivity::class.java).setup().also { pages += it }.get()
        activity.findViewById<View>(R.id.iv_connect_device)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rv_dialog)!!
        // Polls for up to 10 s of real time, advancing the looper 20 ms and sleeping 20 ms a round
        // so the scan's own threads can deliver; it stops early once the list has a row.
        val end = System.currentTimeMillis() + 10000
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        // The dialog's list has had no frame to lay it out, so measure and layout create the row
        // views that getChildAt reads.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.getChildAt(0)!!.performClick()
        dialog.findViewById<View>(R.id.tv_dialog_message_confirm)!!.performClick()
        // Confirming the pick stores that adapter's address as the designated device.
        assertEquals(adapter.address, DevicesManager.devicesConnectInfo.designationDevices)
    }

    @Test
    fun manualModeIsStoredAndLeavingResetsTheConnection() {
        // Exactly one post, carrying true, is expected, and the manual choice is stored as 1.
        assertEquals(listOf(true), leave(change = true))
        assertEquals(1, AppInfoManager.connectMethod)
    }

    @Test
    fun leavingUnchangedKeepsTheConnection() {
        assertTrue(leave(change = false).isEmpty())
        assertEquals(0, AppInfoManager.connectMethod)
    }
}
