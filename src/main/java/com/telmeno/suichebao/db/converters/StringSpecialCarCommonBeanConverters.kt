/*
 * Serialises a SpecialCarCommonBean.DataBean to JSON for a Room text column and parses that column
 * back into the bean.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.google.gson.reflect.TypeToken

class StringSpecialCarCommonBeanConverters {
    @TypeConverter
    fun specialCarCommonBeanToString(data: SpecialCarCommonBean.DataBean?):String? = data?.toJson()

    /**
     * The anonymous TypeToken passes the full target type to Gson, and a null column returns null.
     */
    @TypeConverter
    fun stringToSpecialCarCommonBean(value: String?): SpecialCarCommonBean.DataBean?
    = value?.let {gson(true).fromJson<SpecialCarCommonBean.DataBean>(it, object : TypeToken<SpecialCarCommonBean.DataBean>() {}.type) }
}
