/*
 * Hosts a three-page HUD screen: a ViewPager2 shows three fragments, a circle indicator tracks and
 * switches pages, and a title-bar button toggles a reversal flag in the view model. initData first
 * cancels the ECU switch through CancelAndSwitchEcuHelper, then shows loading and sends the start
 * command after a 500 ms delay. Every page selection except the first asks the view model to read
 * that page's PIDs, but only while isStartPid is true. Lifecycle hooks keep the screen on while
 * resumed, resend the command on restart and cancel view-model work on finish.
 */
package com.telmeno.suichebao.ui.hud.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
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
import com.telmeno.suichebao.common.ecu.CancelAndSwitchEcuHelper
import com.telmeno.suichebao.databinding.ActivityHudBinding
import com.telmeno.suichebao.ui.hud.fragment.HudOneFragment
import com.telmeno.suichebao.ui.hud.fragment.HudThreeFragment
import com.telmeno.suichebao.ui.hud.fragment.HudTwoFragment
import com.telmeno.suichebao.ui.hud.viewmodel.HudViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HudActivity : BaseDeviceMvvmActivity<ActivityHudBinding, HudViewModel>() {
    /**
     * Each fragment gets its page index, 0 to 2, which matches its key in fragments.
     */
    private val hudOneFragment by lazy {
        HudOneFragment.newInstance(0)
    }

    private val hudTwoFragment by lazy {
        HudTwoFragment.newInstance(1)
    }

    private val hudThreeFragment by lazy {
        HudThreeFragment.newInstance(2)
    }

    @Deprecated("暂时无用，进行废弃")
    private val translateAnimationHelper by lazy {
        TranslateAnimationHelper()
    }

    /**
     * Keys are page positions. The adapter, the indicator dot count and offscreen limit all read
     * its size, so a new page needs a new key here.
     */
    private val fragments: SparseArray<Fragment> by lazy {
        SparseArray<Fragment>().apply {
            put(0, hudOneFragment)
            put(1, hudTwoFragment)
            put(2, hudThreeFragment)
        }
    }

    /**
     * Stays false until the first onPageSelected call, which only sets it, so that first selection
     * sends no PID read.
     */
    private var isInIt = false
    /**
     * The icon's tag holds the current state as a Boolean that initView seeds to true. The cast
     * fails if initView has not run. Example: with tag true it shows the jest icon, stores false
     * and posts false to reversalLiveData.
     */
    private fun reversalHud() {
        val flat = mBinding.titleBar.getRightIvIcon().getTag() as Boolean
        if (flat) {
            mBinding.titleBar.setRightIvIconImageResource(R.drawable.selector_bt_reversal_jest)
        } else {
            mBinding.titleBar.setRightIvIconImageResource(R.drawable.selector_bt_reversal_reverse)
        }
        mBinding.titleBar.getRightIvIcon().setTag(!flat)
        mViewModel.reversalLiveData.value = !flat
    }

    companion object {
        /**
         * Starts this screen from any context with no extras.
         */
        fun toHudPanelPage(context: Context) {
            val intent = Intent(context, HudActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        val cancelSwitchEcuHelper = CancelAndSwitchEcuHelper(this)
        // The callback runs once the cancel finishes. It destroys the helper, turns on loading,
        // waits 500 ms off the main thread and then calls sentCommand back on Main unless the
        // screen is finishing.
        cancelSwitchEcuHelper.cancel {
            cancelSwitchEcuHelper.destroy()
            mViewModel.loadingLivData.value = true
            CoroutineScope(Dispatchers.IO).launch {
                delay(500)
                withContext(Dispatchers.Main) {
                    if (!isFinishing) {
                        mViewModel.sentCommand()
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val circleNavigator = CircleRectNavigator(this)
        circleNavigator.setSelectRect(true)
        // One dot per fragment, three here.
        circleNavigator.setCircleCount(fragments.size())
        circleNavigator.setStrokeWidth(dpToPx(this, 1))
        circleNavigator.setCircleSpacing(dpToPx(this, 10))
        circleNavigator.setCircleColor(R.color.speed_bcv_line1)
        circleNavigator.setSelectCircleColor(R.color.speed_bcv_line1)
        // Tapping a dot moves the pager to the same index.
        circleNavigator.setCircleClickListener { index ->
            mBinding.viewPager.setCurrentItem(index)
        }
        mBinding.viewPager.apply {
            setAdapter(ViewPage2FragmentAdapter(this@HudActivity.supportFragmentManager, this@HudActivity.lifecycle, fragments))
            // 默认全部缓存fragment
            offscreenPageLimit = fragments.size()
            registerOnPageChangeCallback(onPageChangeCallback)
        }
        mBinding.magicIndicator.setNavigator(circleNavigator)
        // 将ViewPager与MagicIndicator绑定
        ViewPagerBinder.bindToViewPager(mBinding.magicIndicator, mBinding.viewPager)
        // Seeds the state reversalHud reads, paired with the reverse icon so the icon and tag
        // agree.
        mBinding.titleBar.getRightIvIcon().tag = true
        mBinding.titleBar.setRightIvIconImageResource(R.drawable.selector_bt_reversal_reverse)
    }

    override fun initObservers() {
        mViewModel.apply {
            animationLiveData.observe(this@HudActivity) {
                LogUtil.d("点击的Fragment位置：$it", tag = this@HudActivity.TAG)
                startAnimation()
            }
            loadingLivData.observe(this@HudActivity) { status ->
                if (status!!) {
                    showLoading(getString(R.string.detecting_please_wait))
                } else {
                    dismissLoading()
                }
            }
        }
    }

    override fun initClick() {
        mBinding.titleBar.setRightTextClick {
            reversalHud()
        }
    }

    private val onPageChangeCallback: ViewPager2.OnPageChangeCallback
        get() = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            // Example: after the first selection, a swipe to page 1 calls
            // sendObdReadMultiplePidValue(1) if isStartPid is set. startAnimation runs on every
            // selection.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (isInIt) {
                    if (mViewModel.isStartPid) {
                        mViewModel.sendObdReadMultiplePidValue(position)
                    }
                } else {
                    isInIt = true
                }
                // 在页面变化时触发动画
                startAnimation()
            }
        }

    private fun startAnimation() {
    }

    /**
     * Resends the command when the activity comes back, but only if AppFrontBack reports the app
     * in the foreground.
     */
    override fun onRestart() {
        super.onRestart()
        if (AppFrontBack.isAppInForeground) {
            mViewModel.sentCommand()
        }
    }

    override fun onPause() {
        super.onPause()
        // 离开前台时取消屏幕常亮
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        //页面处于前台,应该屏幕显示常亮
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun disconnect() {
        super.disconnect()
        // Marks the connection as disconnected in the view model after the base handling.
        mViewModel.seConnectDisconnect(true)
    }

    override fun finish() {
        // View-model work is cancelled before the activity closes.
        mViewModel.cancelExecute()
        super.finish()
    }
}
