/*
 * One vehicle entry of the special-car VIN table (VinFrontJudgeManager parses it from the assets),
 * with its detail row joined by vehID.
 */
package com.telmeno.suichebao.model.vehicle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleVinBean(
    var id: String = "",
    var vehID: Int = 0,
    var linkID: String = "",
    var textID: String = "",
    var area: String = "",
    var vehName: String = "",
    var detail: VehicleVinDetailBean? = null
) : Parcelable
