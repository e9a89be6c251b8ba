/*
 * Reads every stored vehicle and posts the full list to observers.
 */
package com.telmeno.suichebao.ui.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import kotlinx.coroutines.launch

class VehiclesViewModel  : BaseViewModel() {

    val vehiclesLiveData = MutableLiveData<List<VehicleL>>()

    fun getVehicles() {
        viewModelScope.launch {
            // Each call reloads all vehicles, and the posted list replaces the previous value.
            val vehicles = VehicleDBM.findAll()

            vehiclesLiveData.postValue(vehicles)
        }
    }
}
