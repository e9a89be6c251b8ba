/*
 * Decrypts the bodies of successful responses before Retrofit's converter reads them. Unsuccessful
 * or bodiless responses, and any decryption failure, return the original response.
 */
package com.telmeno.suichebao.api.interceptor

import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.ext.decryptV2
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ResponseDecryptInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The request is passed on unchanged; only the response is altered here.
        val originResponse = chain.proceed(chain.request())
        if (originResponse.isSuccessful) {//如果请求成功
            val responseBody = originResponse.body
            return if (responseBody == null) {
                LogUtil.i("响应体为空")
                originResponse
            } else {//解密
                try {
                    val source = responseBody.source()
                    // Asks for the whole body to be buffered, then reads a clone, so the source
                    // buffer itself is not consumed.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer
                    var charset: Charset? = Charset.forName("UTF-8")
                    val contentType = responseBody.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(charset)
                    }
                    val bodyString: String = buffer.clone().readString(charset!!)

                    //解密
                    //?: 返回原响应内容
                    val decryptBodyString = bodyString?.decryptV2()
                    // A null or empty decryption result keeps the raw text, so bodies that were
                    // not encrypted still pass through. The chosen text is then trimmed and
                    // re-wrapped with the original content type.
                    val returnBodyString = if (decryptBodyString.isNullOrEmpty()) {
                        bodyString
                    } else {
                        decryptBodyString
                    }
                    val returnResponseBody = returnBodyString.trim().toResponseBody(contentType)
                    originResponse.newBuilder().body(returnResponseBody).build()
                } catch (e: Exception) {
                    LogUtil.e("""解密异常====》$e""")
                    originResponse
                }
            }
        } else {
            return originResponse
        }

    }
}
