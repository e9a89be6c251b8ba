/*
 * Room entity, also Parcelable, for one adapter the app has connected to: its name, its mac (the
 * device id), serial number, firmware and hardware versions, and creation, connect and update
 * times, stored in bluetooth_devices_db.
 */
package com.telmeno.suichebao.db.device.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "bluetooth_devices_db")
data class BluetoothDevices(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    @ColumnInfo(defaultValue = "") var devicesName: String? = "",
    @ColumnInfo(defaultValue = "") var mac: String? = "",
    @ColumnInfo(defaultValue = "") var sn: String? = "",
    @ColumnInfo(defaultValue = "") var firmwareVer: String? = "",
    @ColumnInfo(defaultValue = "") var hardwareVer: String? = "",
    @ColumnInfo(defaultValue = "") var creationTime: String? = "",
    @ColumnInfo(defaultValue = "") var connectTime: String? = "",
    @ColumnInfo(defaultValue = "") var updateTime: String? = "",
) : Parcelable
