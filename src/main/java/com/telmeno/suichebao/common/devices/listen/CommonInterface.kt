/*
 * Callback contract for exchanging commands with a device; implementers inherit the logging
 * onCleared default, so they need not override it.
 */
package com.telmeno.suichebao.common.devices.listen

interface CommonInterface : ClearedInterface {
    /**
     * 返回的数据是否执行命令返回的
     * **/
    fun isExecuteResult(): Boolean

    /**
     * 重置状态
     * **/
    fun onResetStatus()

    /**
     * 设备交互响应
     * **/
    fun onResponse(response: String?)

    /**
     * 重试执行
     * **/
    fun onRetryRun()

    /**
     * 发送命令
     * **/
    fun onSendCmd()
}
