/*
 * Fetches a storage token, special car help files and vehicle version data from the remote API,
 * each call running on the IO dispatcher under the base repository's timeout. After each response
 * arrives it is checked, and a failed one becomes an ApiException carrying the response status.
 * Token responses are judged by their credential fields rather than by a failure check.
 */
package com.telmeno.suichebao.download

import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.http.error.ApiException
import com.telmeno.baselibrary.http.repository.BaseRepository
import com.telmeno.suichebao.api.ApiManager
import com.telmeno.suichebao.model.download.BeanCarModel
import com.telmeno.suichebao.model.download.BeanSTSResult
import com.telmeno.suichebao.model.download.SpecialCarHelpModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class DownloadRepository:BaseRepository() {
    /**
     * Returns null when the call itself yields null, and throws when any one of the four
     * credential strings is empty.
     */
    private suspend fun customRequestResponse(requestCall: suspend () -> BeanSTSResult?): BeanSTSResult? {
        return withContext(Dispatchers.IO) {
            // If the call outlasts timeMillis, withTimeout cancels it and throws instead of
            // returning.
            withTimeout(timeMillis) {
                requestCall.invoke()
            }
        }.apply {
            // Because apply is inline, this return exits customRequestResponse itself, not just
            // the lambda.
            if(this == null) return null
            if(this.securityToken.isEmpty() || this.accessKeyId.isEmpty() || this.expiration.isEmpty() || this.accessKeySecret.isEmpty()){
                throw ApiException(this.status.toInt(), "status = ${this.status}")
            }
        }
    }

    suspend fun getOSSToken():BeanSTSResult? {
        return customRequestResponse {
            ApiManager.api.getOSSToken()
        }
    }

    /**
     * 请求专用帮助文件
     * @param params Map<String, Any> 请求参数，以 JSON 形式提交
     */
    suspend fun requestSpecialCarHelp(params: Map<String, Any>):List<SpecialCarHelpModel>? {
        // Only the data list is handed back once the failure check passes.
        return withContext(Dispatchers.IO) {
            withTimeout(timeMillis) {
                ApiManager.api.requestSpecialCarHelp(params.toJson())
            }
        }.apply {
            if (this.isFailed())
                throw ApiException(this.status, "requestSpecialCarHelp请求接口失败:$this")
        }.data
    }

    /**
     * 请求车系列接口
     * @param params Map<String, Any> 请求参数，以 JSON 形式提交
     */
    suspend fun requestVehicleVersion(params: Map<String, Any>):BeanCarModel? {
        return withContext(Dispatchers.IO) {
            withTimeout(timeMillis) {
                ApiManager.api.requestVehicleVersion(params.toJson())
            }
        }.apply {
            if (this.isFailed())
                throw ApiException(this.status.toInt(), "requestVehicleVersion请求接口失败:$this")
        }
    }
}
