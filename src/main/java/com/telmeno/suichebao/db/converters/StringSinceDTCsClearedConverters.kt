/*
 * Lets Room persist a CommonBean.SinceDTCsClearedBean as a JSON string column and parse it back
 * into the bean on read.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.dal.CommonBean
import com.google.gson.reflect.TypeToken

class StringSinceDTCsClearedConverters {

    @TypeConverter
    fun sinceDTCsClearedBeanToString(data: CommonBean.SinceDTCsClearedBean?): String? =
        data?.toJson()

    /**
     * Null maps to null here, unlike the list converter, so readers must handle a missing bean.
     */
    @TypeConverter
    fun stringToSinceDTCsClearedBean(value: String?) =
        value?.let {
            gson(true).fromJson<CommonBean.SinceDTCsClearedBean>(
                it,
                object : TypeToken<CommonBean.SinceDTCsClearedBean>() {}.type
            )
        }

}
