/*
 * Backs the add-car, car-detail and look-car screens: loads a stored vehicle by id, and asks the
 * server to decode a VIN (cmd 503), answering with a VehicleL built from the first decoded vehicle,
 * or null when the server could not decode it or was not reached.
 */
package com.telmeno.suichebao.ui.mycar.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.ui.main.repository.VehicleInfoRepository
import kotlinx.coroutines.launch

class AddCarViewModel : BaseViewModel() {
    private val repository by lazy { VehicleInfoRepository() }

    val showLoadingLivData = MutableLiveData<Boolean>()
    val curVehicleLiveData = MutableLiveData<VehicleL?>()

    fun getVehicleById(id: Long) {
        viewModelScope.launch { curVehicleLiveData.value = VehicleDBM.find(id) }
    }

    fun postVinGetCarInfo(vin: String, carName: String, type: Int = 1): LiveData<VehicleL?> = liveData {
        showLoadingLivData.value = true
        val info = safeApiCall({ _, _ -> }) { repository.postVinGetCarInfo(vin, type) }?.data?.firstOrNull()
        showLoadingLivData.value = false
        emit(info?.let {
            VehicleL(
                name = carName,
                brand = it.brand,
                vin = it.vin ?: vin,
                year = it.years,
                maker = it.brand,
                carType = it.modelName,
                engineCapacity = it.engineCode,
                makeInt = it.make?.toIntOrNull(),
                emissionStandard = it.emissionStandard,
                level = it.level,
                displacement = it.displacement,
                transType = it.transType,
                driverType = it.driverType,
                fuelGrade = it.fuelGrade,
            )
        })
    }
}
