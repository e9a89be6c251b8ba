/*
 * Holds pending yes/no decisions by key. trigger opens a CompletableDeferred, interceptIfNeeded
 * suspends on it, and complete resolves it. Destroying the LifecycleOwner tied to a key cancels
 * that key's entry. Every path ends in cancel(key), which drops both map entries.
 */
package com.telmeno.suichebao.common.specialcar

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.telmeno.baselibrary.log.LogUtil
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class AutoCleanInterceptor {

    /**
     * isIntercepting reports the keys held here. lifecycleMap keeps each key's owner and observer
     * so they can be removed together.
     */
    private val interceptMap = mutableMapOf<String, CompletableDeferred<Boolean>>()
    private val lifecycleMap =
        mutableMapOf<String, Pair<LifecycleOwner, DefaultLifecycleObserver>>()

    /**
     * 触发一个拦截
     * @param key 拦截的唯一标识符
     * @param lifecycleOwner 生命周期拥有者，用于自动清除
     */
    fun trigger(key: String, lifecycleOwner: LifecycleOwner) {
        // Cancelling here makes a coroutine still awaiting the earlier deferred for this key
        // return false.
        cancel(key) // 如果已存在，先取消
        val deferred = CompletableDeferred<Boolean>()
        interceptMap[key] = deferred

        // 设置生命周期监听器
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                cancel(key)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        lifecycleMap[key] = lifecycleOwner to observer
        LogUtil.d("#AutoCleanInterceptor#触发拦截key: $key")
    }

    /**
     * 使用用户的决策完成拦截
     * @param key 拦截的唯一标识符
     * @param decision 用户的决策
     */
    fun complete(key: String, decision: Boolean) {
        // Completing before cancel(key) matters, because cancelling a deferred that is already
        // completed leaves its value intact for the waiter.
        interceptMap[key]?.let { deferred ->
            if (!deferred.isCompleted) {
                deferred.complete(decision)
            }
        }
        cancel(key) // 清理资源
        LogUtil.d("#AutoCleanInterceptor#完成用户操作key: $key with decision: $decision")
    }

    /**
     * 根据唯一标识符取消指定的拦截。
     * @param key 拦截的唯一标识符
     */
    fun cancel(key: String) {
        interceptMap[key]?.cancel()
        interceptMap.remove(key)
        lifecycleMap[key]?.let { (owner, observer) ->
            owner.lifecycle.removeObserver(observer)
            lifecycleMap.remove(key)
        }
        LogUtil.d("#AutoCleanInterceptor#主动取消指定对应key: $key")
    }

    /**
     * 如果指定key对应的拦截正在等待用户操作，则挂起直到用户操作完成或取消。
     * @param key 拦截的唯一标识符
     * @return 如果被拦截则返回用户的决策，否则返回true
     */
    suspend fun interceptIfNeeded(key: String): Boolean {
        // With no pending entry, the result is true. For example, after trigger("a", owner),
        // complete("a", false) makes this return false, and destroying owner first also gives
        // false through the exception.
        return interceptMap[key]?.let { deferred ->
            try {
                deferred.await().also {
                    LogUtil.d("#AutoCleanInterceptor#拦截决策: $it 对应key: $key")
                }
            } catch (e: Exception) {
                currentCoroutineContext().ensureActive()
                LogUtil.d("#AutoCleanInterceptor#拦截出现异常被取消对应key: $key")
                // 在被取消的情况下返回false
                false
            } finally {
                // After any outcome the key is cleared unless trigger has replaced its entry, so
                // later calls return true until trigger runs again.
                if (interceptMap[key] === deferred) cancel(key)
            }
        } ?: true
    }

    /**
     * 检查指定key对应的拦截是否在等待用户操作。
     */
    fun isIntercepting(key: String): Boolean = interceptMap.containsKey(key)

    /**
     * 取消所有挂起的拦截。
     */
    fun cancelAll() {
        interceptMap.values.forEach { it.cancel() }
        interceptMap.clear()
        lifecycleMap.values.forEach { (owner, observer) ->
            owner.lifecycle.removeObserver(observer)
        }
        lifecycleMap.clear()
        LogUtil.d("#AutoCleanInterceptor#清除所有挂起的拦截任务.")
    }
}
