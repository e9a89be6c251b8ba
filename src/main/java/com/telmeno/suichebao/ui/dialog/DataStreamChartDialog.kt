/*
 * Shows one live data-stream value full screen, as a headline number and a chart. The caller picks
 * the value with setCurRealTimeValueBean before create(). create() fills the header, builds the
 * RealTimeChartHelper, draws the first chart through initChartConfigure and starts observing the
 * "data_flow_chart_single_bus" LiveEventBus channel. Every bus value whose pid matches the chosen
 * one updates the header and is fed into the shared RealTimeChartBean, and the chart is then
 * redrawn with the stored AAOptions. dismiss() removes that observer and clears the chosen value.
 */
package com.telmeno.suichebao.ui.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.base.dialog.BaseDialogFragment
import com.telmeno.baselibrary.base.dialog.BasePopupWindow
import com.telmeno.baselibrary.ext.dp2px
import com.telmeno.baselibrary.ext.getScreenHeight
import com.telmeno.baselibrary.ext.getScreenWidth
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.DialogDataStreamChartBinding
import com.telmeno.suichebao.model.RealTimeChartBean
import com.telmeno.suichebao.model.RealTimeValueBean
import com.telmeno.suichebao.model.SelectItemBean
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.telmeno.suichebao.ui.popup.DropDownMenuPopup
import com.telmeno.suichebao.ui.realtimedata.RealTimeChartHelper
import com.github.aachartmodel.aainfographics.aachartcreator.AAOptions
import com.jeremyliao.liveeventbus.LiveEventBus

class DataStreamChartDialog {
    class Builder(activity: FragmentActivity) :
        BaseDialogFragment.Builder<Builder>(activity) {
        /**
         * Inflated lazily, but the init block's setContentView forces it as soon as the builder is
         * constructed.
         */
        private val mBinding: DialogDataStreamChartBinding by lazy {
            DialogDataStreamChartBinding.inflate(
                LayoutInflater.from(
                    activity
                )
            )
        }

        /**
         * Chart data holder shared by initChartConfigure and the bus observer; it starts with two
         * empty lists and null.
         */
        private val mRealTimeChartBean: RealTimeChartBean by lazy {
            RealTimeChartBean(
                emptyList(), emptyList(), null
            )
        }

        /**
         * Assigned only in initChartConfigure when a value is chosen; the observer reuses it for
         * every redraw.
         */
        private lateinit var mAAOptions: AAOptions
        private lateinit var mRealTimeChartHelper: RealTimeChartHelper
        /**
         * Must be set before create() to get a header and chart; dismiss() resets it to null.
         */
        private var mRealTimeValueBean: RealTimeValueBean? = null

        private var mOnExit: ((Dialog) -> Unit)? = null


        /**
         * Sized to the full screen width and height, with no window animation.
         */
        init {
            setContentView(mBinding.root)
            setWidth(getScreenWidth(activity))
            setHeight(getScreenHeight(activity))
            setAnimStyle(0)
            setGravity(Gravity.CENTER)
        }

        /**
         * Outside taps, the system back key and background dimming are all disabled, so the title
         * bar and the menu are the only ways out.
         */
        override fun create(): BaseDialog {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setBackgroundDimEnabled(false)

            mRealTimeValueBean?.let {
                string(activity, R.string.real_time_full_name)
                it.fullName
                string(activity, R.string.real_time_short_name)
                it.simpleName
                mBinding.tvTopTitle.text = it.fullName ?: ""
                mBinding.tvTopValue.text = it.value ?: ""
                mBinding.tvTopUnit.text = it.unit ?: ""
                mBinding.titleBar.setMiddleText(it.fullName ?: "")
            }

            // Single series: a line colour plus a fill that fades from 30% to 0% alpha of the same
            // blue.
            mRealTimeChartHelper = RealTimeChartHelper(
                arrayOf("#2056ED"),
                arrayOf("rgba(32, 86, 237, 0.3)"),
                arrayOf("rgba(32, 86, 237, 0)")
            )
            // The title bar's return goes through this builder's dismiss(), so the bus observer is
            // removed as well.
            mBinding.titleBar.mOnNoAllowReturnCallback = {
                dismiss()
                true
            }

            mBinding.titleBar.rightIvIconView.onClick {
                showRightTopPopList(it)
            }
            // Runs after the helper above exists and before the subscription, so mAAOptions is
            // ready before any bus update arrives.
            initChartConfigure()
            // observeForever is not tied to a lifecycle, which is why dismiss() must remove this
            // observer explicitly.
            LiveEventBus.get<DataStreamBean.Value>("data_flow_chart_single_bus")
                .observeForever(singleDataObserve)
            return super.create()
        }

        private val singleDataObserve = Observer<DataStreamBean.Value> {
            it?.let {
                // Only updates for the chosen pid are drawn; for example, if the chosen pid is
                // 0x0C, a value for 0x0D is ignored.
                if (mRealTimeValueBean?.pid == it.pid) {
                    mBinding.tvTopValue.text = it.value ?: ""
                    val myWidth = (mBinding.tvTopValue.text.length * 1.2f + 6).dp2px()
                    // The new value is passed as a one-element list, and updateChartView redraws
                    // the chart using the options built at setup.
                    mRealTimeChartBean.dataStreamSourceData = listOf(it)
                    mRealTimeChartHelper.updateChartView(
                        mBinding.chartView,
                        mRealTimeChartBean,
                        mAAOptions
                    )
                }


            }

        }

        /**
         * Removes the same observer instance that create() registered, so no further bus values
         * reach this dialog.
         */
        override fun dismiss() {
            LiveEventBus.get<DataStreamBean.Value>("data_flow_chart_single_bus")
                .removeObserver(singleDataObserve)
            mRealTimeValueBean = null

            super.dismiss()

        }

        /**
         * If no value was chosen, only a log line is written: no options are built and no chart is
         * drawn.
         */
        private fun initChartConfigure() {
            mRealTimeValueBean?.let {
                mRealTimeChartBean.selectPidData = listOf(it)
                mAAOptions = mRealTimeChartHelper.configureTripleYAxesColumnMixedSplineChart(
                    mRealTimeChartBean
                )
                mBinding.chartView.aa_drawChartWithChartOptions(
                    mAAOptions
                )
            } ?: let {
                LogUtil.d("mRealTimeValueBean不能为空")
            }
        }


        /**
         * The callback receives the current dialog when the menu's exit item is chosen; the dialog
         * is not dismissed here.
         */
        fun setonExitListener(onExit: (dialog: Dialog) -> Unit): BaseDialogFragment.Builder<Builder> {
            mOnExit = onExit
            return this
        }

        private fun showRightTopPopList(view: View) {

            val onListener = object : DropDownMenuPopup.OnListener<String> {
                override fun onSelected(
                    popupWindow: BasePopupWindow?,
                    position: Int,
                    data: SelectItemBean<String>?
                ) {
                    // Only the item with id "exit" is acted on; any other selection does nothing.
                    when (data?.id) {
                        //退出诊断
                        "exit" -> {
                            mOnExit?.invoke(dialog)
                        }
                    }

                }

            }
            val list = arrayListOf<SelectItemBean<String>>().apply {
                add(
                    SelectItemBean<String>(
                        activity.getString(com.telmeno.suichebao.R.string.special_exit_car_diagnostics),
                        "exit",
                        false,
                        com.telmeno.suichebao.R.drawable.ic_special_exit,
                    )
                )

            }

            // Drops down below the title-bar icon, shifted 50dp to the left.
            DropDownMenuPopup.Builder(activity)
                .setList(list as List<SelectItemBean<Any>>) //设置数据
                .setListener(onListener) //设置监听
                .setXOffset((-50f).dp2px())
                .showAsDropDown(view) //显示弹窗
        }

        /**
         * Call this before create(); later calls do not refresh the header or the chart.
         */
        fun setCurRealTimeValueBean(realTimeValueBean: RealTimeValueBean): Builder {
            mRealTimeValueBean = realTimeValueBean
            return this
        }
    }


}
