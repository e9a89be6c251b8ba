/*
 * LoadSir status page shown when loading a screen's data failed.
 */
package com.telmeno.suichebao.ui.widget.page

import com.kingja.loadsir.callback.Callback
import com.telmeno.suichebao.R

class ErrorCallback : Callback() {
    override fun onCreateView() = R.layout.layout_status_error
}
