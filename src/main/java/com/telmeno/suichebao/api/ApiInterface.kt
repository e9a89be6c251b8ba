/*
 * Declares the Retrofit service the app uses to reach its server. Each suspend method maps to one
 * endpoint, and most share the same app.do path, told apart by fixed v and cmd query values. Each
 * of those carries its request object as a single "params" query value rather than a body. The
 * exception is uploadFile, which sends plain query fields plus a multipart file part. ApiManager
 * builds two implementations of this interface on different base addresses, and its interceptors
 * encrypt the "params" value on the way out and decrypt response bodies before Retrofit parses
 * them into the declared return types.
 */
package com.telmeno.suichebao.api

import com.telmeno.baselibrary.http.response.BaseResponse
import com.telmeno.suichebao.model.VideoBean
import com.telmeno.suichebao.model.download.BeanCarModel
import com.telmeno.suichebao.model.download.BeanSTSResult
import com.telmeno.suichebao.model.download.SpecialCarHelpModel
import com.telmeno.suichebao.model.feedback.UploadFileResponse
import com.telmeno.suichebao.model.maintenance.MaintenanceCategoryBean
import com.telmeno.suichebao.model.maintenance.MaintenanceDocumentBean
import com.telmeno.suichebao.model.oilprice.TodayOilPriceBean
import com.telmeno.suichebao.model.specialcar.SpecialCarAutoVinServerReqBean
import com.telmeno.suichebao.model.specialcar.SpecialCarUpdateHideInfoResponseBean
import com.telmeno.suichebao.model.vehicle.VehicleInfoMode
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Every method is suspend, so it must be called from a coroutine. Most results arrive wrapped in
 * BaseResponse, while requestVehicleVersion, getOSSToken and postVinGetCarInfo return their model
 * type directly. The params argument is typed Any, so the text placed in the URL is whatever
 * Retrofit's string conversion produces for that object. getOSSToken sends no params at all.
 */
interface ApiInterface {

    /**
     * 上传文件（post）
     */
    @Multipart
    @POST("/ocbs/upload.do")
    suspend fun uploadFile(
        @Query("tag") tag: String,
        @Query("fileName") fileName: String,
        @Query("fileSuffix") fileSuffix: String,
        @Query("data") data: String,
        @Part filePart: MultipartBody.Part
    ): UploadFileResponse<Any>

    /**
     *  意见反馈
     */
    @POST("/ocbs/app.do?v=2&cmd=201")
    suspend fun postFeedback(
        @Query("params") requestBody: Any
    ): BaseResponse<Any>

    /**
     *  预期或力矩文档信息
     */
    @GET("/ocbs/app.do?v=2&cmd=414")
    suspend fun getSuiCheBaoDocumentList(
        @Query("params") requestBody: Any
    ): BaseResponse<List<MaintenanceDocumentBean>>

    /**
     *  预期或力矩文档分类信息
     */
    @GET("/ocbs/app.do?v=2&cmd=413")
    suspend fun getSuiCheBaoDocumentCategoryList(
        @Query("params") requestBody: Any
    ): BaseResponse<List<MaintenanceCategoryBean>>

    /**
     * 请求服务端获取视频列表
     */
    @GET("/ocbs/app.do?v=2&cmd=409")
    suspend fun getSuiCheBaoVideoList(
        @Query("params") requestBody: Any
    ): BaseResponse<List<VideoBean>>

    /**
     * 请求服务端获取今日油价
     */
    @GET("/ocbs/ocbs/app.do?v=2&cmd=412")
    suspend fun getTodayOilPrice(
        @Query("params") requestBody: Any
    ): BaseResponse<TodayOilPriceBean>

    /**
     * 获取服务端给的版本
     */
    @GET("/ocbs/app.do?v=2&cmd=402")
    suspend fun requestVehicleVersion(
        @Query("params") requestBody: Any
    ): BeanCarModel

    /**
     * 获取服务端保存的图片凭证 STS
     */
    @POST("/ocbs/app.do?cmd=406&v=2")
    suspend fun getOSSToken(): BeanSTSResult

    /**
     * 更新隐藏信息
     */
    @POST("/ocbs/app.do?v=2&cmd=501")
    suspend fun updateHideInfo(
        @Query("params") requestBody: Any
    ): BaseResponse<String>

    /*
    *   特殊车型帮助中心list接口
    * */
    @GET("/ocbs/app.do?v=2&cmd=417")
    suspend fun requestSpecialCarHelp(
        @Query("params") requestBody: Any
    ): BaseResponse<List<SpecialCarHelpModel>>

    /*
    *   根据VIN获取特殊车型信息
    * */
    @GET("/ocbs/app.do?v=2&cmd=416")
    suspend fun getBmwModelAutoVin(
        @Query("params") requestBody: Any
    ): BaseResponse<List<SpecialCarAutoVinServerReqBean>>

    //获取隐藏信息
    @POST("/ocbs/app.do?v=2&cmd=502")
    suspend fun getHideInfo(
        @Query("params") requestBody: Any
    ): BaseResponse<SpecialCarUpdateHideInfoResponseBean>

    /**
     * 根据VIN获取车型相关信息
     * */
    @POST("/ocbs/app.do?v=2&cmd=503")
    suspend fun postVinGetCarInfo(
        @Query("params") requestBody: Any
    ): VehicleInfoMode
}
