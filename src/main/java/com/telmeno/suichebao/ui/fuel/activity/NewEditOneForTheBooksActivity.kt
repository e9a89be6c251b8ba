/*
 * Runs the screen that creates or edits one fueling record for a vehicle. initView hands the
 * intent to the view model, which supplies currentEnum and any existing fuelingRecord, and then
 * styles the screen for new or edit mode. initData fills the form from that record or sets
 * defaults. Form state lives partly in the fields fuelingTime and rozValue and partly in view
 * tags, and saveAndUpdate reads both back. The vehicle comes from a shared global view model:
 * picking a car updates it and re-posts it, and the observer refreshes the header and, in new
 * mode, the default fuel label.
 */
package com.telmeno.suichebao.ui.fuel.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.utils.TimeUtils
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivityNewEditOneForTheBooksBinding
import com.telmeno.suichebao.db.fueling.entity.FuelingRecord
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.ext.padWithZeros
import com.telmeno.suichebao.ui.fuel.enums.OneForTheBooksEnum
import com.telmeno.suichebao.ui.fuel.viewmodel.FuelConsumptionAnalysisViewModel
import com.telmeno.suichebao.ui.fuel.viewmodel.GlobalFuelConsumptionViewModel
import com.telmeno.suichebao.ui.mycar.activity.SelectCarActivity
import com.telmeno.suichebao.ui.oilprice.viewmodel.fuelOilLabelSelectList
import com.telmeno.suichebao.ui.oilprice.viewmodel.getWellNumber
import com.telmeno.suichebao.ui.oilprice.viewmodel.getWellNumberKey
import com.github.gzuliyujiang.wheelpicker.DatimePicker
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.AttachListPopupView
import java.util.Date
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

class NewEditOneForTheBooksActivity : BaseMvvmActivity<ActivityNewEditOneForTheBooksBinding, FuelConsumptionAnalysisViewModel>() {
    /**
     * Formatted time from the picker or the loaded record; blank means not chosen and blocks
     * saving.
     */
    private var fuelingTime: String = ""
    /**
     * Holds a key of the fuel label map, not its display text; set by the popup, by the loaded
     * record, or by the vehicle's fuelGrade in new mode.
     */
    private var rozValue: String = ""
    /**
     * Built on the first click of the label row and reused after that.
     */
    private var attachListPopupView: AttachListPopupView? = null

    /**
     * Display texts of the label map, in the map's value order; the popup maps a chosen text back
     * to its key.
     */
    private val rozArray: Array<String> by lazy {
        fuelOilLabelSelectList.values.toTypedArray()
    }
    /**
     * Obtained once from a static accessor rather than from this activity's own view model
     * provider.
     */
    private val globalViewModel: GlobalFuelConsumptionViewModel by lazy {
        GlobalFuelConsumptionViewModel.getGlobalFuelConsumptionViewModel()
    }

    /**
     * 折扣金额，设置UI方法
     * @param discountType 折扣类型：1：合计，2：升
     */
    private fun discountAmountType(discountType: Int) {
        // Both views get a tag, and both carry the same value: true for type 1 and false for type
        // 2. saveAndUpdate derives the type from tvTotal.tag alone. Any other discountType leaves
        // the styles and tags unchanged.
        mBinding.tvTotal.apply {
            when (discountType) {
                1 -> {
                    setTextColor(getColor(R.color.cmTextColorWhite))
                    setBackgroundResource(R.drawable.round_blue_radius_2)
                    tag = true
                }

                2 -> {
                    setTextColor(getColor(R.color.cmTextColorBlue))
                    setBackgroundResource(R.drawable.round_gray_radius_2)
                    tag = false
                }
            }
        }
        mBinding.tvLitre.apply {
            when (discountType) {
                1 -> {
                    setTextColor(getColor(R.color.cmTextColorBlue))
                    setBackgroundResource(R.drawable.round_gray_radius_2)
                    tag = true
                }

                2 -> {
                    setTextColor(getColor(R.color.cmTextColorWhite))
                    setBackgroundResource(R.drawable.round_blue_radius_2)
                    tag = false
                }
            }
        }
    }

    /**
     * 编辑UI
     */
    private fun editModel() {
        // In edit mode the car header is disabled, so the record's vehicle cannot change; delete
        // and its divider are shown.
        mBinding.headerCar.llCarName.isClickable = false
        mBinding.headerCar.llCarName.isEnabled = false
        mBinding.btnDelete.visible()
        mBinding.view.visible()

        mBinding.ivFuelingTime.visible()
        mBinding.ivFuelOilLabel.visible()

        mBinding.tvFuelingTime.setTextColor(getColor(R.color.cmTextColorThird))
        mBinding.tvDisplayMileage.setTextColor(getColor(R.color.cmTextColorThird))
        mBinding.tvFuelOilLabel.setTextColor(getColor(R.color.cmTextColorThird))
        mBinding.tvOilPriceYuanLiter.setTextColor(getColor(R.color.cmTextColorThird))
        mBinding.tvDiscountAmount.setTextColor(getColor(R.color.cmTextColorThird))
        mBinding.tvAmountPaid.setTextColor(getColor(R.color.cmTextColorThird))
    }

    /**
     * 新建UI
     */
    private fun newModel() {
        // New mode re-enables car selection and hides delete.
        mBinding.headerCar.llCarName.isClickable = true
        mBinding.headerCar.llCarName.isEnabled = true

        mBinding.btnDelete.gone()
        mBinding.view.gone()

        // Arrows show only for time or label values the passed record lacks. With no record, both
        // arrows keep their layout visibility.
        mViewModel.fuelingRecord?.let { fuelingRecord ->
            if (TextUtils.isEmpty(fuelingRecord.fuelingTime)) {
                mBinding.ivFuelingTime.visible()
            } else {
                mBinding.ivFuelingTime.gone()
            }
            if (fuelingRecord.roz == null) {
                mBinding.ivFuelOilLabel.visible()
            } else {
                mBinding.ivFuelOilLabel.gone()
            }
        }

        mBinding.tvFuelingTime.setTextColor(getColor(R.color.cmTextColorPrimary))
        mBinding.tvDisplayMileage.setTextColor(getColor(R.color.cmTextColorPrimary))
        mBinding.tvFuelOilLabel.setTextColor(getColor(R.color.cmTextColorPrimary))
        mBinding.tvOilPriceYuanLiter.setTextColor(getColor(R.color.cmTextColorPrimary))
        mBinding.tvDiscountAmount.setTextColor(getColor(R.color.cmTextColorPrimary))
        mBinding.tvAmountPaid.setTextColor(getColor(R.color.cmTextColorPrimary))
    }

    /**
     * 保存或更新
     */
    private fun saveAndUpdate() {
        // Checks run in order (time, mileage, label, price, paid); the first failure shows a toast
        // and returns without saving.
        if (fuelingTime.isBlank()) {
            showToast(getString(R.string.please_select) + getString(R.string.text_fueling_time))
            return
        }

        val mileage = mBinding.etDisplayMileage.text?.toString()?.trim() ?: ""
        if (TextUtils.isEmpty(mileage)) {
            showToast(getString(R.string.please_enter) + getString(R.string.str_display_mileage))
            return
        }
        if (rozValue.isBlank()) {
            showToast(getString(R.string.please_select) + getString(R.string.fuel_oil_label))
            return
        }

        val oilPrice = mBinding.etOilPriceYuanLiter.text?.toString()?.trim() ?: ""
        if (TextUtils.isEmpty(oilPrice)) {
            showToast(
                getString(R.string.please_enter)
                        + String.format(getString(R.string.oil_price_value), "")
            )
            return
        }

        // 折扣金额非必填
        val discountAmount = mBinding.etDiscountAmount.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
        val amountPaid = mBinding.etAmountPaid.text?.toString()?.trim() ?: ""
        if (TextUtils.isEmpty(amountPaid)) {
            showToast(getString(R.string.please_enter) + getString(R.string.amount_paid))
            return
        }

        // These tags are set only by discountAmountType and setWhetherToFillUp, which initData
        // calls, so initData must have run first. Example: Total selected makes tvTotal.tag true,
        // so discountType is 1.
        val isTotal = mBinding.tvTotal.tag as Boolean
        mBinding.tvLitre.tag as Boolean
        val discountType = if (isTotal) 1 else 2
        val isWhetherFillUp = mBinding.llWhetherToFillUp.tag as Boolean

        // Any other mode saves nothing and leaves the screen open.
        when (mViewModel.currentEnum) {
            OneForTheBooksEnum.NEW_ONE_FOR_THE_BOOKS_ENUM -> {
                // With no current vehicle nothing is inserted and the screen stays open.
                globalViewModel.currentVehicle?.let {
                    // 插入加油记录
                    mViewModel.insertFuelingRecord(
                        it.id,
                        fuelingTime, mileage.toLong(), rozValue, oilPrice.toDouble(),
                        discountAmount?.toDouble(), discountType, amountPaid.toDouble(),
                        isWhetherFillUp
                    )
                    finish()
                }
            }

            OneForTheBooksEnum.EDIT_ONE_FOR_THE_BOOKS_ENUM -> {
                // The loaded record is changed in place and then handed to the update; with no
                // record nothing happens.
                mViewModel.fuelingRecord?.let {
                    it.fuelingTime = fuelingTime
                    it.mileage = mileage.toLong()
                    it.roz = rozValue
                    it.oilPrice = oilPrice.toDouble()
                    it.discountAmount = discountAmount?.toDouble()
                    it.discountType = discountType
                    it.amountPaid = amountPaid.toDouble()
                    it.isWhetherFillUp = isWhetherFillUp
                    // 更新加油记录
                    mViewModel.updateFuelingRecord(it)
                    finish()
                }
            }

            else -> {

            }
        }
    }

    /**
     * 选择加油时间
     */
    private fun selectDatimePicker() {
        // The range runs from 1949-10-01 00:00:00 to 23:59:59 today, so any time later today can
        // be picked but no later day. The default is now.
        val picker = DatimePicker(this)
        picker.wheelLayout.setDateMode(0)
        picker.wheelLayout.setTimeMode(0)
        picker.wheelLayout.setRange(
            DatimeEntity().apply { // 开始时间
                setDate(DateEntity.target(1949, 10, 1))
                setTime(TimeEntity.target(0, 0, 0))
            },
            DatimeEntity.now().apply { // 结束时间
                setTime(TimeEntity.target(23, 59, 59))
            })
        // 显示当前时间
        picker.wheelLayout.setDefaultValue(DatimeEntity.now().apply {
            setTime(TimeEntity.target(Date()))
        })
        picker.wheelLayout.setDateLabel(
            getString(R.string.report_year),
            getString(R.string.report_month), getString(R.string.report_day)
        )
        picker.wheelLayout.setTimeLabel(
            getString(R.string.report_hour),
            getString(R.string.report_minute), getString(R.string.report_second)
        )
        // Each part is padded and joined as year-month-day hour:minute:second, then passed through
        // TimeUtils.formatStringDateTime. The result goes both to the field used by validation and
        // to the label.
        picker.setOnDatimePickedListener { year, month, day, hour, minute, second ->
            val date =
                "${year.padWithZeros()}-${month.padWithZeros()}-${day.padWithZeros()} " +
                        "${hour.padWithZeros()}:${minute.padWithZeros()}:${second.padWithZeros()}"
            fuelingTime = TimeUtils.formatStringDateTime(date)
            mBinding.tvFuelingTimeSelect.text = fuelingTime
        }
        picker.show()
    }

    /**
     * 是否加满
     */
    private fun setWhetherToFillUp(isWhetherFillUp: Boolean) {
        // The two buttons are styled as opposites, and the flag is kept in llWhetherToFillUp.tag
        // for saveAndUpdate to read.
        mBinding.tvTopUp.apply {
            if (isWhetherFillUp) {
                setTextColor(getColor(R.color.cmTextColorWhite))
                setBackgroundResource(R.drawable.round_blue_radius_4)
            } else {
                setBackgroundColor(getColor(R.color.transparent))
                setTextColor(getColor(R.color.cmTextColorBlue))
            }
        }
        mBinding.tvNotFull.apply {
            if (isWhetherFillUp) {
                setBackgroundColor(getColor(R.color.transparent))
                setTextColor(getColor(R.color.cmTextColorBlue))
            } else {
                setTextColor(getColor(R.color.cmTextColorWhite))
                setBackgroundResource(R.drawable.round_blue_radius_4)
            }
        }
        mBinding.llWhetherToFillUp.tag = isWhetherFillUp
    }

    /**
     * The intent must reach the view model before the mode switch, because currentEnum and
     * fuelingRecord come from it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        intent?.let {
            mViewModel.initIntentData(it) // 初始化参数
        }
        // Any other mode applies neither styling.
        when (mViewModel.currentEnum) {
            OneForTheBooksEnum.EDIT_ONE_FOR_THE_BOOKS_ENUM -> {
                editModel()
            }

            OneForTheBooksEnum.NEW_ONE_FOR_THE_BOOKS_ENUM -> {
                newModel()
            }

            else -> {

            }
        }
    }

    override fun initClick() {
        // 选择车辆
        mBinding.headerCar.llCarName.onClick {
            // The flag extra is read by SelectCarActivity; the chosen car arrives through
            // selectCarActivityResultLauncher.
            val intent = Intent()
            intent.setClass(this, SelectCarActivity::class.java)
            intent.putExtra("select_car_disabled_back", true)
            selectCarActivityResultLauncher.launch(intent)
        }
        // 选择加油时间
        mBinding.rlFuelingTime.onClick {
            selectDatimePicker()
        }
        // 选择加油标号
        mBinding.rlFuelOilLabel.onClick {
            // show() on a null reference yields null, so the first click builds and shows the
            // popup. Later clicks just show the cached one.
            if (attachListPopupView?.show() == null) {
                attachListPopupView = XPopup.Builder(this)
                    .hasShadowBg(false)
                    .isViewMode(false)
                    .atView(mBinding.llFuelOilLabel)
                    .asAttachList(rozArray, null) { position, text ->
                        // Finds the first key whose display text equals the chosen text. If none
                        // matches, rozValue and the label stay unchanged.
                        fuelOilLabelSelectList.keys.firstOrNull { fuelOilLabelSelectList[it] == text }
                            ?.let {
                                rozValue = it
                                mBinding.tvFuelOilLabelSelect.text = text
                            }
                    }
                    .show() as AttachListPopupView
            }
        }
        // 合计
        mBinding.tvTotal.onClick {
            discountAmountType(1)
        }
        // 升
        mBinding.tvLitre.onClick {
            discountAmountType(2)
        }
        // 删除当前记录
        mBinding.btnDelete.onClick {
            // The screen closes only once deleteLiveData reports true.
            mViewModel.fuelingRecord?.let {
                mViewModel.deleteFuelingRecord(it)
            }
        }
        // 保存或更新
        mBinding.btnConfirm.onClick {
            saveAndUpdate()
        }
        // 是否加满，加满
        mBinding.tvTopUp.onClick {
            setWhetherToFillUp(true)
        }
        // 是否加满，未加满
        mBinding.tvNotFull.onClick {
            setWhetherToFillUp(false)
        }
    }

    override fun initData() {
        // Posting the vehicle triggers the vehicleBeanLiveData observer, which fills the header
        // and, in new mode, the label.
        globalViewModel.postVehicle()
        mViewModel.fuelingRecord?.let {
            // Clearing oilConsumption means the record later passed to updateFuelingRecord carries
            // null there.
            it.oilConsumption = null
            // Restoring fuelingTime and rozValue as well as the views lets an unchanged record
            // pass validation; null values become empty strings.
            fuelingTime = it.fuelingTime ?: ""
            mBinding.tvFuelingTimeSelect.text = fuelingTime
            mBinding.etDisplayMileage.setText(it.mileage.toString())
            rozValue = it.roz ?: ""
            // The label text comes from getWellNumber applied to the stored key.
            mBinding.tvFuelOilLabelSelect.text = getWellNumber(rozValue)
            // Null amounts show as empty fields; others go through the view model's decimal
            // formatter.
            mBinding.etOilPriceYuanLiter.setText(it.oilPrice?.let { v -> mViewModel.formattedDecimal(v) } ?: "")
            mBinding.etDiscountAmount.setText(it.discountAmount?.let { v -> mViewModel.formattedDecimal(v) } ?: "")
            mBinding.etAmountPaid.setText(it.amountPaid?.let { v -> mViewModel.formattedDecimal(v) } ?: "")

            // Restores both tags from the record, which saveAndUpdate requires.
            discountAmountType(it.discountType)
            setWhetherToFillUp(it.isWhetherFillUp)
        } ?: let {
            // With no record the defaults are discount by total and filled up.
            discountAmountType(1)
            setWhetherToFillUp(true)
        }
    }

    override fun initObservers() {
        mViewModel.deleteLiveData.observe(this) {
            // Only a true value closes the screen; false or null is ignored.
            it?.takeIf { b -> b }?.let {
                finish()
            }
        }
        globalViewModel.vehicleBeanLiveData.observe(this) {
            it?.let {
                val carName = listOfNotNull(it.brand, it.carType).joinToString(" ")
                if (carName.isEmpty()) {
                    mBinding.headerCar.container.gone()
                } else {
                    mBinding.headerCar.container.visible()
                    mBinding.headerCar.tvCarName.text = carName
                }
                // In new mode, every vehicle emission resets rozValue from its fuelGrade,
                // replacing an earlier popup choice. The label text changes only when the mapped
                // text is non-empty.
                if (mViewModel.currentEnum == OneForTheBooksEnum.NEW_ONE_FOR_THE_BOOKS_ENUM) {
                    val where = getWellNumber(it.fuelGrade)
                    rozValue = getWellNumberKey(it.fuelGrade)
                    if (where.isNotEmpty()) {
                        mBinding.tvFuelOilLabelSelect.text = where
                    }
                }
            } ?: let {
                // A null vehicle hides the car header.
                mBinding.headerCar.container.gone()
            }
        }
    }

    /**
     * registerForActivityResult is called as a field initializer so registration happens before
     * the activity starts, as the API requires.
     */
    private val selectCarActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The car is read from "result_intent", falling back to "add_car_param_intent".
                // API 33 and later use the typed getParcelableExtra overload.
                result.data?.let { data ->
                    val vehicleBean: VehicleL? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelableExtra(
                            "result_intent",
                            VehicleL::class.java
                        )
                    } else {
                        data.getParcelableExtra<VehicleL>("result_intent")
                    } ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data.getParcelableExtra(
                            "add_car_param_intent",
                            VehicleL::class.java
                        )
                    } else {
                        data.getParcelableExtra<VehicleL>("add_car_param_intent")
                    }
                    // The vehicle is set even when both extras are missing, so it may be null.
                    // Posting it then re-runs the observer.
                    globalViewModel.setVehicle(vehicleBean)
                    globalViewModel.postVehicle()
                }
            }
        }

    companion object {
        /**
         * Intent keys read by the view model's initIntentData.
         */
        const val ONE_FOR_THE_BOOKS_MODEL_KEY = "one_for_the_books_model"
        const val FUELING_RECORD_KEY = "FUELING_RECORD"

        /**
         * 跳转到新增、编辑的加油记录界面
         * @param context [Context]
         * @param enum [OneForTheBooksEnum]
         * @param fuelingRecord [FuelingRecord]
         */
        fun toNewEditOneForTheBooksPage(
            context: Context, enum: OneForTheBooksEnum, fuelingRecord: FuelingRecord? = null
        ) {
            val intent = Intent(context, NewEditOneForTheBooksActivity::class.java)
            // The mode is passed by enum name; the record is added only when present.
            intent.putExtra(ONE_FOR_THE_BOOKS_MODEL_KEY, enum.name)
            if (null != fuelingRecord) {
                intent.putExtra(FUELING_RECORD_KEY, fuelingRecord)
            }
            context.startActivity(intent)
        }
    }
}
