/*
 * Base view model with helpers for server requests. launchHttp runs a request block in the view
 * model's scope with a loading flag around it and hands any failure to an error callback;
 * safeApiCall returns a request's result, or null after passing the failure to an error handler.
 */
package com.telmeno.baselibrary.base.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.http.callback.IApiErrorCallback
import com.telmeno.baselibrary.http.error.ApiException
import com.telmeno.baselibrary.log.LogUtil
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {
    @get:JvmName("tag")
    val TAG: String = javaClass.simpleName

    /**
     * The same tag, for callers that ask for it as a call.
     */
    fun getTAG(): String = TAG

    /**
     * loading(true) before the block and loading(false) after it, however it ends. A failure gives
     * errorCall the server status of an ApiException, or null and the exception's message.
     */
    fun launchHttp(
        errorCall: IApiErrorCallback?,
        loading: (Boolean) -> Unit = {},
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch {
        loading(true)
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogUtil.e(e, tag = TAG)
            if (e is ApiException) errorCall?.onError(e.errCode, e.errMsg)
            else errorCall?.onError(null, e.message)
        } finally {
            loading(false)
        }
    }

    /**
     * The block's result, or null after errorHandler got the failure: the server status and message
     * of an ApiException, or null and the message of any other exception.
     */
    suspend fun <T> safeApiCall(
        errorHandler: suspend (code: Int?, errorMsg: String?) -> Unit,
        executionBlock: suspend () -> T?
    ): T? {
        return try {
            executionBlock()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogUtil.e(e, tag = TAG)
            if (e is ApiException) errorHandler(e.errCode, e.errMsg)
            else errorHandler(null, e.message)
            null
        }
    }
}
