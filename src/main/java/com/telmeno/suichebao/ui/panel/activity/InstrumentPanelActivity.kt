/*
 * Landscape dashboard screen that pages through six instrument fragments in a ViewPager2 with a
 * circle indicator and drives OBD reading through InstrumentPanelViewModel. On start it cancels
 * any continuous reading, shows a loading dialog and, 500 ms later, sends the command from the
 * main thread. Each page selection after the first asks the view model to read the PIDs for that
 * page, if reading has started, and replays the title bar and indicator translate animation. Alarm
 * callbacks are copied into view-model LiveData, and an OK result from the alarm settings screen
 * reinitializes the alarm helper.
 */
package com.telmeno.suichebao.ui.panel.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.SparseArray
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.indicator.ViewPagerBinder
import com.telmeno.baselibrary.ext.dpToPx
import com.telmeno.baselibrary.framework.adapter.ViewPage2FragmentAdapter
import com.telmeno.baselibrary.helper.AppFrontBack
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.widget.magicindicator.buildins.circlenavigator.CircleRectNavigator
import com.telmeno.suichebao.R
import com.telmeno.suichebao.anim.TranslateAnimationHelper
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.common.alarm.AlarmListener
import com.telmeno.suichebao.common.ecu.CancelAndSwitchEcuHelper
import com.telmeno.suichebao.databinding.ActivityInstrumentPanelBinding
import com.telmeno.suichebao.ui.panel.fragment.InstrumentPanelFiveFragment
import com.telmeno.suichebao.ui.panel.fragment.InstrumentPanelFourFragment
import com.telmeno.suichebao.ui.panel.fragment.InstrumentPanelOneFragment
import com.telmeno.suichebao.ui.panel.fragment.InstrumentPanelSixFragment
import com.telmeno.suichebao.ui.panel.fragment.InstrumentPanelThreeFragment
import com.telmeno.suichebao.ui.panel.fragment.InstrumentPanelTwoFragment
import com.telmeno.suichebao.ui.panel.viewmodel.InstrumentPanelViewModel
import com.telmeno.suichebao.ui.setting.activity.AlarmSettingActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/***
 * 仪表盘
 */
class InstrumentPanelActivity :
    BaseDeviceMvvmActivity<ActivityInstrumentPanelBinding, InstrumentPanelViewModel>(),
    AlarmListener {


    /**
     * Stays false until the first onPageSelected call, which only sets it; so that first selection
     * sends no PID read request, and every later selection can.
     */
    private var isInIt: Boolean = false

    private var sendCommandJob: Job? = null

    //----------------------------------------------------------------------------------------------
    /**
     * ViewPagerFragment
     */
    private val instrumentPanelOneFragment by lazy {
        // Each fragment is built with its own page index, 0 to 5, which matches its key in
        // fragments.
        InstrumentPanelOneFragment.newInstance(
            0
        )
    }
    private val instrumentPanelTwoFragment by lazy {
        InstrumentPanelTwoFragment.newInstance(
            1
        )
    }
    private val instrumentPanelThreeFragment by lazy {
        InstrumentPanelThreeFragment.newInstance(
            2
        )
    }
    private val instrumentPanelFourFragment by lazy {
        InstrumentPanelFourFragment.newInstance(
            3
        )
    }
    private val instrumentPanelFiveFragment by lazy {
        InstrumentPanelFiveFragment.newInstance(
            4
        )
    }
    private val instrumentPanelSixFragment by lazy {
        InstrumentPanelSixFragment.newInstance(
            5
        )
    }

    /**
     * Keys are page positions, so insertion order here is the page order; its size (6) also sets
     * the indicator circle count and the offscreen page limit.
     */
    private val fragments: SparseArray<Fragment> by lazy {
        SparseArray<Fragment>().apply {
            put(0, instrumentPanelOneFragment)
            put(1, instrumentPanelTwoFragment)
            put(2, instrumentPanelThreeFragment)
            put(3, instrumentPanelFourFragment)
            put(4, instrumentPanelFiveFragment)
            put(5, instrumentPanelSixFragment)
        }
    }
    //----------------------------------------------------------------------------------------------

    /**
     * 动画
     */
    private val translateAnimationHelper by lazy {
        TranslateAnimationHelper()
    }
    /**
     * Hides the status bar so the landscape dashboard fills the screen.
     */
    override fun statusBar() {
        ImmersionBar.with(this, false)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .init()
    }
    /*-------------------------------------ViewPage2---------------------------------------------*/
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // Example: at startup the selection of page 0 only flips isInIt; swiping later to page
            // 2 while isStartPid is true calls sendObdReadMultiplePidValue(2). The animation runs
            // in both cases.
            if (isInIt) {
                if (mViewModel.isStartPid) {
                    mViewModel.sendObdReadMultiplePidValue(position)
                }
            } else {
                isInIt = true
            }
            startAnimation()
        }
    }
    /**
     * 开启动画
     */
    private fun startAnimation() {
        translateAnimationHelper.startViewTranslateAnimation()
    }

    /**
     * The same landscape constant is passed to AlarmSettingActivity as the ORIENTATION extra.
     */
    override fun useOrientation(): Int {
        return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * Runs the base disconnect handling first, then tells the view model that the connection
     * dropped.
     */
    override fun disconnect() {
        super.disconnect()
        mViewModel.seConnectDisconnect(true)
    }

    companion object {
        /**
         * Starts the screen with a plain intent carrying no extras or flags.
         */
        fun toInstrumentPanelPage(context: Context) {
            val intent = Intent(context, InstrumentPanelActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The activity is passed twice: it is both the Context and the AlarmListener that receives
        // the rev, speed and water temperature callbacks below.
        mViewModel.createAlarmHelper(this,this)
        /*-----------------------ITab指示器--------------------------*/
        val navigator = CircleRectNavigator(this)
        navigator.isSelectRect = true
        navigator.circleCount = fragments.size()
        navigator.strokeWidth = dpToPx(this, 1)
        navigator.circleSpacing = dpToPx(this, 10)
        navigator.circleColor = R.color.speed_bcv_line1
        navigator.selectCircleColor = R.color.speed_bcv_line1
        // Tapping circle i moves the pager to page i, which then fires onPageSelected like a
        // swipe.
        navigator.setCircleClickListener {
            mBinding.viewPager.currentItem = it
        }
        /*------------------------ViewPager2---------------------------*/
        val pager2 = mBinding.viewPager
        pager2.adapter =
            ViewPage2FragmentAdapter(supportFragmentManager, lifecycle, fragments)
        // A limit equal to the page count keeps all six fragments created while paging.
        pager2.offscreenPageLimit = fragments.size()
        pager2.registerOnPageChangeCallback(onPageChangeCallback)
        /*---------------------------------------------------------*/
        mBinding.magicIndicator.navigator = navigator
        // Links the indicator to the pager so the selected circle follows scrolling.
        ViewPagerBinder.bindToViewPager(mBinding.magicIndicator, mBinding.viewPager)

        /*----------翻译动画---------*/
        translateAnimationHelper.initTranslateAnimation(mBinding.titleBar, mBinding.magicIndicator)

    }

    override fun initData() {
        /**
         * 取消连续读取
         */
        val cancelAndSwitchEcuHelper = CancelAndSwitchEcuHelper(this)
        // The block runs once cancellation is done; the helper is destroyed there before loading
        // is shown and the command is scheduled.
        cancelAndSwitchEcuHelper.cancel {
            cancelAndSwitchEcuHelper.destroy()
            mViewModel.loadingLivData.value = true
            // The 500 ms wait runs on the IO dispatcher, and sentCommand is then called on Main.
            sendCommandJob = CoroutineScope(Dispatchers.IO).launch {
                delay(500)
                withContext(Dispatchers.Main) {
                    mViewModel.sentCommand()
                }
            }
        }
    }

    override fun initClick() {
        mBinding.titleBar.setRightIvIconClick {
            // Stops the current reading before leaving; onRestart starts it again when the user
            // returns.
            mViewModel.cancelExecute()
            val intent = Intent(this, AlarmSettingActivity::class.java).apply {
                putExtra("ORIENTATION", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            }
            // The result comes back to activityResultLauncher, which reacts only to RESULT_OK.
            activityResultLauncher.launch(intent)

        }

    }

    override fun onRestart() {
        super.onRestart()
        // Only when the app is in the foreground is the alarm helper reinitialized and the command
        // sent again, restarting reading stopped by cancelExecute.
        if (AppFrontBack.isAppInForeground) {
            mViewModel.alarmHelper?.reinitialization()
            mViewModel.sentCommand()
        }
    }

    override fun finish() {
        // Stops the alarm and cancels reading before the activity finishes.
        mViewModel.alarmHelper?.onStopAlarm()
        sendCommandJob?.cancel()
        mViewModel.cancelExecute()
        super.finish()
    }

    override fun onPause() {
        super.onPause()
        // The screen stays on only between onResume and onPause, that is, while the dashboard is
        // in the foreground.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun initObservers() {
        // The posted Int is a fragment position; it is only logged, and the translate animation is
        // replayed.
        mViewModel.hideShowingLivData.observe(this) { bl: Int? ->
            LogUtil.d("点击的Fragment位置：" + bl, tag = TAG)
            startAnimation()
        }
        // true shows the "detecting, please wait" dialog; false dismisses it.
        mViewModel.loadingLivData.observe(this) { bl: Boolean ->
            if (bl) {
                showLoading(getString(R.string.detecting_please_wait))
            } else dismissLoading()
        }
    }

    /**
     * Registered during field initialization, because registerForActivityResult must be called
     * before the activity is started; other result codes are ignored.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                mViewModel.alarmHelper?.reinitialization()
            }
        }

    override fun onRevAlarm(isStatus: Boolean) {
        // Each alarm callback writes its status into its own LiveData; assigning value requires
        // the main thread.
        mViewModel.revAlarmLivData.value = isStatus
    }

    override fun onSpeedAlarm(isStatus: Boolean) {
        mViewModel.speedAlarmLivData.value = isStatus
    }

    override fun onWaterTemperatureAlarm(isStatus: Boolean) {
        mViewModel.waterTemperatureAlarmLivData.value = isStatus
    }

}
