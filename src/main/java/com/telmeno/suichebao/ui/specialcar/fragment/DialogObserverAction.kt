/*
 * Accepts a possibly null dialog and does nothing with it.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.app.Dialog

private object DialogObserverAction : (Dialog?) -> Unit {
    override fun invoke(p1: Dialog?) {}
}
