/*
 * Request body whose three non-null strings Gson writes under the uppercase keys given in each
 * SerializedName.
 */
package com.telmeno.suichebao.model.specialcar

import com.google.gson.annotations.SerializedName

data class SpecialCarAutoVinServerReqBean (
    @SerializedName("PRODUCTIONDATEMONTH")
    val productionDateMonth: String, // 生产月份
    @SerializedName("PRODUCTIONDATEYEAR")
    val productionDateYear: String, // 生产年份
    @SerializedName("TYPSCHLUESSEL")
    val typSchluessel: String // 车型钥匙
)
