/*
 * Loads maintenance-reset document categories and documents through the repository and exposes
 * each load as a LiveData that emits once. Category results are grouped under an uppercase first
 * letter, taken directly for all-letter names or from the first character's toneless pinyin
 * otherwise, then flattened in key order for an indexed list. Load failures log the code and
 * message and set errorLiveData to true. The current vehicle is loaded separately into
 * currentVehicle and vehicleBeanLiveData.
 */
package com.telmeno.suichebao.ui.maintenance.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.model.maintenance.MaintenanceCategoryBean
import com.telmeno.suichebao.model.maintenance.MaintenanceDocumentBean
import com.telmeno.suichebao.ui.maintenance.repository.MaintenanceResetRepository
import com.github.stuxuhai.jpinyin.PinyinFormat
import com.github.stuxuhai.jpinyin.PinyinHelper
import java.util.Locale
import kotlinx.coroutines.launch

class MaintenanceResetItemViewModel : BaseViewModel() {
    // 获取当前车辆
    val vehicleBeanLiveData: MutableLiveData<VehicleL> by lazy {
        MutableLiveData<VehicleL>()
    }

    // 错误信息livedata
    val errorLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    // 当前车辆
    var currentVehicle: VehicleL? = null

    internal val maintenanceResetRepository: MaintenanceResetRepository by lazy {
        MaintenanceResetRepository()
    }

    /**
     * Serves as the third argument of the trailing category entry and as the group key whenever a
     * first letter cannot be worked out.
     */
    private val textWellNumber: String by lazy {
        getStringFromResource(R.string.text_well_number)
    }

    /**
     * Added after the grouped categories only when at least one real category came back.
     */
    val noneOfTheAboveCategoryBean: MaintenanceCategoryBean by lazy {
        MaintenanceCategoryBean(
            getStringFromResource(R.string.none_of_the_above),
            0,
            textWellNumber
        )
    }

    val noneOfTheAboveDocumentBean: MaintenanceDocumentBean by lazy {
        MaintenanceDocumentBean(
            getStringFromResource(R.string.none_of_the_above),
            null, 1
        )
    }

    val defaultValue: String by lazy {
        getStringFromResource(R.string.maintenance_reset)
    }

    private val allLetterArray: List<String> by lazy {
        ArrayList<String>().apply {
            for (index in 'A'..'Z') {
                add("$index")
            }
        }
    }

    /**
     * Holds the distinct sorted group keys of the latest category load, and is cleared and
     * refilled on every call.
     */
    val letterArray: MutableList<String> by lazy { arrayListOf() }

    /**
     * True only when the whole name is ASCII letters, so "ABS" passes but "ABS1" or an empty name
     * does not.
     */
    private fun isAlpha(name: String) = name.matches("[a-zA-Z]+".toRegex())

    // 获取档案分类列表，按首字母分组排序
    fun getSuiCheBaoDocumentCategoryList(categoryName: String): LiveData<List<MaintenanceCategoryBean>> =
        liveData {
            val resourceListData = safeApiCall(
                { code, errorMsg ->
                    LogUtil.i(
                        "code= $code errorMsg= $errorMsg",
                        tag = TAG
                    )
                    errorLiveData.value = true
                },
                executionBlock = {
                    maintenanceResetRepository.getSuiCheBaoDocumentCategoryList(
                        categoryName
                    )
                }
            )

            if (resourceListData != null) {
                val originalMap = HashMap<String, ArrayList<MaintenanceCategoryBean>>()
                resourceListData.filterNotNull().forEach {
                    var char: String
                    // Any exception falls back to textWellNumber, for example an empty name, which
                    // throws on index 0. For "brake" the key is "B". For a name that is not all
                    // letters, the key is the first letter of the first character's pinyin.
                    try {
                        char =
                            if (isAlpha(it.categoryName))
                                it.categoryName[0].toString().uppercase(Locale.ROOT)
                            else
                                PinyinHelper.convertToPinyinArray(
                                    it.categoryName[0],
                                    PinyinFormat.WITHOUT_TONE
                                )[0][0].toString().uppercase(Locale.ROOT)
                    } catch (ex: Exception) {
                        char = textWellNumber
                    }
                    // Builds one list per key, keeping each key's items in the order the server
                    // returned them.
                    if (originalMap.containsKey(char))
                        originalMap[char]?.add(it)
                    else
                        arrayListOf(it).apply { originalMap[char] = this }
                }

                val resultArray = ArrayList<MaintenanceCategoryBean>()

                // Keys are visited in natural string order, so the fallback key lands wherever its
                // text sorts. Example: groups B:[x, y] and A:[z] give z, x, y, with z and x marked
                // as group heads.
                originalMap.toSortedMap().forEach {
                    it.value.forEach { categoryBean ->
                        categoryBean.letter = it.key
                    }
                    // Marks the first item of each group so the list can treat it as the start of
                    // that letter's section.
                    if (it.value.isNotEmpty())
                        it.value[0].isFloatMembers = true
                    resultArray.addAll(it.value)
                }
                letterArray.clear()
                // Mirrors the keys just visited, so it lines up with the section heads in
                // resultArray.
                letterArray.addAll(resultArray.asSequence().map { it.letter }.distinct().sorted().toList())
                // An empty result stays empty rather than showing only the trailing entry.
                if (resultArray.isNotEmpty())
                    resultArray.add(noneOfTheAboveCategoryBean)
                emit(resultArray)
            } else
                emit(ArrayList())
        }

    // 获取档案列表
    fun getSuiCheBaoDocumentList(categoryName: String): LiveData<List<MaintenanceDocumentBean>> =
        liveData {
            // Uses the same error callback as the category load, logging the code and message and
            // setting errorLiveData to true.
            val documentList = safeApiCall(
                { code, errorMsg ->
                    LogUtil.i(
                        "code= $code errorMsg= $errorMsg",
                        tag = TAG
                    )
                    errorLiveData.value = true
                },
                executionBlock = {
                    maintenanceResetRepository.getSuiCheBaoDocumentList(categoryName)
                }
            )

            // A null result is emitted as an empty list, so observers always receive a list.
            if (documentList != null) {
                emit(documentList.filterNotNull())
            } else
                emit(ArrayList())
        }

    // 获取车
    fun getVehicle() {
        // Stores the vehicle before posting it, so currentVehicle is already set when observers
        // receive the posted value.
        viewModelScope.launch {
            currentVehicle = VehicleManager.getCurrentVehicle()
            vehicleBeanLiveData.postValue(currentVehicle)
        }
    }
}
