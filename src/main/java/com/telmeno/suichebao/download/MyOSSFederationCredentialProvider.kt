/*
 * Hands the OSS SDK STS credentials fetched through DownloadRepository and copies each fetched set
 * into OssStsManager. A token given through setInitToken is used once, on a request where the
 * provider has no cached token, and only while more than five minutes of its validity remain.
 * Every other request fetches a fresh token and blocks the calling thread until the fetch
 * finishes. Fetch failures are logged and yield null.
 */
package com.telmeno.suichebao.download

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.common.utils.DateUtil
import com.telmeno.baselibrary.log.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * @Description:OSS 获取Token的透传
 */
class MyOSSFederationCredentialProvider : OSSFederationCredentialProvider() {

    companion object {
        private val TAG = MyOSSFederationCredentialProvider::class.java.simpleName
    }

    private var initToken: OSSFederationToken? = null

    private val mDownloadRepository by lazy { DownloadRepository() }

    /**
     * Returns null both when the repository gives no token and when the call throws.
     */
    private suspend fun fetchFederationToken(): OSSFederationToken? {
        try {
            val ossToken = mDownloadRepository.getOSSToken()
            if (null != ossToken) {
                val accessKeyId = ossToken.accessKeyId.trim()
                val accessKeySecret = ossToken.accessKeySecret.trim()
                val securityToken = ossToken.securityToken.trim()
                val expiration = ossToken.expiration.trim()

                OssStsManager.apply {
                    this.securityToken = securityToken
                    this.accessKeyId = accessKeyId
                    this.accessKeySecret = accessKeySecret
                    this.expiration = expiration
                }

                LogUtil.d("OSS Token 获取成功!", tag = TAG)

                return OSSFederationToken(accessKeyId, accessKeySecret, securityToken, expiration)
            }
        } catch (e: Exception) {
            LogUtil.e("自动更新StsToken异常:${e.message}", tag = TAG)
        }
        return null
    }

    /**
     * token过期规则
     *
     *  token保质期5分钟内状态为 false，立即更新
     */
    private fun isTokenExpiration(ossToken: OSSFederationToken): Boolean {
        // Expiration is in seconds, so skew-corrected current millis are divided by 1000; true
        // means the token is still usable, e.g. expiration 1000 passes at 699 and fails at 701.
        val expiration = (DateUtil.getFixedSkewedTimeMillis() / 1000L <= (ossToken.expiration - 300))
        return expiration
    }

    /**
     * token刷新机制
     *
     */
    override fun getFederationToken(): OSSFederationToken? {

        // cachedToken is the superclass's cached token; the initial token is only considered when
        // none is cached yet.
        val cachedToken = cachedToken
        val cacheInitToken = this.initToken

        return when {
            cachedToken == null && null != cacheInitToken -> {
                // 清空初始 token
                this.initToken = null

                // An initial token too close to expiry is dropped and a fresh one fetched instead.
                if (isTokenExpiration(cacheInitToken)) cacheInitToken
                else runBlocking(Dispatchers.IO) {
                    fetchFederationToken()
                }
            }
            else -> {
                LogUtil.d("OSS Token 过期或者无Token!", tag = TAG)
                runBlocking(Dispatchers.IO) {
                    fetchFederationToken()
                }
            }
        }
    }

    /**
     * Only takes effect if set before a request that finds no cached token, since that request
     * consumes it.
     */
    fun setInitToken(initToken: OSSFederationToken) {
        this.initToken = initToken
    }
}
