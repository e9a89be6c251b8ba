/*
 * LoadSir status page shown while a screen's data is loading.
 */
package com.telmeno.suichebao.ui.widget.page

import com.kingja.loadsir.callback.Callback
import com.telmeno.suichebao.R

class LoadingCallback : Callback() {
    override fun onCreateView() = R.layout.layout_status_loading
}
