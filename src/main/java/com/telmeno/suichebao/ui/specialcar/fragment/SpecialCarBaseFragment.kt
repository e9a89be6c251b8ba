/*
 * Wraps each subclass's own view binding in a shared layout made of a status-bar spacer, a title
 * bar and a content frame. getContentView inflates that layout, wires the title bar, and then
 * creates the subclass view model and binding from the concrete class's generic type arguments.
 * The activity-scoped SpecialCarTestViewModel is shared with the hosting activity: its title flow
 * sets the title text, and its dialogs and help documents are handled by two lifecycle observers
 * that initObservers adds and onDestroyView removes. The right title icon opens a bubble popup
 * whose entries come from that view model.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telmeno.baselibrary.base.fragment.BaseDataBindFragment
import com.telmeno.baselibrary.ext.dp2px
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.specialcar.SpecialCarTestDialogObserver
import com.telmeno.suichebao.common.specialcar.SpecialCarTestHelpDocObserver
import com.telmeno.suichebao.databinding.FragmentSpecialCarBaseBinding
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.download.viewmodel.DownloadViewModel
import com.telmeno.suichebao.ui.popup.CustomBubbleAttachPopup
import com.telmeno.suichebao.ui.specialcar.viewmodel.SpecialCarTestViewModel
import com.telmeno.suichebao.ui.widget.TitleBar
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType

/**
 * The concrete subclass must pass real classes for DB and VM directly to this class, because both
 * reflective lookups read the immediate generic superclass. DB must also have a static
 * one-argument inflate(LayoutInflater), which generated bindings provide.
 */
abstract class SpecialCarBaseFragment<DB : ViewBinding, VM : ViewModel> : BaseDataBindFragment<DB>() {
    /**
     * Set in getContentView and cleared in onDestroyView, so baseBinding is only usable while the
     * view exists.
     */
    private var _baseBinding: FragmentSpecialCarBaseBinding? = null

    /**
     * 布局标志
     */
    open val hasTitleBar = true

    /**
     * Assigned in getContentView. setTitle and showTitleBar check that it is initialized, so they
     * do nothing if called before the view is created.
     */
    lateinit var titleBar: TitleBar

    lateinit var contentContainer: FrameLayout

    private var mProgressDialog: MessageDialog.BuilderStyle? = null

    lateinit var mViewModel: VM

    /**
     * Fragment-scoped, and only handed to the help-document observer.
     */
    private val mDownloadViewModel: DownloadViewModel by viewModels()

    /**
     * Activity-scoped, so every fragment in the same activity sees the same instance and state.
     */
    val mSpecialCarTestVM: SpecialCarTestViewModel by activityViewModels()

    /**
     * Lazy because requireActivity needs an attached fragment; the observer is first created when
     * initObservers adds it.
     */
    val mSpecialCarTestDialogObserver: SpecialCarTestDialogObserver by lazy {
        SpecialCarTestDialogObserver(requireActivity(), mSpecialCarTestVM)
    }

    val mSpecialCarTestHelpDocObserver: SpecialCarTestHelpDocObserver by lazy {
        SpecialCarTestHelpDocObserver(requireActivity(), mDownloadViewModel)
    }

    /**
     * Throws a NullPointerException if accessed before getContentView or after onDestroyView.
     */
    val baseBinding get() = _baseBinding!!


    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        _baseBinding = FragmentSpecialCarBaseBinding.inflate(inflater, container, false)
        titleBar = baseBinding.titleBar
        contentContainer = baseBinding.fragmentContainer
        // When the title bar does not allow returning, back presses are passed to the shared view
        // model.
        titleBar.setMOnNoAllowReturnCallback {
            mSpecialCarTestVM.clickBack()
        }

        //显示右边弹窗
        titleBar.rightIvIconView.visible()
        titleBar.rightIvIconView.onClick {
            showRightTopPopList(it)
        }

        showTitleBar(hasTitleBar)

        initViewModel()
        // The subclass binding is inflated without a parent and then added to the frame; the outer
        // root is what the fragment returns.
        mBinding = createViewBinding(inflater, contentContainer)
        contentContainer.addView(mBinding.root)
        return baseBinding.root
    }

    override fun initObservers() {
        lifecycle.addObserver(mSpecialCarTestDialogObserver)
        lifecycle.addObserver(mSpecialCarTestHelpDocObserver)

        // Each title emitted by the shared view model replaces the title bar's middle text.
        viewLifecycleOwner.lifecycleScope.launch { mSpecialCarTestVM.title.collect { setTitle(it) } }
    }

    val isViewModelInitialized: Boolean get() = this::mViewModel.isInitialized

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addObserver calls in initObservers.
        lifecycle.removeObserver(mSpecialCarTestDialogObserver)
        lifecycle.removeObserver(mSpecialCarTestHelpDocObserver)

        _baseBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Every resume resets the status bar and title bar to the primary background with dark
        // font.
        switchTitleBarBg(R.color.cmBgPrimary, true)
    }

    /**
     * 设置标题
     *
     * @param title
     */
    fun setTitle(title: String) {
        if (this::titleBar.isInitialized) {
            titleBar.setMiddleText(title)
        }
    }

    fun showTitleBar(isShow: Boolean) {
        if (this::titleBar.isInitialized) {
            if (isShow) {
                titleBar.visible()
            } else {
                titleBar.gone()
            }
        }
    }

    fun switchTitleBarBg(@ColorRes bgClr: Int, isDarkFont: Boolean) {
        baseBinding.statusBarHeight.layoutParams.also {
            var barHeight = ImmersionBar.getStatusBarHeight(this)
            // A reported height of 0 falls back to 24dp, so the spacer still pushes content below
            // the status bar.
            if (barHeight == 0) barHeight = dp2px(24F)
            it.height = barHeight
            baseBinding.statusBarHeight.layoutParams = it
        }

        // 设置状态栏沉浸式，状态栏背景颜色和文字颜色
        ImmersionBar.with(this)
            .reset()
            .statusBarColor(bgClr)
            .statusBarDarkFont(isDarkFont)
            .init()

        // 设置标题栏背景
        titleBar.setTitleBarBg(bgClr)
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DB {
        // For example, a subclass declared as Foo : SpecialCarBaseFragment<FooBinding,
        // FooViewModel>() yields FooBinding at index 0 and FooViewModel at index 1.
        val type = javaClass.genericSuperclass
        val clazz = (type as ParameterizedType).actualTypeArguments[0] as Class<DB>
        // The method is invoked with a null receiver, so it must be static; the container argument
        // is not passed to it.
        val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
        return method.invoke(null, inflater) as DB
    }

    /**
     * 实例化VM
     */
    @Suppress("UNCHECKED_CAST")
    private fun initViewModel() {
        // Index 1 of the same type arguments; because it is scoped to this fragment, it lasts as
        // long as the fragment's ViewModelStore.
        mViewModel = ViewModelProvider(this)[(javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[1] as Class<VM>]
    }

    /**
     * 关闭进度条
     */
    private fun closeProgressDialog() {
        mProgressDialog?.dismiss()
        mProgressDialog = null
    }

    /**
     * 显示进度条
     */
    private fun showProgressDialog(maxProgress: Int, progress: Int, text: String) {
        // If a dialog is already showing, only its progress is updated; the maximum and title are
        // set only when a new dialog is built.
        if (mProgressDialog?.isShowing == true) {
            mProgressDialog?.setProgress(progress)
        } else {
            closeProgressDialog()
            // Evaluates to null when the fragment has no activity, and then nothing is shown.
            mProgressDialog = activity?.let { activity ->
                MessageDialog.BuilderStyle(activity, MessageDialog.DialogType.LOAD_PROGRESS_TYPE)
                    .setMaxProgressValue(maxProgress)
                    .setonCancelListener { dialog -> dialog?.dismiss() }
                    .setTitle(text)
            }
            mProgressDialog?.show()
        }
    }

    /**
     * Built on the first click, anchored to the right icon and shifted 12dp to the left.
     */
    private val mCustomBubbleAttachPopup: CustomBubbleAttachPopup by lazy {
        val builder = XPopup.Builder(context)
            .hasShadowBg(true)
            .hasStatusBarShadow(false)
            .offsetX(-XPopupUtils.dp2px(context, 12f))
            .atView(titleBar.rightIvIconView)
            .dismissOnTouchOutside(true)

        val popup = CustomBubbleAttachPopup(
            requireContext(),
            mSpecialCarTestVM.getRightTopList(
                requireContext(),
                helpCallback = {
                    lifecycleScope.launch {
                        // Help documents are fetched in a coroutine using the download info and
                        // help name held by the shared view model.
                        mSpecialCarTestHelpDocObserver.getVehicleHelpDocuments(
                            mSpecialCarTestVM.getVehicleDownloadInfo(),
                            mSpecialCarTestVM.getHelpName()
                        )
                    }
                },
                exitCallBack = {
                    mSpecialCarTestDialogObserver.showExitProp()
                }),
        )
        // Because show is called here, the click that first builds the popup also displays it.
        builder.asCustom(popup).show() as CustomBubbleAttachPopup
    }

    private fun showRightTopPopList(view: View) {
        // On later clicks, the popup is shown again only when it is not already visible.
        if (!mCustomBubbleAttachPopup.isShow) {
            mCustomBubbleAttachPopup.popupInfo?.atView = view
            mCustomBubbleAttachPopup.show()
        }
    }
}
