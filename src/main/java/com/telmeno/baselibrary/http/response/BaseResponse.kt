/*
 * Wraps a serializable payload with a status; any nonzero status means failure.
 */
package com.telmeno.baselibrary.http.response

import java.io.Serializable

open class BaseResponse<T>(val data: T?, val status: Int = 0, val errorMsg: String? = "", val tag: String? = "") : Serializable {
    fun isFailed(): Boolean {
        return status != 0
    }
}
