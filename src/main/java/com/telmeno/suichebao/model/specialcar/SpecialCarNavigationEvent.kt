/*
 * Each subclass of this sealed hierarchy pairs an integer uiType code with an optional
 * SpecialCarCommonBean payload and a SpecialCarNavType, so a consumer can pick a screen by its
 * type and decide how to show it from navType. Being sealed, a `when` over these events can be
 * exhaustive.
 */
package com.telmeno.suichebao.model.specialcar

/**
 * navType defaults to NAVIGATE, so a subclass that passes only two arguments, such as
 * ShowVehicleVersion, is a plain navigation. params is open so subclasses can narrow it from Any?
 * to SpecialCarCommonBean?.
 */
sealed class SpecialCarNavigationEvent(
    val uiType: Int,
    open val params: Any?,
    val navType: SpecialCarNavType = SpecialCarNavType.NAVIGATE
) {
    data class ShowVehicleVersion(override val params: SpecialCarCommonBean?) : SpecialCarNavigationEvent(1000, params)
    data class ShowNormalMenuCommon(override val params: SpecialCarCommonBean?) : SpecialCarNavigationEvent(1001, params)
    /**
     * Menu common, root and special-function events all carry uiType 1001, so only the subclass,
     * not uiType, tells them apart.
     */
    data class ShowNormalMenuRoot(override val params: SpecialCarCommonBean?) : SpecialCarNavigationEvent(1001, params)
    data class ShowNormalMenuSpecialFunc(override val params: SpecialCarCommonBean?) : SpecialCarNavigationEvent(1001, params)
    data class ShowNormalDataStream(override val params: SpecialCarCommonBean?) : SpecialCarNavigationEvent(1002, params)
    /**
     * ShowMessageBox and ShowBasicFuncInfo share uiType 1007 but differ in navType: DIALOG here,
     * NAVIGATE for ShowBasicFuncInfo.
     */
    data class ShowMessageBox(override val params: SpecialCarCommonBean?) : SpecialCarNavigationEvent(1007, params, SpecialCarNavType.DIALOG)
    data class ShowWaitingMessageBox(override val params: SpecialCarCommonBean?) : SpecialCarNavigationEvent(1008, params, SpecialCarNavType.DIALOG)
    data class ShowSingleInputBox(override val params: SpecialCarCommonBean?) : SpecialCarNavigationEvent(1009, params, SpecialCarNavType.DIALOG)
    data class ShowMultiItemSelect(override val params: SpecialCarCommonBean?) : SpecialCarNavigationEvent(1010, params)
    data class ShowProgress(override val params: SpecialCarCommonBean?) : SpecialCarNavigationEvent(1012, params, SpecialCarNavType.DIALOG)
    data class ShowDiagExit(override val params: SpecialCarCommonBean?) : SpecialCarNavigationEvent(1013, params, SpecialCarNavType.DIALOG)
    /**
     * This is the only event with navType EXTERNAL_JUMP.
     */
    data class ShowVinInputWindow(override val params: SpecialCarCommonBean?) : SpecialCarNavigationEvent(1017, params, SpecialCarNavType.EXTERNAL_JUMP)
    data class ShowFullWaitingMessageBox(override val params: SpecialCarCommonBean?): SpecialCarNavigationEvent(1023, params, SpecialCarNavType.NAVIGATE)
    data class ShowAutoScanWithModule(override val params: SpecialCarCommonBean?): SpecialCarNavigationEvent(1024, params)
    data class ShowTimer(override val params: SpecialCarCommonBean?): SpecialCarNavigationEvent(1011, params, SpecialCarNavType.DIALOG)

    data class ShowServiceResetMode1(override val params: SpecialCarCommonBean?): SpecialCarNavigationEvent(1016, params)

    data class ShowMultiLevelMenu(override val params: SpecialCarCommonBean?): SpecialCarNavigationEvent(1018, params)

    data class ShowPicturesFun(override val params: SpecialCarCommonBean?): SpecialCarNavigationEvent(1015, params)

    /**
     * This is the only event with navType REQUEST_SERVER, and its 3001 code is the only one
     * outside the 1000 series.
     */
    data class GetBMWVINData(override val params: SpecialCarCommonBean?): SpecialCarNavigationEvent(3001, params, SpecialCarNavType.REQUEST_SERVER)

    /**
     * This event shares uiType 1023 with ShowFullWaitingMessageBox, which is NAVIGATE while this
     * one is DIALOG.
     */
    data class ShowSoftwareInfoWindow(override val params: SpecialCarCommonBean?): SpecialCarNavigationEvent(1023, params, SpecialCarNavType.DIALOG)

    data class ShowBasicFuncInfo(override val params: SpecialCarCommonBean?): SpecialCarNavigationEvent(1007, params)
}
