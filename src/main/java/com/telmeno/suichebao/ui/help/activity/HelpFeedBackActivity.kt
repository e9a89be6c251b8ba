/*
 * Collects a help feedback form and hands it to the view model for upload, along with up to five
 * screenshots. The form holds a phone number, problem description, make and model, VIN, year,
 * vehicle origin and order number. Car, year, phone-code and country pickers run through activity
 * result launchers, and their callbacks write the chosen values into the view model only. The
 * observers in initObservers then copy those LiveData values back into the form fields. When the
 * form is sent, submit reads the fields, fills device and vehicle details from the live managers
 * with database fallbacks, and passes the view model a FeedbackInfoBean with error, loading and
 * success callbacks.
 */
package com.telmeno.suichebao.ui.help.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.dpToPx
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.framework.decoration.NormalItemDecoration
import com.telmeno.baselibrary.helper.AppManager
import com.telmeno.baselibrary.http.callback.IApiErrorCallback
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.databinding.ActivityHelpFeedBackBinding
import com.telmeno.suichebao.db.device.entity.BluetoothDevices
import com.telmeno.suichebao.db.device.manager.DevicesDBM
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.ext.openPictureSelectorAndCompress
import com.telmeno.suichebao.ext.readAssetFileTextAsync
import com.telmeno.suichebao.model.CountryCodeBean
import com.telmeno.suichebao.model.CountryCodeListBean
import com.telmeno.suichebao.model.SelectItemBean
import com.telmeno.suichebao.model.feedback.FeedbackInfoBean
import com.telmeno.suichebao.ui.adapter.GridImageAdapter
import com.telmeno.suichebao.ui.help.viewmodel.HelpFeedBackViewModel
import com.telmeno.suichebao.ui.mycar.activity.SelectCarActivity
import com.telmeno.suichebao.ui.select.activity.SelectCountryCodeActivity
import com.telmeno.suichebao.ui.year.activity.SelectYearActivity
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.Locale

class HelpFeedBackActivity : BaseMvvmActivity<ActivityHelpFeedBackBinding, HelpFeedBackViewModel>() {

    companion object {
        /**
         * Caps both the image picker and the adapter, and is the denominator in the screenshot
         * counter, e.g. "(2/5)".
         */
        const val MAX_PICTURES = 5

        fun toFeedbackPage(context: Context) {
            val intent = Intent(context, HelpFeedBackActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Starts empty; its data list is exactly what submit uploads and is replaced wholesale by each
     * picker result.
     */
    val mGridImageAdapter by lazy {
        GridImageAdapter(this, ArrayList())
    }

    /**
     * Launchers are created as field initializers because registerForActivityResult has to be
     * called before the activity reaches STARTED.
     */
    private val selectCarActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // Tries the "result_intent" vehicle first and falls back to
                    // "add_car_param_intent". API 33+ uses the typed overload and older versions
                    // the generic one. If both are absent, autoSetData receives null and changes
                    // nothing.
                    val selectedFruit = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra(
                            "result_intent",
                            VehicleL::class.java
                        )
                    } else {
                        it.getParcelableExtra<VehicleL>("result_intent")
                    } ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra(
                            "add_car_param_intent",
                            VehicleL::class.java
                        )
                    } else {
                        it.getParcelableExtra<VehicleL>("add_car_param_intent")
                    }
                    autoSetData(selectedFruit)
                }
            }
        }

    private val selectYearActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // A missing extra yields null, which is passed on to setYear unchanged.
                    val year = it.getStringExtra("result_intent")
                    mViewModel.setYear(year)
                }
            }
        }
    private val selectPhoneCodeActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    // Unlike the car launcher, this reads the parcel with the untyped overload on
                    // every API level.
                    val countryCodeBean = it.getParcelableExtra<CountryCodeBean>("result_intent")
                    mViewModel.setPhoneCode(countryCodeBean)
                }
            }
        }
    /**
     * Opens the same picker page as the phone code, but the result becomes the vehicle producer;
     * toSelectCountryCodePage chooses this mode with select_type_intent 1.
     */
    private val selectCountryCodeActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let {
                    val countryCodeBean = it.getParcelableExtra<CountryCodeBean>("result_intent")
                    mViewModel.setVehicleProducer(countryCodeBean)
                }
            }
        }


    /**
     * Only fields present on the vehicle overwrite form values; a null year or VIN leaves whatever
     * the user already entered. When brand and carType are both empty, the join is a single space,
     * which is blank and skipped.
     */
    private fun autoSetData(vehicleL: VehicleL?) {
        vehicleL ?: return
        val brand = (vehicleL.brand.orEmpty() + " " + vehicleL.carType.orEmpty())
        if (brand.isNotBlank()) {
            mViewModel.setBrand(brand)
        }
        vehicleL.year?.let {
            mViewModel.setYear(it)
        }
        vehicleL.vin?.let {
            mViewModel.setVin(it)
        }
    }


    /**
     * Returns true when any character is not a Han ideograph, a letter or a digit. For example,
     * "ab 1" matches because of the space, and "车ab1" does not.
     */
    private fun containsSpecialCharacters(input: String): Boolean {
        val regex = Regex(".*[^\\p{Han}\\p{Alpha}\\d].*")
        return regex.matches(input)
    }

    /**
     * Walks UTF-16 char indices, not code points. Any surrogate half is dropped, so "a😀b" loses
     * both halves of the pair and becomes "ab". BMP characters in category OTHER_SYMBOL, such as
     * ☀, are dropped as well.
     */
    private fun filterEmojis(text: String): String {
        val sb = StringBuilder()
        for (isCodePoint in text.indices) {
            val type = Character.getType(text[isCodePoint])
            if (type != Character.SURROGATE.toInt() && type != Character.OTHER_SYMBOL.toInt()) {
                sb.append(text[isCodePoint])
            }
        }
        return sb.toString()
    }

    /**
     * Deletes every character outside Han, letters and digits, e.g. "A-1 b" becomes "A1b".
     */
    private fun filterSpecialCharacters(input: String): String {
        val regex = Regex("[^\\p{Han}\\p{Alpha}\\d]")
        return regex.replace(input, "")
    }

    /**
     * Calling setText re-enters onTextChanged. The second pass sees already-filtered text that
     * equals its input, so it stops after one round. The cursor is moved to the end even when the
     * emoji was inserted mid-text.
     */
    private fun getFilterEmojisTextWatcher(editText: EditText): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val inputText = s.toString()
                val filterEmojisText = filterEmojis(inputText)
                if (filterEmojisText != inputText) {
                    editText.setText(filterEmojisText)
                    editText.setSelection(filterEmojisText.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        }
    }


    /**
     * The chosen vehicle returns through selectCarActivityResultLauncher and is copied into the
     * form by autoSetData.
     */
    private fun selectCar() {
        val intent = Intent()
        intent.setClass(this, SelectCarActivity::class.java)
        intent.putExtra("select_car_disabled_back", true)
        selectCarActivityResultLauncher.launch(intent)
    }


    /**
     * Checks the phone number, then the description, and stops with a toast at the first one that
     * is empty. Double quotes in free-text fields are turned into single quotes before they go
     * into the bean.
     */
    private fun submit() {
        // 联系电话
        val phoneNum = mBinding.phoneNumEditText.text
        if (phoneNum.isNullOrEmpty()) {
            showToast(getString(R.string.please_enter_mobile_num))
            return
        }
        // 问题描述
        if (mBinding.problemDescriptionField.getContent().isEmpty()) {
            val message = getString(R.string.feedback_please_entry_problem_desc)
            showToast(message)
            return
        }

        val faultDesc = mBinding.problemDescriptionField.getContent().replace("\"", "'")

        // 品牌和型号
        val brands = mBinding.makeAndModelField.getContent().replace("\"", "'")
        val locale = Locale.getDefault()
        // Built from the default locale, e.g. "zh_CN", and sent as countryCode.
        val displayCountry = (locale.language + "_" + locale.country)
        val countryZipCode = mViewModel.getCountryZipCode(this)
        val mobileCountryCode = mViewModel.getMobileCountryCode(this)
        // Joins the displayed prefix and the trimmed number with a space, e.g. "+1" and " 5551234
        // " give "+1 5551234".
        val mobileNum =
            "${mBinding.phonePrefixTextView.text.trim()} ${mBinding.phoneNumEditText.text?.trim()}"
        // 车辆VIN
        val vin = mBinding.vehicleIdentificationNumberField.getContent()
        // 车辆原厂国家
        val sourceCountry = mViewModel.vehicleProducerLiveData.value?.countryName
        // 车辆年份
        val year = mBinding.yearsSelector.getContent()?.content?.let {
            if (it.isEmpty()) {
                null
            } else {
                it.toIntOrNull()
            }
        }

        // 故障附加信息
        val vehicle = VehicleManager.currentVehicle ?: VehicleDBM.findLastUpdatedVehicle()
        var bluetoothDevices: BluetoothDevices? = null
        vehicle?.deviceIds?.let {
            if (it.isNotEmpty()) {
                runBlocking {
                    bluetoothDevices = DevicesDBM.find(it[0])
                }
            }
        }
        // A blank order number stays "". Otherwise its UTF-8 bytes are Base64-encoded without line
        // breaks, e.g. "AB" becomes "QUI=".
        var suId = ""
        if (mBinding.platformOrderNumberField.getContent().replace("\"", "'").isNotBlank()) {
            suId = mBinding.platformOrderNumberField.getContent().replace("\"", "'")
            val utf8Bytes = suId.toByteArray(Charsets.UTF_8)
            suId = Base64.encodeToString(utf8Bytes, Base64.NO_WRAP)
        }
        // Each device field prefers the connected device in DevicesManager and falls back to the
        // stored record, then to "". sn falls back when blank; the other fields fall back only
        // when null.
        var sn = DevicesManager.sn
        if (sn.isBlank()) {
            sn = bluetoothDevices?.sn ?: ""
        }
        var deviceName = DevicesManager.bluetoothDevices?.devicesName
        if (deviceName == null) {
            deviceName = bluetoothDevices?.devicesName ?: ""
        }
        var devicesAddr = DevicesManager.bluetoothDevices?.mac
        if (devicesAddr == null) {
            devicesAddr = bluetoothDevices?.mac ?: ""
        }
        var firmware = DevicesManager.bluetoothDevices?.firmwareVer
        if (firmware == null) {
            firmware = bluetoothDevices?.firmwareVer ?: ""
        }
        var hardware = DevicesManager.bluetoothDevices?.hardwareVer
        if (hardware == null) {
            hardware = bluetoothDevices?.hardwareVer ?: ""
        }
        // Empty brand and carType produce a single space, which is cleared to "".
        var vehicleName = (vehicle?.brand.orEmpty() + " " + vehicle?.carType.orEmpty())
        if (vehicleName == " ") {
            vehicleName = ""
        }
        val feedbackInfoBean = FeedbackInfoBean(
            faultDesc = faultDesc,
            deviceCategory = 10,
            feedbackCategory = 0,
            incidentCategory = 10,
            null,
            source = 2,
            sn = sn,
            null,
            model = AppManager.deviceBuildModel,
            0,
            rom = AppManager.deviceBuildRelease,
            appVer = AppManager.getAppVersionName(this),
            vin = vehicle?.vin,
            actualCarYear = year,
            carYear = vehicle?.let {
                // carYear comes from the stored vehicle's year, using its first four characters,
                // so "2018-2020" gives 2018. A parse failure is logged and becomes null.
                // actualCarYear, by contrast, is the year chosen in the form.
                try {
                    it.year?.take(4)?.toInt()
                } catch (e: Exception) {
                    LogUtil.d("解析年份失败: ${e.message}")
                    null
                }
            },
            makeModel = brands,
            "",
            service = 2,
            customDeviceId = AppInfoManager.customDeviceUUID,
            null,
            appName = AppManager.getAppName(this),
            countryZipCode = countryZipCode,
            countryCode = displayCountry,
            mobileNum = mobileNum,
            inputVin = vin,
            carInfo = vehicleName?.replace("\"", "'"),
            sourceCountry = sourceCountry?.replace("\"", "'"),
            mobileCountryCode = mobileCountryCode?.replace("\"", "'"),
            installationLocation = deviceName!!.replace("\"", "'"),
            deviceMac = devicesAddr,
            firmwareVer = firmware,
            hardwareVer = hardware,
            orderNumber = suId
        )
        // Arguments are the adapter's images, the bean, an error callback, a loading-state lambda
        // and a trailing success lambda. Each callback posts its UI work to the main dispatcher
        // through lifecycleScope, which is cancelled when the activity is destroyed.
        mViewModel.submit(
            mGridImageAdapter.data,
            feedbackInfoBean,
            object : IApiErrorCallback {
                override fun onError(code: Int?, error: String?) {
                    super.onError(code, error)
                    LogUtil.d(error ?: "反馈失败", tag = TAG)
                    lifecycleScope.launch(Dispatchers.Main) {
                        showToast(getString(R.string.feedback_fail_tip))
                    }
                }

                override fun onLoginFail(error: Int?, msg: String?) {
                    super.onLoginFail(error, msg)
                }
            },
            {
                // true shows the loading dialog and false hides it.
                lifecycleScope.launch(Dispatchers.Main) {
                    if (it) {
                        showLoading()
                    } else {
                        dismissLoading()
                    }

                }
            }
        ) {
            // On success the view model state is reset, a toast is shown, loading is dismissed and
            // the page closes.
            LogUtil.d("上传成功重置数据")
            lifecycleScope.launch(Dispatchers.Main) {
                mViewModel.resetData()
                showToast(getString(R.string.feedback_success_tip))
                dismissLoading()
                finish()
            }
        }
    }


    /**
     * Passes the current origin so the picker can preselect it. The result returns through the
     * country launcher, not the phone one.
     */
    private fun toSelectCountryCodePage() {
        val intent = Intent(this, SelectCountryCodeActivity::class.java)
        intent.putExtra("country_code_intent", mViewModel.vehicleProducerLiveData.value)
        intent.putExtra("select_type_intent", 1)
        selectCountryCodeActivityResultLauncher.launch(intent)
    }

    /**
     * select_type_intent 0 puts the shared picker in phone-code mode, and its result is routed to
     * setPhoneCode.
     */
    private fun toSelectPhoneCodePage() {
        val intent = Intent(this, SelectCountryCodeActivity::class.java)
        intent.putExtra("country_code_intent", mViewModel.phoneCodeLiveData.value)
        intent.putExtra("select_type_intent", 0)
        selectPhoneCodeActivityResultLauncher.launch(intent)
    }


    /**
     * Sends the currently shown year, or "" when none is set, as the picker's starting value.
     */
    private fun toSelectYearPage() {
        val selectItemBean = mBinding.yearsSelector.getContent()
        val content = selectItemBean?.content ?: ""
        val intent = Intent(this, SelectYearActivity::class.java)
        intent.putExtra("year_intent", content)
        selectYearActivityResultLauncher.launch(intent)
    }

    /**
     * Wires the pickers, image grid, text filters and buttons; every picker writes only to the
     * view model, and the observers refresh the fields.
     */
    override fun initClick() {
        mBinding.yearsSelector.setSelectListener {
            toSelectYearPage()
        }
        mBinding.carOriginSelector.setSelectListener {
            toSelectCountryCodePage()
        }
        mBinding.phonePrefixLayout.onClick {
            toSelectPhoneCodePage()
        }
        mGridImageAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {

            override fun onItemClick(v: View, position: Int) {

            }

            override fun onDeleteClick() {
                // Recounts from the adapter's list after a delete so the counter matches what will
                // be uploaded.
                mViewModel.setSelectPicNum(mGridImageAdapter.data.size)
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun openPicture() {
                // The picker receives the current images and the cap. The compressed result
                // replaces the adapter list and updates the count on the main thread.
                openPictureSelectorAndCompress(mGridImageAdapter.data, MAX_PICTURES) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        LogUtil.d("获取压缩的图片1111：${it.toJson()}")
                        mGridImageAdapter.setData(it.toList())
                        LogUtil.d("获取压缩的图片2222：${mGridImageAdapter.data}")
                        mViewModel.setSelectPicNum(it.size)
                    }

                }
            }
        })
        // Keeps only letters and digits and upper-cases them, so "1hg-cm 82" becomes "1HGCM82".
        // The watcher removes itself before setText and re-adds itself afterwards, so its own edit
        // doesn't fire it again; the cursor goes to the end.
        mBinding.vehicleIdentificationNumberField.addTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val input = s.toString()
                val filtered = buildString {
                    input.forEach { char ->
                        if (char.isLetterOrDigit()) {
                            append(char)
                        }
                    }
                }
                mBinding.vehicleIdentificationNumberField.getEditText().removeTextChangedListener(this)
                mBinding.vehicleIdentificationNumberField.getEditText().setText(
                    filtered.uppercase(Locale.getDefault())
                )
                mBinding.vehicleIdentificationNumberField.getEditText().setSelection(filtered.length)
                mBinding.vehicleIdentificationNumberField.getEditText().addTextChangedListener(this)
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        mBinding.problemDescriptionField.addTextWatcher(
            getFilterEmojisTextWatcher(mBinding.problemDescriptionField.getEditText())
        )
        mBinding.makeAndModelField.addTextWatcher(
            getFilterEmojisTextWatcher(mBinding.makeAndModelField.getEditText())
        )
        // Limits make and model to 100 characters.
        mBinding.makeAndModelField.setMaxLength(100)
        mBinding.submitButton.onClick {
            submit()
        }
        mBinding.oneClickImportButton.onClick {
            selectCar()
        }
    }

    override fun initData() {

    }

    override fun initObservers() {
        // Renders the counter with null shown as 0, e.g. "（0/5）".
        mViewModel.selectPicNumLiveData.observe(this) {
            mBinding.screenshotNumTextView.text =
                "${string(R.string.feedback_upload_screenshot)}（${it ?: 0}/${MAX_PICTURES}）"
        }
        mViewModel.phoneCodeLiveData.observe(this) {
            mBinding.phonePrefixTextView.text = "+${it?.phoneCode}"
        }
        // These observers are the only path from the view model to the form fields, so picker
        // results and autoSetData values appear only through them.
        mViewModel.phoneNumLiveData.observe(this) {
            mBinding.phoneNumEditText.setText(it)
        }
        mViewModel.problemDescLiveData.observe(this) {
            mBinding.problemDescriptionField.setContent(it)
        }
        mViewModel.brandLiveData.observe(this) {
            mBinding.makeAndModelField.setContent(it)
        }
        mViewModel.yearLiveData.observe(this) {
            mBinding.yearsSelector.setContent(SelectItemBean<Any>(it ?: ""))
        }
        mViewModel.vehicleProducerLiveData.observe(this) {
            // The full CountryCodeBean travels inside the SelectItemBean as its last argument,
            // next to the displayed country name.
            mBinding.carOriginSelector.setContent(
                SelectItemBean(
                    it?.countryName ?: "",
                    "",
                    false,
                    null,
                    it
                )
            )
        }
        mViewModel.vinLiveData.observe(this) {
            mBinding.vehicleIdentificationNumberField.setContent(it)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        val rvPhoto = mBinding.photoRecyclerView
        mGridImageAdapter.setSelectMax(MAX_PICTURES)
        // Screenshots are laid out in a three-column grid.
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(rvPhoto.context, 3)
        rvPhoto.setLayoutManager(layoutManager)
        val normalItemDecoration = NormalItemDecoration()
        // Item spacing is 8dp, converted to pixels with dpToPx.
        normalItemDecoration.setBounds(0, dpToPx(this, 8), dpToPx(this, 8), 0)
        rvPhoto.addItemDecoration(normalItemDecoration)
        rvPhoto.setAdapter(mGridImageAdapter)
        // Reads the country list asset, parses it with Gson into CountryCodeListBean and only logs
        // the result.
        lifecycleScope.launch {
            val json = readAssetFileTextAsync("chineseCountryJson.txt")
            val countryListBean = gson(true).fromJson<CountryCodeListBean>(json, object :
                TypeToken<CountryCodeListBean>() {}.type)
            LogUtil.d(countryListBean.toJson(), tag = TAG)
        }
    }
}
