/*
 * Answers 2004/2005 to the engine about coding data: 2004 reports that the coding was set
 * (status 1), 2005 returns the coding data read from the server (msg).
 */
package com.telmeno.suichebao.model.specialcar

import com.google.gson.annotations.SerializedName

class SpecialVehicleSetCodingDataBean {
    @SerializedName("DATA")
    var data: DataBean? = null

    data class DataBean(
        @SerializedName("UT")
        var ut: Int? = null,
        @SerializedName("STAT")
        var stat: Int? = null,
        @SerializedName("MSG")
        var msg: String? = ""
    )
}
