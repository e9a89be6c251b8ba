/*
 * Each job of the app's server, through the app's own repositories, ApiManager and interceptors,
 * against the server and file-store stand-ins that the JVM's proxy setting points it at: videos,
 * oil price by province, VIN decoding, maintenance categories and documents, BMW auto-VIN and
 * hidden info, feedback with its upload, the vehicle-library versions with a download from the
 * file store that passes the app's size and MD5 checks, and the plain web pages.
 */
package com.telmeno.suichebao.api

import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.Range
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.http.error.ApiException
import com.telmeno.baselibrary.http.repository.BaseRepository
import com.telmeno.baselibrary.utils.FileUtils
import com.telmeno.suichebao.constant.HttpConstant
import com.telmeno.suichebao.download.DownloadRepository
import com.telmeno.suichebao.model.maintenance.MaintenanceCategoryBean
import com.telmeno.suichebao.ui.main.repository.VehicleInfoRepository
import com.telmeno.suichebao.ui.main.repository.VideoRepository
import com.telmeno.suichebao.ui.maintenance.repository.MaintenanceResetRepository
import com.telmeno.suichebao.ui.oilprice.repository.TodayOilPriceRepository
import com.telmeno.suichebao.ui.specialcar.repository.SpecialCarRepository
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.StandInServer

/**
 * Runs under Robolectric at SDK 35 so that the app's repositories, ApiManager and OSSClient get an
 * Android Application to work with.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ServerStandInTest {

    @Before
    fun setUp() {
        // Both steps run before every test; StandInServer.start is therefore called once per test,
        // not once per class.
        MyAppHelper.init(RuntimeEnvironment.getApplication(), false)
        StandInServer.start()
    }

    /**
     * Runs the suspending call to completion and expects an ApiException, whose errCode it
     * returns. If the call succeeds, fail throws an AssertionError, which is not an ApiException
     * and so escapes the catch. The 0 after fail only gives the try expression its Int type.
     */
    private fun failureStatus(call: suspend () -> Any?): Int = try {
        runBlocking { call() }
        fail("the server should have refused")
        0
    } catch (e: ApiException) {
        e.errCode
    }

    @Test
    fun videoListComesFromTheServer() = runBlocking {
        val videos = VideoRepository().getSuiCheBaoVideoList()!!
        assertEquals(listOf("101", "102", "103"), videos.map { it.videoId })
        assertEquals("Checking the engine oil", videos[0].name)
    }

    @Test
    fun oilPriceComesForTheProvince() {
        val price = runBlocking { TodayOilPriceRepository().getTodayOilPrice("广东省") }!!
        assertEquals("广东", price.city)
        // The price fields are compared in the order p92, p95, p98, p0.
        assertEquals(listOf("7.64", "8.27", "10.27", "7.28"), listOf(price.p92, price.p95, price.p98, price.p0))
        // A province the server does not know gives code 1004 rather than a null price.
        assertEquals(1004, failureStatus { TodayOilPriceRepository().getTodayOilPrice("Atlantis") })
    }

    @Test
    fun vinIsDecoded() {
        // The VIN must decode to exactly one vehicle: single() throws on none or several.
        val vehicle = runBlocking { VehicleInfoRepository().postVinGetCarInfo("LSVAU2A31N2183690") }!!.data!!.single()
        assertEquals("SAIC Volkswagen", vehicle.brand)
        assertEquals("50", vehicle.make)
        assertEquals("Passat", vehicle.modelName)
        assertEquals("2022", vehicle.years)
        // The same VIN with another check digit is refused, as is a short one.
        assertEquals(2, failureStatus { VehicleInfoRepository().postVinGetCarInfo("LSVAU2A32N2183690") })
        // The two refusals carry different codes: 2 for the wrong check digit, 1 for the short
        // VIN.
        assertEquals(1, failureStatus { VehicleInfoRepository().postVinGetCarInfo("LSVAU") })
    }

    @Test
    fun maintenanceCategoriesLeadToDocuments() = runBlocking {
        val repository = MaintenanceResetRepository()
        val brands = repository.getSuiCheBaoDocumentCategoryList("Maintenance Reset")!!
        // Asking for the top category gives brands, and every brand is marked as having
        // subclasses.
        assertTrue(brands.all { it!!.whether == MaintenanceCategoryBean.SUBCLASS_WHETHER })
        val models = repository.getSuiCheBaoDocumentCategoryList("BMW")!!
        assertEquals(listOf("3 Series", "5 Series"), models.map { it!!.categoryName })
        // One level down, the models of a brand are marked as having no subclasses, so the next
        // request asks for documents instead of categories.
        assertTrue(models.all { it!!.whether == MaintenanceCategoryBean.NO_SUBCLASS_WHETHER })

        val documents = repository.getSuiCheBaoDocumentList("3 Series")!!
        assertEquals(listOf("Oil service reset", "Brake pad reset"), documents.map { it!!.name })
        // getUrlPath gives a full URL. A plain OkHttpClient, without the app's interceptors,
        // fetches the page, so the page is served unencoded.
        val page = OkHttpClient().newCall(Request.Builder().url(documents[1]!!.getUrlPath()).build()).execute()
        assertTrue(page.body!!.string().contains("Select front brakes"))
        // The one document for "Corolla" is of type 1, a different type from the BMW documents.
        assertEquals(1, repository.getSuiCheBaoDocumentList("Corolla")!!.single()!!.type)
    }

    @Test
    fun specialCarAutoVinAndHiddenInfo() = runBlocking {
        val repository = SpecialCarRepository()
        // A chassis number with a type key gives exactly one dated match. The second call below,
        // with another chassis number, gives two.
        val dated = repository.getBmwModelAutoVin("B123456", "8E11")!!.single()
        assertEquals(listOf("8E11", "2017", "07"), listOf(dated.typSchluessel, dated.productionDateYear, dated.productionDateMonth))
        assertEquals(2, repository.getBmwModelAutoVin("Z000001", "8E11")!!.size)

        // The VIN ends in the last 8 digits of nanoTime. Each run therefore expects status "1" on
        // the first lookup, before updateHideInfo. After the update it expects status "0" with the
        // stored info.
        val vin = "WBA8E1100" + System.nanoTime().toString().takeLast(8)
        assertEquals("1", repository.getHideInfo(vin, "FEM")!!.status)
        repository.updateHideInfo(vin, "FEM", "mirror_fold=1")
        val stored = repository.getHideInfo(vin, "FEM")!!
        assertEquals("0" to "mirror_fold=1", stored.status to stored.info)
    }

    @Test
    fun feedbackIsStoredWithItsUpload() {
        // 300 bytes with values 0 to 255, then wrapping round, so the store's copy can be compared
        // byte for byte.
        val picture = File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(300) { it.toByte() }) }
        val part = MultipartBody.Part.createFormData("file", picture.name, picture.asRequestBody("multipart/form-data".toMediaType()))
        // The upload goes straight through ApiManager.api with folder "feedback", the file's name,
        // its extension, and a params JSON naming cmd 203.
        val upload = runBlocking { ApiManager.api.uploadFile("feedback", picture.name, "jpg", "{\"cmd\":203}", part) }
        assertFalse(upload.isFailed())
        // The returned name is a path beginning with "/". It is resolved under
        // StandInServer.storeDir after that slash is removed.
        assertTrue(File(StandInServer.storeDir, upload.name.removePrefix("/")).readBytes().contentEquals(picture.readBytes()))

        // An anonymous BaseRepository, only there to run requestResponse on the feedback call.
        val repository = object : BaseRepository() {}
        val feedback = """{"faultDesc":"Speed reads zero","photos":"${upload.name}","feedbackFile":""}"""
        // requestResponse returns the new feedback's id as a Number. The server keeps the feedback
        // as feedback/<id>.json in its store.
        val id = runBlocking { repository.requestResponse { ApiManager.api.postFeedback(feedback) } } as Number
        assertTrue(File(StandInServer.storeDir, "feedback/${id.toInt()}.json").readText().contains("Speed reads zero"))
        val missing = """{"faultDesc":"x","photos":"/upload/feedback/none.jpg"}"""
        // A photo path that was never uploaded makes the server refuse the feedback with code
        // 1005.
        assertEquals(1005, failureStatus { repository.requestResponse { ApiManager.api.postFeedback(missing) } })
    }

    @Test
    fun libraryVersionDownloadsWithItsSizeAndMd5() {
        val repository = DownloadRepository()
        val request = mapOf("data" to listOf(mapOf("type" to 4, "system" to "Android", "language" to "zh", "tag" to "Telmeno ")))
        // The version request goes in as a map. Of the softwares returned, exactly one must carry
        // the tag "VW".
        val software = runBlocking { repository.requestVehicleVersion(request) }!!.softwares.single { it.tag == "VW" }
        assertEquals(listOf("大众", "奥迪", "斯柯达"), software.data.single()!!.names)
        // The last entry of versions is the one checked and downloaded.
        val version = software.data.single()!!.versions.last()
        assertEquals("Adds service reset for 2023 models\nFixes the gateway scan", version.description)

        val token = runBlocking { repository.getOSSToken() }!!
        val client = OSSClient(
            RuntimeEnvironment.getApplication(), HttpConstant.OSS_ENDPOINT,
            OSSStsTokenCredentialProvider(token.accessKeyId, token.accessKeySecret, token.securityToken)
        )
        val file = File.createTempFile("library", ".zip")
        // downloadUrl serves as the object key in HttpConstant.BUCKET_NAME; the object is streamed
        // into a temp file.
        client.getObject(GetObjectRequest(HttpConstant.BUCKET_NAME, version.downloadUrl)).objectContent.use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        assertEquals(version.fileSize.toLong(), FileUtils.getCompressedFileSize(file.path))
        // Over 1 MiB (1,048,576 bytes), so the download is more than a small placeholder file.
        assertTrue(FileUtils.getCompressedFileSize(file.path) > 1024 * 1024L)
        // Both MD5 strings are uppercased, so a lower-case hash from the server still matches.
        assertEquals(version.md5.uppercase(), FileUtils.getFileMD5(file)!!.uppercase())

        // A download resumed at a byte offset gets the rest of the file.
        val resumed = client.getObject(GetObjectRequest(HttpConstant.BUCKET_NAME, version.downloadUrl).apply { range = Range(1000, -1) })
        // Range(1000, -1) asks for everything from byte 1000 to the end. For a 2,000,000-byte file
        // that is 1,999,000 bytes, compared against the same slice of the full download.
        assertTrue(resumed.objectContent.use { it.readBytes() }.contentEquals(file.readBytes().copyOfRange(1000, file.length().toInt())))

        val stranger = OSSClient(RuntimeEnvironment.getApplication(), HttpConstant.OSS_ENDPOINT, OSSStsTokenCredentialProvider("STS.x", "y", "z"))
        try {
            stranger.getObject(GetObjectRequest(HttpConstant.BUCKET_NAME, version.downloadUrl))
            fail("a key the server never issued must be refused")
        } catch (e: ServiceException) {
            // Credentials the server never issued are refused with the OSS error code
            // InvalidAccessKeyId, not with an empty object.
            assertEquals("InvalidAccessKeyId", e.errorCode)
        }
    }

    @Test
    fun webPagesAreServedPlain() {
        // A plain OkHttpClient without the app's interceptors: the pages must read as HTML without
        // any decoding.
        val client = OkHttpClient()
        val index = client.newCall(Request.Builder().url(HttpConstant.URL_PREFIX + HttpConstant.HTML_VIDEO_LIST).build()).execute()
        val html = index.body!!.string()
        // The video list page must carry the list's element id and a link to video 102, the second
        // id of the video list.
        assertTrue(html.contains("id=\"videolist\"") && html.contains("href=\"#/videodetail?videoId=102\""))
        assertTrue(html.contains("nativeFunctionPopViewController"))
        val privacy = client.newCall(Request.Builder().url(HttpConstant.HTML_PRIVACY_POLICY_ZH).build()).execute()
        // HTML_PRIVACY_POLICY_ZH is used as a full URL, without URL_PREFIX in front of it.
        assertTrue(privacy.body!!.string().contains("Privacy policy"))
    }
}
