/*
 * A device view model that sends no command and answers every device response with null, so it
 * handles no device traffic.
 */
package com.telmeno.suichebao.ui.parttest.viewmodel

import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel

/**
 * <p>Description: 基础数据基类 </p>
 *
 */
class BaseDataPartViewModel : BaseDeviceViewModel() {
    /**
     * 馈命令
     * @param cmd Int
     * @param msg String?
     * @return String?
     */
    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        return null
    }
    override fun sentCommand() {
    }
}
