/*
 * Logs a coding command's result code and error message through SpecialCarManager.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import com.telmeno.suichebao.common.specialcar.SpecialCarManager

/**
 * 记录编码指令返回结果
 */
suspend fun logCodingResponse(code: Int?, errorMsg: String?) {
    SpecialCarManager.printLog("code= $code errorMsg= $errorMsg")
}
