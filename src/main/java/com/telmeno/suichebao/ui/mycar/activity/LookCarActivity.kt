/*
 * Shows one saved vehicle's details in a form that opens read-only and can be switched into edit
 * mode, then saved, returned to the caller or deleted. The vehicle id and the source type arrive
 * as intent extras in initData, which asks the view model to load the vehicle. The observer then
 * stores it in mVehicleL and fills the form through initVehicleLData. Three result launchers
 * collect a brand, a year or the outcome of AddCarActivity. mVehicleL and isEditFlag are the
 * shared state that the click handlers, saveData and the delete dialog read and update.
 */
package com.telmeno.suichebao.ui.mycar.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.disconnectDevice
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.databinding.ActivityLookCarBinding
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.CarBrandItem
import com.telmeno.suichebao.model.SelectItemBean
import com.telmeno.suichebao.ui.dialog.CheckFrameNumDialog
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.main.MainActivity
import com.telmeno.suichebao.ui.mycar.viewmodel.AddCarViewModel
import com.telmeno.suichebao.ui.oilprice.viewmodel.fuelOilLabelSelectZhList
import com.telmeno.suichebao.ui.select.activity.SelectCarBrandActivity
import com.telmeno.suichebao.ui.widget.form.IBaseView
import com.telmeno.suichebao.ui.year.activity.SelectYearActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.impl.AttachListPopupView
import popup.Popup
import kotlinx.coroutines.runBlocking

class LookCarActivity : BaseMvvmActivity<ActivityLookCarBinding, AddCarViewModel>() {
    companion object {
        const val TYPE_FROM_MY = 0
        const val TYPE_FROM_HOME = 1
        const val TYPE_FROM_OTHER = 2
        /**
         * Defaults to TYPE_FROM_HOME, which makes the confirm button visible in initData;
         * TYPE_FROM_OTHER hides confirm, edit and delete.
         */
        fun toLookCarPage(context: Context, vehicleId: Long?, launcher: ActivityResultLauncher<Intent>? = null, fromType: Int = TYPE_FROM_HOME) {
            val intent = Intent(context, LookCarActivity::class.java).apply {
                putExtra("add_car_param_intent", vehicleId)
                putExtra("add_car_type_intent", fromType)
            }
            // Without a launcher the page opens with startActivity, so the RESULT_OK intent from
            // setResultData reaches no caller.
            if (launcher != null) launcher.launch(intent)
            else context.startActivity(intent)
        }
    }

    /**
     * false means the form is in read-only view mode; changeEditView flips it, and the confirm
     * button checks it to choose between saving and just returning.
     */
    private var isEditFlag = false//是否可编辑状态
    private var mFromType = TYPE_FROM_HOME
    private val loadPage: LoadSirDelegate by loadSirDelegate()
    private var mCheckFrameNumDialog: BaseDialog? = null
    private var attachListPopupView: AttachListPopupView? = null
    private var mVehicleL: VehicleL? = null
    /**
     * Popup labels come from the map's values; showFuelOilLabel maps a picked label back to its
     * key.
     */
    private val rozArray: Array<String> by lazy { fuelOilLabelSelectZhList.values.toTypedArray() }

    /**
     * On API 33 and later the typed getParcelableExtra overload is used, older devices use the
     * generic one; a missing item leaves the brand selector with empty text and null data.
     */
    private val selectBrandActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result?.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val item = when (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    true -> data.getParcelableExtra("result_intent", CarBrandItem::class.java)
                    else -> data.getParcelableExtra<CarBrandItem>("result_intent")
                }
                mBinding.brandSelector.setContent(SelectItemBean(content = item?.name ?: "", data = item))
            }
        }
    }
    private val selectYearActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result?.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val year = data.getStringExtra("result_intent")
                mBinding.yearTypeSelector.setContent(SelectItemBean<Any>(content = year ?: ""))
            }
        }
    }
    /**
     * A RESULT_OK from AddCarActivity that carries data closes this page as well; a cancel or an
     * empty result keeps it open.
     */
    private val addCarActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result?.resultCode == Activity.RESULT_OK) {
            if (result.data != null) {
                finish()
            }
        }
    }

    override fun initClick() {
        mBinding.apply {
            yearTypeSelector.setSelectListener {
                val year = yearTypeSelector.getContent()?.content ?: ""
                val intent = Intent(this@LookCarActivity, SelectYearActivity::class.java).apply {
                    putExtra("year_intent", year)
                }
                selectYearActivityResultLauncher.launch(intent)
            }
            fuelOilLabelSelector.setSelectListener {
                showFuelOilLabel()
            }
            brandSelector.setSelectListener {
                SelectCarBrandActivity.toSelectCarBrandActivity(this@LookCarActivity, selectBrandActivityResultLauncher)
            }

            vinField.setTitleListener {
                // Any dialog still showing is dismissed first, so only one CheckFrameNumDialog is
                // open and referenced at a time.
                mCheckFrameNumDialog?.apply {
                    if (isShowing) {
                        mCheckFrameNumDialog?.dismiss()
                        mCheckFrameNumDialog = null
                    }
                }
                mCheckFrameNumDialog = CheckFrameNumDialog.Builder(this@LookCarActivity).show()
            }
            titleBar.setRightIvIconClick {
                showDeleteDialog()
            }
            titleEditImageView.onClick { changeEditView() }
            // In edit mode the form is validated and saved before returning; in view mode the
            // current vehicle is returned unchanged.
            confirmButton.onClick {
                if (isEditFlag) {
                    saveData()
                } else {
                    setResultData()
                }
            }
        }
    }

    private fun changeEditView() {
        // A vehicle with no VIN is not edited in place; the AddCarActivity edit flow is opened
        // instead.
        if (mVehicleL?.vin.isNullOrEmpty()) {
            toAddCarPage()
        } else {
            // Leaving edit mode discards unsaved input by refilling every field from mVehicleL
            // before the form is locked again.
            if (isEditFlag) {//已经可编辑;  不保存数据
                initVehicleLData()
                traverseView(mBinding.root, true)
                isEditFlag = false
                // For TYPE_FROM_MY the confirm button exists only while editing; other types keep
                // the visibility chosen in initData.
                if (mFromType == TYPE_FROM_MY) {
                    mBinding.confirmButton.gone()
                }
            } else {
                traverseView(mBinding.root, false)
                isEditFlag = true
                if (mFromType == TYPE_FROM_MY) {
                    mBinding.confirmButton.visible()
                }
            }
        }
    }

    /**
     * The form starts read-only. llContent is the region where loadPage swaps between the empty
     * state and the content.
     */
    override fun initView(savedInstanceState: Bundle?) {
        traverseView(mBinding.root, true)
        loadPage.registerAttachLayout(mBinding.contentLayout) {}
    }

    override fun initObservers() {
        // A null vehicle, for example an id with no stored row, shows the empty state instead of
        // the form.
        mViewModel.curVehicleLiveData.observe(this@LookCarActivity) {
            if (it != null) {
                mVehicleL = it
                initVehicleLData()
                loadPage.showSuccess()
            } else {
                loadPage.showEmpty()
            }
        }
        mViewModel.showLoadingLivData.observe(this@LookCarActivity) {
            if (it) showLoading()
            else dismissLoading()
        }
    }

    override fun initData() {
        intent?.let { iten ->
            val vehicleLId = iten.getLongExtra("add_car_param_intent", -1)
            mFromType = iten.getIntExtra("add_car_type_intent", TYPE_FROM_HOME)
            if (vehicleLId == -1L) {
                loadPage.showEmpty()
            } else {
                mViewModel.getVehicleById(vehicleLId)
            }
        }
        when (mFromType) {
            TYPE_FROM_MY -> mBinding.confirmButton.gone()
            TYPE_FROM_OTHER -> {
                mBinding.confirmButton.gone()
                mBinding.titleEditImageView.gone()
                mBinding.titleBar.setRightIvIconVisibility(View.GONE)
            }
            else -> mBinding.confirmButton.visible()
        }

    }

    /**
     * 保存车辆信息
     */
    private fun saveData(): Boolean {
        // Only the brand is required; every other field may be saved blank.
        var isCheckFun = true
        mBinding.apply {
            if (brandSelector.isNullText()) {
                isCheckFun = false
                showToast(getString(R.string.please_select) + getString(R.string.car_brand))
            }
            if (isCheckFun) {
                // With no loaded vehicle, a new VehicleL named from the form goes through
                // bindDevice. From home, the existing one is bound again. Other sources keep the
                // object as it is.
                mVehicleL = if (mVehicleL == null) VehicleDBM.bindDevice(VehicleL(name = carNameField.getContent()))
                else if(mFromType == TYPE_FROM_HOME) VehicleDBM.bindDevice(mVehicleL!!)//从首页进来， 需要绑定当前车辆
                else mVehicleL
                mVehicleL?.name = carNameField.getContent()
                mVehicleL?.vin = vinField.getContent()
                mVehicleL?.year = yearTypeSelector.getContent()?.content
                // Each double backslash and each double quote becomes a space, so a\\b"c is stored
                // as "a b c".
                mVehicleL?.carType = vehicleTypeField.getContent().replace("\\\\", " ").replace("\"", " ")
                mVehicleL?.engineCapacity = engineTypeField.getContent()
                mVehicleL?.displacement = displacementField.getContent()
                mVehicleL?.transType = transmissionTypeField.getContent()
                mVehicleL?.driverType = chassisDriveField.getContent()
                mVehicleL?.fuelGrade = fuelOilLabelSelector.getContent()?.content
                mVehicleL?.emissionStandard = emissionStandardField.getContent()
                mVehicleL?.level = levelField.getContent()

                val business = brandSelector.getContent()
                var data = business?.data
                // Brand and maker both take the item's name; a selector without data clears brand,
                // maker and makeInt together.
                if (data != null) {
                    data as CarBrandItem
                    mVehicleL?.brand = data.name
                    mVehicleL?.maker = data.name
                    mVehicleL?.makeInt = data.makerId
                } else {
                    mVehicleL?.brand = null
                    mVehicleL?.maker = null
                    mVehicleL?.makeInt = null
                }
                // Blocks until the insert finishes, so the toast, the bus post and the returned
                // result all come after the row is written.
                runBlocking {
                    VehicleDBM.insert(mVehicleL!!)
                }
                showToast(R.string.save_success)
                // Observers of this bus key receive true and can refresh their vehicle or device
                // display.
                LiveEventBus.get<Boolean>("UPDATE_UI_DEVICES_CONNE_BUS").post(true)
                setResultData()
            }
        }
        return isCheckFun
    }
    private fun setResultData() {
        val intent = Intent()
        intent.putExtra("add_car_param_intent", mVehicleL)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
    private fun showDeleteDialog() {
        // The warning tip is the second message only when this vehicle is the current one and the
        // device reports state 2 or a successful connection.
        val isVehicleConnect = mVehicleL != null && mVehicleL?.id == VehicleManager.currentVehicleId
        val isDeviceConnect = DevicesManager.getDeviceConnectState() == 2 || DevicesManager.isConnectSucceed()//设备链接
        MessageDialog.Builder(this@LookCarActivity).setMessage(getString(if (isVehicleConnect && isDeviceConnect) R.string.add_car_delete_tip2 else R.string.add_car_delete_tip))
            .setonConfirmListener {
                mVehicleL?.let { vehicle -> VehicleManager.deleteRelatedVehicleInfo(vehicle.id) }
                it?.dismiss()
                // Deleting the current vehicle also disconnects the device and reopens
                // MainActivity before this page closes.
                if (isVehicleConnect) {
                    TelmenoSDK.getTelmenoSdk(this@LookCarActivity).disconnectDevice()
                    toHomePage()
                }
                finish()
            }
            .setonCancelListener {
                it?.dismiss()
            }
            .show()
    }

    private fun showFuelOilLabel() {
        // An existing popup is shown again. Only when none exists yet is one built, and
        // isDestroyOnDismiss(false) lets it be reused.
        if (attachListPopupView?.show() == null) {
            attachListPopupView = Popup.Builder(this).isDestroyOnDismiss(false).hasShadowBg(false)
                .atView(mBinding.fuelOilLabelSelector)
                .asAttachList(rozArray, null) { position, text ->
                    val key = fuelOilLabelSelectZhList.keys.find { fuelOilLabelSelectZhList[it] == text }
                    // The picked text is written only if it matches a value in the label map;
                    // otherwise the selector keeps its old content.
                    if (key != null) {
                        mBinding.fuelOilLabelSelector.setContent(SelectItemBean<Any>(content = text))
                    }
                }
                .show() as AttachListPopupView
        }
    }

    private fun initVehicleLData() {
        mVehicleL?.apply {
            mBinding.apply {
                titleBar.setMiddleText(brand ?: "")
                carNameField.setContent(name)
                yearTypeSelector.setContent(SelectItemBean<Any>(year ?: ""))
                displacementField.setContent(displacement)
                vinField.setContent(vin)
                engineTypeField.setContent(engineCapacity)
                vehicleTypeField.setContent(carType)
                transmissionTypeField.setContent(transType)
                chassisDriveField.setContent(driverType)
                fuelOilLabelSelector.setContent(SelectItemBean<Any>(content = fuelGrade ?: ""))
                emissionStandardField.setContent(emissionStandard)
                levelField.setContent(level)

                // The brand selector's data is rebuilt from maker and makeInt, so saving without
                // choosing a new brand writes the same values back.
                brandSelector.setContent(SelectItemBean(content = maker ?: "", data = CarBrandItem(maker, makerId = makeInt)))
            }
        }
    }

    /**
     * Recurses through ViewGroups only. IBaseView forms are switched when they are ViewGroups
     * themselves, and children of plain views are not reached.
     */
    private fun traverseView(rootView: View, readonly: Boolean) {
        if (rootView is ViewGroup) {
            if (rootView is IBaseView) {
                // The VIN field stays read-only even in edit mode.
                if (rootView.getId() == mBinding.vinField.id) {//车vin码不能再编辑
                    rootView.setReadOnly(true)
                } else {
                    rootView.setReadOnly(readonly)
                }
            }
            val count = rootView.childCount
            for (i in 0..<count) {
                val child = rootView.getChildAt(i)
                traverseView(child, readonly)
            }
        }
    }

    private fun toAddCarPage() {
        val intent = Intent(this@LookCarActivity, AddCarActivity::class.java)
            ?.apply {
                // Marks AddCarActivity as editing and passes the whole loaded vehicle, not just
                // its id.
                putExtra("add_car_type_intent", "type_edit")
                putExtra("add_car_param_intent", mVehicleL)
            }
        addCarActivityResultLauncher.launch(intent)
    }

    fun toHomePage() {
        startActivity(Intent(this@LookCarActivity, MainActivity::class.java))
        finish()
    }

    /**
     * The VIN help dialog is dismissed here so it does not outlive the activity window.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCheckFrameNumDialog?.dismiss()
        mCheckFrameNumDialog = null
    }
}
