/*
 * Suspends until the dialog answer completes the deferred, then clears the model's pending
 * deferred and either only logs or resumes the intercepted logic.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import kotlinx.coroutines.CompletableDeferred

/**
 * 同意或者拒绝弹框
 */
internal suspend fun confirmInterceptRecovery(
    deferred: CompletableDeferred<Boolean>,
    model: SpecialCarTestViewModel,
    params: String,
    continueLogic: () -> Unit,
) {
    val shouldRecover = deferred.await()
    model.interceptDeferred = null
    if (shouldRecover) {
        SpecialCarManager.printLog("用户点击“确定”：不恢复 doSomething:$params")
    } else {
        // Runs only when the answer is false; on true the intercepted action is dropped.
        continueLogic()
        SpecialCarManager.printLog("用户点击“退出”：不恢复 恢复之前被拦截的操作:$params")
    }
}
