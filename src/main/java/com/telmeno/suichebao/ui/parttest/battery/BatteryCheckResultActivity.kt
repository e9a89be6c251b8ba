/*
 * Shows the outcome of a battery test. initData reads a parcelable Chart from the "result_intent"
 * extra and hands it to the view model. The view model publishes a ReportBatteryBean and a list of
 * chart points through LiveData, and the observers set in initObservers render the text fields and
 * draw an area spline chart. The result image's frame animation is built by the view model and is
 * started and stopped from onStart and onStop. mIncludeResult is assigned in initView and read by
 * both render methods, so it must be set before either LiveData emits.
 */
package com.telmeno.suichebao.ui.parttest.battery

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.dal.BatteryChartBean
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.config.FontConfig
import com.telmeno.suichebao.databinding.ActivityBatteryCheckResultBinding
import com.telmeno.suichebao.databinding.LayoutBatteryResultBinding
import com.telmeno.suichebao.ui.parttest.battery.viewmodel.BatteryCheckResultViewModel
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity
import com.telmeno.suichebao.ui.report.model.ReportBatteryBean
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAnimationType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.aachartmodel.aainfographics.aachartcreator.aa_toAAOptions
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AATooltip
import com.github.aachartmodel.aainfographics.aaoptionsmodel.AAYAxis
import com.github.aachartmodel.aainfographics.aatools.AAGradientColor
import com.github.aachartmodel.aainfographics.aatools.AALinearGradientDirection

class BatteryCheckResultActivity : BaseMvvmActivity<ActivityBatteryCheckResultBinding, BatteryCheckResultViewModel>() {

    companion object {
        /**
         * A null result adds no extra, so initData reads null and passes it to dealCharData
         * unchanged.
         */
        fun toBatCheckResultPage(context: Context, batteryResult: BatteryChartBean.Chart?) {
            val intent = Intent(context, BatteryCheckResultActivity::class.java)
            if (batteryResult != null) {
                intent.putExtra("result_intent", batteryResult as Parcelable)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Set only in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mIncludeResult: LayoutBatteryResultBinding
    /**
     * Resolved on first access in initView and then shared by the four numeric text views.
     */
    private val fontConfig: Typeface by lazy {
        FontConfig.getFont(this)
    }

    /**
     * Each part of the report is applied only when it is non-null, so a missing part leaves that
     * view as the layout defined it. shortResult destructures into text, color and background,
     * while the other parts give text and color.
     */
    private fun dealResultShow(reportBean: ReportBatteryBean) {
        // The view model builds the drawable from the resource and starts it. onStart also calls
        // startAnimation, so the animation resumes when the page becomes visible again.
        reportBean.resultFrameBgRes?.let {
            val frameDrawable=mViewModel.initAnimation(it)
            mBinding.resultImage.setImageDrawable(frameDrawable)
            mViewModel.startAnimation()
        }
        val shortResult=reportBean.shortResult
        if (shortResult != null) {
            val (shortText, colorInt, bgDrawable) = shortResult
            mBinding.statusText.apply {
                text=shortText
                setTextColor(colorInt)
                background=bgDrawable
            }
        }
        val result=reportBean.result
        if (result != null) {
            val (resultText, colorInt) = result
            mBinding.resultText.apply {
                text=resultText
                setTextColor(colorInt)
            }
        }
        val totalTime=reportBean.totalTime
        if (totalTime != null) {
            mIncludeResult.tvTotalTime.text=totalTime
        }
        val maxVoltage=reportBean.maxVoltage
        if (maxVoltage != null) {
            val (text, color) = maxVoltage
            mIncludeResult.tvMaxvalue.apply {
                this.text=text
                this.setTextColor(color)
            }
        }
        val minVoltage=reportBean.minVoltage
        if (minVoltage != null) {
            val (text, color) = minVoltage
            mIncludeResult.tvMinvalue.apply {
                this.text=text
                this.setTextColor(color)
            }
        }
        val flameoutVoltage=reportBean.flameoutVoltage
        if (flameoutVoltage != null) {
            val (text, color) = flameoutVoltage
            mIncludeResult.tvFlameoutVol.apply {
                this.text=text
                this.setTextColor(color)
            }
        }
    }
    /**
     * X categories are just positions as strings, so three entries give "0", "1" and "2". Y values
     * are each entry's voltage in the same order, which keeps both arrays the same length.
     */
    private fun updateChartView(chartEntries: ArrayList<BatteryChartBean.Chart.Data>) {
        val xArray = mutableListOf<String>()
        for (x in chartEntries.indices) {
            xArray.add(x.toString())
        }
        val yArray = chartEntries.map {
            it.voltage
        }
        val chartModel = AAChartModel().chartType(AAChartType.Areaspline)
                .animationType(AAChartAnimationType.EaseFrom)
                .dataLabelsEnabled(false)
                .legendEnabled(false)
                .markerRadius(0)
                .categories(xArray.toTypedArray())
                .series(arrayOf(
                        AASeriesElement()
                                .data(yArray.toTypedArray())
                                .lineWidth(2)
                                .color("#2662F0")
                                .fillColor(
                                        AAGradientColor.linearGradient(
                                                AALinearGradientDirection.ToTop,
                                                "rgba(255, 255, 255, 1)",
                                                "rgba(211, 223, 252, 1)"
                                        ))
                                .enableMouseTracking(false)
                ))
        // The model is converted to full options because axis, margin and tooltip settings are not
        // set on AAChartModel here.
        val aaOptions = chartModel.aa_toAAOptions()
        aaOptions.xAxis?.visible(false)
        // The y axis is hidden and its lower end is fixed at 5, so the filled area starts from
        // that value instead of from zero.
        aaOptions.yAxis(AAYAxis()
                .visible(false)
                .min(5)
        )
        // Zero margins let the chart fill its view edge to edge.
        aaOptions.chart?.marginBottom(0f)?.marginLeft(0f)?.marginRight(0f)?.marginTop(0f)
        aaOptions.tooltip(AATooltip().enabled(false))
        mIncludeResult.lineChart.aa_drawChartWithChartOptions(aaOptions)
    }


    override fun initView(savedInstanceState: Bundle?) {
        mIncludeResult=mBinding.includeResult
        mIncludeResult.tvFlameoutVol.typeface=fontConfig
        mIncludeResult.tvMaxvalue.typeface=fontConfig
        mIncludeResult.tvMinvalue.typeface=fontConfig
        mIncludeResult.tvTotalTime.typeface=fontConfig
    }

    /**
     * The result is read with the same key that toBatCheckResultPage writes.
     */
    override fun initData() {
        val dataTemp: BatteryChartBean.Chart?
        if (Build.VERSION.SDK_INT >= 33) {
            dataTemp = intent.getParcelableExtra("result_intent", BatteryChartBean.Chart::class.java)
        } else {
            @Suppress("DEPRECATION") dataTemp = intent.getParcelableExtra("result_intent")
        }
        mViewModel.dealCharData(dataTemp)
    }

    override fun initObservers() {
        mViewModel.reportBatteryLiveData.observe(this){data->
            dealResultShow(data)
        }
        // A null list is skipped, which leaves the chart undrawn.
        mViewModel.chartEntriesLiveData.observe(this){data->
            data?.let {it->
                updateChartView(it)
            }
        }
    }

    override fun initClick() {
        mBinding.titleBar.setRightIvIconClick {
            // With no current vehicle, -1L is passed as the vehicle id. The category is sent as
            // the plain string "BatteryCheck".
            val vehicleId = VehicleManager.getCurrentVehicle()?.id ?: -1L
            val intent = Intent(this, ReportListActivity::class.java)
            intent.apply {
                putExtra(ReportCategoryActivity.extraCategory, "BatteryCheck")
                putExtra(ReportCategoryActivity.extraVehicleId, vehicleId)
            }
            startActivity(intent)
        }
    }

    /**
     * This ties the animation to visibility: it runs while the activity is started.
     */
    override fun onStart() {
        super.onStart()
        mViewModel.startAnimation()
    }

    /**
     * This stops the frame animation when the page is no longer visible, and onStart restarts it.
     */
    override fun onStop() {
        super.onStop()
        mViewModel.stopAnimation()
    }
}
