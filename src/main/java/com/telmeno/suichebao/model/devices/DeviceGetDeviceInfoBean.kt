/*
 * Parcelable device info result in which every field except status, which defaults to zero, is
 * required.
 */
package com.telmeno.suichebao.model.devices

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceGetDeviceInfoBean(
    val status : Int = 0,
    val firmwareVersion: String,
    val sn: String,
    val voltage: Double,
    val module: String
) : Parcelable
