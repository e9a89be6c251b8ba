/*
 * Gson model for the response of the vehicle-body input page, mapping the UT and CARVIN keys
 * inside the DATA object.
 */
package com.telmeno.suichebao.model.specialcar

import com.google.gson.annotations.SerializedName

// 请求车身输入页面的 response接口
data class SpecialShowVinInputResponseBean(
    @SerializedName("DATA") val data: DataBean?
) {
    data class DataBean(
        @SerializedName("UT") val uiType: Int,
        @SerializedName("CARVIN") val carVin: String
    )
}
