/*
 * Lets the user pick automatic or manual connection mode and, optionally, a specific device found
 * by a Bluetooth scan. Each control writes straight into the shared
 * DevicesManager.devicesConnectInfo. On leaving, dealBack compares those values with snapshots
 * taken when the activity was created and, if they differ, resets the connection info and posts a
 * delayed reset event. Tapping the connect icon sets isCheckPermissionFlag and calls
 * checkDeviceReady, which opens the scan dialog or asks the manager to check permissions. The
 * resulting PermissionState, Bluetooth and GPS bus events feed back into the same check until the
 * flag is cleared or the dialog is showing.
 */
package com.telmeno.suichebao.ui.setting.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer

import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.GpsUtil
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.openBluetooth
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.devices.params.PermissionState
import com.telmeno.suichebao.common.devices.permission.PermissionDialogMDP
import com.telmeno.suichebao.databinding.ActivitySpecialDeviceConnectBinding
import com.telmeno.suichebao.model.devices.Device
import com.telmeno.suichebao.ui.dialog.ConnectDeviceSelectDialog
import com.telmeno.suichebao.ui.setting.viewmodel.SpecialDeviceConnectViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class SpecialDeviceConnectActivity :
    BaseMvvmActivity<ActivitySpecialDeviceConnectBinding, SpecialDeviceConnectViewModel>() {

    /**连接用的设备*/
    private var mSelectDevice: Device? = null

    /**
     * Snapshots are taken when the instance is constructed, so they hold the values from before
     * any edit on this screen; dealBack compares against them.
     */
    private var mOriginalConnectMethod: Int = DevicesManager.devicesConnectInfo.isAutoConn
    private var mOriginalSelectDeviceFlag: Boolean = DevicesManager.devicesConnectInfo.isDesignation
    private var mOriginalSelectDeviceMac: String =
        DevicesManager.devicesConnectInfo.designationDevices

    /**
     * Created lazily and registered as a lifecycle observer in initView; unregistered in
     * onDestroy.
     */
    private val mPermissionDialogMDP by lazy {
        PermissionDialogMDP(
            this@SpecialDeviceConnectActivity
        )
    }

    /**蓝牙连接管理者*/
    private val connectDevicesManager by lazy { com.telmeno.suichebao.ext.getConnectDevicesManager() }

    /**蓝牙权限帮助类*/
    private val devicesPermission by lazy { connectDevicesManager.devicesPermission }

    /***是否检查权限，主要是用来复位的，因为检查权限方法会循环去检查，所以必须在用户永久拒绝授权的时候和隐藏选择dialog的时候置为false*/
    private var isCheckPermissionFlag: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {

        // Both observers are removed again in onDestroy.
        lifecycle.addObserver(mViewModel)
        lifecycle.addObserver(mPermissionDialogMDP)
    }

    /**注册权限状态值，跟着观察者走*/
    @SuppressLint("NotifyDataSetChanged")
    override fun initObservers() {
        //断开连接
        mViewModel.disconnectStateLiveData.observe(this) {
            // Broadcasts every disconnection the view model reports to other screens.
            LiveEventBus.get<Boolean>("UPDATE_DEVICES_CONNE_BUS").post(true)
        }
        //设备扫描结果
        mViewModel.scanDeviceLiveData.observe(this) {
            // Results are only applied if a dialog builder exists; results that arrive before the
            // first openSelectDialogAndScan are dropped, and a null value would throw here.
            mScanDeviceDialog?.updateList(it!!)
        }
        //监听蓝牙是否打开
        LiveEventBus.get<Boolean>("bt_open_bus").observe(this) {
            LogUtil.d("it=$it")
            //开始发现设备
            if (connectDevicesManager.isAllowPermissions() && isClickCheckPermission())
                checkDeviceReady()
        }
        //监听地理位置服务是否打开
        LiveEventBus.get<Boolean>("gps_open_bus").observe(this) {
            LogUtil.d("it=$it")
            if (connectDevicesManager.isAllowPermissions() && isClickCheckPermission()){
                //如果没有开启位置服务，断开连接并弹出申请打开位置服务
                if (!it) {
                    connectDevicesManager.disconnectDevice()
                    showLocationBasedService()
                } else
                    checkDeviceReady()

            }
        }
        /**监听状态*/
        LiveEventBus.get<PermissionState>("permission_state_bus").observeStickyForever(permissionObserver)
    }

    override fun initData() {

        /**该处逻辑解说：点击连接后那么此时无论授不授权都应该为拒绝授权的状态*/
        devicesPermission.openUserDenialState = true

        with(DevicesManager.devicesConnectInfo) {
            // A value of 0 maps to the automatic radio button and anything else to manual; the
            // listener at initClick writes the same mapping back.
            if (isAutoConn == 0) {//自动连接
                mBinding.rgConnectionMode.check(com.telmeno.suichebao.R.id.rb_auto)
            } else {
                mBinding.rgConnectionMode.check(com.telmeno.suichebao.R.id.rb_manual_operation)
            }
            mBinding.switchButton.isChecked = isDesignation
            mBinding.tvBtAddress.text = "$designationDeviceName  $designationDevices"
            // Also rewrites isDesignation with its current value and sets the layout's visibility
            // to match.
            changeConnectDeviceView(isDesignation)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling. For example, switching the mode from 0 to 1 and
        // back to 0 matches the snapshot, so no reset is sent.
        dealBack()
    }

    override fun initClick() {
        mBinding.titleBar.setMOnNoAllowReturnCallback {
            // The title-bar return path runs the same change comparison as the system back button.
            dealBack()
            false
        }
        // Changes take effect in the shared info at once; there is no separate save step.
        mBinding.rgConnectionMode.setOnCheckedChangeListener { _, checkedId ->
            DevicesManager.devicesConnectInfo.isAutoConn =
                if (checkedId == R.id.rb_auto) 0 else 1
        }
        // Writes isDesignation as well as toggling the device row.
        mBinding.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            changeConnectDeviceView(isChecked)
        }
        mBinding.connectDeviceIcon.onClick {
            // Setting the flag first is required; otherwise checkDeviceReady and every bus handler
            // return without doing anything.
            isCheckPermissionFlag = true
            checkDeviceReady()
        }
    }

    // 返回处理
    private fun dealBack() {
        // 重置连接
        if (mOriginalConnectMethod != DevicesManager.devicesConnectInfo.isAutoConn || mOriginalSelectDeviceFlag != DevicesManager.devicesConnectInfo.isDesignation || mOriginalSelectDeviceMac != DevicesManager.devicesConnectInfo.designationDevices) {
            // 通知重置连接
            notifyDeviceConnect()
        }
    }

    private fun changeConnectDeviceView(isChecked: Boolean) {
        // Hides or shows the designated-device row and records the choice in the shared info.
        if (isChecked) mBinding.connectDeviceLayout.visible() else mBinding.connectDeviceLayout.gone()
        DevicesManager.devicesConnectInfo.isDesignation = isChecked
    }

    private fun notifyDeviceConnect() {
        // 重置连接
        DevicesManager.resetDevicesConnectInfo()
        // The event is posted 50 ms after the reset rather than immediately.
        LiveEventBus.get<Boolean>("RESET_DEVICES_CONNE_INFO_BUS")
            .postDelay(true, 50L)
    }


    /**
     * 检查设备是否处于打开可用的状态
     * */
    private fun checkDeviceReady() {
        if (isCheckPermissionFlag) {
            // With everything granted, the dialog opens; otherwise any open dialog is closed,
            // because a scan can't continue without permissions.
            if (connectDevicesManager.isPermitAllDevicesPermission()) {
                openSelectDialogAndScan()
            } else {
                if (mScanDeviceDialog?.isShowing == true) mScanDeviceDialog?.closeDialog()
            }
            // Called in both branches. The state it produces comes back through
            // permissionObserver, which ignores it while the dialog is showing.
            connectDevicesManager.checkBtDevicesPermission()
        }
    }

    /**
     * 开始扫描设备，Scan Device
     * */
    private fun openSelectDialogAndScan() {
        // 重置连接
        DevicesManager.resetDevicesConnectInfo()
        // Clears old results and disconnects before a fresh scan, and closes any previous dialog
        // so only one builder exists.
        mViewModel.resetScanData()
        mViewModel.disConnectDevice()
        mScanDeviceDialog?.closeDialog()
        // Starts with an empty list that scanDeviceLiveData fills in as devices are found.
        mScanDeviceDialog =
            ConnectDeviceSelectDialog.Builder(this, mutableListOf())
                .setTitle(string(R.string.connect_specified_device))
                .setItemSelectedListener(object : ConnectDeviceSelectDialog.OnItemSelectedListener {
                    override fun onItemSelected(item: Device?) {
                        // The tapped device is only remembered here; nothing is stored until
                        // confirm.
                        mSelectDevice = item
                    }
                })
                .setonCancelListener { dialog ->
                    dialog?.dismiss()
                    // Disarming stops later Bluetooth, GPS or permission events from reopening the
                    // dialog.
                    isCheckPermissionFlag = false
                }
                .setonConfirmListener { dialog ->
                    if (mSelectDevice != null) {
                        dialog?.dismiss()
                        //save
                        with(DevicesManager.devicesConnectInfo) {
                            // deviceId becomes designationDevices, which is the value dealBack
                            // compares with the MAC snapshot.
                            designationDevices = mSelectDevice!!.deviceId
                            designationDeviceName = mSelectDevice!!.name
                            mBinding.tvBtAddress.text =
                                "$designationDeviceName  $designationDevices"
                        }
                    } else showToast(R.string.please_specify_a_device)
                    // Cleared even when no device was chosen; in that case the dialog stays open
                    // with a toast.
                    isCheckPermissionFlag = false
                }
        mScanDeviceDialog?.show().apply {
            // Cancelling by back press or an outside touch also disarms the flag.
            this?.setOnCancelListener {
                isCheckPermissionFlag = false
            }
        }
        // The scan starts only after the dialog is shown.
        mViewModel.scanDevice()
    }

    /**
     * Stays null until the first openSelectDialogAndScan; isClickCheckPermission treats null as
     * not showing.
     */
    private var mScanDeviceDialog: ConnectDeviceSelectDialog.Builder? = null

    /**
     * Kept as one instance because removeObservers must pass this exact object to unregister it.
     */
    private val permissionObserver = Observer<PermissionState> {
        LogUtil.d(it.msg, tag = TAG)
        checkDevicesPermission(it)
    }

    /**当前点击的时候是否检查权限*/
    private fun isClickCheckPermission() = isCheckPermissionFlag && mScanDeviceDialog?.isShowing != true

    /**
     * 根据权限状态检查蓝牙状态
     *  */
    private fun checkDevicesPermission(permissionState: PermissionState) {
        // Permission states are ignored unless the user tapped connect and no scan dialog is open.
        if (!isClickCheckPermission())return
        when (permissionState) {
            // NO_* states ask the manager to begin the matching request. The paired OPEN_/REQUEST_
            // states perform it, then disarm if permissions are still not allowed.
            PermissionState.NO_LOCATION_PERMISSION ->
                connectDevicesManager.openLocationPermission()
            PermissionState.OPEN_LOCATION_PERMISSION -> {
                //请求授权权限
                connectDevicesManager.requestPermission(this)
                //如果没有授权成功，直接改为不检查
                if (!connectDevicesManager.isAllowPermissions()) isCheckPermissionFlag = false
            }
            PermissionState.NO_BLUETOOTH_PERMISSION ->
                connectDevicesManager.openBluetoothPermission()
            PermissionState.REQUEST_BLUETOOTH_PERMISSION -> {
                //请求授权权限
                connectDevicesManager.requestPermission(this)
                if (!connectDevicesManager.isAllowPermissions()) isCheckPermissionFlag = false
            }
            PermissionState.NO_LOCATION_SERVICE ->
                connectDevicesManager.openLocationService()
            PermissionState.OPEN_LOCATION_SERVICE -> {
                //弹出窗查看是否同意请求打开定位服务
                showLocationBasedService()
                if (!connectDevicesManager.isAllowPermissions()) isCheckPermissionFlag = false
            }
            PermissionState.NO_OPEN_BLUETOOTH ->
                connectDevicesManager.openBluetoothService()
            PermissionState.OPEN_BLUETOOTH -> {
                LogUtil.d("进行打开蓝牙！", tag = TAG)
                TelmenoSDK.getTelmenoSdk(this).openBluetooth()
                if (!connectDevicesManager.isAllowPermissions()) isCheckPermissionFlag = false
            }
            PermissionState.PERMANENT_DENIAL_AUTHORIZATION -> {
                // A permanent denial can only be fixed in system settings, so the dialog lists the
                // needed permissions and the check stops.
                mPermissionDialogMDP.showGoToPhonePermissSettingDialog(connectDevicesManager.getPermissions())
                isCheckPermissionFlag = false
            }
            // A plain denial just stops the loop.
            PermissionState.USER_DENIAL_AUTHORIZATION -> isCheckPermissionFlag = false

            else -> {}
        }
    }

    /**
     * 弹出申请打开位置服务对话框，Show the dialog box requesting to turn on location services.
     * */
    private fun showLocationBasedService() {
        // The two hint strings are joined by a newline into one message.
        val tips =
            getString(R.string.inandroidsix) + "\n" + getString(R.string.ifyounotarrge)
        mPermissionDialogMDP.commShowDialog(
            cancelStr = getString(R.string.default_cancel), msg = tips,
            onCancel = {
                LogUtil.i("点击了取消申请打开位置服务！", tag = TAG)
            },
            onConfirm = {
                // Opens the system location settings screen; the result comes back through
                // locationBasedServiceResultLauncher.
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                locationBasedServiceResultLauncher.launch(intent)
            }
        )
    }

    /**
     * 根据 Activity Result API 结果获取地理位置服务是否打开
     * */
    private val locationBasedServiceResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // 0 equals RESULT_CANCELED, so GPS is re-checked whether the settings screen returns
            // OK or cancelled.
            if (it.resultCode == RESULT_OK || it.resultCode == 0) {//确定或取消返回都检查GPS状态
                //GPS是否开启成功
                val isGpsOpenSuccessful = GpsUtil.isOPen(this)
                LogUtil.i("Gps是否开启:$isGpsOpenSuccessful", tag = TAG)
                // Only resumes when GPS is now on, and checkDeviceReady still requires the flag to
                // be set.
                if (isGpsOpenSuccessful) checkDeviceReady()
            }
        }

    /**
     * 删除监听者
     * */
    private fun removeObservers() {
        // Needed because the observer was added with observeStickyForever and is not tied to the
        // lifecycle.
        LiveEventBus.get<PermissionState>("permission_state_bus").removeObserver(permissionObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the dialog and stops scanning before the observers are unregistered.
        mScanDeviceDialog?.closeDialog()
        mViewModel.stopScanDevice()
        lifecycle.removeObserver(mViewModel)
        lifecycle.removeObserver(mPermissionDialogMDP)
        removeObservers()
    }
}
