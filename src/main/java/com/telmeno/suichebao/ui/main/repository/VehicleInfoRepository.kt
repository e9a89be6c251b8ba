/*
 * Runs a request on the IO dispatcher under a timeout. It turns a response the server marks as
 * failed into an ApiException. postVinGetCarInfo sends the VIN and type as a JSON body.
 */
package com.telmeno.suichebao.ui.main.repository

import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.http.error.ApiException
import com.telmeno.baselibrary.http.repository.BaseRepository
import com.telmeno.suichebao.api.ApiManager
import com.telmeno.suichebao.model.vehicle.VehicleInfoMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Api网络请求数据
 */
class VehicleInfoRepository : BaseRepository() {

    /**
     * 返回200。服务器返回的失败字段，并抛出自定义异常
     */
    suspend fun customRequestResponse(requestCall : suspend ()-> VehicleInfoMode?) : VehicleInfoMode ?   {

        val response = withContext(Dispatchers.IO) {

            // timeMillis comes from BaseRepository. Going over it throws
            // TimeoutCancellationException to the caller.
            withTimeout(timeMillis) {
                requestCall()
            }
        }
        // A null response is passed on as null. A non-null one is returned only if isFailed is
        // false.
        if (response != null) {

            if (response.isFailed) {
                throw ApiException(response.status, "status = ${response.status}")
            }

        } else {
            return null
        }

        return response
    }

    /**
     * 根据VIN获取车辆信息
     */
    suspend fun postVinGetCarInfo(vin: String,type:Int =1):VehicleInfoMode? {

        return customRequestResponse {

            // The map takes Any because type is an Int; with the default it is serialized as 1.
            val parameterMap = hashMapOf<String, Any>()

            parameterMap["vin"] = vin
            parameterMap["type"] = type

            ApiManager.api.postVinGetCarInfo(parameterMap.toJson())
        }
    }
}
