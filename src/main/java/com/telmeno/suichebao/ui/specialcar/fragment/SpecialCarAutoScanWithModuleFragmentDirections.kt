/*
 * Navigation actions used from SpecialCarAutoScanWithModuleFragment: each passes its nullable SpecialCarCommonBean
 * to the matching global action of NavSpecialCarDirections.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import androidx.navigation.NavDirections
import com.telmeno.suichebao.NavSpecialCarDirections
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean

public class SpecialCarAutoScanWithModuleFragmentDirections private constructor() {
  public companion object {
    public fun actionToAutoScanWithModuleFragment(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToAutoScanWithModuleFragment(params)
  }
}
