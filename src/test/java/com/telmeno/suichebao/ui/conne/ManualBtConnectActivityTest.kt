/*
 * The manual-connect help page (ManualBtConnectActivity) with connection set to manual and the
 * Bluetooth permissions granted: it opens with a "connect device" button, and a tap shows that the
 * app is connecting.
 */
package com.telmeno.suichebao.ui.conne

import android.bluetooth.BluetoothManager
import android.view.View
import android.widget.Button
import app.protocol.unplugVehicle
import com.telmeno.permissions.PermissionHelp
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.ui.conne.activity.ManualBtConnectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ManualBtConnectActivityTest {
    /**
     * Runs unplugVehicle after each test, so whatever app.protocol's plug-in helpers left behind
     * is undone before the next test in the run.
     */
    @After
    fun fresh() = unplugVehicle()

    @Test
    fun manualModeOffersConnectAndATapShowsConnecting() {
        val app = RuntimeEnvironment.getApplication()
        // Every setting the page depends on is made before setup() builds it, so its create and
        // resume steps already see the agreement accepted, the Bluetooth and location permissions
        // granted and the adapter enabled.
        AppInfoManager.userAgreement = true
        shadowOf(app).grantPermissions(*PermissionHelp.BLUE_PERMISSION, *PermissionHelp.LOCATION_PERMISSION)
        shadowOf(app.getSystemService(BluetoothManager::class.java)!!.adapter).setEnabled(true)
        // Reset first, so only isAutoConn differs from the defaults; 1 is the value this test uses
        // for manual connection.
        DevicesManager.resetAllDevicesParams()
        DevicesManager.devicesConnectInfo.isAutoConn = 1

        val page = Robolectric.buildActivity(ManualBtConnectActivity::class.java).setup().get()
        val button = page.findViewById<Button>(R.id.btn_conne_bt)!!
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals(app.getString(R.string.connect_device), button.text.toString())

        // No looper idle follows the click, so the connecting label and the status view must
        // change within the click handler itself.
        button.performClick()
        assertEquals(app.getString(R.string.bt_connection_central), button.text.toString())
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.tv_connection_show)!!.visibility)
    }
}
