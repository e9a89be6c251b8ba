/*
 * Tap answer sent to the engine through run(503): like SpecialCarActionsResponseBean, but it
 * carries the path of indices to the tapped item instead of its id.
 */
package com.telmeno.suichebao.model.specialcar

import com.google.gson.annotations.SerializedName

data class SpecialCarActionsPathResponseBean(
    @SerializedName("DATA")
    var data: Data? = null
) {
    data class Data(
        @SerializedName("UT")
        var ut: Int = 0,
        @SerializedName("ACT")
        var act: Int? = null,
        @SerializedName("BS")
        var bs: Int? = null,
        @SerializedName("VA")
        var va: Int? = null,
        @SerializedName("PATH")
        var path: List<Int>? = null,
        @SerializedName("INS")
        var ins: String? = null
    )
}
