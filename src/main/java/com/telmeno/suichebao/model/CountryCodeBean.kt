/*
 * A country: its name, its telephone prefix and its ISO code.
 */
package com.telmeno.suichebao.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryCodeBean(
    val countryName: String = "",
    val phoneCode: String = "",
    val countryCode: String = "",
) : Parcelable
