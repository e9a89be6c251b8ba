/*
 * Saves an AirMassFlowCheckResultBean as a JSON string column and rebuilds it on read.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.suichebao.model.partfunc.AirMassFlowCheckResultBean
import com.google.gson.reflect.TypeToken

class StringAirMassFlowCheckResultConverters {

    @TypeConverter
    fun airMassFlowCheckResultToString(data: AirMassFlowCheckResultBean?): String? {
        return data?.toJson()
    }

    @TypeConverter
    fun stringToAirMassFlowCheckResult(value: String?): AirMassFlowCheckResultBean? {
        // Null passes straight through in both directions, unlike the list converters that turn
        // null into an empty collection. Gson parses any non-null text into the bean type.
        return value?.let {
            gson(true).fromJson<AirMassFlowCheckResultBean>(it, object : TypeToken<AirMassFlowCheckResultBean>() {}.type)
        }
    }

}
