/*
 * Describes one maintenance document, its name, path and type, and builds its full URL.
 */
package com.telmeno.suichebao.model.maintenance

import android.os.Parcelable
import com.telmeno.suichebao.constant.HttpConstant
import kotlinx.parcelize.Parcelize

@Parcelize
data class MaintenanceDocumentBean(
    val name: String? = "",
    val path: String? = "",
    val type: Int = DEFAULT_TYPE        //type = 0 正常消息  type = 1 该车型暂无文档
) : Parcelable {

    /**
     * Prepends HttpConstant.URL_PREFIX directly, adding no separator or encoding.
     */
    fun getUrlPath() = HttpConstant.URL_PREFIX + path

    companion object {
        const val DEFAULT_TYPE = 0
        const val NONE_TYPE = 1
    }

}
