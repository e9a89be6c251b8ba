/*
 * Shows two four-column menus of vehicle features and sends each tap to its feature page, checking
 * the device connection first for features that need it. The view model fills both grids through
 * two LiveData lists, and refreshAllList is called again with the device name whenever the
 * connection state changes. Permission and Bluetooth states arrive on two LiveEventBus channels
 * watched with observeForever. They are routed to checkDevicesPermission and
 * checkBluetoothConnectState, which either ask the shared connectDevicesManager for the next step
 * or open dialogs and system settings. Those forever observers and the dialog's lifecycle observer
 * are added in the setup methods and must be removed again in onDestroy.
 */
package com.telmeno.suichebao.ui.more.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.GpsUtil
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.openBluetooth
import com.telmeno.suichebao.common.devices.ext.addOnTelmenoListener
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.common.devices.params.PermissionState
import com.telmeno.suichebao.common.devices.permission.PermissionDialogMDP
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.config.AppConfig
import com.telmeno.suichebao.databinding.ActivityAlvoNexBinding
import com.telmeno.suichebao.model.devices.DeviceMessage
import com.telmeno.suichebao.model.main.MenuItem
import com.telmeno.suichebao.ui.diagnosis.activity.FaultDiagnosisActivity
import com.telmeno.suichebao.ui.fuel.activity.FuelConsumptionAnalysisActivity
import com.telmeno.suichebao.ui.hud.activity.HudActivity
import com.telmeno.suichebao.ui.main.homepage.viewmodel.HomeViewModel
import com.telmeno.suichebao.ui.maintenance.activity.MaintenanceResetActivity
import com.telmeno.suichebao.ui.more.adapter.ItemMenuAdapter
import com.telmeno.suichebao.ui.more.viewmodel.AlvoNexViewModel
import com.telmeno.suichebao.ui.mycar.activity.AddCarActivity
import com.telmeno.suichebao.ui.mycar.activity.SelectCarActivity
import com.telmeno.suichebao.ui.oilprice.activity.TodayOilPriceActivity
import com.telmeno.suichebao.ui.panel.activity.InstrumentPanelActivity
import com.telmeno.suichebao.ui.parttest.airmassflow.AirMassFlowCheckActivity
import com.telmeno.suichebao.ui.parttest.battery.BatteryCheckActivity
import com.telmeno.suichebao.ui.parttest.fueloil.FuelOilCheckActivity
import com.telmeno.suichebao.ui.parttest.throttlecarbon.ThrottleCarbonCheckActivity
import com.telmeno.suichebao.ui.performance.activity.PerformanceTestIntroActivity
import com.telmeno.suichebao.ui.realtimedata.activity.RealTimePidValueActivity
import com.telmeno.suichebao.ui.report.activity.VehiclesActivity
import com.telmeno.suichebao.ui.schedule.activity.ScheduleAnalysisActivity
import com.telmeno.suichebao.ui.specialcar.activity.SpecialCarTestIntroduceActivity
import com.telmeno.suichebao.ui.verification.activity.VerificationActivity
import com.telmeno.suichebao.ui.webview.CommonWebViewActivity
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 更多功能页
 */
class AlvoNexActivity : BaseMvvmActivity<ActivityAlvoNexBinding, AlvoNexViewModel>() {

    /**
     * HomeViewModel
     */
    private val mHomeViewModel by viewModels<HomeViewModel>()

    /**
     * 主页功能适配器
     */
    private val mainFunctionAdapter by lazy {
        // Starts empty and is only filled when mainItemListLiveData emits in initObservers.
        ItemMenuAdapter(mutableListOf())
    }

    /**
     * 更多功能适配器
     */
    private val alvoNexAdapter by lazy {
        // Starts empty and is filled from allItemListLiveData, so both grids stay blank until the
        // view model publishes.
        ItemMenuAdapter(mutableListOf())
    }

    /**
     * 蓝牙设备管理者
     */
    private val connectDevicesManager by lazy {
        // Resolved lazily from the shared getConnectDevicesManager(), so this page requests permissions,
        // writes permissionState and calls checkDeviceReady on that same instance.
        com.telmeno.suichebao.ext.getConnectDevicesManager()
    }

    /**
     * 前台权限申请弹窗管理者
     */
    private val mPermissionDialogMDP by lazy {
        // Bound to this activity and added as a lifecycle observer in onCreate. onCleared resets
        // its dialog state once the device connects or every permission is granted.
        PermissionDialogMDP(this)
    }

    /**
     * LiveEventBus监听权限变化
     */
    private val permissionObserver = Observer<PermissionState> {
        // Kept in a field so the exact same instance can be passed to removeObserver in onDestroy.
        // An observeForever observer stays registered after the page closes unless it is removed.
        LogUtil.d("permissionObserver=${it.msg}", tag = this.TAG)
        checkDevicesPermission(it)
    }

    /**
     * LiveEventBus监听蓝牙连接状态
     */
    private val bluetoothConnectObserver = Observer<DeviceMessage> {
        // Held as a field for the same reason: onDestroy must remove this instance from the
        // forever-observed connection bus.
        LogUtil.d(it.state.msg, tag = this.TAG)
        checkBluetoothConnectState(it)
    }


    companion object {

        /**
         * 跳转到更多功能页面
         */
        fun toAlvoNexPage(context: Context) {
            // Starts the page with only the given context and no extra intent flags or extras.
            context.startActivity(Intent(context, AlvoNexActivity::class.java))
        }
    }

    /**
     * 检测蓝牙连接状态
     * @param mDeviceMessage DeviceMessage
     */
    private fun checkBluetoothConnectState(mDeviceMessage: DeviceMessage) {
        // Only four states are handled; every other connection state is ignored. A successful
        // connection refreshes the grids with the reported device name. A disconnect refreshes
        // them with an empty string, so both paths end in the same view model call.
        when (mDeviceMessage.state) {
            BluetoothConnectState.PLEASE_PAIR_FIRST_STATE -> pleasePairFirst()
            BluetoothConnectState.CONNECT_DEVICE_SUCCESS_STATE -> {
                //连接设备成功
                //如果连接成功,将权限弹窗状态置空
                mPermissionDialogMDP.onCleared()
                //刷新数据
                val vinCode = mDeviceMessage.deviceName ?: ""
                // A null device name becomes an empty string here, so a connect message without a
                // name refreshes the lists exactly like a disconnect.
                mViewModel.refreshAllList(vinCode)
            }
            BluetoothConnectState.DISCONNECT_STATE -> mViewModel.refreshAllList("")
            BluetoothConnectState.PERMIT_ALL -> {
                //将权限弹窗状态置空
                mPermissionDialogMDP.onCleared()
            }
            else -> {}
        }
    }

    /**
     * 判断蓝牙设备权限
     * @param permissionState PermissionState  权限状态
     */
    private fun checkDevicesPermission(permissionState: PermissionState) {
        // Each "NO_" state is passed back to the manager with true, and the manager decides the
        // next step. The matching "OPEN_" or "REQUEST_" state then does the actual work here.
        // PERMANENT_DENIAL_AUTHORIZATION shows the go-to-settings dialog with the manager's
        // permission list. States not listed are ignored.
        when (permissionState) {
            //没有位置信息权限
            PermissionState.NO_LOCATION_PERMISSION -> connectDevicesManager.openLocationPermission(true)
            //打开位置信息权限
            PermissionState.OPEN_LOCATION_PERMISSION -> {
                // Location and Bluetooth permission requests both use this same call, with the
                // activity passed in as the requester.
                connectDevicesManager.requestPermission(this)
            }
            //没有蓝牙权限
            PermissionState.NO_BLUETOOTH_PERMISSION -> connectDevicesManager.openBluetoothPermission(true)
            //请求蓝牙设备权限
            PermissionState.REQUEST_BLUETOOTH_PERMISSION -> {
                connectDevicesManager.requestPermission(this)
            }
            //没有打开位置服务
            PermissionState.NO_LOCATION_SERVICE -> connectDevicesManager.openLocationService(true)
            //打开位置服务
            PermissionState.OPEN_LOCATION_SERVICE -> {
                // Turning on location services is done through a confirm dialog. Its OK button
                // opens the system location settings through locationBasedServiceResultLauncher,
                // so the result comes back to that launcher's callback.
                showLocationBasedService()
            }
            //没有打开蓝牙
            PermissionState.NO_OPEN_BLUETOOTH -> connectDevicesManager.openBluetoothService(true)
            //打开蓝牙
            PermissionState.OPEN_BLUETOOTH -> {
                LogUtil.d("进行打开蓝牙！", tag = this.TAG)
                // Bluetooth is switched on through the SDK extension, using the SDK instance
                // obtained with this activity.
                TelmenoSDK.getTelmenoSdk(this).openBluetooth()
            }
            //永久拒绝授权
            PermissionState.PERMANENT_DENIAL_AUTHORIZATION -> {
                //前往设置权限
                mPermissionDialogMDP.showGoToPhonePermissSettingDialog(connectDevicesManager.getPermissions())
            }
            else -> {}
        }
    }

    /**
     * 处理点击
     * @param item MenuItem
     */
    private fun dealItemClick(item: MenuItem) {
        // Every branch logs the tap with isSave set to true. Features that read live vehicle data
        // run only after isClickConnectSucceed passes. The maintenance guide, diagnostic report,
        // fuel consumption, vehicle-care guide, oil price and maintenance reset entries open
        // directly, with no connection check.
        when (item.menuItemType) {
            MenuItem.MenuItemType.CAR_INSPECTION -> {
                LogUtil.i("点击了专车检测！", tag = this.TAG, isSave = true)
                //专车检测
                if (isClickConnectSucceed(true)) {
                    // Special-car inspection and battery check are the only entries that pass true
                    // for isBattery into the connection gate.
                    SpecialCarTestIntroduceActivity.toSpecialCarTestIntroducePage(this)
                }
            }
            MenuItem.MenuItemType.FAULT_SCANNING_TYPE -> {
                LogUtil.i("点击了故障扫描！", tag = this.TAG, isSave = true)
                //故障扫描
                if (isClickConnectSucceed()) {
                    FaultDiagnosisActivity.toFaultDiagnosisPage(this)
                }
            }
            MenuItem.MenuItemType.DATA_STREAM_TYPE -> {
                LogUtil.i("点击了数据流！", tag = this.TAG, isSave = true)
                //数据流
                if (isClickConnectSucceed()) {
                    startActivity(Intent(this, RealTimePidValueActivity::class.java))
                }
            }
            // Opens a web page by its configured address with a null first argument, and needs no
            // device.
            MenuItem.MenuItemType.MAINTENANCE_GUIDE_TYPE -> {
                LogUtil.i("点击了保养指南！", tag = this.TAG, isSave = true)
                //保养指南
                CommonWebViewActivity.toCommonWebViewPage(this, null, AppConfig.HTML_CAR_MAINTENANCE_GUIDE)
            }
            MenuItem.MenuItemType.DIAGNOSTIC_REPORT_TYPE -> {
                LogUtil.i("点击了诊断报告！", tag = this.TAG, isSave = true)
                //诊断报告
                VehiclesActivity.toVehiclesPage(this)
            }
            MenuItem.MenuItemType.BATTERY_CHECK_TYPE -> {
                LogUtil.i("点击了电池检测！", tag = this.TAG, isSave = true)
                //电池检测
                if (isClickConnectSucceed(true)) {
                    // The gate can also pass through the home view model while DevicesManager
                    // still reports no connection. That case goes to vehicle selection instead of
                    // the battery page.
                    if (DevicesManager.isConnectSucceed()) {
                        BatteryCheckActivity.toBatCheckPage(this)
                    } else {
                        // Passes true, so the vehicle page is tagged as coming from the battery
                        // check and gets its back-disabled extra set to true.
                        unidentifiedVin(true)
                    }
                }
            }
            MenuItem.MenuItemType.CHINA_CHECK_TYPE -> {
                LogUtil.i("点击了年审预检！", tag = this.TAG, isSave = true)
                //年审预检
                if (isClickConnectSucceed()) {
                    VerificationActivity.toVerificationPage(this)
                }
            }
            MenuItem.MenuItemType.CARBON_CHECK_TYPE -> {
                LogUtil.i("点击了节气门积碳检测！", tag = this.TAG, isSave = true)
                //节气门积碳检测
                if (isClickConnectSucceed()) {
                    ThrottleCarbonCheckActivity.toThrottleCarbonCheckPage(this)
                }
            }
            MenuItem.MenuItemType.FUEL_OIL_CHECK_TYPE -> {
                LogUtil.i("点击了燃油修正控制系统检测！", tag = this.TAG, isSave = true)
                //燃油修正控制系统检测
                if (isClickConnectSucceed()) {
                    FuelOilCheckActivity.toFuelOilCheckPage(this)
                }
            }
            MenuItem.MenuItemType.INSTRUMENT_PANEL_TYPE -> {
                LogUtil.i("点击了仪表盘！", tag = this.TAG, isSave = true)
                //仪表盘
                if (isClickConnectSucceed()) {
                    InstrumentPanelActivity.toInstrumentPanelPage(this)
                }
            }
            MenuItem.MenuItemType.FUEL_CONSUMPTION_ANALYSIS_TYPE -> {
                LogUtil.i("点击了油耗分析！", tag = this.TAG, isSave = true)
                //油耗分析
                FuelConsumptionAnalysisActivity.toFuelConsumptionAnalysisPage(this)
            }
            MenuItem.MenuItemType.HOME_GUIDE_KEEPING_CAR_TYPE -> {
                LogUtil.i("点击了更多养车指南！", tag = this.TAG, isSave = true)
                //更多养车指南
                CommonWebViewActivity.toCommonWebViewPage(this, null, AppConfig.HTML_VIDEO_LIST)
            }
            MenuItem.MenuItemType.AIR_MASS_FLOW_CHECK_TYPE -> {
                LogUtil.i("点击了空气流量传感器检测！", tag = this.TAG, isSave = true)
                //空气流量传感器检测
                if (isClickConnectSucceed()) {
                    AirMassFlowCheckActivity.toAirMassFlowCheckPage(this)
                }
            }
            MenuItem.MenuItemType.TODAY_OIL_PRICE_TYPE -> {
                LogUtil.i("点击了今日油价！", tag = this.TAG, isSave = true)
                //今日油价
                TodayOilPriceActivity.toTodayOilPricePage(this)
            }
            MenuItem.MenuItemType.SCHEDULE_ANALYSIS_TYPE -> {
                LogUtil.i("点击了行程！", tag = this.TAG, isSave = true)
                //行程
                if (isClickConnectSucceed()) {
                    ScheduleAnalysisActivity.toScheduleAnalysisPage(this)
                }
            }
            MenuItem.MenuItemType.PERFORMANCE_TEST -> {
                LogUtil.i("点击了性能测试！", tag = this.TAG, isSave = true)
                //性能测试
                if (isClickConnectSucceed()) {
                    PerformanceTestIntroActivity.toPerformanceTestIntroPage(this)
                }
            }
            MenuItem.MenuItemType.HUD_TYPE -> {
                LogUtil.i("点击了HUD！", tag = this.TAG, isSave = true)
                //HUD
                if (isClickConnectSucceed()) {
                    HudActivity.toHudPanelPage(this)
                }
            }
            MenuItem.MenuItemType.MAINTENANCE_RESET_TYPE -> {
                LogUtil.i("点击了保养复位！", tag = this.TAG, isSave = true)
                //保养复位
                MaintenanceResetActivity.toMaintenanceResetPage(this)
            }
            else -> {}
        }
    }

    /**
     * 判断 连接状态
     *
     * @return Boolean
     */
    private fun isClickConnectSucceed(isBattery: Boolean = false): Boolean {
        // Short-circuits: when DevicesManager already reports a connection, the home view model is
        // never consulted. Otherwise it receives the manager, the battery flag and callbacks for
        // the permission dialog, the location-service dialog and a toast. Its return value decides
        // whether the caller continues.
        return DevicesManager.isConnectSucceed() || mHomeViewModel.isClickConnectSucceed(connectDevicesManager, isBattery,
            this::showRequestPermissionDialog, this::showLocationBasedService
        ) { showToast(it) }
    }

    /**
     * 位置服务结果监听器
     */
    private val locationBasedServiceResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Both OK and CANCELED count as the user coming back from settings, because the result
        // code alone doesn't show whether location was switched on.
        if (it.resultCode == Activity.RESULT_OK || it.resultCode == Activity.RESULT_CANCELED) {
            // GPS is read again directly, because the settings screen's result doesn't tell
            // whether the user actually enabled it.
            val isOpen = GpsUtil.isOPen(this)
            LogUtil.i("Gps是否开启:$isOpen", tag = this.TAG)
            if (isOpen) {
                // Device readiness is checked again only when GPS is now on. If it is still off,
                // nothing happens until the user tries again.
                connectDevicesManager.checkDeviceReady()
            }
        }
    }

    /**
     * 请先配对设备, 跳转到系统蓝牙设置
     */
    private fun pleasePairFirst() {
        // The dialog's confirm action opens the system Bluetooth settings, so the user can pair
        // before reconnecting.
        mPermissionDialogMDP.showPleasePairDialog {
            val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
            startActivity(intent)
        }
    }

    /**
     * 显示位置服务
     */
    private fun showLocationBasedService() {
        // Joins two string resources with a newline to form the dialog's explanation text. Cancel
        // only writes a log entry.
        val msg = "${getString(R.string.inandroidsix)}\n${getString(R.string.ifyounotarrge)}"
        mPermissionDialogMDP.commShowDialog(
            cancelStr = getString(R.string.default_cancel),
            msg = msg, onCancel = {
                LogUtil.i("点击了取消申请打开位置服务！", tag = this.TAG)
            }, onConfirm = {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                locationBasedServiceResultLauncher.launch(intent)
            }
        )
    }

    /**
     * 权限申请弹窗
     */
    private fun showRequestPermissionDialog(mPermissionState: PermissionState) {
        //判断是否被永久拒绝
        if (connectDevicesManager.isPermanentDenialPermission()) {
            // Once a permission has been permanently denied, the state is written straight to the
            // manager without a dialog. This hands the next step back to the manager's own flow.
            connectDevicesManager.setPermissionState(mPermissionState)
        } else {
            // Cancelling only logs. The permission state is written to the manager only when the
            // user confirms, which lets the request continue.
            mPermissionDialogMDP.showRequestPermissionDialog({
                LogUtil.d("用户取消权限申请！", tag = this.TAG)
            }, {
                //用户点击确定
                connectDevicesManager.setPermissionState(mPermissionState)
            })
        }
    }

    /**
     * 进行添加车辆
     * @param isBattery Boolean  是否电池检测
     *  true  电池检测
     *  false 连接设备
     */
    private fun unidentifiedVin(isBattery: Boolean = false) {
        //判断是否有车
        val mIntent = Intent()
        // Opens SelectCarActivity when a vehicle already exists, otherwise AddCarActivity. In both
        // cases the back-disabled extra equals isBattery, so only the battery flow blocks going
        // back.
        if (VehicleManager.isExitVehicle()) {
            //选择车型
            mIntent.setClass(this, SelectCarActivity::class.java)
            mIntent.putExtra("select_car_disabled_back", isBattery)
        } else {
            //添加车辆
            mIntent.setClass(this, AddCarActivity::class.java)
            mIntent.putExtra("add_car_disabled_back", isBattery)
        }
        // The source tag lets the vehicle flow report where it started. For example, a battery
        // check without a vehicle sends AddCarActivity the tag "from_type_battery". When the
        // home-select bus later carries that tag, this page finishes.
        if (isBattery) {
            mIntent.putExtra("ADD_CAR_FROM_TYPE_INTENT", "from_type_battery")
        } else {
            mIntent.putExtra("ADD_CAR_FROM_TYPE_INTENT", "from_type_connect_car")
        }
        // The intent has no flags, so the vehicle page is placed on top of this one in the same
        // task.
        startActivity(mIntent)
    }

    override fun initClick() {
        // Both grids share one click handler, so an item behaves the same whichever list shows it.
        mainFunctionAdapter.onItemClickListener = { item, _ ->
            dealItemClick(item)
        }
        alvoNexAdapter.onItemClickListener = { item, _ ->
            dealItemClick(item)
        }
    }

    override fun initData() {
        // Loads the lists from the currently known Bluetooth device name, or an empty string when
        // no device is stored. This is the same value the disconnect path uses.
        val vinCode = DevicesManager.bluetoothDevices?.devicesName ?: ""
        mViewModel.refreshAllList(vinCode)
    }


    /**
     * The two list observers are tied to this activity's lifecycle. The permission and connection
     * buses use observeForever and must be removed in onDestroy. The home-select bus observer is
     * lifecycle-bound and closes this page only for the battery source tag.
     */
    override fun initObservers() {
        //主页功能
        mViewModel.mainItemListLiveData.observe(this) {
            // Each emission replaces the whole adapter list through setData.
            mainFunctionAdapter.setData(it)
        }
        //更多功能
        mViewModel.allItemListLiveData.observe(this) {
            alvoNexAdapter.setData(it)
        }


        //监听 权限变化
        LiveEventBus.get<PermissionState>("permission_state_bus").observeForever(permissionObserver)
        //监听蓝牙连接状态
        LiveEventBus.get<DeviceMessage>("bluetooth_connect_bus").observeForever(bluetoothConnectObserver)

        //通知首页选择车辆
        LiveEventBus.get<MutableMap<String, Any>>("NOTIFY_HOME_SELECT_VEHICLE_BUS").observe(this) {map->
            if(map.containsKey("ADD_CAR_FROM_TYPE_INTENT")){
                // The map is only read after containsKey succeeds. Any other tag value, such as
                // "from_type_connect_car", leaves the page open.
                val addCarFromType = map["ADD_CAR_FROM_TYPE_INTENT"]
                if(addCarFromType == "from_type_battery"){
                    //关闭当前页面
                    finish()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.mainFunctionRecyclerview.run {
            // Four columns per row. The orientation is set to vertical explicitly, so rows grow
            // downward.
            layoutManager = GridLayoutManager(this@AlvoNexActivity, 4).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = mainFunctionAdapter
        }

        mBinding.alvoNexRecyclerview.run {
            // Uses the same four-column vertical grid as the main list, so both menus line up.
            layoutManager = GridLayoutManager(this@AlvoNexActivity, 4).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = alvoNexAdapter
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the manager's Telmeno listener once each time the activity is created.
        connectDevicesManager.addOnTelmenoListener()
        // Lets the dialog helper follow this activity's lifecycle. The matching removal is in
        // onDestroy.
        lifecycle.addObserver(mPermissionDialogMDP)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the lifecycle observer and both forever observers so no callback reaches this
        // destroyed activity. The lifecycle-bound observers need no manual removal.
        lifecycle.removeObserver(mPermissionDialogMDP)
        //移除监听
        LiveEventBus.get<PermissionState>("permission_state_bus").removeObserver(permissionObserver)
        //移除监听
        LiveEventBus.get<DeviceMessage>("bluetooth_connect_bus").removeObserver(bluetoothConnectObserver)
    }
}
