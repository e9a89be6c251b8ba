/*
 * Persists a Long list as JSON text for Room and parses it back on read.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.google.gson.reflect.TypeToken

class LongListConverters {

    @TypeConverter
    fun longToList(value: String?): List<Long> {
        // A stored null yields an empty mutable list, while a stored empty list parses to an empty
        // list, so both read back the same.
        return value?.let {
            gson(true).fromJson<List<Long>>(it, object : TypeToken<List<Long>>() {}.type)
        } ?: mutableListOf()
    }

    @TypeConverter
    fun longToString(data: List<Long>?): String? {
        return data?.toJson()
    }

}
