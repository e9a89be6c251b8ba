/*
 * Turns a failed BMW model lookup into a failure: it hides the wait dialog, logs the code and
 * message, then emits the failure to the LiveData scope.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import androidx.lifecycle.LiveDataScope
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.model.specialcar.SpecialCarAutoVinServerReqBean

suspend fun SpecialCarTestViewModel.reportBmwModelAutoVinError(
    scope: LiveDataScope<Result<List<SpecialCarAutoVinServerReqBean>>>,
    integer: Int?,
    errorMsg: String?
) {
    waitDialogLiveData.postValue(Pair(false, null))
    LogUtil.i("code= $integer errorMsg= $errorMsg", tag = TAG)
    // A null code or message shows as the text "null", e.g. "null: timeout".
    scope.emit(Result.failure(Exception("$integer: $errorMsg")))
}
