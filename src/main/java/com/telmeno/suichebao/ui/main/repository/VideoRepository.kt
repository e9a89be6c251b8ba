/*
 * Fetches the video list through BaseRepository's requestResponse. The software name and language
 * are sent as a JSON body, and they default to "Suichebao" and "default".
 */
package com.telmeno.suichebao.ui.main.repository

import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.http.repository.BaseRepository
import com.telmeno.suichebao.api.ApiManager
import com.telmeno.suichebao.model.VideoBean

/**
 * 视频仓库
 */
class VideoRepository : BaseRepository() {

    /**
     * 获取随车宝视频列表
     */
    suspend fun getSuiCheBaoVideoList(softwareName: String="Suichebao",language: String="default"): List<VideoBean>? {

        return requestResponse {

            // Both values are strings, so a String map is enough before it is turned into JSON.
            val parameterMap = hashMapOf<String, String>()

            parameterMap["softwareName"] = softwareName
            parameterMap["language"] = language

            ApiManager.api.getSuiCheBaoVideoList(parameterMap.toJson())
        }
    }
}
