/*
 * Maps a String array to JSON text for Room and back.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.google.gson.reflect.TypeToken

class StringArrayConverters {

    @TypeConverter
    fun arrayToString(data: Array<String>?): String? {
        return data?.toJson()
    }

    @TypeConverter
    fun stringToArray(value: String?): Array<String>? {
        // Null reads back as an empty array, so despite the nullable return type this method never
        // returns null.
        return value?.let {
            gson(true).fromJson<Array<String>>(it, object : TypeToken<Array<String>>() {}.type)
        } ?: emptyArray()
    }

}
