/*
 * Requests maintenance reset data from ApiManager.api. Each request body is a JSON string built
 * from a map that holds the fixed softwareName and language plus the caller's categoryName. Both
 * suspend functions wrap their call in BaseRepository's requestResponse, which produces the
 * nullable list they return.
 */
package com.telmeno.suichebao.ui.maintenance.repository

import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.http.repository.BaseRepository
import com.telmeno.suichebao.api.ApiManager
import com.telmeno.suichebao.model.maintenance.MaintenanceCategoryBean
import com.telmeno.suichebao.model.maintenance.MaintenanceDocumentBean

class MaintenanceResetRepository : BaseRepository() {

    /**
     * These fixed values go into every request from this repository.
     */
    private val softwareName = "Suichebao"
    private val language = "default"

    /**
     * 隨車寶-Maintenance Reset 項目二级请求api
     */
    suspend fun getSuiCheBaoDocumentCategoryList(categoryName: String): List<MaintenanceCategoryBean?>? =
        requestResponse {
            val map = hashMapOf<String, String>()
            map["softwareName"] = softwareName
            map["language"] = language
            map["categoryName"] = categoryName

            ApiManager.api.getSuiCheBaoDocumentCategoryList(map.toJson())
        }

    /**
     * 隨車寶-Maintenance Reset 項目三级请求api
     */
    suspend fun getSuiCheBaoDocumentList(categoryName: String): List<MaintenanceDocumentBean?>? =
        requestResponse {
            val map = hashMapOf<String, String>()
            map["softwareName"] = softwareName
            map["language"] = language
            map["categoryName"] = categoryName

            // The body is built the same way as in the category request; only the endpoint and the
            // item type differ.
            ApiManager.api.getSuiCheBaoDocumentList(map.toJson())
        }
}
