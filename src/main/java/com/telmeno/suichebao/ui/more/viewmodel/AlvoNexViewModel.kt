/*
 * Builds the two menu lists for the more-functions screen and publishes them through LiveData.
 * mainItemList and allItemList hold the base entries, and refreshAllList derives per-device copies
 * from them and posts both. The base lists therefore stay the same across calls. Whether the
 * device name counts as a special car project decides what changes in each copy.
 */
package com.telmeno.suichebao.ui.more.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.suichebao.common.CommonManager
import com.telmeno.suichebao.model.main.MenuItem

class AlvoNexViewModel : BaseViewModel() {

    val mainItemListLiveData by lazy {
        MutableLiveData<List<MenuItem>>()
    }

    val allItemListLiveData by lazy {
        MutableLiveData<List<MenuItem>>()
    }

    val mainItemList by lazy {
        mutableListOf(
            MenuItem.newFaultScanning(),
            MenuItem.newDataStream(),
            MenuItem.newChinaCheckType(),
            MenuItem.newDiagnosticReport(),
        )
    }

    val allItemList by lazy {
        mutableListOf(
            MenuItem.newBatteryCheckType(),
            MenuItem.newMaintenanceGuide(),
            MenuItem.newCarbonCheckType(),
            MenuItem.newFuelOilCheckType(),
            MenuItem.newInstrumentPanelType(),
            MenuItem.newFuelConsumptionAnalysisType(),
            MenuItem.newHomeGuideKeepingCarType(),
            MenuItem.newAirMassFlowCheckType(),
            MenuItem.newTodayOilPriceType(),
            MenuItem.newScheduleAnalysisType(),
            MenuItem.newPerformanceTest(),
            MenuItem.newHudType(),
            MenuItem.newMaintenanceResetType(),
        )
    }

    private fun refreshAllItemList(deviceName: String) {
        // This copies the list so the insert below never builds up in allItemList. For a special
        // project, the 13 base entries become 14, with the data-stream entry first.
        val list = allItemList.toMutableList()
        if (CommonManager.isSpecialCarProject(deviceName)) {
            list.add(0, MenuItem.newDataStream())
        }
        // postValue lets this run off the main thread, and observers receive only the most
        // recently posted list.
        allItemListLiveData.postValue(list)
    }

    private fun refreshMainItemList(deviceName: String) {
        // map keeps the four entries in their order. For a special project it swaps only the
        // data-stream entry for a car-inspection entry built from deviceName.
        val temp = mainItemList.map {
            if (it.menuItemType == MenuItem.MenuItemType.DATA_STREAM_TYPE &&
                CommonManager.isSpecialCarProject(deviceName)) {
                MenuItem.newCarInspection(deviceName)
            } else {
                it
            }
        }

        val list = temp.toMutableList()

        mainItemListLiveData.postValue(list)
    }

    fun refreshAllList(deviceName: String) {
        refreshMainItemList(deviceName)
        refreshAllItemList(deviceName)
    }
}
