/*
 * Shows one trip report. It takes a report id and a list position from the launching intent, asks
 * the view model to load that report, and fills the header and trip-statistic views from two
 * LiveData streams, using zero placeholders when a stream emits null. Tapping the title bar opens
 * a bubble menu. Its share item saves the report scroll view as a PDF and shares it. Its delete
 * item asks for confirmation, deletes through the view model and returns the position to the
 * caller with RESULT_OK.
 */
package com.telmeno.suichebao.ui.report.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivityReportScheduleBinding
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.popup.BubbleItemBean
import com.telmeno.suichebao.ui.popup.CustomBubbleAttachPopup
import com.telmeno.suichebao.ui.report.viewmodel.ReportListViewModel
import com.telmeno.suichebao.ui.report.viewmodel.ReportScheduleViewModel
import com.lxj.xpopup.util.XPopupUtils
import share.ShareHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import popup.PopupFactory

class ReportScheduleAnalysisActivity :
    BaseMvvmActivity<ActivityReportScheduleBinding, ReportScheduleViewModel>() {
    /**
     * A format pattern that receives the trip distance in both branches of the result observer.
     */
    private val reportWholeJourney: String by lazy {
        getString(R.string.report_whole_journey)
    }
    /**
     * Unit suffix used only for the zero-speed placeholder when the result is null.
     */
    private val homeKmH: String by lazy {
        getString(R.string.home_km_h)
    }
    /**
     * Set only in initData when the intent carries an id; while it is null, confirming a delete
     * just closes the screen.
     */
    private var extraId: String? = null
    /**
     * Holds -1 when the intent lacks the position extra, because of the getIntExtra default.
     */
    private var extraPosition: Int? = null

    // The bubble menu is built and shown on first access.
    private val mCustomBubbleAttachPopup: CustomBubbleAttachPopup by lazy {
        // isDestroyOnDismiss(false) keeps this single instance reusable after dismissal, so the
        // title bar click can show it again.
        PopupFactory.Builder(this)
            .isViewMode(true)
            .isDestroyOnDismiss(false)
            .offsetY(-XPopupUtils.dp2px(this, 12f))
            .atView(
                mBinding.titleBar.rightIvIconView,
            )
            .dismissOnTouchOutside(true).asCustom(
                CustomBubbleAttachPopup(
                    this,
                    ArrayList<BubbleItemBean>().apply {
                        add(
                            BubbleItemBean(
                                R.drawable.ic_share,
                                getString(R.string.report_share),
                                { sharePdf() },
                            ),
                        )
                        add(
                            BubbleItemBean(
                                R.drawable.ic_delete,
                                getString(R.string.delete),
                                {
                                    showDeleteDialog()
                                },
                            ),
                        )
                    },
                ),
            ).show() as CustomBubbleAttachPopup
    }

    override fun initView(savedInstanceState: Bundle?) {}

    private fun sharePdf() {
        // The PDF is saved from the scroll view before sharing is started, so the share step has
        // content to send.
        ShareHelper.savePdf(mBinding.reportScheduleScroll, this)
        ShareHelper.sharePdf(this)
    }

    private fun showDeleteDialog() {
        MessageDialog.Builder(this)
            .setTitle(getString(R.string.default_tips))
            .setMessage(R.string.report_delete_confirm)
            .setCancel(getString(R.string.default_cancel))
            .setonCancelListener {
                it?.dismiss()
            }
            .setonConfirmListener {
                // The delete and the result intent depend on a known id; the dialog is dismissed
                // and the activity finishes either way.
                extraId?.let { it1 ->
                    mViewModel.deleteReport(it1)
                    val intent = Intent()
                    // Sends back the position read in initData, which is -1 if the launcher gave
                    // none.
                    intent.putExtra(ReportListViewModel.extraPosition, extraPosition)
                    setResult(Activity.RESULT_OK, intent)
                }
                it?.dismiss()
                finish()
            }.show()
    }

    override fun initClick() {
        mBinding.titleBar.onClick {
            // The first access of the lazy popup already calls show(), so isShow is then true and
            // this second show() is skipped; later taps re-show the kept instance.
            if (!mCustomBubbleAttachPopup.isShow) {
                mCustomBubbleAttachPopup.show()
            }
        }
    }

    override fun initData() {
        intent?.let {
            // The report is loaded only when an id extra is present; otherwise the observers get
            // no data from this call.
            intent.getStringExtra(ReportListViewModel.extraID)?.let { id ->
                extraId = id
                mViewModel.getData(id)
            }
            // Read even when no id was given.
            extraPosition = intent.getIntExtra(ReportListViewModel.extraPosition, -1)
        }
    }

    override fun initObservers() {
        mViewModel.headLiveData.observe(this) {
            // With no header data, each line shows only its label, with no value appended.
            if (it == null) {
                mBinding.multiTimeText.text = getStringFromResource(R.string.report_time)
                mBinding.multiNameText.text = getStringFromResource(R.string.report_vehicle_name)
                mBinding.multiVinText.text = getStringFromResource(R.string.report_vin)
                mBinding.multiMakeText.text = getStringFromResource(R.string.report_make)
                mBinding.multiDeviceText.text = getStringFromResource(R.string.report_device_name)
            } else {
                // Each line is its label followed directly by the value, so the label resource
                // must supply any separator.
                val time = getStringFromResource(R.string.report_time) + it.time
                val name = getStringFromResource(R.string.report_vehicle_name) + it.vehicleName
                val vin = getStringFromResource(R.string.report_vin) + it.vin
                val make = getStringFromResource(R.string.report_make) + it.make
                val deviceName = getStringFromResource(R.string.report_device_name) + it.deviceName
                mBinding.multiTimeText.text = time
                mBinding.multiNameText.text = name
                mBinding.multiVinText.text = vin
                mBinding.multiMakeText.text = make
                mBinding.multiDeviceText.text = deviceName
            }
        }
        mViewModel.resultLiveData.observe(this) {
            if (it != null) {
                // Start and end times are epoch milliseconds formatted in the default time zone;
                // for example, 0 ms in a UTC zone becomes 00:00:00.
                val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault(Locale.Category.FORMAT))
                val startDate = sdf.format(Date(it.startTime))
                val endDate = sdf.format(Date(it.endTime))
                mBinding.startReportScheduleTime.text = startDate
                mBinding.endReportScheduleTime.text = endDate
                // A null distance is replaced by "0" before it fills the pattern.
                val wholeJourney = String.format(reportWholeJourney, it.distance ?: "0")
                mBinding.reportWholeJourneyText.text = wholeJourney
                // The speeds and water temperatures go in through string templates with no unit
                // added, while the RPM line below appends its unit.
                val maxSpeed = "${it.maxSpeed}"
                mBinding.maximumSpeedText.text = maxSpeed
                val averSpeed = "${it.averageSpeed}"
                mBinding.tripViewTwoAverageSpeed.text = averSpeed

                val maxRpm = "${it.maxRpm}" + getString(R.string.obd_r_min)
                mBinding.maxRpmText.text = maxRpm
                val minTemp = "${it.minWater}"
                mBinding.minWaterTemperatureText.text = minTemp
                val maxTemp = "${it.maxWater}"
                mBinding.maxWaterTemperatureText.text = maxTemp
                // The counts are strings; a null count shows "0".
                mBinding.changeWhiteModeNineText.text = it.overSpeedCount ?: "0"
                mBinding.changeWhiteModeTenText.text = it.breakCount ?: "0"
            } else {
                // With no result, every statistic shows a zero placeholder, and the time fields
                // are cleared.
                val wholeJourney = String.format(reportWholeJourney, "0")
                mBinding.startReportScheduleTime.text = ""
                mBinding.endReportScheduleTime.text = ""
                mBinding.reportWholeJourneyText.text = wholeJourney
                // Used for both speed fields, for example "0" followed by the homeKmH text.
                val speed = "0${homeKmH}"
                mBinding.maximumSpeedText.text = speed
                mBinding.tripViewTwoAverageSpeed.text = speed

                val Rpm = "0" + getString(R.string.obd_r_min)
                mBinding.maxRpmText.text = Rpm
                // The temperature placeholder is "0" plus the temp_unit string, shared by the
                // minimum and maximum fields.
                val temp = "0" + getString(R.string.temp_unit)
                mBinding.minWaterTemperatureText.text = temp
                mBinding.maxWaterTemperatureText.text = temp
                mBinding.changeWhiteModeNineText.text = "0"
                mBinding.changeWhiteModeTenText.text = "0"
            }
        }
    }
}
