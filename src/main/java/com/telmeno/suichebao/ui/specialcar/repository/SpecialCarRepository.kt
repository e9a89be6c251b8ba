/*
 * Wraps three special-car network calls: model lookup from VIN fragments, and reading and updating
 * hide info for a VIN and system code. Each suspend method builds a string-keyed map from its
 * arguments, passes it through toJson, and gives the resulting api call to the inherited
 * requestResponse, returning whatever that yields, which may be null. The methods share no state
 * and need no call order.
 */
package com.telmeno.suichebao.ui.specialcar.repository

import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.http.repository.BaseRepository
import com.telmeno.suichebao.api.ApiManager
import com.telmeno.suichebao.model.specialcar.SpecialCarAutoVinServerReqBean
import com.telmeno.suichebao.model.specialcar.SpecialCarUpdateHideInfoResponseBean

class SpecialCarRepository : BaseRepository() {

    /**
     * @param vin17_7      VIN码后7位
     * @param vin17_4_7    宝马VIN码第4-第7位
     * 获取宝马数据
     * */
    suspend fun getBmwModelAutoVin(vin17_7: String = "", vin17_4_7: String = ""): List<SpecialCarAutoVinServerReqBean>? {
        return requestResponse({


            // Blank defaults mean an omitted fragment is still sent under its key as an empty
            // value.
            val hashMap = HashMap<String, String?>()
            hashMap["vin"] = vin17_7
            hashMap["bmwVIN"] = vin17_4_7

            ApiManager.api.getBmwModelAutoVin(hashMap.toJson())
        })
    }
    /**
     * @param vin 车辆VIN码
     * @param sysdentInfo 系统编码
     * */
    suspend fun getHideInfo(vin: String? = "", sysdentInfo: String? = ""): SpecialCarUpdateHideInfoResponseBean? {
        return requestResponse({

            val hashMap = HashMap<String, String?>()
            hashMap["vin"] = vin
            hashMap["sysdentInfo"] = sysdentInfo

            ApiManager.api.getHideInfo(hashMap.toJson())
        })
    }
    /**
     * @param vin 车辆VIN码
     * @param sysdentInfo 系统编码
     * @param info 所有隐藏项的信息
     * */
    suspend fun updateHideInfo(vin: String? = "", sysdentInfo: String? = "", info: String? = ""): String? {
        return requestResponse({

            // Nullable arguments go into the map unchanged, so an explicit null reaches toJson as
            // is.
            val hashMap = HashMap<String, String?>()
            hashMap["vin"] = vin
            hashMap["sysdentInfo"] = sysdentInfo
            hashMap["info"] = info

            ApiManager.api.updateHideInfo(hashMap.toJson())
        })
    }
      }
