/*
 * LoadSir status page shown when the vehicle does not support the function.
 */
package com.telmeno.suichebao.ui.widget.page

import com.kingja.loadsir.callback.Callback
import com.telmeno.suichebao.R

class UnsupportedFunctionCallback : Callback() {
    override fun onCreateView() = R.layout.layout_status_unsupported_function
}
