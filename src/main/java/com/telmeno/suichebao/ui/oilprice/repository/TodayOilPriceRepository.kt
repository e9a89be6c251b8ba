/*
 * Fetches today's oil price through the 8081 API client, wrapped by
 * BaseRepository.requestResponse.
 */
package com.telmeno.suichebao.ui.oilprice.repository

import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.http.repository.BaseRepository
import com.telmeno.suichebao.api.ApiManager

class TodayOilPriceRepository : BaseRepository() {
    suspend fun getTodayOilPrice(
        province: String? = null
    ) = requestResponse {
        // The province filter goes as a JSON object with a single "province" key.
        ApiManager.api8081.getTodayOilPrice(hashMapOf("province" to province).toJson())
    }
}
