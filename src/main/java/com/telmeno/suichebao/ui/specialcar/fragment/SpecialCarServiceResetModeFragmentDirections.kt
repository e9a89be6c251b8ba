/*
 * Navigation actions used from SpecialCarServiceResetModeFragment: each passes its nullable SpecialCarCommonBean
 * to the matching global action of NavSpecialCarDirections.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import androidx.navigation.NavDirections
import com.telmeno.suichebao.NavSpecialCarDirections
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean

public class SpecialCarServiceResetModeFragmentDirections private constructor() {
  public companion object {
    public fun actionToServiceResetMode(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToServiceResetMode(params)
  }
}
