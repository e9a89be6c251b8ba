/*
 * Handles a coding error by logging its code and message, then calling
 * SpecialCarManager.clickGetCodingData().
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.common.specialcar.SpecialCarManager

suspend fun SpecialCarTestViewModel.handleCodingError(
    errorCode: Int?,
    errorMsg: String?
) {
    LogUtil.i("code= $errorCode errorMsg= $errorMsg", tag = TAG)

    SpecialCarManager.clickGetCodingData()
}
