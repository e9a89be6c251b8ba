/*
 * Lists the navigation actions reachable from the full-screen dialog screen. Each one returns a
 * NavDirections that a caller hands to a NavController to move to another special-car screen.
 * Every function only forwards its params to the function of the same name in
 * NavSpecialCarDirections. The destination and the packing of the argument are therefore decided
 * there, and this class adds nothing of its own.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import androidx.navigation.NavDirections
import com.telmeno.suichebao.NavSpecialCarDirections
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean

/**
 * The private constructor means no instance can be made, so the companion functions are the only
 * entry point.
 */
public class SpecialCarFullDialogFragmentDirections private constructor() {
  public companion object {
    /**
     * params may be null and is passed through unchanged.
     */
    public fun actionToSpecialCarMenuRootFragment(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToSpecialCarMenuRootFragment(params)

    public fun actionToBasicFunc(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToBasicFunc(params)

    public fun actionToNormalDataStream(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToNormalDataStream(params)

    public fun actionToDataStreamSelectFragment(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToDataStreamSelectFragment(params)

    public fun actionToServiceResetMode(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToServiceResetMode(params)

    public fun actionToAutoScanWithModuleFragment(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToAutoScanWithModuleFragment(params)

    public fun actionToMenuMultiLevel(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToMenuMultiLevel(params)

    public fun actionToVehicleVersion(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToVehicleVersion(params)

    public fun actionToSpecialCarMenuCommonFragment(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToSpecialCarMenuCommonFragment(params)

    public fun actionToSpecialCarMenuSpecialFuncFragment(params: SpecialCarCommonBean?):
        NavDirections = NavSpecialCarDirections.actionToSpecialCarMenuSpecialFuncFragment(params)

    /**
     * This action targets the same destination this class serves, handing it fresh params.
     */
    public fun actionToSpecialCarFullDialogFragment(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToSpecialCarFullDialogFragment(params)

    public fun actionToSpecialCarPictureFunFragment(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToSpecialCarPictureFunFragment(params)
  }
}
