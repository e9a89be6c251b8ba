/*
 * Device ViewModel for the fault diagnosis screen that returns null for every response and sends
 * no commands.
 */
package com.telmeno.suichebao.ui.verification.viewmodel

import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel

class VerificationFaultDiagnosisViewModel : BaseDeviceViewModel() {

    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        return null
    }

    override fun sentCommand() {

    }


}
