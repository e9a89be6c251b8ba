/*
 * Room converter that stores an AllReadCodesDefineBean as JSON text and parses it back.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.suichebao.model.diagnosis.AllReadCodesDefineBean
import com.google.gson.reflect.TypeToken

class StringAllReadCodesDefineConverters {

    @TypeConverter
    fun allReadCodesDefineToString(data: AllReadCodesDefineBean?): String? {
        return data?.toJson()
    }

    @TypeConverter
    fun stringToAllReadCodesDefine(value: String?): AllReadCodesDefineBean? {
        // A null column stays null, so readers must handle a missing bean. Non-null text is parsed
        // by Gson against the full bean type.
        return value?.let {
            gson(true).fromJson<AllReadCodesDefineBean>(it, object : TypeToken<AllReadCodesDefineBean>() {}.type)
        }
    }

}
