/*
 * Stores a whole TroubleCodeAllBean as JSON text in one Room column and rebuilds it from that text
 * on read.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.dal.TroubleCodeAllBean
import com.google.gson.reflect.TypeToken

class StringTroubleCodeAllConverters {

    /**
     * The return type is inferred as a nullable TroubleCodeAllBean, and a null column stays null.
     */
    @TypeConverter
    fun stringToTroubleCodeAllBean(value: String?) =
        value?.let {
            gson(true).fromJson<TroubleCodeAllBean>(
                it,
                object : TypeToken<TroubleCodeAllBean>() {}.type
            )
        }

    @TypeConverter
    fun troubleCodeAllBeanToString(data: TroubleCodeAllBean?): String? = data?.toJson()
}
