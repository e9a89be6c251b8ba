/*
 * The detail row of a special-car vehicle entry, keyed by vehID (VinFrontJudgeManager parses it).
 */
package com.telmeno.suichebao.model.vehicle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VehicleVinDetailBean(
    var vehID: Int = 0,
    var startChest: String = "",
    var inCar: String = "",
    var logistics: String = ""
) : Parcelable {
    /** The sub-brand the screens show and search codes under (the row's third column). */
    val brand2: String get() = inCar

    /** The model's description the VIN list shows (the rest of the row). */
    val description: String get() = logistics
}
