/*
 * Builds the car brand list from two asset text files inside viewModelScope. One file holds titled
 * sections of brands, and the other maps brand names to maker IDs. The sections are flattened into
 * one list, with a title item placed before each section's brands, and the items of the hot
 * section are flagged. Each item then gets its makerId from the name map, and the finished list
 * replaces the LiveData value. Every call reads and parses both files again.
 */
package com.telmeno.suichebao.ui.select.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.ext.readAssetFileTextAsync
import com.telmeno.suichebao.model.CarBrandItem
import com.telmeno.suichebao.model.CarBrandResponse
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch

class SelectCarBrandViewModel : BaseViewModel() {
    // 私有可变LiveData，仅在ViewModel内部更新
    private val _carBrandListLiveData = MutableLiveData<List<CarBrandItem>>()

    // 公开只读LiveData，供外部观察（不可修改）
    val carBrandListLiveData: LiveData<List<CarBrandItem>> = _carBrandListLiveData


    fun getCarBrandList() {
        viewModelScope.launch {
            // The two reads run one after the other inside the coroutine.
            val carmakerJson = MyAppHelper.application.readAssetFileTextAsync("carmakerJson.txt")

            val makerIDJson = MyAppHelper.application.readAssetFileTextAsync("makerIDJson.txt")
            // 使用Gson解析JSON数据
            val carBrandResponse = gson(true).fromJson<CarBrandResponse>(
                carmakerJson,
                object : TypeToken<CarBrandResponse>() {}.type
            )


            // A LinkedHashMap keeps the key order from the file.
            val makerIDJson1 =
                gson(true).fromJson<LinkedHashMap<String, Int>>(
                    makerIDJson,
                    object : TypeToken<LinkedHashMap<String, Int>>() {}.type
                )
            val  linkedListOf = mutableListOf<CarBrandItem>()
            LogUtil.d("制造商表："+makerIDJson)
            carBrandResponse.data.forEach {
                // An exact match on the section title; only that section's header and its brands
                // are marked hot.
                val hot = it.title == "热门品牌"
                linkedListOf.add(
                    CarBrandItem(
                        name = it.title,
                        isTitle = true,
                        isHot = hot
                    )
                )


                if(hot){
                    // map here changes the parsed items in place and returns the same objects, so
                    // no copies are made.
                    linkedListOf.addAll(it.carSectionData.map { item ->
                        item.isHot = true
                        item
                    })
                }
                else{
                    linkedListOf.addAll(it.carSectionData)
                }
            }

            // Every item, including title items, is checked against every map entry; a name with
            // no key keeps its makerId from parsing.
            linkedListOf.forEach { item->
                makerIDJson1.entries.forEach {
                    if (it.key == item.name) {
                        item.makerId = it.value
                    }
                }
            }
            LogUtil.d(linkedListOf.toJson())

            // 更新LiveData
            _carBrandListLiveData.value = linkedListOf
        }

    }

}
