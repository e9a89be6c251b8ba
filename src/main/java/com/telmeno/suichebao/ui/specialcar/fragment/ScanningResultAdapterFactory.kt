/*
 * Creates a new fault-code scan adapter on every call, using the constructor's default arguments.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import com.telmeno.suichebao.ui.specialcar.adapter.SpecialCarFaultCodeScanAdapter

private object ScanningResultAdapterFactory : () -> SpecialCarFaultCodeScanAdapter {
    override fun invoke(): SpecialCarFaultCodeScanAdapter {
        return SpecialCarFaultCodeScanAdapter()
    }
}
