/*
 * Gives Room a JSON round trip for ThrottleCheckResultBean, so a whole throttle check result fits
 * in one text column.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.suichebao.model.partfunc.ThrottleCheckResultBean
import com.google.gson.reflect.TypeToken

class StringThrottleCheckResultConverters {

    /**
     * Parses with the same Gson setup the other converters use, and returns null for a null column
     * instead of a default bean.
     */
    @TypeConverter
    fun stringToThrottleCheckResult(value: String?): ThrottleCheckResultBean? =
        value?.let {
            gson(true).fromJson<ThrottleCheckResultBean>(
                it,
                object : TypeToken<ThrottleCheckResultBean>() {}.type
            )
        }

    @TypeConverter
    fun throttleCheckResultBeanToString(data: ThrottleCheckResultBean?): String? = data?.toJson()

}
