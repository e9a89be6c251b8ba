/*
 * Lets one entity hold a VehicleL as a JSON text column, writing it with toJson and reading it
 * with Gson.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.google.gson.reflect.TypeToken

class StringVehicleLConverters {
    /**
     * A null column returns null, never an empty VehicleL.
     */
    @TypeConverter
    fun stringToVehicleL(value: String?) =
        value?.let { gson(true).fromJson<VehicleL>(it, object : TypeToken<VehicleL>() {}.type) }

    @TypeConverter
    fun vehicleLToString(data: VehicleL?): String? = data?.toJson()
}
