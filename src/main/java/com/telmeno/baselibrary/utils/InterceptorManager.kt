/*
 * Lets one coroutine suspend until another caller gives a keyed yes/no decision. trigger(key)
 * registers a fresh CompletableDeferred, interceptIfNeeded(key) awaits it, and complete(key,
 * decision) resumes it. interceptIfNeeded returns false at once unless trigger ran first. The map
 * has no synchronization of its own.
 */
package com.telmeno.baselibrary.utils

import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.CancellationException

/**
 * 拦截管理类
 */
class InterceptorManager {

    /**
     * 拦截项
     */
    private val interceptMap: MutableMap<String, CompletableDeferred<Boolean>> = mutableMapOf()

    /**
     * 取消拦截
     * @param [key] key：拦截的唯一标识
     */
    fun cancel(key: String) {
        // Cancelling makes any suspended interceptIfNeeded throw CancellationException, which it
        // turns into false.
        interceptMap[key]?.cancel()
        interceptMap.remove(key)
    }

    fun cancelAll() {
        interceptMap.values.forEach { it.cancel() }
        interceptMap.clear()
    }

    /**
     * 完成拦截，传入true表示允许拦截，传入false表示拒绝拦截
     * @param [key] 拦截的唯一标识
     * @param [decision] 是否允许拦截
     */
    fun complete(key: String, decision: Boolean) {
        interceptMap[key]?.takeIf { !it.isCompleted }?.complete(decision)
        // With the entry removed, later interceptIfNeeded calls for this key return false at once,
        // while waiters already suspended still receive the decision.
        interceptMap.remove(key)
    }

    /**
     * 检测是否需要拦截
     *
     * @param key key：拦截的唯一标识
     * @return 是否允许拦截
     */
    suspend fun interceptIfNeeded(key: String): Boolean {
        val deferred = interceptMap[key] ?: return false
        try {
            return deferred.await()
        } catch (e: CancellationException) {
            if (!deferred.isCancelled) throw e
            return false
        } finally {
            if (interceptMap[key] === deferred) interceptMap.remove(key)
        }
    }

    fun isIntercepting(key: String): Boolean = interceptMap.containsKey(key)

    /**
     * 触发拦截
     *
     * @param key key：拦截的唯一标识
     */
    fun trigger(key: String) {
        interceptMap[key]?.cancel()
        // Any earlier deferred for the key is cancelled first, so its waiter gets false and only
        // the newest trigger counts.
        interceptMap[key] = CompletableDeferred()
    }
}
