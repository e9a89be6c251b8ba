/*
 * What the special-car test page starts the brand session with: the function type, the vehicle
 * library's model name and unpacked path, the vehicle id, the download record and the chosen VIN
 * entry. It travels in an Intent (Parcelable) and inside SpecialCarCommonBean.
 */
package com.telmeno.suichebao.model.specialcar

import android.os.Parcelable
import com.telmeno.suichebao.model.vehicle.VehicleVinBean
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarInitParams(
    var funType: Int = 0,
    var carName: String = "",
    var path: String = "",
    var vidInput: Int = 0,
    var downloadInfoId: Long? = null,
    var vehicleVinBean: VehicleVinBean? = null,
    var vinInput: String? = null
) : Parcelable
