/*
 * Shows a full-screen prompt for one special-vehicle test step. It is driven by
 * ShowFullWaitingMessageBox events collected from the shared test view model. Each event sets the
 * title, the message, which of the cancel and confirm buttons and the divider are shown, and the
 * title bar's left button. It then replaces the back-press callback so that back only works when
 * cancel is allowed. Button taps pass a ut value and a choice to SpecialCarManager through
 * interceptAndExecute.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.ext.visible
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import com.telmeno.suichebao.databinding.FragmentSpecialCarFullDialogBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.model.specialcar.SpecialCarNavigationEvent
import com.telmeno.suichebao.ui.specialcar.viewmodel.MenuCommonViewModel
import kotlinx.coroutines.launch

/**
 * 专用车具体测试--全屏提示框
 */
class SpecialCarFullDialogFragment : SpecialCarBaseFragment<FragmentSpecialCarFullDialogBinding,
        MenuCommonViewModel>() {

    companion object {
        @JvmStatic
        fun newInstance(): SpecialCarFullDialogFragment {
            return SpecialCarFullDialogFragment()
        }
    }

    private val args: SpecialCarFullDialogFragmentArgs by navArgs()
    var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Read once from the navigation args, so the click handlers always use this ut, not the ut
     * carried by later events.
     */
    val mParams : SpecialCarCommonBean? by lazy {
        args.params
    }

    override fun initObservers() {
        super.initObservers()
        viewLifecycleOwner.lifecycleScope.launch {
            mSpecialCarTestVM.navigationEvent.collect { event ->
                when (event) {
                    is  SpecialCarNavigationEvent.ShowFullWaitingMessageBox -> {
                        // Events with no params or data are skipped, and whatever the previous
                        // event showed stays on screen.
                        event.params?.data?.let { data ->
                            if (data.cancelEn && data.okEn && data.eoc == true) {
                                mBinding.vMessageLine.visible()
                            } else {
                                mBinding.vMessageLine.gone()
                            }

                            if (data.cancelEn && data.eoc == true ) {
                                mBinding.tvMessageCancel.visible()
                                titleBar.setLeftVisible(true)
                            } else {
                                mBinding.tvMessageCancel.gone()
                                titleBar.setLeftVisible(false)
                            }

                            if (data.okEn && data.eoc == true ) {
                                mBinding.tvMessageConfirm.visible()
                            } else {
                                mBinding.tvMessageConfirm.gone()
                            }

                            mBinding.tvAlertTitle.text =  data.tt ?: ""

                            mBinding.tvAlertMessage.text = data.msg ?: ""

                            // Removing the old callback first keeps repeated events from stacking
                            // one callback per event.
                            backPressedCallback?.remove()
                            backPressedCallback = object : OnBackPressedCallback(true) {
                                override fun handleOnBackPressed() {
                                    // When cancel is not allowed, the callback stays enabled and
                                    // swallows back presses. Otherwise it disables itself before
                                    // dispatching again, so the press goes to the next handler
                                    // instead of looping back here.
                                    if (data.cancelEn && data.eoc == true ) {
                                        isEnabled = false
                                        requireActivity().onBackPressedDispatcher.onBackPressed()
                                    }
                                }
                            }
                            // Bound to viewLifecycleOwner, so the dispatcher also drops it when
                            // the view is destroyed.
                            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback!!)
                        }

                    }
                    else -> {}
                }
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    override fun initClick() {
        mBinding.apply {
            tvMessageCancel.onClick {
                mSpecialCarTestVM.interceptAndExecute(mParams?.data?.ut) {
                    // A null ut is sent as -1. Here 0 marks the cancel button and 1 the confirm
                    // button.
                    SpecialCarManager.handleButtonClick(mParams?.data?.ut ?: -1, 0)
                }
            }
            tvMessageConfirm.onClick {
                mSpecialCarTestVM.interceptAndExecute(mParams?.data?.ut) {
                    SpecialCarManager.handleButtonClick(mParams?.data?.ut ?: -1, 1)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Clearing the field drops the last reference to a callback that captures the event data.
        backPressedCallback?.remove()
        backPressedCallback = null
        super.onDestroyView()
    }



    override fun initData() {
        super.initData()
        // The title bar keeps one fixed caption, while each event's own title goes into
        // tvAlertTitle.
        titleBar.middleTextView.text = string(R.string.special_prompt_message)
    }

}
