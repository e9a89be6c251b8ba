/*
 * Bubble-menu action that shows a common dialog. Its title is the special_func_notice string and
 * its body is the text from the view model's getFuncNotice.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import com.telmeno.baselibrary.ext.string
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ui.dialog.CommonDialogViewMode
import com.telmeno.suichebao.ui.popup.BubbleItemBean

/**
 * 功能说明
 */
internal class BubbleFuncNoticeAction(
    private val fragment: SpecialCarAutoScanWithModuleFragment
) : (BubbleItemBean) -> Unit {
    override fun invoke(p1: BubbleItemBean) {

        // The fragment must be attached here, since requireActivity and requireContext throw
        // otherwise.
        CommonDialogViewMode(
            activity = fragment.requireActivity()
        ).showCommDialog(
            title = fragment.string(R.string.special_func_notice),
            msg = fragment.mViewModel.getFuncNotice(fragment.requireContext())
        )
    }
}
