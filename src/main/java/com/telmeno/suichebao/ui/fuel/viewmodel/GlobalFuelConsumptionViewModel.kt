/*
 * Keeps one vehicle selection for fuel screens in a view model held by its own store owner rather
 * than a screen's. On creation it loads the current vehicle asynchronously. setVehicle replaces it
 * directly, and postVehicle pushes the held value to observers of vehicleBeanLiveData.
 * clearViewModel hands clearing to that owner, and onCleared drops the held vehicle.
 */
package com.telmeno.suichebao.ui.fuel.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.framework.viewmodel.GlobalViewModelStoreOwner
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.ext.getGlobalViewModel
import kotlinx.coroutines.launch

class GlobalFuelConsumptionViewModel : BaseViewModel() {
    val vehicleBeanLiveData: MutableLiveData<VehicleL> by lazy { MutableLiveData<VehicleL>() }
    var currentVehicle: VehicleL? = null
        private set
    private var vehicleChosen = false

    init {
        // currentVehicle stays null until this coroutine resumes, and when it does it keeps any
        // vehicle set earlier through setVehicle.
        viewModelScope.launch {
            val loaded = VehicleManager.getCurrentVehicle()
            if (!vehicleChosen) {
                currentVehicle = loaded
            }
        }
    }

    /**
     * Returns this so setting and posting can be chained; calling it with no argument clears the
     * selection.
     */
    fun setVehicle(mVehicle: VehicleL? = null): GlobalFuelConsumptionViewModel {
        this.vehicleChosen = true
        this.currentVehicle = mVehicle
        return this;
    }

    companion object {
        private val globalViewModelStoreOwner: GlobalViewModelStoreOwner by lazy {
            GlobalViewModelStoreOwner()
        }

        /**
         * 全局ViewModel
         */
        fun getGlobalFuelConsumptionViewModel(): GlobalFuelConsumptionViewModel {
            return getGlobalViewModel<GlobalFuelConsumptionViewModel>(
                globalViewModelStoreOwner,
                GlobalFuelConsumptionViewModel::class.java
            )
        }

        fun clearViewModel() {
            globalViewModelStoreOwner.clearViewModel()
        }
    }

    override fun onCleared() {
        super.onCleared()
        currentVehicle = null;
    }

    /**
     * Posts whatever is held right now, which is null if the initial load has not finished.
     */
    fun postVehicle() {
        vehicleBeanLiveData.postValue(currentVehicle)
    }
}
