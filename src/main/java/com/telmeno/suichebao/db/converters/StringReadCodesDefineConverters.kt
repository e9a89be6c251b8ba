/*
 * Lets Room keep a list of ReadCodesDefineKtxBean.Data in one text column as JSON and rebuild it
 * on read, with the two methods forming a matched write/read pair.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.suichebao.model.diagnosis.ReadCodesDefineKtxBean
import com.google.gson.reflect.TypeToken

class StringReadCodesDefineConverters {

    @TypeConverter
    fun readCodesDefineToString(data: List<ReadCodesDefineKtxBean.Data>?): String? = data?.toJson()

    /**
     * A null column, or JSON that Gson parses to null, yields an empty mutable list rather than
     * null.
     */
    @TypeConverter
    fun stringToReadCodesDefine(value: String?) =
        value?.let {
            gson(true).fromJson<MutableList<ReadCodesDefineKtxBean.Data>>(
                it,
                object : TypeToken<MutableList<ReadCodesDefineKtxBean.Data>>() {}.type
            )
        }
            ?: mutableListOf()

}
