/*
 * No-op CommonInterface implementation; isExecuteResult always reports true, and onCleared keeps
 * the inherited logging default.
 */
package com.telmeno.suichebao.common.devices.impl

import com.telmeno.suichebao.common.devices.listen.CommonInterface

/**
 * 提供CommonInterface所有重载方法的默认实现
 */
class DevicesScannerImpl : CommonInterface {
    override fun isExecuteResult(): Boolean = true
    override fun onResetStatus() {}
    override fun onResponse(response: String?) {}
    override fun onRetryRun() {}
    override fun onSendCmd() {}
}
