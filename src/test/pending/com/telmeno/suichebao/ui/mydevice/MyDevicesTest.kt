/*
 * My devices: the saved adapters are listed, a tap opens the device's menu, and deleting it there
 * after the confirm dialog removes it from the saved devices.
 */
package com.telmeno.suichebao.ui.mydevice

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.widget.toast.TipsToast
import com.telmeno.suichebao.R
import com.telmeno.suichebao.db.device.entity.BluetoothDevices
import com.telmeno.suichebao.db.device.manager.DevicesDBM
import com.telmeno.suichebao.ui.mydevice.activity.DeviceMenuActivity
import com.telmeno.suichebao.ui.mydevice.activity.MyDeviceActivity
import kotlinx.coroutines.runBlocking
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

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class MyDevicesTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MyAppHelper.init(app, false)
        TipsToast.init(app)
        runBlocking {
            DevicesDBM.insert(BluetoothDevices(devicesName = "Telmeno 3210", mac = "00:11:22:33:44:55", sn = "SN3210"))
            DevicesDBM.insert(BluetoothDevices(devicesName = "Telmeno 3110", mac = "00:11:22:33:44:66", sn = "SN3110"))
        }
    }

    private fun idle() {
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    @Test
    fun aListedDeviceIsDeletedFromItsMenu() {
        val devices = Robolectric.buildActivity(MyDeviceActivity::class.java).setup().get()
        idle()
        val list = devices.requireViewById<RecyclerView>(R.id.arl_recycler_view).apply { measure(0, 0); layout(0, 0, 1080, 2000) }
        val saved = runBlocking { DevicesDBM.findAll() }!!
        assertEquals(saved.size, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(saved.indexOfFirst { it.sn == "SN3110" })!!.itemView.performClick()
        val menuIntent = shadowOf(devices).nextStartedActivity
        assertEquals("Telmeno 3110", menuIntent.getParcelableExtra<BluetoothDevices>(DeviceMenuActivity.DEVICE_MENU_INTENT_KEY)?.devicesName)

        val menu = Robolectric.buildActivity(DeviceMenuActivity::class.java, menuIntent).setup().get()
        menu.requireViewById<View>(R.id.right_iv_icon).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.tv_dialog_message_confirm).performClick()
        idle()
        assertTrue(menu.isFinishing)
        assertEquals(saved.size - 1, runBlocking { DevicesDBM.findAll() }!!.size)
        assertTrue(runBlocking { DevicesDBM.findAll() }!!.none { it.sn == "SN3110" })
    }
}
