/*
 * Receives the failure of a request started by BaseViewModel.launchHttp: the server's status code
 * (null when the request never got a status) and the error text. The defaults only log.
 */
package com.telmeno.baselibrary.http.callback

import com.telmeno.baselibrary.log.LogUtil

interface IApiErrorCallback {
    fun onError(code: Int?, error: String?) {
        LogUtil.e("request failed: code=$code error=$error", tag = "IApiErrorCallback")
    }

    fun onLoginFail(error: Int?, msg: String?) {
        LogUtil.e("login failed: code=$error msg=$msg", tag = "IApiErrorCallback")
    }
}
