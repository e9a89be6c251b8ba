/*
 * Stores a map of string keys to InputMode in one JSON text column, parsed with an explicit
 * TypeToken so the values come back as InputMode.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.suichebao.model.vehicle.InputMode
import com.google.gson.reflect.TypeToken

class InputModeMapConverters {

    @TypeConverter
    fun inputModeToMap(value: String?): Map<String, InputMode> {
        // A null column reads back as an empty map, so a map saved as null returns empty rather
        // than null.
        return value?.let {
            gson(true).fromJson<Map<String, InputMode>>(it, object : TypeToken<Map<String, InputMode>>() {}.type)
        } ?: emptyMap()
    }

    @TypeConverter
    fun inputModeToString(data: Map<String, InputMode>?): String? {
        return data?.toJson()
    }

}
