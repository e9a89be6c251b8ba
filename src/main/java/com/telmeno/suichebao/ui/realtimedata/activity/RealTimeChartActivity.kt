/*
 * Shows one live OBD value as a large number plus a chart. The value passed in the launching
 * Intent fills the header and configures the chart. onResume restarts a single-PID read, and
 * readings arrive on the "data_flow_chart_single_bus" LiveEventBus channel. singleDataObserve
 * keeps only readings whose pid matches and redraws the chart through RealTimeChartHelper with the
 * stored AAOptions. The bus observer is registered with observeForever, so onDestroy must remove
 * it.
 */
package com.telmeno.suichebao.ui.realtimedata.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.telmeno.baselibrary.ext.dp2px
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.globalCancelSending
import com.telmeno.suichebao.telmeno.sendObdReadMultiplePidValue
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.databinding.ActivityRealTimeChartBinding
import com.telmeno.suichebao.ext.LoadPageState
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.RealTimeChartBean
import com.telmeno.suichebao.model.RealTimeValueBean
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.telmeno.suichebao.ui.realtimedata.RealTimeChartHelper
import com.telmeno.suichebao.ui.realtimedata.viewmodel.RealTimeChartViewModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptions
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RealTimeChartActivity :
    BaseDeviceMvvmActivity<ActivityRealTimeChartBinding, RealTimeChartViewModel>() {

    private var mRealTimeValueBean: RealTimeValueBean? = null

    private val loadPage: LoadSirDelegate by loadSirDelegate()

    /**
     * mAAOptions is assigned only in initChartConfigure when mRealTimeValueBean is non-null, and
     * singleDataObserve reads it only under the same condition.
     */
    private lateinit var mRealTimeChartHelper: RealTimeChartHelper
    private lateinit var mAAOptions: AAOptions

    /**
     * Holds the selected pid and the latest stream sample that the chart helper draws from.
     */
    private val mRealTimeChartBean: RealTimeChartBean by lazy {
        RealTimeChartBean(listOf(), listOf(), null)
    }

    override fun initClick() {
        // Back navigation shows a loading dialog and finishes only after the view model reports
        // that sending has been cancelled.
        mBinding.titleBar.mOnNoAllowReturnCallback = {
            showLoading(R.string.exiting_please_wait)
            mViewModel.cancelSendingAndWait {
                dismissLoading()
                finish()
            }
            true
        }
    }

    private val singleDataObserve = Observer<DataStreamBean.Value> {
        when {
            it != null -> {
                // Readings for any other pid on the shared bus are dropped, so the chart only ever
                // shows the pid it was opened for.
                if (mRealTimeValueBean != null && mRealTimeValueBean!!.pid == it.pid) {
                    loadPage.setState(LoadPageState.Success)
                    //更新单位
                    mBinding.tvTopValue.text = it.value ?: ""
                    // Shifts the chart unit label right in proportion to the value text length;
                    // for "123" that is 3 * 1.2 + 6 = 9.6 before dp2px.
                    val dp2px: Int =
                        (mBinding.tvTopValue.text.length * (1.2.toFloat()) + 6).dp2px()
                    mBinding.tvChartUnit.setPadding(dp2px, 0, 0, 0)
                    // Each reading replaces the stream data with a single-element list, and
                    // updateChartView then adds it to the drawn chart.
                    mRealTimeChartBean.dataStreamSourceData = listOf(it)
                    mRealTimeChartHelper.updateChartView(
                        mBinding.chartView,
                        mRealTimeChartBean,
                        mAAOptions
                    )
                }
            }

            else -> {

            }
        }
    }

    override fun initData() {
        intent?.let {
            // API 33 and above use the typed getParcelableExtra overload; older versions use the
            // untyped one.
            mRealTimeValueBean =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    //android 13  Tiramisu
                    it.getParcelableExtra(VALUE_INTENT, RealTimeValueBean::class.java)
                } else {
                    it.getParcelableExtra(VALUE_INTENT)
                }
            mRealTimeValueBean?.let { valueBean ->
                val name = string(R.string.real_time_full_name) + (valueBean.fullName ?: "")

                val shortName = string(R.string.real_time_short_name) + (valueBean.simpleName ?: "")
                mBinding.tvTopTitle.text = valueBean.fullName ?: ""
                mBinding.tvTopValue.text = valueBean.value ?: ""
                mBinding.tvTopUnit.text = valueBean.unit ?: ""
                mBinding.tvChartUnit.text = valueBean.unit ?: ""
                mBinding.tvLongName.text = name
                mBinding.tvShortName.text = shortName
                // Only pid 0x12 shows the description block, filled from the speed description
                // strings; every other pid hides it.
                when (valueBean.pid) {
                    0x12 -> {
                        mBinding.tvDescTitle.visible()
                        mBinding.tvDesc.visible()
                        mBinding.tvDescTitle.text =
                            string(R.string.realtime_speed_desc_title)
                        mBinding.tvDesc.text = string(R.string.realtime_speed_desc)
                    }

                    else -> {
                        mBinding.tvDescTitle.gone()
                        mBinding.tvDesc.gone()
                    }
                }
            }
        }
        // A single series is drawn: a solid line colour and an area fill fading from 30% opacity
        // to transparent.
        mRealTimeChartHelper = RealTimeChartHelper(
            arrayOf("#2056ED"),
            arrayOf("rgba(32, 86, 237, 0.3)"),
            arrayOf("rgba(32, 86, 237, 0)")
        )
        initChartConfigure()
        // The page stays in Loading until the first matching reading sets Success.
        loadPage.setState(LoadPageState.Loading)
    }

    /**
     * A disconnect report swaps the content for the device-disconnected page. The bus observer is
     * not bound to the lifecycle, so it keeps receiving until onDestroy removes it.
     */
    override fun initObservers() {
        mViewModel.isConnectLiveData.observe(this) {
            if (!it) {
                loadPage.showDeviceDisconnect()
            }
        }
        //单独走单点数据流
        LiveEventBus
            .get<DataStreamBean.Value>(
                "data_flow_chart_single_bus"
            )
            .observeForever(singleDataObserve)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Loading and disconnect pages are overlaid on svContent.
        loadPage.registerAttachLayout(mBinding.svContent)
    }

    private fun initChartConfigure() {
        // With no bean, the chart is never drawn and mAAOptions stays uninitialised.
        if (mRealTimeValueBean != null) {
            mRealTimeChartBean.selectPidData = listOf(mRealTimeValueBean!!)
            mAAOptions = mRealTimeChartHelper.configureTripleYAxesColumnMixedSplineChart(
                mRealTimeChartBean,
            )
            mBinding.chartView.aa_drawChartWithChartOptions(mAAOptions)
        } else {
            LogUtil.d("mRealTimeValueBean不能为空")
        }
    }

    /**
     * Cancels any sending in progress, waits 500 ms, then requests only this pid; a null pid is
     * sent as 0. The coroutine runs in lifecycleScope, so destroying the activity during the delay
     * cancels the request.
     */
    private fun resetPidAndSend() {
        TelmenoSDK.getTelmenoSdk(this).globalCancelSending()
        lifecycleScope.launch {
            delay(500)
            LogUtil.d("执行了resetPidAndSend", tag = TAG)
            TelmenoSDK.getTelmenoSdk(this@RealTimeChartActivity).sendObdReadMultiplePidValue(
                1,
                listOf(mRealTimeValueBean!!.pid ?: 0)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Every return to the foreground restarts the read, including after another screen changed
        // what was being sent.
        resetPidAndSend()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the observeForever in initObservers; without this the observer would keep this
        // activity reachable after destruction.
        LiveEventBus
            .get<DataStreamBean.Value>(
                "data_flow_chart_single_bus"
            )
            .removeObserver(singleDataObserve)
    }

    companion object {
        const val VALUE_INTENT = "VALUE_INTENT"
        /**
         * Standard launcher; the bean travels as a Parcelable extra under VALUE_INTENT, which
         * initData reads back.
         */
        fun toRealTimeChartActivity(context: Context, realTimeValueBean: RealTimeValueBean) {
            val intent = Intent(context, RealTimeChartActivity::class.java)
            intent.putExtra(VALUE_INTENT, realTimeValueBean)
            context.startActivity(intent)
        }
    }
}
