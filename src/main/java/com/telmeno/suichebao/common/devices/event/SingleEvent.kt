/*
 * Wraps one value so that it is handed out once: the first getContentIfNotConsumed call returns it
 * and sets the flag, later calls return null, and peekContent ignores the flag.
 */
package com.telmeno.suichebao.common.devices.event

/**
 *用于LiveData用于传递事件（Event）的封装类，确保每个事件只被处理一次，即只在事件未被消耗时处理事件
 */
class SingleEvent<out T>(private val content: T) {
    //是否被消耗,true:已经被消耗,不能在拿到值了
    private var hasBeenConsumed = false

    // 尝试获取事件内容，确保每个事件只被消费一次
    fun getContentIfNotConsumed(): T? {
        return if (hasBeenConsumed) {
            null//已经被消耗了
        } else {
            hasBeenConsumed = true//被消耗了
            content
        }
    }

    // 判断是否被消耗了
    fun hasBeenConsumed(): Boolean {
        return hasBeenConsumed
    }

    // 直接读取事件内容，无论是否已被消耗
    fun peekContent(): T {
        return content
    }
}
