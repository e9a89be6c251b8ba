/*
 * Does nothing with the clicked view; a no-op click action.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.view.View

private object InitClickAction : (View?) -> Unit {
    override fun invoke(p1: View?) {}
}
