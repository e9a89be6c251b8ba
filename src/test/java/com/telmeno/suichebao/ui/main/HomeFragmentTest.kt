/*
 * Home: on first start the privacy agreement is asked; declining goes to the launcher and ends the
 * process, accepting is remembered and the app stays. The feature menus open their screens (the
 * web guide and the More page without a device, nothing for a device job while no car is
 * connected), as do the signal area (manual-connect help) and customer service; the car-care
 * videos come from the server stand-in and a poster opens its video page. With the licence check
 * refused at start, Home's scan gets the SDK's not-initialised answer: no device found, manual
 * connect offered, nothing connects. With a car connected, each gated menu entry opens its screen;
 * the gauges show the idling car, a tap opens the instrument panel, and Bluetooth turned off (the
 * receiver path) leaves Home unconnected with the manual-connect hint and the gauges reset.
 * On the app's own Bluetooth LE path (AdapterGatt): a car without a VIN connects and opens Select
 * car; Bluetooth turned off while Home polls disconnects, and neither disconnects nor prompts go on; in manual
 * mode with two adapters in range, the one picked in the connection settings is the one linked.
 */
package com.telmeno.suichebao.ui.main

import org.robolectric.shadows.ShadowChoreographer
import org.junit.Before
import android.bluetooth.BluetoothAdapter
import app.protocol.sdkPastLicenceCheck
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telmeno.device.AdapterGatt
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.model.devices.DeviceMessage
import com.telmeno.suichebao.ui.mycar.activity.SelectCarActivity
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.Collections
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.view.MotionEvent
import android.view.View
import com.telmeno.suichebao.ui.setting.activity.SettingActivity
import com.telmeno.suichebao.ui.setting.activity.SpecialDeviceConnectActivity
import com.telmeno.suichebao.ui.tapOnScreen
import com.telmeno.suichebao.ui.report.PluggedCar.texts
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.helper.ActivityManager
import com.telmeno.permissions.PermissionHelp
import com.telmeno.sdk.SdkManager
import com.telmeno.sdk.Telmeno
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.common.devices.params.DevicesParams
import com.telmeno.suichebao.ext.getConnectDevicesManager
import com.telmeno.suichebao.model.main.MenuItem.MenuItemType
import com.telmeno.suichebao.ui.ConnectedCar
import com.telmeno.suichebao.ui.diagnosis.activity.FaultDiagnosisActivity
import com.telmeno.suichebao.ui.panel.activity.InstrumentPanelActivity
import com.telmeno.suichebao.ui.parttest.airmassflow.AirMassFlowCheckActivity
import com.telmeno.suichebao.ui.parttest.battery.BatteryCheckActivity
import com.telmeno.suichebao.ui.parttest.fueloil.FuelOilCheckActivity
import com.telmeno.suichebao.ui.parttest.throttlecarbon.ThrottleCarbonCheckActivity
import com.telmeno.suichebao.ui.realtimedata.activity.RealTimePidValueActivity
import com.telmeno.suichebao.ui.verification.activity.VerificationActivity
import com.telmeno.suichebao.widget.dashboard.circleprogress.CircleProgress
import com.telmeno.suichebao.config.AppConfig
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.constant.Constants
import com.telmeno.suichebao.ui.conne.activity.ManualBtConnectActivity
import com.telmeno.suichebao.model.main.MenuItem
import com.telmeno.suichebao.ui.main.homepage.adapter.CarGuideVideoAdapter
import com.telmeno.suichebao.ui.main.homepage.adapter.MenuViewPagerAdapter
import com.telmeno.suichebao.ui.more.activity.AlvoNexActivity
import com.telmeno.suichebao.ui.more.adapter.ItemMenuAdapter
import com.telmeno.suichebao.ui.webview.CommonWebViewActivity
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    /** Frames come with the clock, as on a device: an endless animation can't hold the looper. */
    @Before
    fun framesWithTheClock() = ShadowChoreographer.setPaused(true)

    private val app get() = RuntimeEnvironment.getApplication()

    /** The device statics as a fresh process has them (earlier tests may leave a car connected). */
    @Before
    fun freshDeviceState() {
        Telmeno.getInstance().unCmdLock()
        DevicesManager.resetAllDevicesParams()
        // The connection message an earlier test left (Home replays it) becomes the app's own "waiting".
        getConnectDevicesManager().resetStatus()
    }

    private val built = mutableListOf<ActivityController<MainActivity>>()

    private val states = Collections.synchronizedList(mutableListOf<BluetoothConnectState>())
    private val connectedTo = Collections.synchronizedList(mutableListOf<String?>())
    private val stateObserver = androidx.lifecycle.Observer<DeviceMessage> {
        states.add(it.state)
        if (it.state == BluetoothConnectState.CONNECT_DEVICE_SUCCESS_STATE) connectedTo.add(it.device?.deviceId)
    }

    /** The screens built here go (their bus observers with them); MainActivity's exit on destroy is refused in tests. */
    @After
    fun unplugTheCar() {
        LiveEventBus.get<DeviceMessage>("bluetooth_connect_bus").removeObserver(stateObserver)
        built.forEach { runCatching { it.pause().stop().destroy() } }
        ConnectedCar.unplug()
        SdkManager.getInstance().initialized = false
        DevicesManager.resetAllDevicesParams()
        // The saved connection settings outlive the test: automatic, no adapter picked.
        DevicesManager.devicesConnectInfo.apply { isAutoConn = 0; isDesignation = false; designationDevices = "" }
    }

    /** The user has agreed and granted, and the phone's Bluetooth is on. */
    private fun agreedWithBluetoothOn() {
        AppInfoManager.userAgreement = true
        AppInfoManager.permissionTips = true
        shadowOf(app).grantPermissions(*PermissionHelp.BLUE_PERMISSION)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
    }

    /** A connected car (the SDK as a passed licence check leaves it) with Home shown, told the ECUs answer. */
    private fun homeWithCar(): MainActivity {
        ConnectedCar.connect("sedan")
        agreedWithBluetoothOn()
        val main = main()
        getConnectDevicesManager().updateBluetoothConnect(4, BluetoothConnectState.PERMIT_ALL)
        return main
    }

    /** The adapter on the car of vehicles/[vehicle].json in range, advertising at [address]. */
    private fun adapterInRange(vehicle: String, address: String = "00:11:22:33:44:55") =
        AdapterGatt(app, File(javaClass.getResource("/vehicles/$vehicle.json")!!.toURI()), AppInfoManager.getSpWithPrefixType().content, address)
            .also { it.plugIn() }

    /** Home shown with the SDK past its licence check on the app's own Bluetooth LE path. */
    private fun homeOnBluetoothLe(): MainActivity {
        agreedWithBluetoothOn()
        shadowOf(app).grantPermissions(*PermissionHelp.LOCATION_PERMISSION)
        sdkPastLicenceCheck(app)
        LiveEventBus.get<DeviceMessage>("bluetooth_connect_bus").observeForever(stateObserver)
        return main()
    }

    /** The screens [main] and the app have started so far, oldest first. */
    private val started = mutableListOf<Intent>()
    private fun started(main: MainActivity): List<Intent> {
        started += generateSequence { shadowOf(main).nextStartedActivity } + generateSequence { shadowOf(app).nextStartedActivity }
        return started
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StandInServer.start()
        }
    }

    private fun main(): MainActivity {
        // Screens earlier tests left open are closed, as a fresh process has none.
        ActivityManager.finishAllActivity()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { built += it }.get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return main
    }

    /** The privacy dialog open on [main] (Homes earlier tests left answer the same bus events with dialogs too). */
    private fun dialogOf(main: MainActivity) = ShadowDialog.getShownDialogs().last { d ->
        d.isShowing && generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === main } &&
            d.findViewById<TextView>(R.id.tv_dialog_message_message)?.text.toString() == main.getString(R.string.home_agreement_content)
    }

    @Test
    fun privacyDeclineLeavesAndAcceptIsRemembered() {
        AppInfoManager.userAgreement = false
        val declined = main()
        dialogOf(declined).findViewById<View>(R.id.tv_dialog_message_cancel)!!.performClick()
        assertTrue(shadowOf(declined).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))

        val accepted = main()
        dialogOf(accepted).findViewById<View>(R.id.tv_dialog_message_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AppInfoManager.userAgreement)
        // The app stays (the readiness check may go on to ask for permissions).
        assertFalse(shadowOf(accepted).nextStartedActivity?.hasCategory(Intent.CATEGORY_HOME) == true)
    }

    @Test
    fun menusOpenTheirScreens() {
        val main = main()
        val pager = main.findViewById<ViewPager2>(R.id.menu_view_pager)!!.adapter as MenuViewPagerAdapter
        val click = pager.onItemClickListener!!
        val items = MenuItem.getMenuItemList()

        click(items.first { it.menuItemType == MenuItem.MenuItemType.MAINTENANCE_GUIDE_TYPE }, View(main), 0)
        val guide = shadowOf(main).nextStartedActivity
        assertEquals(CommonWebViewActivity::class.java.name, guide.component!!.className)
        assertEquals(AppConfig.HTML_CAR_MAINTENANCE_GUIDE, guide.getStringExtra(CommonWebViewActivity.KEY_URL))

        click(items.first { it.menuItemType == MenuItem.MenuItemType.MORE_FUNCTIONS_TYPE }, View(main), 0)
        assertEquals(AlvoNexActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        val header = main.findViewById<RecyclerView>(R.id.rv_header_tab)!!.adapter as ItemMenuAdapter
        header.onItemClickListener!!(MenuItem.newFaultScanning(), 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(main).nextStartedActivity)

        main.findViewById<View>(R.id.rl_bluetooth_signal)!!.performClick()
        assertEquals(ManualBtConnectActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.cfiv_my_customer_service)!!.performClick()
        assertEquals(Constants.WX_SERVICE_LINK, shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun videosComeFromTheServerAndAPosterOpensItsPage() {
        val main = main()
        val list = main.findViewById<RecyclerView>(R.id.rv_guide_keeping_car)!!
        val adapter = list.adapter as CarGuideVideoAdapter
        val deadline = System.currentTimeMillis() + 10_000
        while (adapter.data.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertEquals(listOf("Checking the engine oil", "Checking tyre pressure"), adapter.data.take(2).map { it.name })
        assertEquals(View.VISIBLE, list.visibility)

        adapter.onItemClickListener!!(list, 0)
        assertEquals(AppConfig.HTML_VIDEO_DETAIL + "101",
            shadowOf(main).nextStartedActivity.getStringExtra(CommonWebViewActivity.KEY_URL))
    }

    @Test
    fun refusedLicenceLeavesHomeUnconnectedWithManualConnect() {
        agreedWithBluetoothOn()
        val main = main()
        // Another toast (e.g. "Disconnected", from the state an earlier test left) may come first.
        ConnectedCar.idleUntil(5) { ShadowToast.showedToast("未扫描到蓝牙设备！") }
        assertFalse(SdkManager.getInstance().initialized)
        assertTrue(DevicesManager.isNotConnected())
        assertEquals(DevicesParams.manualConnectionHint, main.findViewById<TextView>(R.id.tv_vehicle_model_name)!!.text)
    }

    @Test
    fun withACarConnectedEachGatedMenuEntryOpensItsScreen() {
        val main = homeWithCar()
        val header = main.findViewById<RecyclerView>(R.id.rv_header_tab)!!.adapter as ItemMenuAdapter
        val pager = (main.findViewById<ViewPager2>(R.id.menu_view_pager)!!.adapter as MenuViewPagerAdapter).onItemClickListener!!
        val screens = mapOf(MenuItemType.FAULT_SCANNING_TYPE to FaultDiagnosisActivity::class.java,
            MenuItemType.DATA_STREAM_TYPE to RealTimePidValueActivity::class.java,
            MenuItemType.CHINA_CHECK_TYPE to VerificationActivity::class.java,
            MenuItemType.BATTERY_CHECK_TYPE to BatteryCheckActivity::class.java,
            MenuItemType.CARBON_CHECK_TYPE to ThrottleCarbonCheckActivity::class.java,
            MenuItemType.FUEL_OIL_CHECK_TYPE to FuelOilCheckActivity::class.java,
            MenuItemType.AIR_MASS_FLOW_CHECK_TYPE to AirMassFlowCheckActivity::class.java)
        val taps = listOf(MenuItem.newFaultScanning(), MenuItem.newDataStream(), MenuItem.newChinaCheckType())
            .map { it to { header.onItemClickListener!!(it, 0) } } +
            MenuItem.getMenuItemList().map { it to { pager(it, View(main), 0) } }
        val opened = taps.filter { it.first.menuItemType in screens }.associate { (item, tap) ->
            tap()
            item.menuItemType to shadowOf(main).nextStartedActivity?.component?.className
        }
        assertEquals(screens.mapValues { it.value.name }, opened)
    }

    @Test
    fun gaugesShowTheIdlingCarOpenThePanelAndResetWhenBluetoothGoesOff() {
        val main = homeWithCar()
        val rpm = main.findViewById<CircleProgress>(R.id.circle_progress_rpm)!!
        val speed = main.findViewById<TextView>(R.id.tv_speed)!!
        ConnectedCar.idleUntil { (rpm.value ?: 0F) > 0F && speed.text == "0" }
        assertEquals(800F, rpm.value!!, 100F)

        main.findViewById<View>(R.id.rl_circle_progress_rpm)!!.performClick()
        assertEquals(InstrumentPanelActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(false)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(DevicesManager.isNotConnected())
        assertEquals(DevicesParams.manualConnectionHint, main.findViewById<TextView>(R.id.tv_vehicle_model_name)!!.text)
        assertEquals(main.getString(R.string.home_speed_line), speed.text)
        assertEquals(0F, rpm.value!!, 0F)
    }

    @Test
    fun aCarWithoutVinConnectsAndOpensSelectCar() {
        runBlocking { VehicleDBM.insert(VehicleL(name = "My car")) }
        adapterInRange("launch")
        val main = homeOnBluetoothLe()
        ConnectedCar.idleUntil(60) { started(main).any { it.component?.className == SelectCarActivity::class.java.name } }
        assertEquals("", DevicesManager.vin)
        assertFalse(BluetoothConnectState.NO_CAR_SUCCESS_STATE in states)
    }

    @Test
    fun bluetoothOffWhileHomePollsGivesOneDisconnectAndOnePrompt() {
        runBlocking { VehicleDBM.insert(VehicleL(name = "Sedan", vin = "LSVAU2180N2183301")) }
        val adapter = adapterInRange("sedan")
        val main = homeOnBluetoothLe()
        val rpm = main.findViewById<CircleProgress>(R.id.circle_progress_rpm)!!
        ConnectedCar.idleUntil(60) { (rpm.value ?: 0F) > 0F }
        states.clear()
        started(main)
        val before = started.size

        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(false)
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        adapter.unplug()
        // 16 s on the app's clock, with real time for the OBD client's thread: after the first
        // 2 s nothing more comes (screens that earlier test classes left open answer the broadcast too).
        fun appSeconds(seconds: Int) = repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        appSeconds(2)
        val settled = states.size
        val prompts = started(main).drop(before).count { it.action == BluetoothAdapter.ACTION_REQUEST_ENABLE }
        appSeconds(14)
        assertTrue(BluetoothConnectState.DISCONNECT_STATE in states)
        assertFalse(BluetoothConnectState.DISCONNECT_STATE in states.drop(settled))
        assertEquals(prompts, started(main).drop(before).count { it.action == BluetoothAdapter.ACTION_REQUEST_ENABLE })
        assertTrue(DevicesManager.isNotConnected())
    }

    @Test
    fun manualModeConnectsTheAdapterPickedInTheSettings() {
        val other = adapterInRange("sedan", "00:11:22:33:44:55")
        val picked = adapterInRange("idle", "00:11:22:33:44:66")
        val main = homeOnBluetoothLe()
        val home = built.last()
        // In automatic mode Home links one of them first.
        ConnectedCar.idleUntil(60) { connectedTo.isNotEmpty() }
        // Settings -> connect device: manual mode, a chosen device, the scan's list, the picked row, confirm, back twice.
        home.pause().stop()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        tapOnScreen(settings.findViewById(R.id.tv_my_car)!!)
        val page = Robolectric.buildActivity(SpecialDeviceConnectActivity::class.java, shadowOf(settings).nextStartedActivity)
        val connect = page.setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        tapOnScreen(connect.findViewById(R.id.rb_manual_operation)!!)
        // The switch toggles on a short touch (a press held past 100 ms starts a drag instead).
        val switch = connect.findViewById<View>(R.id.switch_button)!!
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            switch.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, switch.width / 2f, switch.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        connect.findViewById<View>(R.id.iv_connect_device)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.rv_dialog)!!
        ConnectedCar.idleUntil(10) { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { texts(it).contains(picked.address) }
        row.performClick()
        dialog.findViewById<View>(R.id.tv_dialog_message_confirm)!!.performClick()
        connect.onBackPressed()
        page.pause().stop().destroy()
        settings.onBackPressed()
        assertEquals(picked.address, DevicesManager.devicesConnectInfo.designationDevices)
        home.restart().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

        // The settings' scan dropped Home's automatic link.
        ConnectedCar.idleUntil(10) { DevicesManager.isNotConnected() }
        connectedTo.clear()
        main.findViewById<View>(R.id.btn_connection_status)!!.performClick()
        ConnectedCar.idleUntil(60) { connectedTo.isNotEmpty() }
        assertEquals(listOf(picked.address), connectedTo)
        assertTrue(picked.linked)
        assertFalse(other.linked)
    }
}
