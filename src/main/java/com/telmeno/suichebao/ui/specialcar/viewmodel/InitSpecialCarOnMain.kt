/*
 * Initializes the special-car SDK with the given parameters, then clears isInit;
 * initSpecialCarAsync runs it on Main.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.initSpecialCar
import com.telmeno.suichebao.model.specialcar.CarInitParams

internal fun SpecialCarTestViewModel.initSpecialCarOnMain(it: CarInitParams) {
    TelmenoSDK.getTelmenoSdk(this).initSpecialCar(it)
    isInit = false
}
