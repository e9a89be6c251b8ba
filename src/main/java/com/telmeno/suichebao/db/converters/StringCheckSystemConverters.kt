/*
 * Stores a list of CheckSystemStatusBean.Data in one JSON column, writing with toJson and reading
 * with Gson.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.suichebao.model.diagnosis.CheckSystemStatusBean
import com.google.gson.reflect.TypeToken

class StringCheckSystemConverters {

    @TypeConverter
    fun checkSystemStatusBeanToString(data: MutableList<CheckSystemStatusBean.Data>?): String? {
        return data?.toJson()
    }

    @TypeConverter
    fun stringToCheckSystemStatusBean(value: String?): MutableList<CheckSystemStatusBean.Data> {
        return value?.let {
            // The anonymous TypeToken keeps the Data element type past generic erasure, so Gson
            // builds Data objects instead of plain maps. A null column yields an empty mutable
            // list.
            gson(true).fromJson<MutableList<CheckSystemStatusBean.Data>>(
                it,
                object : TypeToken<MutableList<CheckSystemStatusBean.Data>>() {}.type
            )
        } ?: mutableListOf()
    }

}
