/*
 * Runs tasks on one shared pool of nine fixed threads, built lazily on first call; extra tasks
 * wait in the pool's queue, and a failed submission is only logged.
 */
package com.telmeno.baselibrary.utils

import com.telmeno.baselibrary.log.LogUtil
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadPoolUtil {
    private val TAG = ThreadPoolUtil::class.java.simpleName
    private const val nThreads = 9
    private val mThreadPool: ExecutorService by lazy {
        Executors.newFixedThreadPool(nThreads)
    }
    fun run(r: Runnable) {
        try {
            mThreadPool.execute(r)
        } catch (e: Exception) {
            LogUtil.e(e.message ?: "", tag = TAG)
        }
    }
}
