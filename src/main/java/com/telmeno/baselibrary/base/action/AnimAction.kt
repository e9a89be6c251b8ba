/*
 * Window animation styles for dialogs and popups: the toast fade and a dialog-style scale.
 */
package com.telmeno.baselibrary.base.action

object AnimAction {
    const val TOAST = android.R.style.Animation_Toast

    const val ANIM_SCALE = android.R.style.Animation_Dialog
}
