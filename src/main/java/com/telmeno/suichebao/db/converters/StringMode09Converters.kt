/*
 * Saves a Mode09Bean as JSON text and parses it back for Room.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.dal.Mode09Bean
import com.google.gson.reflect.TypeToken

class StringMode09Converters {

    @TypeConverter
    fun mode09BeanToString(data: Mode09Bean?): String? {
        return data?.toJson()
    }

    @TypeConverter
    fun stringToMode09Bean(value: String?): Mode09Bean? {
        // Null stays null in both directions, and any non-null column is parsed by Gson into a
        // Mode09Bean.
        return value?.let {
            gson(true).fromJson<Mode09Bean>(it, object : TypeToken<Mode09Bean>() {}.type)
        }
    }

}
