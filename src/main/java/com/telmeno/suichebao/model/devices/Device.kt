/*
 * Parcelable device identity by name and id, with type defaulting to zero.
 */
package com.telmeno.suichebao.model.devices

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class Device(
    val name : String,
    val deviceId: String,
    val type: Int = 0
) : Parcelable
