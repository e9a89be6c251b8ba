/*
 * Stores the currently connected Bluetooth device as a BluetoothDevices row, using its device id
 * as the value of the mac column. Both public writers read the device from DevicesManager and look
 * it up with findMac. They then either update the row they find or insert a new one, so a repeat
 * call for the same device updates rather than inserts. The suspend lookups run inside
 * runBlocking, so the calling thread waits for the database. fillTime supplies the creation and
 * update stamps for the base manager.
 */
package com.telmeno.suichebao.db.device.manager

import android.text.TextUtils
import com.telmeno.baselibrary.storage.db.manager.DBManager
import com.telmeno.baselibrary.utils.TimeUtils
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.db.database.DBFactory
import com.telmeno.suichebao.db.device.dao.BluetoothDevicesDao
import com.telmeno.suichebao.db.device.entity.BluetoothDevices
import com.telmeno.suichebao.model.devices.DeviceGetDeviceInfoBean
import kotlinx.coroutines.runBlocking

object DevicesDBM : DBManager<BluetoothDevicesDao, BluetoothDevices>() {
    /**
     * Lazy, so DBFactory is first touched only when the DAO is first needed.
     */
    private val bluetoothDevicesDao: BluetoothDevicesDao by lazy {
        DBFactory.getInstance().getBluetoothDevicesDao()
    }

    override fun initDBDao(): BluetoothDevicesDao {
        return DevicesDBM.bluetoothDevicesDao
    }

    fun createBluetoothDevices(): BluetoothDevices? {
        return  runBlocking  {
            // With no connected device, nothing is written and null is returned.
            val d = DevicesManager.getDevice()?:return@runBlocking  null
            var devices = DevicesDBM.findMac(d.deviceId)
            // For a known device, only the name and mac are refreshed; the sn, versions and time
            // fields are left unchanged.
            if (null != devices) {
                devices.devicesName = d.name
                devices.mac = d.deviceId
                DevicesDBM.update(devices)
                return@runBlocking  devices
            }


            var currentTimeMillis: String = System.currentTimeMillis().toString()
            // New row with id 0L and no sn or version data; all three time fields get the same
            // epoch-millisecond string.
            devices = BluetoothDevices(
                0L,
                d.name,
                d.deviceId,
                null,
                null,
                null,
                currentTimeMillis,
                currentTimeMillis,
                currentTimeMillis
            )

            DevicesDBM.insert(devices)
            return@runBlocking  devices
        }
    }

    suspend fun findDevicesName(value:String): MutableList<BluetoothDevices> {
        var part: MutableList<BluetoothDevices>? = DevicesDBM.findByParamsList("devicesName", value)
        // A null query result becomes an empty list, so callers never receive null.
        if (null == part) {
            part = ArrayList<BluetoothDevices>()
        }
        return part
    }

    suspend fun findMac(macValue:String): BluetoothDevices? {
        return DevicesDBM.findByParams("mac", macValue);
    }

    /**
     * 更新蓝牙设备信息
     */
    fun updateBluetoothDevices(beanData: DeviceGetDeviceInfoBean):BluetoothDevices?{
        return runBlocking{
            val currentTimeMillis: String = System.currentTimeMillis().toString()
            val d = DevicesManager.getDevice() ?: return@runBlocking null
            var devices = DevicesDBM.findMac(d.deviceId)
            // An unknown device is inserted already carrying its sn, its firmware version and the
            // fixed hardware version.
            if (null == devices) {
                devices = BluetoothDevices(
                    0L,
                    d.name,
                    d.deviceId,
                    beanData.sn,
                    beanData.firmwareVersion,
                    "1.0.0",
                    currentTimeMillis,
                    currentTimeMillis,
                    currentTimeMillis
                )

                DevicesDBM.insert(devices)
                return@runBlocking devices
            }

            devices.sn = beanData.sn;
            devices.firmwareVer = beanData.firmwareVersion;
            devices.hardwareVer = "1.0.0";
            // For an existing row, connectTime is the only time field refreshed here.
            devices.connectTime = currentTimeMillis;
            DevicesDBM.update(devices);
            return@runBlocking devices
        }
    }

    override fun fillTime(obj: BluetoothDevices): BluetoothDevices {
        val formattedDateTime: String = TimeUtils.getFormattedDateTime()

        // creationTime is filled only when empty, so it survives later saves, while updateTime is
        // overwritten on every call.
        if (TextUtils.isEmpty(obj.creationTime)) {
            obj.creationTime = formattedDateTime
        }
        obj.updateTime = formattedDateTime

        return obj
    }

}
