/*
 * Room converter that stores a PerformanceRecordBean as a JSON string and rebuilds it when read.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.suichebao.model.performance.PerformanceRecordBean
import com.google.gson.reflect.TypeToken

class StringPerformanceRecordBeanConverters {

    @TypeConverter
    fun performanceRecordBeanToString(data: PerformanceRecordBean?): String? {
        return data?.toJson()
    }

    @TypeConverter
    fun stringToPerformanceRecordBean(value: String?): PerformanceRecordBean? {
        // A null column gives null rather than an empty record. Non-null text goes through Gson
        // with an explicit TypeToken for the bean type.
        return value?.let {
            gson(true).fromJson<PerformanceRecordBean>(it, object : TypeToken<PerformanceRecordBean>() {}.type)
        }
    }

}
