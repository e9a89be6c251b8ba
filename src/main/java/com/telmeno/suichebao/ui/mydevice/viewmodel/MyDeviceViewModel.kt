/*
 * Backs the my-device screen: it loads and deletes stored Bluetooth devices on viewModelScope and
 * publishes the results through LiveData, checks which device is current, and sends a sleep-time
 * instruction. sentCommand(Int) stores the value before the overridden sentCommand() reads it, so
 * a later parameterless call resends the last stored value. Replies to the sleep-time command
 * arrive in onResponseCallback and are posted to sleepTimeLiveData as true or false.
 */
package com.telmeno.suichebao.ui.mydevice.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.suichebao.telmeno.TelmenoOBDParse
import com.telmeno.suichebao.telmeno.TelmenoSDK.getTelmenoSdk
import com.telmeno.suichebao.telmeno.instructionSleepTime
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.db.device.entity.BluetoothDevices
import com.telmeno.suichebao.db.device.manager.DevicesDBM
import kotlinx.coroutines.launch

class MyDeviceViewModel : BaseDeviceViewModel() {
    /**
     * 我的设备列表
     */
    val bluetoothDevicesListLiveData: MutableLiveData<MutableList<BluetoothDevices>> by lazy {
        MutableLiveData()
    }

    val bluetoothDevicesDeleteLiveData: MutableLiveData<BluetoothDevices?> by lazy {
        MutableLiveData()
    }

    val sleepTimeLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }

    /**
     * 休眠时间
     */
    private var sleepTime: Int = 0

    /**
     * 发送命令
     */
    fun sentCommand(sleepTime: Int) {
        this.sleepTime = sleepTime
        this.sentCommand()
    }

    override fun sentCommand() {
        getTelmenoSdk().instructionSleepTime(sleepTime)
    }


    /**
     * 删除设备
     */
    fun deleteDevice(mBluetoothDevices: BluetoothDevices) {
        viewModelScope.launch {
            DevicesDBM.delete(mBluetoothDevices)
            // Success is judged by reading the id back after the delete: if the row is still
            // present, null is posted; otherwise the deleted device is posted so the screen can
            // remove it.
            if (DevicesDBM.find(mBluetoothDevices.id) != null) {
                bluetoothDevicesDeleteLiveData.postValue(null)
            } else {
                bluetoothDevicesDeleteLiveData.postValue(mBluetoothDevices)
            }
        }
    }

    /**
     * 获取我的设备列表
     */
    fun getMyDeviceList() {
        viewModelScope.launch {
            val findAll = DevicesDBM.findAll()
            // A null result from findAll is posted as an empty list rather than as null.
            bluetoothDevicesListLiveData.postValue(findAll?.toMutableList() ?: arrayListOf())
        }
    }


    /**
     * 判断当前设备
     */
    fun isCurrentDevice(model: BluetoothDevices?): Boolean {
        DevicesManager.getBluetoothDevices()?.let {
            // Returns false when either the given model or the manager's current device is null;
            // otherwise it compares the two MAC strings with ==, so two null macs count as a
            // match.
            return (if (model == null) {
                false
            } else {
                model.mac == it.mac
            })
        } ?: apply {
            return false
        }
    }

    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        msg?.let {
            when (cmd) {
                // sleep time command response
                104 -> {
                    if (TelmenoOBDParse.isSuccessful(getTelmenoSdk(), it)) {
                        sleepTimeLiveData.postValue(true)
                    } else {
                        sleepTimeLiveData.postValue(false)
                    }
                }
            }
        }
        return null
    }

}
