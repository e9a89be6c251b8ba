/*
 * Pushes true into _finishPage so observers of the view model react.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

suspend fun SpecialCarTestViewModel.emitFinishPage() {
    _finishPage.emit(true)
}
