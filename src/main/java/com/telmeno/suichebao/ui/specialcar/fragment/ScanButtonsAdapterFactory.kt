/*
 * Creates a fresh button adapter for the fault-code scan on every call, passing no arguments.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import com.telmeno.suichebao.ui.specialcar.adapter.SpecialFaultCodeScanButtonsAdapter

private object ScanButtonsAdapterFactory : () -> SpecialFaultCodeScanButtonsAdapter {
    override fun invoke(): SpecialFaultCodeScanButtonsAdapter {
        return SpecialFaultCodeScanButtonsAdapter()
    }
}
