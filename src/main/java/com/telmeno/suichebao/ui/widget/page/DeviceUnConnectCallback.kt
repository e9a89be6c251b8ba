/*
 * LoadSir status page shown when the OBD device is not connected.
 */
package com.telmeno.suichebao.ui.widget.page

import com.kingja.loadsir.callback.Callback
import com.telmeno.suichebao.R

class DeviceUnConnectCallback : Callback() {
    override fun onCreateView() = R.layout.layout_status_devcie_unconnect
}
