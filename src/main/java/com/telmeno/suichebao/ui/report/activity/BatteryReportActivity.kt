/*
 * Shows one saved battery test report. On start it reads a report id and a list position from the
 * launching intent, asks the view model for header, result and chart data, and renders each one as
 * its LiveData emits. The header fields get a resource label prefixed to each value, the result
 * fields set their text and colour, and the chart samples become a borderless area-spline voltage
 * curve. A title-bar icon opens a masked menu for sharing or deleting. Deleting asks for
 * confirmation, then returns the list position with RESULT_OK and closes.
 */
package com.telmeno.suichebao.ui.report.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.dal.BatteryChartBean
import com.telmeno.suichebao.R
import com.telmeno.suichebao.config.FontConfig
import com.telmeno.suichebao.databinding.ActivityBatteryReportBinding
import com.telmeno.suichebao.databinding.LayoutBatteryResultBinding
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.report.model.ReportBatteryBean
import com.telmeno.suichebao.ui.report.viewmodel.BatteryReportViewModel
import com.telmeno.suichebao.ui.report.viewmodel.ReportListViewModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAnimationType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aachartcreator.aa_toAAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection
import share.ShareHelper

class BatteryReportActivity : BaseMvvmActivity<ActivityBatteryReportBinding, BatteryReportViewModel>() {

    /**
     * Lazy, so the font is fetched the first time initView reads it and then reused for all four
     * result texts.
     */
    private val fontConfig by lazy { FontConfig.getFont(this) }
    /**
     * Assigned in initView. dealResultShow and updateChartView both write through it, so reading
     * it before initView runs throws UninitializedPropertyAccessException.
     */
    private lateinit var mIncludeResult: LayoutBatteryResultBinding
    /**
     * Stays null unless the intent carries an id. The delete handler reads it with !!, so deleting
     * without an id throws.
     */
    var extraId: String? = null
    /**
     * Becomes -1 in initData when the intent has no position extra, and it is sent back unchanged
     * after a delete.
     */
    var extraPosition: Int? = null

    override fun initView(savedInstanceState: Bundle?) {
        mIncludeResult = mBinding.includeResult
        mIncludeResult.tvFlameoutVol.typeface = fontConfig
        mIncludeResult.tvMaxvalue.typeface = fontConfig
        mIncludeResult.tvMinvalue.typeface = fontConfig
        mIncludeResult.tvTotalTime.typeface = fontConfig
        mIncludeResult.ivSubtitleBg.gone()
    }

    override fun initClick() {
        mBinding.apply {
            // The menu icon shows the mask and the menu together; tapping the mask, sharing or
            // deleting hides both again.
            titleBar.setRightIvIconClick {
                mask.visibility = View.VISIBLE
                menusLayout.visibility = View.VISIBLE
            }
            mask.onClick {
                mask.visibility = View.GONE
                menusLayout.visibility = View.GONE
            }
            shareLayout.onClick {
                // The scroll view is the captured content, so the shared image covers the whole
                // scrolled report, not only the visible part.
                ShareHelper.shareView(scrollView, this@BatteryReportActivity)
                ShareHelper.cleanUp(this@BatteryReportActivity)
                mask.visibility = View.GONE
                menusLayout.visibility = View.GONE
            }
            deleteLayout.onClick {
                mask.visibility = View.GONE
                menusLayout.visibility = View.GONE
                MessageDialog.Builder(this@BatteryReportActivity)
                    .setTitle(getString(R.string.default_tips))
                    .setMessage(R.string.report_delete_confirm)
                    .setCancel(getString(R.string.default_cancel))
                    .setonCancelListener { it?.dismiss() }
                    .setonConfirmListener {
                        // Throws if no id arrived in the intent. The result intent is set before
                        // finish so the caller receives the position of the deleted report.
                        mViewModel.deleteReport(extraId!!)
                        val intent = Intent()
                        intent.putExtra(ReportListViewModel.extraPosition, extraPosition)
                        setResult(RESULT_OK, intent)
                        it?.dismiss()
                        finish()
                    }
                    .show()
            }
        }
    }

    override fun initData() {
        intent?.apply {
            // If the id extra is missing, no header or result request is made and extraId stays
            // null.
            getStringExtra(ReportListViewModel.extraID)?.let {
                extraId = it
                mViewModel.getHeadData(it)
                mViewModel.getBatResult(it)
            }
            // The explicit receiver makes the assignment go to the activity's field from inside
            // the Intent apply block.
            this@BatteryReportActivity.extraPosition = getIntExtra(ReportListViewModel.extraPosition, -1)
        }
    }

    override fun initObservers() {
        mViewModel.headLiveData.observe(this) {
            // A null header still shows the bare labels, so the layout never shows empty text.
            if (it == null) {
                mBinding.apply {
                    multiTimeText.text = getStringFromResource(R.string.report_time)
                    multiNameText.text = getStringFromResource(R.string.report_vehicle_name)
                    multiVinText.text = getStringFromResource(R.string.report_vin)
                    multiMakeText.text = getStringFromResource(R.string.report_make)
                    multiDeviceText.text = getStringFromResource(R.string.report_device_name)
                }
            } else mBinding.apply {
                it.apply {
                    // Each local reuses the bean's property name. Inside its own initializer the
                    // name still resolves to the bean property, so time becomes the time label
                    // followed by the bean's time.
                    val time = getStringFromResource(R.string.report_time) + time
                    val name = getStringFromResource(R.string.report_vehicle_name) + vehicleName
                    val vin = getStringFromResource(R.string.report_vin) + vin
                    val make = getStringFromResource(R.string.report_make) + make
                    val device = getStringFromResource(R.string.report_device_name) + deviceName
                    multiTimeText.text = time
                    multiNameText.text = name
                    multiVinText.text = vin
                    multiMakeText.text = make
                    multiDeviceText.text = device
                }
            }
        }
        mViewModel.batResultLiveData.observe(this) {
            // A null emission throws here, because the result is forced non-null before rendering.
            dealResultShow(it!!)
        }
        // Null chart lists are skipped and the previous chart stays drawn.
        mViewModel.chartEntriesLiveData.observe(this) { chart ->
            chart?.let { updateChartView(it) }
        }
    }

    /**
     * Every field is optional, and a null one leaves its view as the layout set it. The Pairs
     * carry text first and a colour int second; for result, only the text is used.
     */
    private fun dealResultShow(reportBean: ReportBatteryBean) {

        reportBean.resultBgRes?.let { mBinding.testResultImage.setBackgroundResource(it) }
        reportBean.result?.let { mBinding.testResultText.text = it.first }
        reportBean.totalTime?.let { mIncludeResult.tvTotalTime.text = it }

        reportBean.maxVoltage?.let {
            mIncludeResult.tvMaxvalue.text = it.first
            mIncludeResult.tvMaxvalue.setTextColor(it.second)
        }
        reportBean.minVoltage?.let {
            mIncludeResult.tvMinvalue.text = it.first
            mIncludeResult.tvMinvalue.setTextColor(it.second)
        }
        reportBean.flameoutVoltage?.let {
            mIncludeResult.tvFlameoutVol.text = it.first
            mIncludeResult.tvFlameoutVol.setTextColor(it.second)
        }
    }

    private fun updateChartView(data: ArrayList<BatteryChartBean.Chart.Data>) {

        // The x categories are the sample indices as strings, so three samples give "0", "1", "2".
        // Their order matches the voltages below.
        val categories = mutableListOf<String>()
        for (sec in data.indices) {
            categories.add(sec.toString())
        }
        // One voltage per sample, in list order, so each value lines up with its index category.
        val dataVoltage = data.map { it.voltage }

        val aaChartModel = AAChartModel()
            .chartType(AAChartType.Areaspline)
            .animationType(AAChartAnimationType.EaseFrom)
            .dataLabelsEnabled(false)
            .legendEnabled(false)
            .markerRadius(0)
            .categories(categories.toTypedArray())
            .series(
                arrayOf(
                    AASeriesElement()
                        .data(dataVoltage.toTypedArray())
                        .lineWidth(2)
                        .color("#2662F0")
                        .fillColor(
                            AAGradientColor.linearGradient(
                                AALinearGradientDirection.ToTop,
                                "rgba(255, 255, 255, 1)",
                                "rgba(211, 223, 252, 1)"
                            )
                        )
                        .enableMouseTracking(false)
                )
            )

        // The model is converted to options because the axis, margin and tooltip changes below are
        // applied to the options object.
        val aaOptions = aaChartModel.aa_toAAOptions()

        aaOptions.xAxis?.visible(false)

        // Replaces the y-axis with a hidden one whose minimum is 5, so the curve's range starts at
        // 5 instead of zero.
        aaOptions.yAxis(
            AAYAxis()
                .visible(false)
                .min(5)
        )

        // All four margins are set to zero so the plot fills the chart view edge to edge.
        aaOptions.chart
            ?.marginBottom(0f)
            ?.marginLeft(0f)
            ?.marginRight(0f)
            ?.marginTop(0f)

        aaOptions.tooltip(
            AATooltip()
                .enabled(false)
        )

        // The chart is drawn from the adjusted options rather than the plain model, so the hidden
        // axes, zero margins and disabled tooltip take effect.
        mIncludeResult.lineChart.aa_drawChartWithChartOptions(aaOptions)
    }
}
