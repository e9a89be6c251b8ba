/*
 * Carries an uploaded file's name alongside BaseResponse's generic data payload.
 */
package com.telmeno.suichebao.model.feedback

import com.telmeno.baselibrary.http.response.BaseResponse

class UploadFileResponse<T>(val name: String, data: T?) : BaseResponse<T>(data)
