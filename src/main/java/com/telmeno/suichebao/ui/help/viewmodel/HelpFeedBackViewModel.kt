/*
 * Holds the help-feedback form state in LiveData and submits a feedback report. The setters fill
 * the form fields, and resetData restores the defaults that init sets. submit works in a fixed
 * order: it uploads the chosen pictures in parallel, then uploads a zipped log, then posts the
 * FeedbackInfoBean with the returned file names filled in, and finally clears the temporary log
 * and image folders.
 */
package com.telmeno.suichebao.ui.help.viewmodel

import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.config.ManageConfig
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.http.callback.IApiErrorCallback
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.FileUtils
import com.telmeno.suichebao.ext.readAssetFileText
import com.telmeno.suichebao.model.CountryCodeBean
import com.telmeno.suichebao.model.CountryCodeListBean
import com.telmeno.suichebao.model.feedback.FeedbackInfoBean
import com.telmeno.suichebao.ui.help.repository.FeedbackRepository
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class HelpFeedBackViewModel : BaseViewModel() {

    val feedbackRepository: FeedbackRepository by lazy { FeedbackRepository() }

    val selectPicNumLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val phoneCodeLiveData: MutableLiveData<CountryCodeBean> by lazy { MutableLiveData<CountryCodeBean>() }
    val phoneNumLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val problemDescLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val brandLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val yearLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val vehicleProducerLiveData: MutableLiveData<CountryCodeBean> by lazy { MutableLiveData<CountryCodeBean>() }
    val vinLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    init {
        // setSelectPicNum uses postValue, so this 0 arrives asynchronously. The other setters
        // assign value directly and must be called on the main thread.
        setSelectPicNum(0)
        // Default phone code. resetData sets the same "86" again, so both places must be changed
        // together.
        setPhoneCode(CountryCodeBean(phoneCode = "86", countryCode = "CN"))
    }


    /**
     * 上传图片
     */
    private suspend fun uploadFeedbackImages(picturePath: String) =
        feedbackRepository.uploadFeedbackFile(File(picturePath))

    /**
     * 压缩并上传日志，失败时返回 null
     */
    fun getUpdateLog2ServerScope() =
        CoroutineScope(Dispatchers.IO).async {
            // Runs in a fresh IO scope that is not bound to the ViewModel's lifecycle. Any
            // exception from zipping or uploading is printed, and the Deferred then yields null
            // instead of failing.
            try {
                val zipPath = LogUtil.zipAllLog()
                val logFile = File(zipPath)
                feedbackRepository.uploadFeedbackFile(logFile)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    /**
     * Parses the country list from an asset and compares the SIM country ISO, upper-cased, with
     * each entry's countryCode. For example, a SIM ISO of "cn" becomes "CN" and returns that
     * entry's phoneCode. If nothing matches or the list is null, it returns "".
     */
    fun getCountryZipCode(context: Context): String? {

        val string = context.readAssetFileText("chineseCountryJson.txt")
        val gson = gson(true)
        val data = gson.fromJson<CountryCodeListBean>(
            string,
            object : TypeToken<CountryCodeListBean>() {}.type
        )
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val tmSimCountryISO = tm.simCountryIso.uppercase(Locale.getDefault()) // 获取SIM国家代号

        data.data?.forEach {
            if (tmSimCountryISO == it.countryCode) {
                return it.phoneCode
            }
        }

        return ""
    }

    //获取手机注册的国家
    fun getMobileCountryCode(context: Context): String? {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Returned as given by TelephonyManager, without the upper-casing used in
        // getCountryZipCode.
        return tm.networkCountryIso
    }

    /**
     * 提交问题反馈
     */
    fun submit(
        pictureData: List<LocalMedia>?,
        feedbackInfoBean: FeedbackInfoBean,
        errorCall: IApiErrorCallback?,
        loading: (Boolean) -> (Unit) = {},
        isSuccess: (Boolean) -> Unit = {}
    ) {
        launchHttp(
            errorCall = errorCall,
            loading = loading
        ) {
            // 上传图片
            val uploadFuture = if (pictureData.isNullOrEmpty()) {
                ""
            } else {
                // Starts one IO upload per picture, all running at once. Each upload prefers
                // compressPath and falls back to realPath, and throws if both are null. The
                // results are joined with "|" in picture order, so "a.jpg" and "b.jpg" become
                // "a.jpg|b.jpg", and a null response adds an empty segment.
                pictureData.map { element -> CoroutineScope(Dispatchers.IO).async { uploadFeedbackImages((element.compressPath ?: element.realPath)!!) } }
                    .run {
                        // num only numbers the responses for logging.
                        var num = 0
                        awaitAll().run {
                            forEach { response ->
                                num++

                                if (response?.isFailed() == true) return@launchHttp
                                LogUtil.d("Request $num result: ${response?.name}")
                            }
                            // Returns the awaited list so the chain can go on to joinToString.
                            this
                        }
                    }
                    .joinToString("|") { value -> value?.name ?: "" }
            }


            // 上传压缩包
            val logResponse = getUpdateLog2ServerScope().await()
            // Only an explicit failure stops the submit. A null result, from the caught exception,
            // carries on with an empty feedbackFile.
            if (logResponse?.isFailed() == true) {
                LogUtil.d("上传日志附件失败", tag = TAG)
                return@launchHttp
            }

            val feedbackFile = logResponse?.name ?: ""
            LogUtil.d(logResponse.toString(), tag = TAG)
            feedbackInfoBean.feedbackFile = feedbackFile
            feedbackInfoBean.photos = uploadFuture
            LogUtil.d("反馈消息:${(feedbackInfoBean.toJson())}", tag = TAG)

            // 执行反馈
            CoroutineScope(Dispatchers.IO).async {
                // The post's response is not checked. Once it completes, the temp folders are
                // deleted and success is reported.
                feedbackRepository.postFeedback(feedbackInfoBean)
            }.await()
            //删除日志
            FileUtils.deleteFiles(File(ManageConfig.configClient.saveLogFileTempPath))
            //删除图片
            FileUtils.deleteFiles(File(ManageConfig.configClient.uploadImageTempPath))

            isSuccess.invoke(true)
        }
    }

    fun setSelectPicNum(num: Int) {
        // postValue allows calls from any thread, but a later direct value assignment can be
        // overwritten when the pending post lands.
        selectPicNumLiveData.postValue(num)
    }

    fun setPhoneCode(countryCodeBean: CountryCodeBean?) {
        phoneCodeLiveData.value = countryCodeBean
    }

    fun setPhoneNum(num: String?) {
        phoneNumLiveData.value = num
    }

    fun setProblemDesc(desc: String?) {
        problemDescLiveData.value = desc
    }

    fun setBrand(brand: String?) {
        brandLiveData.value = brand
    }

    fun setYear(year: String?) {
        yearLiveData.value = year
    }

    fun setVin(vin: String?) {
        vinLiveData.value = vin
    }

    fun setVehicleProducer(countryCodeBean: CountryCodeBean?) {
        vehicleProducerLiveData.value = countryCodeBean
    }

    /**
     * Restores the state that init sets, and clears every other field to null.
     */
    fun resetData() {
        setSelectPicNum(0)
        setPhoneCode(CountryCodeBean(phoneCode = "86", countryCode = "CN"))
        setVehicleProducer(null)
        setPhoneNum(null)
        setProblemDesc(null)
        setBrand(null)
        setYear(null)
        setVin(null)
    }
}
