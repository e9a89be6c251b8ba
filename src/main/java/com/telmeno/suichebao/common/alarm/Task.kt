/*
 * Pairs a raw audio resource id with a callback that receives the task.
 */
package com.telmeno.suichebao.common.alarm

data class Task(
    val source: Int,
    val onTask: (Task) -> Unit,
)
