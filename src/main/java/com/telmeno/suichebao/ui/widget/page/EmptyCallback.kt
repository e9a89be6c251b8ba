/*
 * LoadSir status page shown when a screen has no data; LoadSirDelegateImpl.showEmpty sets its
 * text and icon.
 */
package com.telmeno.suichebao.ui.widget.page

import com.kingja.loadsir.callback.Callback
import com.telmeno.suichebao.R

class EmptyCallback : Callback() {
    override fun onCreateView() = R.layout.layout_status_empty
}
