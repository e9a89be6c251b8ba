/*
 * Bubble-menu action that ignores the clicked item and asks the fragment's dialog observer to show
 * the exit prompt.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import com.telmeno.suichebao.ui.popup.BubbleItemBean

/**
 * 退出提示
 */
internal class BubbleExitPropAction(
    private val fragment: SpecialCarAutoScanWithModuleFragment
) : (BubbleItemBean) -> Unit {
    override fun invoke(p1: BubbleItemBean) {
        fragment.mSpecialCarTestDialogObserver.showExitProp()
    }
}
