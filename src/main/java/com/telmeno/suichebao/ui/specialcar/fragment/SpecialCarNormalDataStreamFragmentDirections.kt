/*
 * Navigation actions used from SpecialCarNormalDataStreamFragment: each passes its nullable SpecialCarCommonBean
 * to the matching global action of NavSpecialCarDirections.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import androidx.navigation.NavDirections
import com.telmeno.suichebao.NavSpecialCarDirections
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
public class SpecialCarNormalDataStreamFragmentDirections private constructor() {
  public companion object {
    /**
     * Each of the three functions returns the NavSpecialCarDirections result as is and adds
     * nothing beyond params.
     */
    public fun actionToNormalDataStream(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToNormalDataStream(params)

    /**
     * Passes the same nullable bean through, so a null params reaches the destination as null.
     */
    public fun actionToMenuMultiLevel(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToMenuMultiLevel(params)

    /**
     * Like the other two, this wraps nothing and can be swapped for a direct
     * NavSpecialCarDirections call.
     */
    public fun actionToDataStreamSelectFragment(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToDataStreamSelectFragment(params)
  }
}
