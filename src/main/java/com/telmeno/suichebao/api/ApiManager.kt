/*
 * Holds two lazily built ApiInterface clients, one per base address, which share the
 * request-encrypt and response-decrypt interceptors.
 */
package com.telmeno.suichebao.api

import com.telmeno.baselibrary.http.manager.HttpManager
import com.telmeno.suichebao.api.interceptor.RequestEncryptInterceptor
import com.telmeno.suichebao.api.interceptor.ResponseDecryptInterceptor
import com.telmeno.suichebao.constant.HttpConstant

object ApiManager {

    val api: ApiInterface by lazy {
        HttpManager.create(ApiInterface::class.java, HttpConstant.URL_PREFIX)
    }

    val api8081: ApiInterface by lazy {
        HttpManager.create(ApiInterface::class.java, HttpConstant.URL_PREFIX_8081)
    }

    /**
     * Runs on first access to ApiManager, before either lazy client is created, so both
     * interceptors are added to HttpManager first.
     */
    init {
        HttpManager.apply {
            addInterceptor(RequestEncryptInterceptor())
            addInterceptor(ResponseDecryptInterceptor())
        }
    }

}
