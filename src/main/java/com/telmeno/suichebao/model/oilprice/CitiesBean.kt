/*
 * One entry of the city picker, also used for a province (name and code): a city (type 1) with
 * the code of its province, a letter header (type 2), or a recently chosen city (type 3, in
 * record). isSearch marks a city that came from a search.
 */
package com.telmeno.suichebao.model.oilprice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CitiesBean(
    val name: String? = null,
    val code: String? = null,
    val provinceCode: String? = null,
    val type: Int = 1,
    val record: Record? = null,
    var isSearch: Boolean = false,
) : Parcelable {
    @Parcelize
    data class Record(val cities: CitiesBean) : Parcelable
}
