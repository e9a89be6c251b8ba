/*
 * Parcelable holder for one PID's names, unit, value type, value and min/max range.
 */
package com.telmeno.suichebao.model.pid

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * pid is private, but it still counts in the generated equals, hashCode and copy.
 */
@Parcelize
data class PidBean constructor(
    private var pid: Int? = 0,
    val simpleName: String? = null,
    val name: String? = null,
    val unit: String? = null,
    val valueType: Int? = 0,
    val value: String? = null,
    val min: Int? = 0,
    val max: Int? = 0
) : Parcelable
