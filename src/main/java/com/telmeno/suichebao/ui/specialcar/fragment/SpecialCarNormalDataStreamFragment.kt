/*
 * Shows a live list of data-stream values for a special-car test and lets the user filter them,
 * chart a numeric value, and change the channel. Button and list actions call DataStreamViewModel.
 * Its LiveData then drive the loading indicator, the channel bar, the filter button and the list
 * shown through RealTimePidValueAdapter. Polling is paused before blocking dialogs and restarted
 * from their cancel or exit callbacks. Scrolling reports the visible row range back to the view
 * model. Parameters also arrive as navigation events from the shared test view model, which are
 * handed to dealParams.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.FragmentSpecialCarNormalDataStreamBinding
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.model.specialcar.SpecialCarNavigationEvent
import com.telmeno.suichebao.ui.dialog.DataStreamChartDialog
import com.telmeno.suichebao.ui.dialog.ListSelectDialog
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.realtimedata.adapter.RealTimePidValueAdapter
import com.telmeno.suichebao.ui.specialcar.viewmodel.DataStreamViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpecialCarNormalDataStreamFragment :
    SpecialCarBaseFragment<FragmentSpecialCarNormalDataStreamBinding, DataStreamViewModel>() {

    companion object {

        /**
         * Bundle key that newInstance writes and mParams reads, so both must use the same string.
         */
        private const val KEY_PARAMS: String = "params"

        @JvmStatic
        fun newInstance(params: SpecialCarCommonBean?): SpecialCarNormalDataStreamFragment {
            val fragment = SpecialCarNormalDataStreamFragment()
            val bundle = Bundle().apply {
                putParcelable(KEY_PARAMS, params)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Created on the first channel tap and reused afterwards, so later taps reconfigure the same
     * builder instead of making a new one.
     */
    private var mChannelEditDialog: MessageDialog.BuilderStyle? = null


    /**
     * API 33 and above use the typed getParcelable, while older levels use the untyped call plus a
     * cast. The value is null when there are no arguments or the key is absent.
     */
    private val mParams: SpecialCarCommonBean? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(KEY_PARAMS, SpecialCarCommonBean::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(KEY_PARAMS)
            } as SpecialCarCommonBean?
        }
    }

    private val mAdapter by lazy { RealTimePidValueAdapter() }

    override val hasTitleBar: Boolean
        get() = false

    /**
     * Switches the area registered in initView between the empty page and the content page.
     */
    private val loadPage: LoadSirDelegate by loadSirDelegate()

    override fun initClick() {
        mBinding.btnClearFaultCode.onClick {
            activity?.let {
                // stopPolling is a suspend call, so the dialog is built inside a coroutine only
                // after polling has stopped.
                lifecycleScope.launch {
                    mViewModel.stopPolling()
                    withContext(Dispatchers.Main) {
                        ListSelectDialog.Builder(it)
                            .setOnCancelListener {
                                // In this block only cancelling restarts polling. After a
                                // selection, any resumption is left to clickFilterSelectItem.
                                mViewModel.startPolling()
                            }
                            .setOnSelectItemListener {
                                mBinding.btnClearFaultCode.setText(it.content)
                                mViewModel.clickFilterSelectItem(it.id.toInt())
                            }
                            .setData(mViewModel.filterSelectList.value?.toMutableList()
                                ?: mutableListOf()).show()
                    }
                }

            }
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.let {
                // isNumericType is compared with == false, so only an explicit false is skipped
                // and a null result still opens the chart.
                if (it.isNumericType == false) {
                    return@let
                }
                // Paired with sendChartCmd(null) in the dismiss listener, so the chart command is
                // active only while the dialog is open.
                mViewModel.sendChartCmd(it)
                DataStreamChartDialog.Builder(requireActivity())
                    .setCurRealTimeValueBean(it)
                    .setonExitListener {
                        // Polling is paused while the exit prompt is up and restarted by the
                        // prompt's callback.
                        lifecycleScope.launch {
                            mViewModel.stopPolling()
                            mSpecialCarTestDialogObserver.showExitProp() {
                                mViewModel.startPolling()
                            }
                        }
                    }
                    .addOnDismissListener(object : BaseDialog.OnDismissListener {
                        override fun onDismiss(dialog: BaseDialog?) {
                            mViewModel.sendChartCmd(null)
                        }
                    })
                    .show()
            }
        }

        mBinding.btnChannel.onClick {
            showChannelEditDialog(
                string(R.string.special_channel_data),
                mViewModel.curSpecialCarCommonBean
            )
        }

        mBinding.btnPreCh.onClick {
            mViewModel.sendPreChannel()
        }

        mBinding.btnNextCh.onClick {
            mViewModel.sendNextChannel()
        }
    }

    private fun showChannelEditDialog(
        title: String,
        params: SpecialCarCommonBean?
    ) {
        // Returns without showing anything when either the bean or its data is null.
        val paramBean = params ?: return
        val specialCarData = paramBean.data ?: return

        if (mChannelEditDialog == null) {
            mChannelEditDialog = MessageDialog.BuilderStyle(requireActivity())
        }
        val dialog = mChannelEditDialog ?: return

        // Auto-dismiss is off so the confirm handler can keep the dialog open on bad input. Both
        // handlers therefore dismiss it themselves.
        dialog.apply {
            setAutoDismiss(false)
            setAnimStyle(0)
            updateDialogType(MessageDialog.DialogType.PASSWORD_TYPE)
        }.show()


        // Fill in the dialog content shortly after it has been shown
        dialog.postDelayed({
            dialog.apply {

                setTitle(title)
                setPasswordHint(
                    specialCarData.channelDes
                        ?: ""
                )

                getPasswordEditView().apply {
                    inputType = InputType.TYPE_CLASS_NUMBER
                    hint = specialCarData.ins?.dv ?: ""

                }

                // Prefills the current channel id, or "1" when data or chid is null.
                val initialText = paramBean.data?.chid ?: "1"
                setPasswordText(initialText)

                setonConfirmListener { dialog: Dialog? ->

                    try {
                        // Channel id has to be in the range 0..255
                        val chid = getPasswordText().toIntOrNull()
                        // For example, 0 and 255 are accepted, while 256, -1, "" or "12a" show a
                        // toast and keep the dialog open.
                        if (chid == null || chid < 0 || chid >= 256) {
                            showToast(R.string.please_enter_the_correct_content)
                            return@setonConfirmListener
                        }
                        mViewModel.switchDataStreamChannelItem(chid)
                        dialog?.dismiss()

                    } catch (e: Exception) {

                        // A failed channel switch lands here. The dialog stays open and a toast
                        // is shown.
                        LogUtil.d("Channel switch failed: ${e.message}")
                        showToast(R.string.please_enter_the_correct_content)
                        return@setonConfirmListener
                    }


                }

                setonCancelListener { dialog: Dialog? ->
                    dialog?.dismiss()
                }
            }
        }, 100)
    }

    override fun initData() {
        super.initData()

    }

    override fun initObservers() {

        mViewModel.waitDialogLiveData.observe(this) {
            // A value of false or null both hide the loading indicator.
            if (it == true) {
                showLoading()
            } else {
                dismissLoading()
            }
        }

        mViewModel.channelIdLiveData.observe(this) {
            // A null channel id hides the whole channel bar. Otherwise the button shows the id
            // after the "CH：" prefix.
            if (it == null) {
                mBinding.rlChannel.gone()
            } else {
                mBinding.rlChannel.visible()
                mBinding.btnChannel.text = "CH：$it"
            }
        }

        mViewModel.realTimeValueListLiveData.observe(this) { list ->
            dismissLoading()
            if (list.isEmpty()) {
                loadPage.showEmpty()
            } else {
                loadPage.showSuccess()
            }
            mAdapter.submitList(list)
        }

        mViewModel.curFilterSelect.observe(this) {
            mBinding.btnClearFaultCode.apply {
                text = it?.lb ?: ""
                // With no current filter the button is hidden and its text cleared. Otherwise the
                // button shows the filter's lb.
                if (it == null) {
                    gone()
                } else {
                    visible()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Runs for as long as the view does. Only ShowBasicFuncInfo is acted on, and every
            // other event is ignored.
            mSpecialCarTestVM.navigationEvent.collect { event ->
                when (event) {
                    is SpecialCarNavigationEvent.ShowBasicFuncInfo -> {
                        mViewModel.dealParams(event.params)
                    }

                    else -> {

                    }
                }
            }
        }

    }

    override fun initView(
        view: View,
        savedInstanceState: Bundle?
    ) {
        mBinding.rvCommon.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // RecyclerView also calls onScrolled with 0,0 after a layout pass, so the range is
                // reported without user scrolling too.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

                    // Both positions are RecyclerView.NO_POSITION (-1) when no row is visible, and
                    // that value is forwarded unchanged.
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                    mViewModel.updateVisibleRange(firstVisibleItem, lastVisibleItem)
                    LogUtil.d("数据流可见范围：$firstVisibleItem - $lastVisibleItem")
                }
            })
        }

        // Registered after the adapter is attached, so later showEmpty and showSuccess calls
        // switch this list.
        loadPage.registerAttachLayout(mBinding.rvCommon)
    }

    /**
     * A suspend entry point for outside callers. The guard means calling it before the view model
     * exists does nothing instead of touching mViewModel.
     */
    suspend fun stopPooling() {
        if (isViewModelInitialized) {
            mViewModel.stopPolling()
        }
    }

}
