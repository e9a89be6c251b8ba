/*
 * Drives a fuel consumption analysis screen for one vehicle, chosen through a car picker, over a
 * time range picked from a dropdown. A chosen vehicle goes into the shared
 * GlobalFuelConsumptionViewModel. The vehicleBeanLiveData observer then updates the car label and
 * asks the screen's own view model for records in the current timeType range. That view model's
 * LiveData values fill six text fields and two progress bars, and negative results show a
 * placeholder. A raw video plays in a lifecycle-aware player, and the shared view model is cleared
 * on each exit path.
 */
package com.telmeno.suichebao.ui.fuel.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.video.VideoPlayerManager
import com.telmeno.suichebao.config.FontConfig
import com.telmeno.suichebao.databinding.ActivityFuelConsumptionAnalysisBinding
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.ext.getRawVideoPath
import com.telmeno.suichebao.ui.fuel.enums.OneForTheBooksEnum
import com.telmeno.suichebao.ui.fuel.viewmodel.FuelConsumptionAnalysisViewModel
import com.telmeno.suichebao.ui.fuel.viewmodel.GlobalFuelConsumptionViewModel
import com.telmeno.suichebao.ui.mycar.activity.SelectCarActivity
import com.telmeno.suichebao.ui.popup.CustomAttachPopupView
import com.lxj.xpopup.util.XPopupUtils
import popup.PopupFactory

class FuelConsumptionAnalysisActivity :
    BaseMvvmActivity<ActivityFuelConsumptionAnalysisBinding, FuelConsumptionAnalysisViewModel>() {

    companion object {
        /**
         * Starts the screen with no extras. Launching from a non-Activity context without
         * FLAG_ACTIVITY_NEW_TASK fails under the usual Android rules.
         */
        fun toFuelConsumptionAnalysisPage(context: Context) {
            context.startActivity(Intent(context, FuelConsumptionAnalysisActivity::class.java))
        }
    }


    /**
     * clearViewModel runs after super.finish. It also runs in onBackPressed and onDestroy, so one
     * exit can clear it two or three times.
     */
    override fun finish() {
        super.finish()
        GlobalFuelConsumptionViewModel.clearViewModel()
    }

    /**
     * Lazy because it needs mBinding.viewPlayer. initView first touches it through addObserver, so
     * the binding must exist by then.
     */
    private val videoPlayerManager by lazy {
        VideoPlayerManager(this, mBinding.viewPlayer)
    }

    /**
     * The player gets the back event first. super.onBackPressed then normally calls finish, which
     * clears the shared view model again.
     */
    override fun onBackPressed() {
        videoPlayerManager.onBackPressed()
        GlobalFuelConsumptionViewModel.clearViewModel()
        super.onBackPressed()
    }

    /**
     * Placeholder shown by every value field when its number is not zero or above.
     */
    private val homeTempLine by lazy {
        getString(R.string.home_temp_line)
    }

    /**
     * Stays null until the first dropdown click. After that it holds the popup so later clicks
     * reuse it.
     */
    private var customAttach: CustomAttachPopupView? = null

    /**
     * Range code passed to getFuelingRecordTimeList: 1 is three months, 2 is half a year and 3 is
     * a year, matching the labels set in setCarName.
     */
    internal var timeType = 1

    /**
     * Resolved once, at first use, to the instance held by GlobalFuelConsumptionViewModel.
     */
    internal val globalViewModel by lazy {
        GlobalFuelConsumptionViewModel.getGlobalFuelConsumptionViewModel()
    }

    /**
     * Registered in a property initializer, which satisfies the rule that launchers exist before
     * the activity is STARTED.
     */
    private val selectCarActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled pick, or a result with no Intent, leaves the vehicle unchanged.
            if (it.resultCode == Activity.RESULT_OK) {
                it.data?.let { intent ->
                    val mVehicleL = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("result_intent", VehicleL::class.java)
                    } else {
                        intent.getParcelableExtra<VehicleL>("result_intent")
                    }) ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra("add_car_param_intent", VehicleL::class.java)
                    } else {
                        intent.getParcelableExtra<VehicleL>("add_car_param_intent")
                    }
                    globalViewModel.setVehicle(mVehicleL)
                    globalViewModel.postVehicle()
                }
            }
        }


    /**
     * Sets the car label and resyncs the range label. A null vehicle shows the add-car prompt and
     * leaves dropDownTime as set by timeType.
     */
    private fun setCarName(mVehicleL: VehicleL?) {
        if (mVehicleL != null) {
            // An empty or null name is replaced by brand, year, displacement and engineCapacity
            // joined with no separators. For example, brand "A" and year "B" give a label starting
            // "AB".
            val string = mVehicleL.name.takeIf { !it.isNullOrEmpty() } ?: StringBuffer().apply {
                append(mVehicleL.brand)
                append(mVehicleL.year)
                append(mVehicleL.displacement)
                append(mVehicleL.engineCapacity)
            }.toString()
            string.let {
                mBinding.tvCarName.text = it
            }
        } else {
            mBinding.tvCarName.text = getString(R.string.add_car)
        }
        // There is no else branch, so a timeType outside 1 to 3 leaves the range label as it was.
        when (timeType) {
            1 -> {
                mBinding.tvDropDownTime.text = getString(R.string.text_three_months)
            }

            2 -> {
                mBinding.tvDropDownTime.text = getString(R.string.text_half_year)
            }

            3 -> {
                mBinding.tvDropDownTime.text = getString(R.string.text_year)
            }
        }
    }

    private fun selectCar() {
        val intent = Intent()
        intent.setClass(this, SelectCarActivity::class.java)
        // Passes a flag to the picker. The chosen car comes back through
        // selectCarActivityResultLauncher.
        intent.putExtra("select_car_disabled_back", true)
        selectCarActivityResultLauncher.launch(intent)
    }

    override fun initClick() {
        // The diary opens only when a current vehicle exists. Otherwise a toast asks the user to
        // add one.
        mBinding.titleBar.setRightIvIconClick {
            if (globalViewModel.currentVehicle != null) {
                FuelDiaryActivity.toFuelDiaryPage(this)
            } else {
                showToast(getString(R.string.add_car_please_add))
            }

        }

        mBinding.llCar.onClick {
            selectCar()
        }

        mBinding.llDropDownTime.onClick {
            // On the first click customAttach is null, the safe call yields null and the popup is
            // built. Later clicks call show() on the kept popup, and its non-null result skips the
            // builder.
            if (customAttach?.show() == null) {
                // isDestroyOnDismiss(false) keeps the same instance alive after dismissal so it
                // can be shown again.
                customAttach = PopupFactory.Builder(this)
                    .isDestroyOnDismiss(false)
                    .hasShadowBg(false)
                    .offsetY(XPopupUtils.dp2px(this, 4f))
                    .atView(mBinding.llDropDownTime)
                    .asCustom(
                        CustomAttachPopupView(
                            this
                        )
                            .setOnItemClick({
                                // With no current vehicle, each item does nothing: the label,
                                // timeType and data all stay unchanged.
                                globalViewModel.currentVehicle?.let { mVehicleL ->
                                    mBinding.tvDropDownTime.text =
                                        getString(R.string.text_three_months)
                                    timeType = 1
                                    // Stores the new range before the query so that later vehicle
                                    // updates reuse it.
                                    mViewModel.getFuelingRecordTimeList(timeType, mVehicleL.id)
                                }
                            }, {
                                globalViewModel.currentVehicle?.let { mVehicleL ->
                                    mBinding.tvDropDownTime.text = getString(R.string.text_half_year)
                                    timeType = 2
                                    mViewModel.getFuelingRecordTimeList(timeType, mVehicleL.id)
                                }
                            }, {
                                globalViewModel.currentVehicle?.let { mVehicleL ->
                                    mBinding.tvDropDownTime.text = getString(R.string.text_year)
                                    timeType = 3
                                    mViewModel.getFuelingRecordTimeList(timeType, mVehicleL.id)
                                }

                            })
                    )
                    .show() as CustomAttachPopupView
            }
        }

        mBinding.btnConfirm.onClick {
            if (globalViewModel.currentVehicle != null) {
                // Opens the entry page in new-record mode, and only when a vehicle is selected.
                NewEditOneForTheBooksActivity.toNewEditOneForTheBooksPage(this, OneForTheBooksEnum.NEW_ONE_FOR_THE_BOOKS_ENUM)
            }else{
                showToast(getString(R.string.add_car_please_add))
            }

        }
    }

    override fun initData() {
        // Defaults are applied before any vehicle query can fill the LiveData.
        mViewModel.setDefaultValue()
        val mVideoPath = getRawVideoPath(R.raw.fuel_consumption_analysis_video)
        // The cover is configured from the same raw video path before setUp prepares playback.
        videoPlayerManager.setLoadCoverByUrl(mVideoPath, 200000L)
        videoPlayerManager.setUp(mVideoPath)

        globalViewModel.postVehicle()
    }

    override fun initObservers() {
        // A null vehicle still updates the labels but triggers no query. A non-null one is queried
        // with the current timeType.
        globalViewModel.vehicleBeanLiveData.observe(this) {
            setCarName(it)
            it?.run {
                mViewModel.getFuelingRecordTimeList(timeType, id)
            }
        }

        // Negative (and NaN) values show the placeholder text
        mViewModel.averageFuelConsumptionLiveData.observe(this) {
            val averageFuelConsumption = it ?: return@observe
            if (!(averageFuelConsumption >= 0)) {
                mBinding.averageFuelConsumptionValue.text = homeTempLine
            } else {
                mBinding.averageFuelConsumptionValue.text =
                    mViewModel.formattedDecimal(averageFuelConsumption)
            }
        }

        // Null progress values are ignored, so the bar keeps its previous level.
        mViewModel.averageFuelConsumptionProgressLiveData.observe(this) {
            mBinding.averageFuelConsumptionProgress.setProgress(
                it ?: return@observe
            )
        }

        // Null values are skipped. -1.0 shows the placeholder, while 0.0 is formatted through
        // formattedDecimal.
        mViewModel.oilPerKilometerLiveData.observe(this) {
            val oilPerKilometer = it ?: return@observe
            if (!(oilPerKilometer >= 0)) {
                mBinding.oilPerKilometerValue.text = homeTempLine
            } else {
                mBinding.oilPerKilometerValue.text = mViewModel.formattedDecimal(oilPerKilometer)
            }
        }

        mViewModel.oilPerKilometerProgressLiveData.observe(this) {
            mBinding.oilPerKilometerProgress.setProgress(
                it ?: return@observe
            )
        }


        // Same null and placeholder handling as the fields above: any value that fails the
        // zero-or-above test shows homeTempLine.
        mViewModel.actualServiceLifeLiveData.observe(this) {
            val actualServiceLife = it ?: return@observe
            if (!(actualServiceLife >= 0)) {
                mBinding.tvActualServiceLife.text = homeTempLine
            } else {
                mBinding.tvActualServiceLife.text = mViewModel.formattedDecimal(actualServiceLife)
            }
        }

        mViewModel.averageMileageLiveData.observe(this) {
            val averageMileage = it ?: return@observe
            if (!(averageMileage >= 0)) {
                mBinding.tvAverageMileage.text = homeTempLine
            } else {
                mBinding.tvAverageMileage.text = mViewModel.formattedDecimal(averageMileage)
            }
        }

        mViewModel.cumulativeRecoveryVolumeLiveData.observe(this) {
            val cumulativeRecoveryVolume = it ?: return@observe
            if (!(cumulativeRecoveryVolume >= 0)) {
                mBinding.tvCumulativeRecoveryVolume.text = homeTempLine
            } else {
                mBinding.tvCumulativeRecoveryVolume.text =
                    mViewModel.formattedDecimal(cumulativeRecoveryVolume)
            }
        }

        mViewModel.accumulatedFuelCostLiveData.observe(this) {
            val accumulatedFuelCost = it ?: return@observe
            if (!(accumulatedFuelCost >= 0)) {
                mBinding.tvAccumulatedFuelCost.text = homeTempLine
            } else {
                mBinding.tvAccumulatedFuelCost.text =
                    mViewModel.formattedDecimal(accumulatedFuelCost)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Adding the observer also creates the lazy player here. onDestroy removes it.
        lifecycle.addObserver(videoPlayerManager)

        // Loads one typeface and applies it to all six numeric fields.
        FontConfig.getFont(this).apply {
            mBinding.averageFuelConsumptionValue.typeface = this
            mBinding.oilPerKilometerValue.typeface = this
            mBinding.tvActualServiceLife.typeface = this
            mBinding.tvAverageMileage.typeface = this
            mBinding.tvCumulativeRecoveryVolume.typeface = this
            mBinding.tvAccumulatedFuelCost.typeface = this
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed after super.onDestroy, then the shared view model is cleared once more.
        lifecycle.removeObserver(videoPlayerManager)
        GlobalFuelConsumptionViewModel.clearViewModel()
    }

    override fun onRestart() {
        super.onRestart()
        // Calls postVehicle again on return from another page, such as the diary or the new-record
        // page.
        globalViewModel.postVehicle()
    }
}
