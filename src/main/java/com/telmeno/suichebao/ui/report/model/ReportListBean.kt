/*
 * Describes one report list entry that can be put into a Parcel, so its payload type must be
 * Parcelable too.
 */
package com.telmeno.suichebao.ui.report.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReportListBean<T : Parcelable>(
    var id: String,
    var category: ReportCategoryBean.ReportCategory,
    var time: String,
    @DrawableRes
    var iconRes: Int,
    var status: ReportListStatus = ReportListStatus.Origin,
    var data: T? = null
) : Parcelable {

    /**
     * status is Origin when no value is passed; Unselected and Selected are its only other values.
     */
    enum class ReportListStatus {
        Origin,
        Unselected,
        Selected
    }
}
