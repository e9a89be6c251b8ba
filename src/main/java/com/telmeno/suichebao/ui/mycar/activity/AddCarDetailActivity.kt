/*
 * Screen for adding or editing one vehicle's details. initData reads the launch extras and, when a
 * VehicleL is passed, copies it into the form fields through fillContent. The brand and year
 * selectors open other activities, and the results they return fill those fields. The fuel-grade
 * field uses an attached popup list. Every exit path goes through saveData: it copies the fields
 * back into mVehicleL, stores the vehicle only when asked, sets the activity result and finishes.
 */
package com.telmeno.suichebao.ui.mycar.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.network.NetworkStatus
import com.telmeno.baselibrary.network.NetworkUtils
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.config.DebugConfig
import com.telmeno.suichebao.databinding.ActivityAddCarDetailBinding
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.model.CarBrandItem
import com.telmeno.suichebao.model.SelectItemBean
import com.telmeno.suichebao.model.vehicle.InputMode
import com.telmeno.suichebao.ui.dialog.CheckFrameNumDialog
import com.telmeno.suichebao.ui.mycar.viewmodel.AddCarViewModel
import com.telmeno.suichebao.ui.oilprice.viewmodel.fuelOilLabelSelectZhList
import com.telmeno.suichebao.ui.select.activity.SelectCarBrandActivity
import com.telmeno.suichebao.ui.year.activity.SelectYearActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.impl.AttachListPopupView
import popup.PopupFactory
import kotlinx.coroutines.runBlocking

class AddCarDetailActivity : BaseMvvmActivity<ActivityAddCarDetailBinding, AddCarViewModel>() {

    /**
     * Built once, on first use, from the values of fuelOilLabelSelectZhList; these display texts
     * are the popup items.
     */
    private val rozArray by lazy { fuelOilLabelSelectZhList.values.toTypedArray() }
    private var attachListPopupView: AttachListPopupView? = null
    private var mCheckFrameNumDialog: BaseDialog? = null
    private var mVehicleL: VehicleL? = null
    private var mVin: String? = null
    /**
     * Compared with "type_add", "type_add_from_my_car" and "type_edit"; it decides the title,
     * whether the vin input mode is written, whether the vehicle becomes current and whether the
     * edit event is posted.
     */
    private var mAddType: String = "type_add"
    private var mFromType: String? = ""
    /**
     * Falls back to true when the extra is absent; only read when building the vin InputMode.
     */
    private var isDisabledBack = true

    /**
     * 选择品牌回调
     */
    private val selectBrandActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                if (data != null) {
                    // On API 33 and later the typed getParcelableExtra is used; older versions
                    // fall back to the deprecated untyped call.
                    val carBrandData: CarBrandItem? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelableExtra("result_intent", CarBrandItem::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        data.getParcelableExtra("result_intent")
                    }
                    // A missing extra gives an empty name and null data, which saveData treats as
                    // no brand and so clears brand, maker and makeInt.
                    mBinding.swtBrand.setContent(SelectItemBean(carBrandData?.name ?: "", data = carBrandData))
                }
            }
        }

    /**
     * 选择年份回调
     */
    private val selectYearActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                if (data != null) {
                    val resultYear: String? = data.getStringExtra("result_intent")
                    mBinding.swtYearType.setContent(SelectItemBean<Any>(resultYear ?: ""))
                }
            }
        }

    private fun showFuelOilLabel() {
        // A null reference makes the safe call yield null, so the popup is built only then;
        // otherwise the kept popup is shown again, since destroyOnDismiss(false) keeps it alive.
        if (attachListPopupView?.show() == null) {
            attachListPopupView =
                PopupFactory.Builder(this)
                    .destroyOnDismiss(false)
                    .hasShadowBg(false)
                    .atView(mBinding.ewtFuelOilLabel)
                    .asAttachList(rozArray, null) { _, text ->
                        val result = fuelOilLabelSelectZhList.keys.firstOrNull { fuelOilLabelSelectZhList[it] == text }
                        // Reverse lookup from the tapped display text to its key; the field is set
                        // only when a key maps to that text, and it stores the text, not the key.
                        if (result != null) {
                            mBinding.ewtFuelOilLabel.setContent(SelectItemBean<Any>(text))
                        }
                    }
                    .show() as AttachListPopupView
        }
    }

    override fun initObservers() {
    }

    override fun initData() {
        intent?.apply {
            // Defaults to true when the caller omits the flag.
            isDisabledBack = getBooleanExtra("add_car_disabled_back", true)
            getStringExtra("add_car_type_intent")?.let { mAddType = it }
            getStringExtra("vin_intent")?.let {
                mVin = it
                // A VehicleL passed in the same intent overrides this, because fillContent later
                // writes its vin into the field.
                mBinding.ewtVin.setContent(mVin)
            }
            mFromType = getStringExtra("ADD_CAR_FROM_TYPE_INTENT")
            mVehicleL = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra("add_car_param_intent", VehicleL::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra("add_car_param_intent")
            }
            // Runs after mVehicleL is read, and does nothing when no vehicle was passed.
            fillContent()
            // Only an exact "type_add" gets the add title; "type_add_from_my_car" and "type_edit"
            // both show the edit title.
            val string = if (mAddType == "type_add") string(R.string.add_car) else string(R.string.add_car_edit)
            mBinding.titleBar.middleText = string
        }
    }

    /**
     * Overwrites every form field from mVehicleL. It is also called after a successful VIN lookup,
     * replacing whatever the user typed.
     */
    private fun fillContent() {
        mVehicleL?.let {
            mBinding.ewtCarName.setContent(it.name)
            mBinding.swtYearType.setContent(SelectItemBean<Any>(it.year ?: ""))
            mBinding.ewtDisplacement.setContent(it.displacement)
            mBinding.ewtVin.setContent(it.vin)
            mBinding.ewtEngineType.setContent(it.engineCapacity)
            mBinding.ewtVehicleType.setContent(it.carType)
            mBinding.ewtTransmissionType.setContent(it.transType)
            mBinding.ewtChassisDrive.setContent(it.driverType)
            mBinding.ewtFuelOilLabel.setContent(SelectItemBean<Any>(it.fuelGrade ?: ""))
            mBinding.ewtEmissionStandard.setContent(it.emissionStandard)
            mBinding.ewtLevel.setContent(it.level)
            // Wraps maker and makeInt in a CarBrandItem so saveData sees non-null data and writes
            // them back.
            mBinding.swtBrand.setContent(
                SelectItemBean(it.maker ?: "", data = CarBrandItem(name = it.maker, makerId = it.makeInt)))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (DebugConfig.isVinSearchForQxbAndBs) {
            mBinding.rgSwitch.visible()
        } else {
            mBinding.rgSwitch.gone()
        }
    }

    override fun initClick() {
        // Passes the current year so the selection screen can start from it.
        mBinding.swtYearType.setSelectListener {
            val year = mBinding.swtYearType.getContent()?.content ?: ""
            selectYearActivityResultLauncher.launch(Intent(this@AddCarDetailActivity, SelectYearActivity::class.java).apply {
                putExtra("year_intent", year)
            })
        }
        mBinding.ewtFuelOilLabel.setSelectListener { showFuelOilLabel() }
        // saveData(false) always passes validation, sets the result and finishes, so this callback
        // returns false.
        mBinding.titleBar.mOnNoAllowReturnCallback = {
            !saveData(false)
        }
        // Confirm stores the vehicle and requires a brand.
        mBinding.btnConfirm.onClick { saveData(true) }
        // Returns the edited vehicle to the caller without storing it.
        mBinding.btnPre.onClick { saveData(false) }
        // Any dialog still showing is dismissed first, so only one is held; the reference is kept
        // for onDestroy.
        mBinding.ewtVin.setTitleListener {
            if (mCheckFrameNumDialog?.isShowing == true) {
                mCheckFrameNumDialog?.dismiss()
                mCheckFrameNumDialog = null
            }
            mCheckFrameNumDialog = CheckFrameNumDialog.Builder(this@AddCarDetailActivity).show()
        }
        mBinding.swtBrand.setSelectListener {
            SelectCarBrandActivity.toSelectCarBrandActivity(
                this@AddCarDetailActivity,
                selectBrandActivityResultLauncher
            )
        }
        // Type 2 belongs to rbBs and type 1 to rbQxb, matching preSwitchType.
        mBinding.rbBs.onClick { switchVinSelectBrand(2) }
        mBinding.rbQxb.onClick { switchVinSelectBrand(1) }
    }

    // 1 对应 rbQxb, 2 对应 rbBs
    private var preSwitchType = 1

    /**
     * Re-checks the radio button for a type; other values are ignored.
     */
    private fun resetRb(switchType: Int) {
        when (switchType) {
            1 -> mBinding.rbQxb.isChecked = true
            2 -> mBinding.rbBs.isChecked = true
        }
    }

    /**
     * Uses the vin held in mVehicleL, not the text in vinField. For example, with preSwitchType 1,
     * tapping rbBs sends 2; with no network a toast shows and rbQxb is checked again; a non-null
     * result sets preSwitchType to 2 and refills the form.
     */
    private fun switchVinSelectBrand(switchType: Int) {
        val fillContent = mVehicleL?.vin?.isNotEmpty() == true
        if (fillContent) {
            if (NetworkUtils.getNetWorkState() == NetworkStatus.NO_NETWORK) {
                val msg = getString(R.string.network_exception)
                showToast(msg)
                resetRb(preSwitchType)
            } else {
                mViewModel.postVinGetCarInfo(mVehicleL?.vin ?: "", mVehicleL?.name ?: "", switchType).observe(this) { vehicle ->
                    if (vehicle != null) {
                        preSwitchType = switchType
                        mVehicleL = vehicle
                        fillContent()
                    } else {
                        showToast("获取失败请重试")
                    }
                    // Runs for both outcomes, so the radio moves to the new type only when
                    // preSwitchType was updated.
                    resetRb(preSwitchType)
                }
            }
        } else {
            showToast("请返回上一步重新输入VIN码")
            resetRb(preSwitchType)
        }
    }

    /**
     * Returns false only when saveLocal is true and no brand is chosen, and then nothing else
     * happens. Otherwise it copies the form into mVehicleL, stores it when saveLocal is true, and
     * calls setResultData, which finishes the activity.
     */
    private fun saveData(saveLocal: Boolean): Boolean {
        return if (saveLocal && mBinding.swtBrand.isNullText()) {
            showToast(getString(R.string.please_select) + getString(R.string.car_brand))
            false
        } else {
            true
        }.also {
            if (it) {
                // When no vehicle was passed, a new one is made from the name field through
                // VehicleDBM.bindDevice.
                if (mVehicleL == null) {
                    mVehicleL = VehicleDBM.bindDevice(VehicleL(name = mBinding.ewtCarName.getContent()))
                }
                mVehicleL?.apply {
                    // Every field is copied as it stands, including empty values.
                    name = mBinding.ewtCarName.getContent()
                    vin = mBinding.ewtVin.getContent()
                    year = mBinding.swtYearType.getContent()?.content
                    carType = mBinding.ewtVehicleType.getContent()
                    engineCapacity = mBinding.ewtEngineType.getContent()
                    displacement = mBinding.ewtDisplacement.getContent()
                    transType = mBinding.ewtTransmissionType.getContent()
                    driverType = mBinding.ewtChassisDrive.getContent()
                    fuelGrade = mBinding.ewtFuelOilLabel.getContent()?.content
                    emissionStandard = mBinding.ewtEmissionStandard.getContent()
                    level = mBinding.ewtLevel.getContent()
                }
                val brandContent = mBinding.swtBrand.getContent()
                // With a chosen brand, brand and maker both receive the brand name; without one,
                // all three brand values are cleared.
                if (brandContent?.data != null) {
                    // Both places that set the selector content put a CarBrandItem in data.
                    val carBrandItem = brandContent.data as CarBrandItem
                    mVehicleL?.apply {
                        brand = carBrandItem.name
                        maker = carBrandItem.name
                        makeInt = carBrandItem.makerId
                    }
                } else {
                    mVehicleL?.apply {
                        brand = null
                        maker = null
                        makeInt = null
                    }
                }
                if (saveLocal) {
                    // Blocks the calling thread until the database insert and reload finish.
                    runBlocking {
                        val inputModeMap = mutableMapOf<String, InputMode>()
                        // Starts from the existing input modes, so entries other than "vin" are
                        // kept.
                        inputModeMap.putAll(mVehicleL?.inputMode ?: mapOf())
                        if (mAddType == "type_add" || mAddType == "type_add_from_my_car") {
                            // On add flows the "vin" entry is replaced with count 1; wasUsed is
                            // true only for a non-empty vin extra with add_car_disabled_back
                            // false, so a missing flag (default true) gives false.
                            inputModeMap["vin"] = InputMode(
                                currentMode = "vin",
                                wasUsed = (mVin?.isNotEmpty() == true) && !isDisabledBack,
                                count = 1
                            )
                            mVehicleL?.inputMode = inputModeMap
                        }
                        // The id returned by insert is used to reload the stored row.
                        val id = VehicleDBM.insert(mVehicleL!!)
                        (VehicleDBM.find(id))?.let { dbMCar ->
                            if (mAddType == "type_add") {
                                if (mFromType == "from_type_battery" || mFromType == "from_type_connect_car") {
                                    //记录当前车辆信息
                                    VehicleManager.setCurrentVehicleId(id)
                                }
                                // Only on "type_add" does the stored row replace mVehicleL, so the
                                // returned result carries the database copy.
                                mVehicleL = dbMCar
                            }
                        }

                        if (mAddType == "type_edit") {
                            // Edits post a refresh event after 400 ms.
                            LiveEventBus.get<Boolean>("UPDATE_UI_DEVICES_CONNE_BUS").postDelay(true, 400)
                        }
                    }
                }
                // Reached on both the save and the no-save paths whenever validation passes.
                setResultData(saveLocal)
            }
        }
    }

    /**
     * The result carries the vehicle and a flag saying whether it was stored. For battery or
     * connect-car origins, the home screen is notified after 500 ms, but only when the vehicle was
     * stored.
     */
    private fun setResultData(saveLocal: Boolean) {
        val intent = Intent().apply {
            putExtra("add_car_param_intent", mVehicleL)
            putExtra("result_intent", saveLocal)
        }
        setResult(Activity.RESULT_OK, intent)
        if (mFromType == "from_type_battery" || mFromType == "from_type_connect_car") {
            val map = HashMap<String, Any?>().apply {
                put("add_car_param_intent", mVehicleL)
                put("ADD_CAR_FROM_TYPE_INTENT", mFromType)
            }
            if (saveLocal) {
                LiveEventBus.get<HashMap<String, Any?>>("NOTIFY_HOME_SELECT_VEHICLE_BUS").postDelay(map, 500)
            }
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so the dialog does not stay attached after the activity is gone.
        mCheckFrameNumDialog?.dismiss()
        mCheckFrameNumDialog = null
    }

    override fun onBackPressed() {
        // saveData(false) always returns true and has already called finish before the default
        // back handling runs.
        if (saveData(false)) super.onBackPressed()
    }

}
