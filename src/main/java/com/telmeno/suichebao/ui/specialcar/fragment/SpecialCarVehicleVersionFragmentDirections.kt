/*
 * Lists the navigation actions that can start from this fragment. Each method passes the bean,
 * which may be null, unchanged to the action of the same name on NavSpecialCarDirections and
 * returns that NavDirections. The destinations and the way the argument is packed are therefore
 * defined there, not here.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import androidx.navigation.NavDirections
import com.telmeno.suichebao.NavSpecialCarDirections
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean

/**
 * The private constructor means this class is only used through its companion methods.
 */
public class SpecialCarVehicleVersionFragmentDirections private constructor() {
  public companion object {
    /**
     * Adds no logic of its own. A null params is forwarded as null, and the target action decides
     * how to handle it.
     */
    public fun actionToSpecialCarMenuCommonFragment(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToSpecialCarMenuCommonFragment(params)

    public fun actionToSpecialCarMenuSpecialFuncFragment(params: SpecialCarCommonBean?):
        NavDirections = NavSpecialCarDirections.actionToSpecialCarMenuSpecialFuncFragment(params)

    public fun actionToDataStreamSelectFragment(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToDataStreamSelectFragment(params)

    public fun actionToSpecialCarFullDialogFragment(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToSpecialCarFullDialogFragment(params)

    public fun actionToSpecialCarPictureFunFragment(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToSpecialCarPictureFunFragment(params)

    public fun actionToSpecialCarMenuRootFragment(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToSpecialCarMenuRootFragment(params)

    public fun actionToServiceResetMode(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToServiceResetMode(params)

    public fun actionToAutoScanWithModuleFragment(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToAutoScanWithModuleFragment(params)

    public fun actionToMenuMultiLevel(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToMenuMultiLevel(params)

    public fun actionToNormalDataStream(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToNormalDataStream(params)

    public fun actionToBasicFunc(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToBasicFunc(params)

    /**
     * Follows the same forwarding pattern as the other methods. Any change to the argument type
     * has to be made in NavSpecialCarDirections as well.
     */
    public fun actionToVehicleVersion(params: SpecialCarCommonBean?): NavDirections =
        NavSpecialCarDirections.actionToVehicleVersion(params)
  }
}
