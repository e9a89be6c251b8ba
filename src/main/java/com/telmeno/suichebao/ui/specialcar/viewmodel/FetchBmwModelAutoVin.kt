/*
 * Shows the wait dialog, then fetches BMW model data from the repository using two VIN fragments.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import com.telmeno.suichebao.model.specialcar.SpecialCarAutoVinServerReqBean

suspend fun SpecialCarTestViewModel.fetchBmwModelAutoVin(
    vin17_7: String,
    vin17_4_7: String
): List<SpecialCarAutoVinServerReqBean>? {
    // reportBmwModelAutoVinError later posts Pair(false, null) to close it.
    waitDialogLiveData.postValue(Pair(true, null))
    return mSpecialCarRepository.getBmwModelAutoVin(vin17_7, vin17_4_7)
}
