/*
 * Device view model whose sentCommand does nothing and whose onResponseCallback always returns
 * null for any command.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel

class SpecialCarVinSelectViewModel : BaseDeviceViewModel() {

    /**
     * 下发指令
     */
    override fun sentCommand() {

    }

    /**
     * 回调处理
     */
    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        return null
    }
}
