/*
 * Encrypts outgoing requests to the app's own server before they are sent. intercept sorts each
 * request by host and method. Other hosts, empty bodies and multipart uploads pass through
 * unchanged. POST and PUT get both the "params" query value and the URL-decoded body encrypted,
 * while GET and DELETE with a query string get only "params" encrypted. Any failure during
 * encryption sends the original request instead.
 */
package com.telmeno.suichebao.api.interceptor

import android.net.Uri
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.constant.HttpConstant
import com.telmeno.suichebao.ext.encryptV2
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.util.LinkedHashMap
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

/**
 * 请求加密拦截器
 */
class RequestEncryptInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()
        var charset: Charset? = Charset.forName("UTF-8")
        val method = oldRequest.method.lowercase(Locale.ROOT).trim()
        val url = oldRequest.url
        val originUrl = (url.scheme + "://" + url.host + ":" + url.port + url.encodedPath).trim()
        val domain = (url.scheme + "://" + url.host + ":" + url.port).trim()

        if (!domain.startsWith(HttpConstant.URL_PREFIX) && !domain.startsWith(HttpConstant.URL_PREFIX_8081)) {//请求的不是服务端的接口
            LogUtil.d("请求的不是服务端的接口")
            return chain.proceed(oldRequest)
        }

        if (method != "get" && method != "delete") {
            var requestBody = oldRequest.body
            if (requestBody == null) { //body为空不需要处理
                return chain.proceed(oldRequest)
            }
            val contentType = requestBody.contentType()
            if (contentType != null) {
                charset = contentType.charset(charset)
                // A multipart request returns here before any URL rewriting, so uploadFile keeps
                // its query fields in plain form.
                val isFile = contentType.type.lowercase(Locale.ROOT) == "multipart"
                if (isFile) {
                    //包含文件相关的请求不需要加密
                    return chain.proceed(oldRequest)
                }
            }

            val newRequest = try {
                val newUrl = encryptAndReplaceParams(url.toString())
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                // The charset is UTF-8 unless the content type names another one. The body is read
                // in full and then URL-decoded, so form-encoded text such as a%3D1 is encrypted as
                // a=1.
                val paramsStr = buffer.readString(charset!!).trim()
                val oldData = URLDecoder.decode(paramsStr, "utf-8")
                LogUtil.d("加密前的requestData==>$oldData")
                val newData = oldData?.encryptV2()
                requestBody = newData?.toRequestBody(contentType) ?: paramsStr.toRequestBody(contentType)
                val newBuilder = oldRequest.newBuilder()
                // Only post and put receive the new body; for any other method the builder keeps
                // the original body and changes just the URL.
                when (method) {
                    "post" -> newBuilder.post(requestBody)
                    "put" -> newBuilder.put(requestBody)
                }
                newBuilder.url(newUrl).build()
            } catch (e: Exception) {
                LogUtil.e("""加密异常====》$e""")
                return chain.proceed(oldRequest)
            }
            return chain.proceed(newRequest)
        }

        if (url.encodedQuery == null) {//当url没有拼接参数的时候
            return chain.proceed(oldRequest)
        }
        //url已经拼接了参数
        val newUrl = try {
            encryptAndReplaceParams(url.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            return chain.proceed(oldRequest)
        }
        val newRequest = oldRequest.newBuilder().url(newUrl).build()
        return chain.proceed(newRequest)
    }

    /**
     * Rebuilds the URL with the same keys in their original order, encrypting only the "params"
     * value. Uri.getQueryParameter returns the first decoded value, so a repeated key collapses to
     * one entry, and appendQueryParameter re-encodes every value. For example,
     * ?v=2&cmd=414&params=X becomes ?v=2&cmd=414&params=E, where E is encryptV2 of X. A URL
     * without params keeps its values.
     */
    private fun encryptAndReplaceParams(urlString: String): String {
        val originUri = Uri.parse(urlString)
        val paramsKeyValues = LinkedHashMap<String, String?>() //有序的map
        LogUtil.d("未加密请求Url==>$urlString")
        for (key in originUri.queryParameterNames) {
            val value = originUri.getQueryParameter(key)
            paramsKeyValues[key] = value
        }

        //data加密
        val data = originUri.getQueryParameter("params")

        data?.let {
            paramsKeyValues["params"] = it.encryptV2().toString()
        }

        //重新拼接url请求
        val uri = originUri.buildUpon().clearQuery()
        for (key in paramsKeyValues.keys) {
            uri.appendQueryParameter(key, paramsKeyValues[key])
        }
        LogUtil.d("加密后请求URL==>$uri")
        return uri.toString()
    }

}
