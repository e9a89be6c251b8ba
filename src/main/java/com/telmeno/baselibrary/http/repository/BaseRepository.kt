/*
 * Runs a suspending request on the IO dispatcher under a timeout and unwraps the BaseResponse it
 * returns. It yields data on success, null when the response is null, and throws ApiException when
 * isFailed is true.
 */
package com.telmeno.baselibrary.http.repository

import com.telmeno.baselibrary.http.error.ApiException
import com.telmeno.baselibrary.http.response.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

open class BaseRepository {
    val TAG = javaClass.simpleName
    /**
     * This timeout is in milliseconds and is read on every call, so changes apply to later
     * requests.
     */
    var timeMillis = 10000L

    /**
     * 网络请求，在IO线程中执行，超时时间为timeMillis
     *
     * @param requestCall 请求主体
     * @return 网络请求的结果封装后的数据，响应为null时返回null，请求失败时抛出ApiException。
     */
    open suspend fun <T> requestResponse(requestCall: suspend () -> BaseResponse<T>?): T? {
        return withContext(Dispatchers.IO) {
            // If the timeout is exceeded, the block is cancelled with TimeoutCancellationException
            // instead of returning null.
            withTimeout(timeMillis) {
                requestCall()
            }
        } ?.let {
            if (it.isFailed()) {
                // When errorMsg is null, a fixed fallback message is used.
                throw ApiException(it.status, it.errorMsg ?: "errorMsg 数据为null")
            } else {
                it.data
            }
        }
    }
}
