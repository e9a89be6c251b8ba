/*
 * Keeps a list of PidBean, whose entries may be null, in one JSON text column for Room.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.suichebao.model.pid.PidBean
import com.google.gson.reflect.TypeToken

/**
 * @Description 数据库string转list
 *
 */
class StringListPidConverters {

    @TypeConverter
    fun pidLToString(data: List<PidBean?>?): String? {
        return data?.toJson()
    }

    @TypeConverter
    fun stringToPidL(value: String?): List<PidBean?> {
        // Null entries in the JSON array stay null in the list, matching the nullable element
        // type. A null column yields an empty mutable list.
        return value?.let {
            gson(true).fromJson<List<PidBean?>>(it, object : TypeToken<List<PidBean?>>() {}.type)
        } ?: mutableListOf()
    }
}
