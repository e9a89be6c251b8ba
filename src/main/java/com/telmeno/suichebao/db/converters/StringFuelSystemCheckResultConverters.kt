/*
 * Room converter that keeps a FuelSystemCheckResultBean as JSON text.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.suichebao.model.partfunc.FuelSystemCheckResultBean
import com.google.gson.reflect.TypeToken

class StringFuelSystemCheckResultConverters {

    @TypeConverter
    fun fuelSystemCheckResultBeanToString(data: FuelSystemCheckResultBean?): String? {
        return data?.toJson()
    }

    @TypeConverter
    fun stringToFuelSystemCheckResult(value: String?): FuelSystemCheckResultBean? {
        // Returns null for a null column instead of a default bean, so readers must null-check.
        // Otherwise Gson parses the text into the bean type named by the TypeToken.
        return value?.let {
            gson(true).fromJson<FuelSystemCheckResultBean>(it, object : TypeToken<FuelSystemCheckResultBean>() {}.type)
        }
    }

}
