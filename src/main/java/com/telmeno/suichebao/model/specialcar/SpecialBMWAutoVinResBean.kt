/*
 * Answer 3001 to the engine: the BMW VIN candidates the server gave (production month, year and
 * type key), with a status and message.
 */
package com.telmeno.suichebao.model.specialcar

import com.google.gson.annotations.SerializedName

class SpecialBMWAutoVinResBean {
    @SerializedName("DATA")
    var data: DataBean? = null

    class DataBean {
        @SerializedName("UT")
        var ut: Int? = null
        @SerializedName("STAT")
        var stat: Int? = null
        @SerializedName("MSG")
        var msg: String? = null
        @SerializedName("IS")
        var list: List<ISBean>? = null

        class ISBean {
            @SerializedName("PRODUCTIONDATEMONTH")
            var productionDateMonth: String? = null
            @SerializedName("PRODUCTIONDATEYEAR")
            var productionDateYear: String? = null
            @SerializedName("TYPSCHLUESSEL")
            var typSchluessel: String? = null
        }
    }
}
