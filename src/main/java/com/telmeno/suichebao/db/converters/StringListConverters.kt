/*
 * Stores a String list as JSON text, and the reader turns a null column into an empty list.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.google.gson.reflect.TypeToken

/**
 * @Description 数据库string转list
 *
 */
class StringListConverters {


    @TypeConverter
    fun stringToList(value: String?): List<String>? {
        // Declared nullable, yet the elvis fallback means it never returns null: a stored null and
        // a stored empty list both come back empty.
        return value?.let {
            gson(true).fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
        } ?: mutableListOf()
    }

    @TypeConverter
    fun stringToString(data: List<String>?): String? {
        return data?.toJson()
    }
}
