/*
 * Routes any event object by its runtime type, either to LiveEventBus channels or to lazily
 * created LiveData fields, so producers need not know their observers. Null events and unknown
 * types are only logged. Bluetooth messages also switch the keep-screen-on state through
 * ScreenManage, and DevicesManager's disconnected check is consulted before the message's own
 * state.
 */
package com.telmeno.suichebao.common.devices.manager

import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.common.devices.event.SingleEvent
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.common.devices.params.OtherConnectState
import com.telmeno.suichebao.common.devices.params.PermissionState
import com.telmeno.suichebao.common.devices.params.UserServiceState
import com.telmeno.suichebao.common.devices.util.DevicesUtil
import com.telmeno.suichebao.common.screen.ScreenManage
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.telmeno.suichebao.model.devices.DeviceMessage
import com.jeremyliao.liveeventbus.LiveEventBus

object DeviceEventManager {
    private val TAG = DeviceEventManager::class.java.simpleName
    /**
     * Holds the latest RSSI from dispatched Int events; the three fields below each hold the most
     * recent stream value for one pid.
     */
    val rssiLiveData by lazy { MutableLiveData<Int>() }
    val revPidLiveData by lazy { MutableLiveData<DataStreamBean.Value>() }
    val waterPidLiveData by lazy { MutableLiveData<DataStreamBean.Value>() }
    val speedPidLiveData by lazy { MutableLiveData<DataStreamBean.Value>() }
    fun eventDispatch(event: Any?) {
        if (event == null) {
            LogUtil.d("事件为null", tag = TAG)
            return
        }
        when (event) {
            is UserServiceState -> { // 是否同意协议UserServiceState
                LiveEventBus.get<UserServiceState>("agreement_bus").post(event)
            }

            is DeviceMessage -> {// 蓝牙连接状态信息
                // While DevicesManager reports disconnected, only a DISCONNECT_STATE message is
                // forwarded and turns screen-on off; messages in any other state are only logged.
                if (DevicesManager.isDisconnected()) {
                    if (event.state == BluetoothConnectState.DISCONNECT_STATE) {//断开连接了
                        ScreenManage.closeAppScreenOn()
                        LiveEventBus.get<DeviceMessage>("bluetooth_connect_bus").post(event)
                    }
                    LogUtil.d("设备连接已经断开:$event", tag = TAG, isSave = true)
                } else {
                    if (event.state == BluetoothConnectState.CONNECT_DEVICE_SUCCESS_STATE) {//连接成功
                        ScreenManage.openAppScreenOn()
                    } else if (event.state == BluetoothConnectState.WAITING_CONNECT_STATE) {//等待连接
                        ScreenManage.closeAppScreenOn()
                    }
                    // While connected, every state is forwarded, including states other than
                    // success and waiting, which leave the screen setting unchanged.
                    LiveEventBus.get<DeviceMessage>("bluetooth_connect_bus").post(event)
                }
            }

            is PermissionState -> {// 蓝牙、定位权限PermissionState
                // PERMIT_ALL goes to its own channel; every other permission state shares
                // permission_state_bus.
                if (event == PermissionState.PERMIT_ALL) {
                    LiveEventBus.get<PermissionState>("PERMIT_ALL_BUS").post(event)
                } else {
                    LiveEventBus.get<PermissionState>("permission_state_bus").post(event)
                }
            }

            is Int -> {//rssi
                // Setting value must happen on the main thread; the weak-signal flag is posted for
                // every reading, not only when it changes.
                rssiLiveData.value = event
                if (DevicesUtil.isWeakSignal(event)) {
                    LiveEventBus.get<Boolean>("bt_weak_signal_bus").post(true)
                } else {
                    LiveEventBus.get<Boolean>("bt_weak_signal_bus").post(false)
                }
            }

            is DataStreamBean.Value -> {// 按pid分发数据流
                // Only pids 6, 17 and 18 are kept; a Value with any other pid is dropped without
                // logging.
                when (event.pid) {
                    6 -> waterPidLiveData.value = event
                    17 -> revPidLiveData.value = event
                    18 -> speedPidLiveData.value = event
                }
            }

            is OtherConnectState -> {//VIN_PARSE_DATA_VEHICLE_INFO_BUS
                // Wrapped in SingleEvent so that observers using getContentIfNotConsumed handle it
                // at most once.
                LiveEventBus.get<SingleEvent<OtherConnectState>>("VIN_PARSE_DATA_VEHICLE_INFO_BUS").post(SingleEvent(event))
            }

            else -> {
                LogUtil.d("事件不存在:$event", tag = TAG)
            }
        }
    }
}
