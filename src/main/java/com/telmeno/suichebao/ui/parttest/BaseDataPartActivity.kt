/*
 * Base screen for a part test: it plays an intro video from a raw resource, shows optional
 * background text, sets up the title bar and passes the start and right-icon clicks to subclasses.
 * The video player and the view model are added as lifecycle observers during setup and removed in
 * onDestroy. On creation it watches the view model's disconnect state and the "bt_open_bus" event,
 * and a false event tears down the device connection. Subclasses override the open hooks to change
 * the icon, the disconnect dialog and the global cancel.
 */
package com.telmeno.suichebao.ui.parttest

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.disconnectDevice
import com.telmeno.suichebao.telmeno.globalCancelSending
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState
import com.telmeno.suichebao.common.video.VideoPlayerManager
import com.telmeno.suichebao.databinding.ActivityBaseDataPartBinding
import com.telmeno.suichebao.ext.getRawVideoPath
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.main.MainActivity
import com.telmeno.suichebao.ui.parttest.viewmodel.BaseDataPartViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

abstract class BaseDataPartActivity: BaseMvvmActivity<ActivityBaseDataPartBinding, BaseDataPartViewModel>(){

     //播放view
    private val videoPlayerManager by lazy { VideoPlayerManager(this, mBinding.viewPlayer) }
    /**
     * Frame position passed with the video URL when loading the cover image; it is 0 unless a
     * subclass overrides it.
     */
    open fun getVideoFrame() = 0L
    /**
     * Holds at most one disconnect dialog, so a repeated disconnect replaces it and onDestroy can
     * dismiss it.
     */
    private var mDisconnectDialog: BaseDialog? = null

    open fun getRightIconResourceId() = R.mipmap.icon_diagnostic_logout

    abstract fun getVideoResourceId(): Int
    abstract fun getBackgroundKnowledge(): String?
    abstract fun getMiddleTitle(): String
    abstract fun dealStartClick()
    abstract fun dealRightIvIconClick()


    override fun initView(savedInstanceState: Bundle?) {
        lifecycle.addObserver(videoPlayerManager)
    }

    override fun initViewModel() {
        super.initViewModel()
        lifecycle.addObserver(mViewModel)
    }

    override fun initData() {
        /**
         * 加载视频
         */
        val url = getRawVideoPath(getVideoResourceId())
        // The cover is loaded from the same URL before setUp prepares playback.
        videoPlayerManager.setLoadCoverByUrl(url, getVideoFrame())
        videoPlayerManager.setUp(url)
        /**
         * 加载背景知识文字内容
         */
        val text = getBackgroundKnowledge()
        // A null or empty text hides both the content and its title, so no empty section is shown.
        if (text.isNullOrEmpty()) {
            mBinding.tvContent.gone()
            mBinding.tvBackgroundKnowledgeTitle.gone()
        } else {
            mBinding.tvContent.visible()
            mBinding.tvBackgroundKnowledgeTitle.visible()
            mBinding.tvContent.text = text
        }
        /**
         * 设置右边按钮样式
         */
        val icon = getRightIconResourceId()
        // A subclass can return 0 (or any value that is not positive) to hide the right icon; the
        // default is the logout icon.
        if (icon > 0) {
            mBinding.titleBar.setRightIvIconVisibility(View.VISIBLE)
            mBinding.titleBar.setRightIvIconImageResource(icon)
        } else {
            mBinding.titleBar.setRightIvIconVisibility(View.GONE)
        }
        /**
         *  设置中间的标题
         */
        mBinding.titleBar.setMiddleText(getMiddleTitle())
        // True by default, so opening the screen cancels any sending in progress on the SDK.
        if (isSendGlobalCancelSending()) {
            TelmenoSDK.getTelmenoSdk(this).globalCancelSending()
        }
    }

    override fun initClick() {
        mBinding.titleBar.setRightIvIconClick { dealRightIvIconClick() }
        mBinding.btnStartDiagnosis.onClick { dealStartClick() }
    }

    override fun initObservers() {

    }

    override fun onBackPressed() {
        videoPlayerManager.onBackPressed()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(videoPlayerManager)
        mDisconnectDialog?.dismiss()
        mDisconnectDialog = null
        lifecycle.removeObserver(mViewModel)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only DISCONNECT_STATE triggers the disconnect handling; other states are ignored.
        mViewModel.disconnectLiveData.observe(this) {
            when (it) {
                BluetoothConnectState.DISCONNECT_STATE -> {
                    disconnect()
                }
                else -> {}
            }
        }
        LiveEventBus.get<Boolean>("bt_open_bus")
            .observe(this) {
                LogUtil.d("it=$it")
                // Only false starts the teardown. The SDK command lock is released first; the
                // device disconnect and the state change run only in the callback, after sending
                // has been cancelled.
                if (!it) {
                    TelmenoSDK.getTelmenoSdk(this).unCmdLock()
                    mViewModel.cancelSendingAndWait {
                        TelmenoSDK.getTelmenoSdk(this).disconnectDevice()
                        mViewModel.changeDisconnectState()
                    }
                }
            }
    }

    /**
     * Subclasses may override this; the default logs the event and delegates to
     * showDisConnectDialog.
     */
    open fun disconnect() {
        LogUtil.d("设备连接已经断开！", tag = TAG)
        showDisConnectDialog()
    }

    private val isSendGlobalCancelSending = true

    open fun isSendGlobalCancelSending() = isSendGlobalCancelSending

    /**
     * 需要监听丢失连接弹窗
     */
    open fun isShowDisConnectDialog(): Boolean {
        // False by default, so the base screen never shows the dialog unless a subclass opts in.
        return false
    }

    open fun showDisConnectDialog() {
        if (isShowDisConnectDialog()) {
            // Dismisses any earlier dialog so that only one is open at a time.
            if (mDisconnectDialog != null) {
                mDisconnectDialog!!.dismiss()
                mDisconnectDialog = null
            }
            mDisconnectDialog = MessageDialog.Builder(this)
                .setMessage(R.string.tip_disconnected_return_home)
                .setCancel(null)
                .setonConfirmListener { dialog ->
                    toHomePage(false)
                    // Dismisses the dialog after the home navigation has started.
                    dialog?.dismiss()
                }
                .show()
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity, and this screen
     * finishes itself. The confirm listener always passes false.
     */
    open fun toHomePage(isSelectHome: Boolean = false) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("select_home_intent", isSelectHome)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        this.finish()
    }


}
