/*
 * Parcelable record of a voltage, a minimum voltage and an integer status.
 */
package com.telmeno.suichebao.model.voltage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VoltageBean(
    val minVoltage: Double,
    val status: Int,
    val voltage: Double,
) : Parcelable
