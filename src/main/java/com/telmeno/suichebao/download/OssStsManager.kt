/*
 * Keeps temporary STS credentials for the OSS client across app restarts and gives them to the
 * credential provider at startup. The four credential fields are backed by AppDataStore under
 * fixed keys. initializeOSSFederationToken decides whether the stored values can still be used or
 * a token must come from the provider, then seeds the provider with the result. mOSSClient is
 * built lazily around that same provider instance.
 */
package com.telmeno.suichebao.download

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.common.utils.DateUtil
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.storage.datastore.AppDataStore
import com.telmeno.suichebao.delegate.LazyCacheSync
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object OssStsManager {

    private val TAG = OssStsManager::class.java.simpleName

    private const val OSS_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

    private const val ACCESS_KEY_ID_KEY = "AccessKeyId"

    private const val SECURITY_TOKEN_KEY = "SecurityToken"

    private const val EXPIRATION_KEY = "Expiration"

    private const val ACCESS_KEY_SECRET_KEY = "AccessKeySecret"

    /**
     * The getter reads the stored value with an empty-string default, and the setter writes each
     * assigned value back under the same key; securityToken, expiration and accessKeySecret follow
     * the same pattern.
     */
    var accessKeyId: String by LazyCacheSync(
        { AppDataStore.getData(ACCESS_KEY_ID_KEY, "") },
        { value: String -> AppDataStore.putData(ACCESS_KEY_ID_KEY, value) }
    )

    var securityToken: String by LazyCacheSync(
        { AppDataStore.getData(SECURITY_TOKEN_KEY, "") },
        { value: String -> AppDataStore.putData(SECURITY_TOKEN_KEY, value) }
    )

    var expiration: String by LazyCacheSync(
        { AppDataStore.getData(EXPIRATION_KEY, "") },
        { value: String -> AppDataStore.putData(EXPIRATION_KEY, value) }
    )

    // 距离过期不足30分钟即视为已过期
    private fun isExpiration(str: String): Boolean {
        // The shared formatter is switched to UTC before parsing, so the stored expiration string,
        // whose pattern carries no zone, is read as UTC time.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val expirationTime: Long = sdf.parse(str).time / 1000
        // Current time comes from the SDK's skew-corrected clock, and both values are cut to whole
        // seconds.
        val currentTime: Long = DateUtil.getFixedSkewedTimeMillis() / 1000
        // Example: if expiration parses to T seconds and the clock reads T−1799, then T−1799 >
        // T−1800 gives true.
        return currentTime > expirationTime - 30 * 60
    }

    var accessKeySecret: String by LazyCacheSync(
        { AppDataStore.getData(ACCESS_KEY_SECRET_KEY, "") },
        { value: String -> AppDataStore.putData(ACCESS_KEY_SECRET_KEY, value) }
    )

    /**
     * SimpleDateFormat.parse(String) reads only the leading yyyy-MM-dd'T'HH:mm:ss part and ignores
     * any trailing text, such as fractions or a zone suffix.
     */
    private val sdf by lazy {
        SimpleDateFormat(
            OSS_DATE_FORMAT,
            Locale.getDefault(Locale.Category.FORMAT)
        )
    }

    /**
     * One lazily created instance is shared by mOSSClient and initializeOSSFederationToken.
     */
    internal val credentialProvider: MyOSSFederationCredentialProvider by lazy {
        MyOSSFederationCredentialProvider()
    }

    val mOSSClient by lazy {
        val conf = ClientConfiguration()
        conf.connectionTimeout = 60 * 1000 //连接超时
        conf.socketTimeout = 60 * 1000 //Socket超时
        conf.maxConcurrentRequest = 5 // 最大并发请求数
        conf.maxLogSize = 10 * 1024 * 1024L // 日志文件大小
        conf.maxErrorRetry = Int.MAX_VALUE // 重试次数
        conf.setFollowRedirectsEnable(false) // 禁止自动重定向

        // 配置类如果不设置，会有默认配置。
        OSSClient(
            MyAppHelper.application,
            "oss-cn-hongkong.aliyuncs.com", // 配置OSS Endpoint
            credentialProvider // 您使用的鉴权模式。
        )
    }

    fun initializeOSSFederationToken() {
        try {
            LogUtil.d("初始化OSSFederationToken", tag = TAG)
            // A stored token is reused only when securityToken is non-empty and expiration parses
            // to a time more than 30 minutes away. An empty securityToken goes straight to the
            // provider without parsing expiration.
            val token = when {
                securityToken.isEmpty() -> {
                    credentialProvider.federationToken
                }

                // An empty or malformed expiration makes parse throw ParseException. The catch
                // below only logs it, and no initial token is set.
                isExpiration(expiration) -> {
                    credentialProvider.federationToken
                }

                else -> OSSFederationToken(
                    accessKeyId,
                    accessKeySecret,
                    securityToken,
                    expiration
                )
            }

            // The provider may return null, in which case the provider is left without an initial
            // token.
            if (token != null) {
                credentialProvider.setInitToken(token)
            }
        } catch (e: ParseException) {
            LogUtil.d("OSSFederationToken 初始化异常: $e", tag = TAG)
        }
    }

}
