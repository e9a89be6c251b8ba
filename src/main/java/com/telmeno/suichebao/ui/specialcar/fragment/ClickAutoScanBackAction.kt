/*
 * Dialog callback that forwards the back click to the view model, passing the pair's Int and true.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.app.Dialog

private class ClickAutoScanBackAction(
    private val fragment: SpecialCarAutoScanWithModuleFragment,
    private val data: Pair<Boolean, Int>
) : (Dialog?) -> Unit {
    override fun invoke(p1: Dialog?) {
        fragment.mViewModel.clickAutoScanBack(data.second, true)
    }
}
