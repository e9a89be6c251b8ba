/*
 * LoadSir status page shown when the vehicle reports no freeze frame.
 */
package com.telmeno.suichebao.ui.widget.page

import com.kingja.loadsir.callback.Callback
import com.telmeno.suichebao.R

class FreezeFrameEmptyCallback : Callback() {
    override fun onCreateView() = R.layout.layout_status_freeze_frame_empty
}
