/*
 * Navigation actions used from SpecialCarBasicFuncFragment: each passes its nullable SpecialCarCommonBean
 * to the matching global action of NavSpecialCarDirections.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import androidx.navigation.NavDirections
import com.telmeno.suichebao.NavSpecialCarDirections
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean

public class SpecialCarBasicFuncFragmentDirections private constructor() {
  public companion object {
    public fun actionToBasicFunc(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToBasicFunc(params)
  }
}
