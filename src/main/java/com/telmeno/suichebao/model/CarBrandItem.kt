/*
 * One row of the brand picker: a brand (name, its icon's drawable name, its translation for search,
 * its maker id) or a section title, the "hot brands" marker, or the footer row.
 */
package com.telmeno.suichebao.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarBrandItem(
    val name: String? = null,
    val imageName: String? = null,
    val translation: String? = null,
    var makerId: Int? = null,
    val isTitle: Boolean = false,
    var isHot: Boolean = false,
    val isFooter: Boolean = false,
) : Parcelable
