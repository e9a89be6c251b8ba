/*
 * How one field of a stored vehicle (for example its VIN) was entered: the field's key, whether
 * it was filled in automatically, how many times it was entered, and whether it may stay empty
 * (non-zero allows it). Kept per field in VehicleL.inputMode and stored there as JSON.
 */
package com.telmeno.suichebao.model.vehicle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InputMode(
    val currentMode: String = "",
    val wasUsed: Boolean = false,
    val count: Int = 0,
    val isAllowNull: Int = 0,
) : Parcelable
