/*
 * Runs the readiness checks of the device connection for BaseConnectDevices: first the user
 * agreement and the consent to the permission prompt (results to userServiceResult), then the
 * Bluetooth/location permissions, services and adapter through DevicesPermission (results to
 * permissionResult). PERMIT_ALL and the OPEN_/REQUEST_ steps the UI is asked to carry out are
 * reported as successes; the missing and denied states as failures. The last permission state is
 * kept in mPermissionState.
 */
package com.telmeno.suichebao.common.devices.impl

import com.telmeno.suichebao.common.devices.listen.ClearedInterface
import com.telmeno.suichebao.common.devices.listen.CommonResult
import com.telmeno.suichebao.common.devices.params.PermissionState
import com.telmeno.suichebao.common.devices.params.ResultEntity
import com.telmeno.suichebao.common.devices.params.UserServiceState
import com.telmeno.suichebao.common.devices.permission.DevicesPermission
import com.telmeno.suichebao.config.AppInfoManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DevicesCheckImpl(
    private val scope: CoroutineScope,
    private val userServiceResult: CommonResult<UserServiceState>,
    private val permissionResult: CommonResult<PermissionState>
) : ClearedInterface {

    private val devicesPermission = DevicesPermission.devicesPermission

    var mPermissionState: PermissionState? = null

    init {
        devicesPermission.callBack = { setPermissionState(it) }
    }

    /**
     * Agreement first, then the permission prompt; only both together let the permission check
     * start (BaseConnectDevices does that on PERMISSION_APP).
     */
    fun startCheckAgreement() {
        when {
            !isAgreement() -> userServiceResult.onFail(ResultEntity.createFailedResult(UserServiceState.NO_USER_AGREEMENT_STATE))
            !isAllowPermissions() -> userServiceResult.onFail(ResultEntity.createFailedResult(UserServiceState.NO_PERMISSION_APP))
            else -> userServiceResult.onSucceed(ResultEntity.createSuccessResult(UserServiceState.PERMISSION_APP))
        }
    }

    fun startCheckPermission() {
        scope.launch { devicesPermission.checkBtDevicesPermission() }
    }

    fun setPermissionState(permissionState: PermissionState) {
        mPermissionState = permissionState
        when (permissionState) {
            PermissionState.PERMIT_ALL, PermissionState.OPEN_LOCATION_PERMISSION, PermissionState.OPEN_LOCATION_SERVICE,
            PermissionState.OPEN_BLUETOOTH, PermissionState.REQUEST_BLUETOOTH_PERMISSION ->
                permissionResult.onSucceed(ResultEntity.createSuccessResult(permissionState))
            else -> permissionResult.onFail(ResultEntity.createFailedResult(permissionState))
        }
    }

    fun isPermitAll(): Boolean = isAgreement() && isAllowPermissions() && devicesPermission.isPermitAllDevicesPermission()

    fun refreshPermission() {
        devicesPermission.refreshPermission()
    }

    fun openBluetoothService(isAutoOpen: Boolean) = setPermissionState(PermissionState.OPEN_BLUETOOTH)

    fun openBluetoothPermission(isAutoOpen: Boolean) = setPermissionState(PermissionState.REQUEST_BLUETOOTH_PERMISSION)

    fun openLocationService(isAutoOpen: Boolean) = setPermissionState(PermissionState.OPEN_LOCATION_SERVICE)

    fun openLocationPermission(isAutoOpen: Boolean) = setPermissionState(PermissionState.OPEN_LOCATION_PERMISSION)

    /**
     * A second refusal of the permission prompt ends the app: true once it has been refused.
     */
    fun isNoPermissionTipsExitApp(): Boolean = AppInfoManager.containsPermissionTips && !AppInfoManager.permissionTips

    fun isAgreement(): Boolean = AppInfoManager.userAgreement

    fun isAllowPermissions(): Boolean = AppInfoManager.permissionTips

    override fun onCleared() {
        devicesPermission.callBack = null
        super.onCleared()
    }
}
