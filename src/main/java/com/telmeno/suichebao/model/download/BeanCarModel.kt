/*
 * Models a parsed download listing in which each software entry holds per-language data, and each
 * language has names, an icon and versions with a download URL, file size and MD5. Every level is
 * Parcelable and Serializable, and every field has a default, so absent fields become empty
 * values.
 */
package com.telmeno.suichebao.model.download

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BeanCarModel(
    val status: String = "",
    val softwares: List<SoftwaresBean> = listOf()
) : Parcelable, Serializable {

    /**
     * Entries in data may be null, so readers must skip them.
     */
    @Parcelize
    data class SoftwaresBean(
        val type: Int = 0,
        val tag: String = "",
        val data: List<DataBean?> = listOf()
    ) : Parcelable, Serializable {

        @Parcelize
        data class DataBean(
            val language: String = "",
            val names: List<String> = listOf(),
            val icon: String = "",
            val versions: List<VersionsBean> = listOf()
        ) : Parcelable, Serializable {

            @Parcelize
            data class VersionsBean(
                @SerializedName("description") private val rawDescription: String = "",
                val version: String = "",
                val downloadUrl: String = "",
                val fileSize: String = "",
                val md5: String = ""
            ) : Parcelable, Serializable {

                /**
                 * Empty raw text yields "", and otherwise each literal backslash-r-backslash-n
                 * sequence becomes a real newline, so "a\r\nb" reads as two lines.
                 */
                val description: String
                    get() = rawDescription.ifEmpty { null }?.replace("\\r\\n", "\n") ?: ""
            }
        }
    }

    /**
     * 表示解析后是否为异常状态
     */
    fun isFailed(): Boolean {
        // Any status other than "0" counts as failed, including the default empty status.
        return status != "0"
    }
}
