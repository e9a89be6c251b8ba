/*
 * LoadSir status page shown when the phone has no network.
 */
package com.telmeno.suichebao.ui.widget.page

import com.kingja.loadsir.callback.Callback
import com.telmeno.suichebao.R

class NoNetworkCallback : Callback() {
    override fun onCreateView() = R.layout.layout_status_net_error
}
