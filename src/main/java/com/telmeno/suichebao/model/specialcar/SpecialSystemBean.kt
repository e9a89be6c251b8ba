/*
 * Maps a Gson-parsed JSON payload whose "DATA" object holds an "IS" list of items, and each item
 * can nest further lists of the same item type. Every class is Parcelable through @Parcelize, so a
 * parsed tree can be put in a Bundle or Intent. Every field is nullable and defaults to null, so
 * keys missing from the JSON stay null.
 */
package com.telmeno.suichebao.model.specialcar

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecialSystemBean(
    @SerializedName("DATA")
    var data: DataBean? = null
): Parcelable {
    /**
     * Holds the top-level values and the first level of items.
     */
    @Parcelize
    data class DataBean(
        @SerializedName("UT")
        var ut: Int? = null,
        @SerializedName("WU")
        var wu: Boolean? = null,
        @SerializedName("CS")
        var cs: Int? = null,
        @SerializedName("TT")
        var tt: String? = null,
        @SerializedName("IS")
        var isList: List<ISBean>? = null
    ): Parcelable {
        /**
         * Recursive: each item can hold child lists of ISBean, so the tree has no fixed depth.
         * keyItems is a MutableList, so it can be changed after parsing.
         */
        @Parcelize
        data class ISBean(
            @SerializedName("ID")
            var id: Int? = null,
            @SerializedName("LB")
            var lb: String? = null,
            @SerializedName("STT")
            var stt: String? = null,
            @SerializedName("MenuTypeId")
            var menuTypeId: Int? = null,
            @SerializedName("MenuFunId")
            var menuFunId: Int? = null,
            @SerializedName("CS")
            var cs: Int? = null,
            @SerializedName("IS")
            var subItems: List<ISBean>? = null,
            @SerializedName("keyItems")
            var keyItems: MutableList<Int>? = null,
            @SerializedName("VA")
            var va: Int? = null,
            @Transient
            @SerializedName("IS")
            var isList: List<ISBean>? = null
        ): Parcelable

    }
}
