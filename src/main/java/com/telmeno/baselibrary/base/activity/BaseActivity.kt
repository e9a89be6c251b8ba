/*
 * Serves as the base for screens. Its onCreate sets the orientation, styles the status bar and
 * sets the layout, then calls the subclass hooks for views, observers, clicks and data, in that
 * order. Subclasses supply the layout id and these four hooks, and may override the orientation
 * code, status bar step or layout step. Toast and loading helpers forward to TipsToast and to a
 * LoadingUtils that is created on first use.
 */
package com.telmeno.baselibrary.base.activity

import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.telmeno.baselibrary.R
import com.telmeno.baselibrary.utils.LoadingUtils
import com.telmeno.baselibrary.widget.toast.TipsToast
import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity : AppCompatActivity() {
    /**
     * Defaults to the runtime class's simple name, so each subclass gets its own value.
     */
    var TAG: String? = javaClass.simpleName

    /**
     * dialog utils
     */
    private val dialogUtils: LoadingUtils by lazy {
        LoadingUtils(this)
    }

    /**
     * onCreateBeforeSetContentView
     */
    open fun initOrientation() {
        // Maps -1 to unspecified, 0 to landscape and 1 to portrait; any other value leaves the
        // requested orientation unchanged.
        when (useOrientation()) {
            -1 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
            0 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            1 -> {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, ahead of any view setup.
        initOrientation()
        super.onCreate(savedInstanceState)
        statusBar()
        setContentLayout()
        // These hooks run after the layout is set, so initView can look up views; observers and
        // clicks are attached before initData runs.
        initView(savedInstanceState)
        initObservers()
        initClick()
        initData()
    }

    open fun setContentLayout() {
        setContentView(layoutResId)
    }

    open fun useOrientation(): Int {
        // This default of 1 locks subclasses to portrait unless they override it.
        return 1
    }

    /**
     * 初始化系统状态栏
     */
    open fun statusBar() {
        setStatusBar()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * init data
     */
    abstract fun initData()

    /**
     * get layout id
     */
    abstract val layoutResId: Int

    /**
     * init click
     */
    abstract fun initClick()

    /**
     * set data observers
     */
    abstract fun initObservers()

    /**
     * init view
     */
    abstract fun initView(savedInstanceState: Bundle?)


    /**
     * show toast
     */
    fun showToast(msg: String) {
        TipsToast.showTips(msg)
    }

    fun showToast(@StringRes resId: Int) {
        TipsToast.showTips(resId)
    }


    /**
     * show loading
     */
    fun showLoading() {
        showLoading(getString(R.string.default_loading))
    }

    /**
     * show loading
     */
    fun showLoading(msg: String?, isCancelable: Boolean = false) {
        dialogUtils.showLoading(msg, isCancelable)
    }


    /**
     * show loading
     */
    fun showLoading(@StringRes res: Int, isCancelable: Boolean = false) {
        showLoading(getString(res), isCancelable)
    }


    /**
     * dismiss loading
     */
    fun dismissLoading() {
        dialogUtils.dismissLoading()
    }

    /**
     * set status bar
     *
     * @param barColor 状态栏颜色
     */
    fun setStatusBar(barColor: Int = R.color.cmBgPrimaryBar, isDarkFont: Boolean = true) {
        // The defaults give a dark-font bar in cmBgPrimaryBar, with the content fitted to the
        // system windows.
        ImmersionBar.with(this, false).apply {
            fitsSystemWindows(true)
            statusBarDarkFont(isDarkFont)
            statusBarColor(barColor)
            init()
        }
    }

    /**
     * set status bar as full screen
     *
     */
    fun setFullScreenStatusBar() {
        // Unlike setStatusBar, sets no fitsSystemWindows or bar color, leaving a transparent bar
        // with dark icons.
        ImmersionBar.with(this)
            .transparentStatusBar()  //透明状态栏，不写默认透明色
            .statusBarDarkFont(true)
            .init()
    }


}
