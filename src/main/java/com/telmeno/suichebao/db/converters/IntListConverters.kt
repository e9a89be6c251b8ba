/*
 * Room converter that keeps an Int list in one JSON text column.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.google.gson.reflect.TypeToken

class IntListConverters {

    @TypeConverter
    fun intToList(value: String?): List<Int> {
        // A null column becomes an empty mutable list, so callers never get null even though the
        // writer may store null.
        return value?.let {
            gson(true).fromJson<List<Int>>(it, object : TypeToken<List<Int>>() {}.type)
        } ?: mutableListOf()
    }

    @TypeConverter
    fun intToString(data: List<Int>?): String? {
        return data?.toJson()
    }

}
