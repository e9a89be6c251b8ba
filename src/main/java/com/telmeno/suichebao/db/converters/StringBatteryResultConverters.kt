/*
 * Keeps a BatteryResultBean in a single JSON string column for Room.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.suichebao.model.partfunc.BatteryResultBean
import com.google.gson.reflect.TypeToken

class StringBatteryResultConverters {

    @TypeConverter
    fun batteryResultBeanToString(data: BatteryResultBean?): String? {
        return data?.toJson()
    }

    @TypeConverter
    fun stringToBatteryResultBean(value: String?): BatteryResultBean? {
        // Only non-null text is parsed. A null column stays null, so any entity field using this
        // type may come back without a result and callers must allow for it.
        return value?.let {
            gson(true).fromJson<BatteryResultBean>(it, object : TypeToken<BatteryResultBean>() {}.type)
        }
    }

}
