/*
 * Defines fixed clip ranges in seconds and exposes them in milliseconds, with each subclass a
 * singleton object. Because the class is sealed, segments are limited to the objects declared in
 * this package.
 */
package com.telmeno.suichebao.model.diagnosis

/**
 * @property startSeconds   开始秒
 * @property centerSeconds  标题秒
 * @property endSeconds     结束秒
 * @property loopCount      循环次数，负数为永远循环
 */
sealed class VideoSegment(
    private val startSeconds: Float,
    private val centerSeconds: Float,
    private val endSeconds: Float,
    val loopCount: Int = 3,
) {
    // 毫秒
    val startTime: Long
        get() = (startSeconds * 1000L).toLong()  // 毫秒

    @Suppress("unused")
    val centerTime: Long
        get() = (centerSeconds * 1000L).toLong()

    /**
     * The Float product is truncated by toLong(), so 8.6 s becomes 8600 ms.
     */
    val endTime: Long
        get() = (endSeconds * 1000L).toLong()

    /**
     * Any negative loopCount means endless looping, so StartingSystem's 3 is the only finite count
     * here.
     */
    val isLoop: Boolean
        get() = loopCount <= -1
}
