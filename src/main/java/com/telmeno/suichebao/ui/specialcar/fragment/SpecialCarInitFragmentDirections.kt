/*
 * Lists the navigation actions available from the initialisation screen, each returning
 * NavDirections for a NavController to follow. Every function forwards its params straight to the
 * function of the same name in NavSpecialCarDirections. As a result, this set matches the one
 * offered from the full-screen dialog screen, and any change of target or argument handling
 * belongs there.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import androidx.navigation.NavDirections
import com.telmeno.suichebao.NavSpecialCarDirections
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean

/**
 * With a private constructor, callers can use only the companion functions.
 */
public class SpecialCarInitFragmentDirections private constructor() {
  public companion object {
    /**
     * A null params is passed on as it is. Whether a destination accepts null is settled by
     * NavSpecialCarDirections.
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

    public fun actionToSpecialCarFullDialogFragment(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToSpecialCarFullDialogFragment(params)

    /**
     * Like the others, this action adds no argument of its own beyond params.
     */
    public fun actionToSpecialCarPictureFunFragment(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToSpecialCarPictureFunFragment(params)
  }
}
