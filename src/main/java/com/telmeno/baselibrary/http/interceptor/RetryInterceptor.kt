/*
 * Retries an OkHttp call up to maxRetries times and returns the first response whose isSuccessful
 * is true. Each attempt closes the previous response, proceeds down the chain and records any
 * IOException. Between attempts the thread sleeps for delay, converted through timeUnit. After the
 * loop, a recorded exception is rethrown; otherwise the last unsuccessful response is returned.
 */
package com.telmeno.baselibrary.http.interceptor

import com.telmeno.baselibrary.log.LogUtil
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * 重连拦截器
 */
class RetryInterceptor(
    private val maxRetries: Int,
    private val delay: Long, // 重试之间的延迟时间
    private val timeUnit: TimeUnit // 延迟时间的单位
) : Interceptor {
    private val TAG: String = RetryInterceptor::class.java.simpleName

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        var response: Response? = null
        var exception: IOException? = null

        // With maxRetries 3 the attempts are 0, 1 and 2, and a sleep follows only attempts 0 and
        // 1.
        for (attempt in 0 until maxRetries) {
            try {
                // An unsuccessful response still holds its body, so it is released before the next
                // proceed replaces it.
                response?.close() // 关闭之前的响应以释放资源
                response = null
                response = chain.proceed(request)
                exception = null

                if (response.isSuccessful) {
                    return response // 如果请求成功，返回响应
                }
            } catch (e: IOException) {
                exception = e // 存储异常
            }

            // 如果异常类型是不可重试的，直接抛出异常
            if (exception != null) {
                // This check runs whenever an exception is stored; a message containing "network"
                // or an UnknownHostException ends retrying at once.
                if (exception.message?.contains("network") == true) {
                    LogUtil.d("#intercept#网络连接异常!", tag = TAG)
                    throw exception // 网络连接异常，不重试
                }
                if (exception is UnknownHostException) {
                    LogUtil.d("#intercept#无法解析主机名!", tag = TAG)
                    throw exception // 主机名无法解析，不重试
                }
            }

            // 只有在还有剩余重试次数时才延迟
            if (attempt < maxRetries - 1) {
                try {
                    // For example, delay 2 with TimeUnit.SECONDS sleeps 2000 ms.
                    Thread.sleep(timeUnit.toMillis(delay))
                } catch (ie: InterruptedException) {
                    // The interrupt flag is set again so code higher up can still see the
                    // interruption.
                    Thread.currentThread().interrupt()
                    // 如果已经有异常了，就把中断异常附加为被抑制的异常，否则作为新的异常
                    exception = exception?.also { it.addSuppressed(IOException("Retry interrupted", ie)) }
                        ?: IOException("Retry interrupted", ie)
                }
            }
        }

        // An exception from the last attempt is rethrown; otherwise its response is returned.
        exception?.let { throw it }
        // 没有异常时返回最后一次（未成功的）响应
        return response!!
    }


}
