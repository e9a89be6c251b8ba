/*
 * Room DAO for BluetoothDevices rows, built on the generic BaseDao with the name
 * bluetooth_devices_db.
 */
package com.telmeno.suichebao.db.device.dao

import androidx.room.Dao
import com.telmeno.baselibrary.storage.db.dao.BaseDao
import com.telmeno.suichebao.db.device.entity.BluetoothDevices

@Dao
abstract class BluetoothDevicesDao : BaseDao<BluetoothDevices>("bluetooth_devices_db")
