/*
 * Backs the vehicle lists (select car, my cars): loads every stored vehicle.
 */
package com.telmeno.suichebao.ui.mycar.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import kotlinx.coroutines.launch

class SelectCarViewModel : BaseViewModel() {
    val vehicleListBeanLiveData = MutableLiveData<List<VehicleL>?>()

    fun getVehicleList() {
        viewModelScope.launch { vehicleListBeanLiveData.value = VehicleDBM.findAll() }
    }
}
