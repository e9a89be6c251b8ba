/*
 * One live-data row: the PID, its long and short names, unit, latest value text and the value
 * type of the latest reading (showState: 0 whole number, 1 decimal, 2 text, -1 none yet), plus the
 * row's selection flag on the PID pick lists.
 */
package com.telmeno.suichebao.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RealTimeValueBean(
    var pid: Int?,
    var fullName: String?,
    var simpleName: String?,
    var unit: String?,
    var value: String?,
    var showState: Int = -1,
    var isSelect: Boolean = false
) : Parcelable {
    /** Text readings (type 2) cannot be charted; every other type can. */
    val isNumericType: Boolean
        get() = showState < 2
}
