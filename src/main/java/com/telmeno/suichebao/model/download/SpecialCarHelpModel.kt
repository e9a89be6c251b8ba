/*
 * Holds one language's list of downloadable versions, each with URL, size, MD5 and a display-ready
 * description.
 */
package com.telmeno.suichebao.model.download

import android.os.Parcelable
import com.telmeno.suichebao.ext.checkLineFeed
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecialCarHelpModel(
    val language: String,
    val versions: List<VersionBean> = listOf()
) : Parcelable, Serializable {

    /**
     * The JSON key description fills the private raw field, so callers read the cleaned property
     * instead.
     */
    @Parcelize
    data class VersionBean(
        @SerializedName("description") private val rawDescription: String = "",
        val downloadUrl: String = "",
        val fileSize: String = "",
        val md5: String = "",
        val version: String = ""
    ) : Parcelable, Serializable {
        /**
         * Recomputed on each read: empty stays empty; otherwise literal backslash-r-backslash-n
         * text becomes a real newline before checkLineFeed runs.
         */
        val description : String
            get() = rawDescription.takeIf { it.isNotEmpty() }?.replace("\\r\\n", "\n")?.checkLineFeed() ?: ""
    }
}
