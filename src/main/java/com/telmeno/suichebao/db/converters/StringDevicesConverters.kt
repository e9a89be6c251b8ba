/*
 * Persists a BluetoothDevices object as JSON text for Room and restores it on read.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.suichebao.db.device.entity.BluetoothDevices
import com.google.gson.reflect.TypeToken

class StringDevicesConverters {

    @TypeConverter
    fun devicesToString(data: BluetoothDevices?): String? {
        return data?.toJson()
    }

    @TypeConverter
    fun stringToDevices(value: String?): BluetoothDevices? {
        // Null is passed through unchanged both ways, so a missing value reads back as null rather
        // than as an empty object.
        return value?.let {
            gson(true).fromJson<BluetoothDevices>(it, object : TypeToken<BluetoothDevices>() {}.type)
        }
    }

}
