/*
 * Decides whether Bluetooth device use is allowed and returns a PermissionState. The checks run in
 * order: Bluetooth or location permission first, then location service before Android 12, then an
 * enabled adapter when the device check fails. checkBtDevicesPermission and
 * requestBtDevicesPermission send their results through callBack, while the other methods return
 * them directly. The AppInfoManager flags scanneedLocationPermission and permanentDenialPermission
 * are shared state, updated by each check and request outcome.
 */
package com.telmeno.suichebao.common.devices.permission

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.GpsUtil
import com.telmeno.permissions.OnPermissionCallback
import com.telmeno.permissions.PermissionHelp
import com.telmeno.suichebao.telmeno.TelmenoOBDParse
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.checkDevice
import com.telmeno.suichebao.common.devices.params.PermissionState
import com.telmeno.suichebao.config.AppInfoManager

/**
 * @Description : 蓝牙设备权限
 */
class DevicesPermission private constructor() {

    companion object {

        /**
         * Lazy singleton: the constructor is private, so this is the only instance, and it is
         * built on first access.
         */
        val devicesPermission: DevicesPermission by lazy {
            DevicesPermission()
        }

    }

    private val TAG: String = DevicesPermission::class.java.simpleName
    private val applicationContext: Context by lazy { MyAppHelper.application }

    /**
     * Holds the permissions last reported as permanently denied. Each such denial replaces the
     * list rather than adding to it.
     */
    val permissions: MutableList<String> = mutableListOf()

    /**
     * Receives each state from checkBtDevicesPermission and from the request outcomes. While it is
     * null, those states are dropped.
     */
    var callBack: ((PermissionState) -> Unit)? = null
    /**
     * When true, an ordinary denial is reported as USER_DENIAL_AUTHORIZATION instead of the
     * version-specific missing-permission state.
     */
    var openUserDenialState = false

    /**
     * 检查蓝牙与位置权限状态
     */
    private fun checkBtPermissionState(): PermissionState {
        // Permission is checked first. Without it, the result is NO_BLUETOOTH_PERMISSION on
        // Android 12 and later and NO_LOCATION_PERMISSION before that, and an already stored scan
        // flag is cleared.
        if (!PermissionHelp.checkLocationBluetoothPermission(applicationContext)) {
            if (AppInfoManager.containsScanneedLocationPermission) {
                AppInfoManager.scanneedLocationPermission = false
            }
            return if (PermissionHelp.isAndroid12()) {
                PermissionState.NO_BLUETOOTH_PERMISSION
            } else {
                PermissionState.NO_LOCATION_PERMISSION
            }
        }
        // Passing the permission check sets the flag to true, even if a later step fails.
        AppInfoManager.scanneedLocationPermission = true

        if (!PermissionHelp.isAndroid12()) {
            //12以上、定位服务是不必须的
            if (!GpsUtil.isOPen(applicationContext)) {
                return PermissionState.NO_LOCATION_SERVICE
            }
        }
        val checkResult = TelmenoSDK.getTelmenoSdk(applicationContext).checkDevice()
        // The adapter is checked only when the device check is unsuccessful. A successful device
        // check goes straight to PERMIT_ALL.
        if (!TelmenoOBDParse.isSuccessful(TelmenoSDK.getTelmenoSdk(applicationContext), checkResult)) {
            // 没有连接设备时，检查蓝牙模块
            val bluetoothManager = applicationContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val bluetoothAdapter: BluetoothAdapter? = bluetoothManager.adapter
            // A missing adapter is treated the same as Bluetooth being switched off.
            if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled) {
                return PermissionState.NO_OPEN_BLUETOOTH
            }
        }

        return PermissionState.PERMIT_ALL
    }


    fun checkBtDevicesPermission() {
        val permissionState = checkBtPermissionState()
        LogUtil.i(permissionState.msg, isSave = true)
        callBack?.invoke(permissionState)
    }

    fun firstPermissionState(): PermissionState {
        return checkBtPermissionState()
    }

    /**
     * Granted permission clears the stored denial flag. Otherwise the result is true only if the
     * flag has been stored and is set.
     */
    fun isPermanentDenialPermission(): Boolean {
        return if (PermissionHelp.checkLocationBluetoothPermission(applicationContext)) {
            AppInfoManager.permanentDenialPermission = false
            false
        } else {
            AppInfoManager.containsPermanentDenialPermission() && AppInfoManager.permanentDenialPermission
        }
    }

    fun isPermitAllDevicesPermission(): Boolean {
        val permissionState = checkBtPermissionState()
        LogUtil.d(permissionState.msg, tag = TAG)
        return when (permissionState) {
            PermissionState.PERMIT_ALL -> true
            else -> false
        }
    }

    /**
     * Returns true once when permission is granted after a recorded permanent denial. It clears
     * the flag, so later calls return false.
     */
    fun isUpdatePermanentDenialPermission(): Boolean {
        if (PermissionHelp.checkLocationBluetoothPermission(applicationContext)) {
            val state = AppInfoManager.permanentDenialPermission
            AppInfoManager.permanentDenialPermission = false
            if (state) {
                return true
            }
        }
        return false
    }

    /**
     * Updates the scan flag only if it was stored before, so this method never creates it.
     */
    fun refreshPermission() {
        if (AppInfoManager.containsScanneedLocationPermission) {
            AppInfoManager.scanneedLocationPermission = PermissionHelp.checkLocationBluetoothPermission(applicationContext)
        }
    }

    fun requestBtDevicesPermission(currentActivity: FragmentActivity) {
        PermissionHelp.autoRequestBluePermissions(currentActivity, object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                AppInfoManager.permanentDenialPermission = false
                // Only a full grant reruns the whole check. A partial grant is only logged and
                // sends no callback.
                if (all) {
                    AppInfoManager.scanneedLocationPermission = true
                    checkBtDevicesPermission()
                } else {
                    LogUtil.i("获取部分权限成功，但部分权限未正常授予", tag = TAG, isSave = true)
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                AppInfoManager.scanneedLocationPermission = false
                // A permanent denial stores the flag and the denied list, so callers can read
                // which permissions were blocked.
                if (never) {//被永久拒绝授权
                    AppInfoManager.permanentDenialPermission = true
                    LogUtil.i("被永久拒绝授权", tag = TAG, isSave = true)
                    this@DevicesPermission.permissions.clear()
                    this@DevicesPermission.permissions.addAll(permissions)
                    callBack?.invoke(PermissionState.PERMANENT_DENIAL_AUTHORIZATION)

                } else {
                    // An ordinary denial clears the permanent flag, so isPermanentDenialPermission
                    // then returns false.
                    AppInfoManager.permanentDenialPermission = false//取消永久拒绝授权
                    LogUtil.i("获取权限失败：$permissions", tag = TAG, isSave = true)
                    val permissonState = if (PermissionHelp.isAndroid12()) {
                        PermissionState.NO_BLUETOOTH_PERMISSION
                    } else {
                        PermissionState.NO_LOCATION_PERMISSION
                    }
                    if (openUserDenialState) {
                        callBack?.invoke(PermissionState.USER_DENIAL_AUTHORIZATION)
                    } else {
                        callBack?.invoke(permissonState)
                    }

                }
            }
        })
    }
}
