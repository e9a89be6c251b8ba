/*
 * Runs diagnostic exit handling with the model's current special-car data.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

/**
 * 以当前专车数据执行诊断退出
 */
internal fun dealDiagExitAfterRecovery(model: SpecialCarTestViewModel) {
    model.dealDiagExit(model.curSpecialCarCommonBean)
}
