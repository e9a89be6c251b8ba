/*
 * Backs today's oil price and the city picker. Provinces (provinces.json) and cities by initial
 * letter (cities.json) come from the assets; the cities flow gives the recently chosen cities
 * first, then each letter's header and its cities. getTodayOilPrice asks the server (cmd 412) for a
 * province's prices: null when the server has none, errorLiveData true when it was not reached.
 */
package com.telmeno.suichebao.ui.oilprice.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.storage.datastore.AppDataStore
import com.telmeno.suichebao.constant.Constants
import com.telmeno.suichebao.constant.StorageConstant
import com.telmeno.suichebao.ext.readAssetFileTextAsync
import com.telmeno.suichebao.model.oilprice.CitiesBean
import com.telmeno.suichebao.model.oilprice.TodayOilPriceBean
import com.telmeno.suichebao.ui.oilprice.repository.TodayOilPriceRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class TodayOilPriceViewModel : BaseViewModel() {
    private val repository by lazy { TodayOilPriceRepository() }

    val errorLiveData = MutableLiveData<Boolean>()
    var provincesList: List<CitiesBean> = emptyList()
        private set
    val letterArray: List<String> = ('A'..'Z').map { it.toString() }
    val provincesJsonMap = MutableSharedFlow<List<CitiesBean>>(replay = 1)
    val citiesJsonMap = MutableSharedFlow<MutableList<CitiesBean>>(replay = 1)

    fun getProvincesData() {
        viewModelScope.launch {
            val json = MyAppHelper.application.readAssetFileTextAsync(Constants.ASSET_PROVINCES_JSON)
            provincesList = gson().fromJson(json, object : TypeToken<List<CitiesBean>>() {}.type) ?: emptyList()
            provincesJsonMap.emit(provincesList)
        }
    }

    fun getCitiesData() {
        viewModelScope.launch {
            val json = MyAppHelper.application.readAssetFileTextAsync(Constants.ASSET_CITIES_JSON)
            val byLetter: LinkedHashMap<String, List<CitiesBean>>? =
                gson().fromJson(json, object : TypeToken<LinkedHashMap<String, List<CitiesBean>>>() {}.type)
            val list = getCityRecords().map { CitiesBean(it.name, type = 3, record = CitiesBean.Record(it)) }.toMutableList()
            byLetter?.forEach { (letter, cities) ->
                list.add(CitiesBean(letter, type = 2))
                cities.forEach { list.add(it.copy(type = 1)) }
            }
            citiesJsonMap.emit(list)
        }
    }

    private fun getCityRecords(): List<CitiesBean> =
        gson().fromJson(AppDataStore.getData(StorageConstant.KEY_CITY_RECORD, "[]"), object : TypeToken<List<CitiesBean>>() {}.type)

    /**
     * Keeps the last six cities chosen from a search, newest first.
     */
    fun putCityRecord(city: CitiesBean) {
        val records = listOf(city.copy(isSearch = false)) + getCityRecords().filter { it.name != city.name }
        AppDataStore.putData(StorageConstant.KEY_CITY_RECORD, records.take(6).toJson())
    }

    fun getTodayOilPrice(province: String): LiveData<TodayOilPriceBean?> = liveData {
        var reached = true
        val data = safeApiCall({ code, _ -> reached = code != null }) { repository.getTodayOilPrice(province) }
        if (data != null || reached) emit(data) else errorLiveData.value = true
    }
}
