/*
 * Models a Gson response whose DATA object uses short uppercase keys. Keys missing from the JSON
 * leave their fields null, except ut, which is a non-null Int defaulting to 0.
 */
package com.telmeno.suichebao.model.specialcar

import com.google.gson.annotations.SerializedName

data class SpecialCarActionsResponseBean(
    @SerializedName("DATA")
    var data: Data? = null
) {
    /**
     * The JSON key IS fills the property id, so renaming id must keep its SerializedName.
     */
    data class Data(
        @SerializedName("UT")
        var ut: Int = 0,
        @SerializedName("ACT")
        var act: Int? = null,
        @SerializedName("BS")
        var bs: Int? = null,
        @SerializedName("VA")
        var va: Int? = null,
        @SerializedName("IS")
        var id: Int? = null,
        @SerializedName("CARVIN")
        var carvin: String? = null,
        @SerializedName("INS")
        var ins: String? = null
    )
}
