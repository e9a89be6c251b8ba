/*
 * Creates a new fault-code scan adapter, built with true, on every call.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import com.telmeno.suichebao.ui.specialcar.adapter.SpecialCarFaultCodeScanAdapter

private object ScanResultAdapterFactory : () -> SpecialCarFaultCodeScanAdapter {
    override fun invoke(): SpecialCarFaultCodeScanAdapter {
        return SpecialCarFaultCodeScanAdapter(true)
    }
}
