/*
 * Answer 2002 to the engine: the system ids the server found for the VIN.
 */
package com.telmeno.suichebao.model.specialcar

import com.google.gson.annotations.SerializedName

class SpecialUpDataGetSystemsIdByVinBean {
    @SerializedName("DATA")
    var data: DataBean? = null

    data class DataBean(
        @SerializedName("UT")
        var ut: Int? = null,
        @SerializedName("SystemIds")
        var systemIds: List<String>? = null
    )
}
