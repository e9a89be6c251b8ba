/*
 * Converts a TripL record to JSON for storage in a Room column and parses it back into a TripL
 * when reading.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.suichebao.model.schedule.TripL
import com.google.gson.reflect.TypeToken

class StringTripLRecordBeanConverters {
    /**
     * A null column gives a null TripL.
     */
    @TypeConverter
    fun stringToTripLRecordBean(value: String?) =
        value?.let { gson(true).fromJson<TripL>(it, object : TypeToken<TripL>() {}.type) }

    @TypeConverter
    fun tripLRecordBeanToString(data:TripL?):String? = data?.toJson()
}
