/*
 * Navigation actions used from SpecialCarMenuSpecialFuncFragment: each passes its nullable SpecialCarCommonBean
 * to the matching global action of NavSpecialCarDirections.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import androidx.navigation.NavDirections
import com.telmeno.suichebao.NavSpecialCarDirections
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean

public class SpecialCarMenuSpecialFuncFragmentDirections private constructor() {
  public companion object {
    public fun actionToSpecialCarMenuSpecialFuncFragment(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToSpecialCarMenuSpecialFuncFragment(params)
  }
}
