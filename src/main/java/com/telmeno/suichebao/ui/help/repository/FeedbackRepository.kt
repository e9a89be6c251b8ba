/*
 * Sends user feedback to the server. postFeedback turns the bean into JSON with the shared Gson
 * and runs the call through the base class's requestResponse. uploadFeedbackFile sends one file as
 * a multipart part on the IO dispatcher. It throws ApiException for a failed response and
 * otherwise returns the response.
 */
package com.telmeno.suichebao.ui.help.repository

import com.telmeno.baselibrary.http.error.ApiException
import com.telmeno.baselibrary.http.repository.BaseRepository
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.api.ApiManager
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.model.feedback.FeedbackInfoBean
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class FeedbackRepository : BaseRepository() {

    suspend fun postFeedback(feedbackInfoBean: FeedbackInfoBean) = requestResponse {
        //将数据转一下
        var json = gson.toJson(feedbackInfoBean)
        LogUtil.d("json: $json", tag = TAG)
        ApiManager.api.postFeedback(json)
    }

    /**
     * With HTML escaping off, characters such as <, > and & in feedback text stay literal in the
     * JSON.
     */
    val gson = GsonBuilder()
        .disableHtmlEscaping()
        .create();

    suspend fun uploadFeedbackFile(file: File, tag: String = "feedback", cmd: Int = 203) = run {
        val response = withContext(Dispatchers.IO) {
            // Bounds the whole upload at 60 seconds; on expiry withTimeout throws
            // TimeoutCancellationException out of this function.
            withTimeout(60000) {
                val type = "multipart/form-data".toMediaTypeOrNull()
                val requestFile = file.asRequestBody(type)
                val body: MultipartBody.Part =
                    MultipartBody.Part.createFormData("file", file.name, requestFile)
                // The extension is the text after the last dot, so "log.txt" gives "txt", while a
                // name without a dot passes the whole name. The metadata JSON is built by hand,
                // e.g. with cmd 203 it starts {"cmd":203,.
                ApiManager.api.uploadFile(
                    tag,
                    file.name,
                    file.name.substringAfterLast('.'),
                    "{\"cmd\":${cmd},\"phoneTag\":\"${AppInfoManager.customDeviceUUID}\"}",
                    body
                )
            }
        }
        // A failure with a null errorMsg still throws, using the fixed fallback message.
        if (response.isFailed()) {
            throw ApiException(
                response.status,
                response.errorMsg ?: "errorMsg 数据为null"
            )
        }
        response;
    }
}
