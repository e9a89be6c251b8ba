/*
 * Hosts a two-page pager of live PID readings, with a list page and a chart page that share one
 * view model. Tab taps and page swaps both lead to changeTabView. It restyles the tabs, shows the
 * title-bar filter icon only for the list page, and writes 0 or 1 into changeTypeLiveData. Leaving
 * the screen sets that value to 1, shows a loading dialog, and finishes only inside the view
 * model's cancel callback. A false value from isConnectLiveData replaces the content area with a
 * disconnect page.
 */
package com.telmeno.suichebao.ui.realtimedata.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.telmeno.baselibrary.ext.color
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.framework.adapter.ViewPage2FragmentAdapter
import com.telmeno.suichebao.R
import com.telmeno.suichebao.base.activity.BaseDeviceMvvmActivity
import com.telmeno.suichebao.databinding.ActivityRealTimePidValueBinding
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.ui.realtimedata.fragment.RealTimePidChartFragment
import com.telmeno.suichebao.ui.realtimedata.fragment.RealTimePidValueListFragment
import com.telmeno.suichebao.ui.realtimedata.viewmodel.RealTimePidValueShareViewModel
import com.gyf.immersionbar.ImmersionBar

class RealTimePidValueActivity :
    BaseDeviceMvvmActivity<ActivityRealTimePidValueBinding, RealTimePidValueShareViewModel>() {

    companion object {
        fun toRealTimePidValueActivity(
            context: Context,
        ) {
            val startIntent = Intent(context, RealTimePidValueActivity::class.java)
            context.startActivity(startIntent)
        }
    }

    private val loadPage by loadSirDelegate()

    /**
     * Keys 0 and 1 are the pager positions, so position 0 is the list fragment and position 1 is
     * the chart fragment.
     */
    private val fragments: SparseArray<Fragment> = SparseArray<Fragment>().apply {
        put(0, RealTimePidValueListFragment.newInstance())
        put(1, RealTimePidChartFragment.newInstance())
    }

    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarColor(R.color.cmTextColorBlue)
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()

        initViewPager()

        loadPage.registerAttachLayout(mBinding.llContent)
    }

    /**
     * isText is true only for position 0, the list page, which gets 0 in changeTypeLiveData; the
     * chart page gets 1.
     */
    private fun changeTabView(isText: Boolean) {
        if (isText) {
            mBinding.rlTabText.setBackgroundResource(R.drawable.shape_ffffff_radius92)
            mBinding.rlTabChart.setBackgroundResource(R.color.transparent)
            mBinding.tvTabBaseInfo.setTextColor(color(this, R.color.cmTextColorBlue))
            mBinding.tvTabChart.setTextColor(color(this, R.color.cmTextColorWhite))

            mBinding.titleBar.getRightIvIconView().visible()
            mViewModel.changeTypeLiveData.value = 0
        } else {
            mBinding.rlTabText.setBackgroundResource(R.color.transparent)
            mBinding.rlTabChart.setBackgroundResource(R.drawable.shape_ffffff_radius92)
            mBinding.tvTabBaseInfo.setTextColor(color(this, R.color.cmTextColorWhite))
            mBinding.tvTabChart.setTextColor(color(this, R.color.cmTextColorBlue))

            mBinding.titleBar.getRightIvIconView().gone()
            mViewModel.changeTypeLiveData.value = 1
        }
    }

    private fun exitActivity() {
        showLoading(getString(R.string.scan_aborting))
        // The type is forced to 1 before cancelSending starts, the same order that onBackPressed
        // uses.
        mViewModel.changeTypeLiveData.setValue(1)
        mViewModel.cancelSending {
            dismissLoading()
            finish()
        }
    }

    override fun initClick() {

        // Routes the title bar's return action to exitActivity, so the screen closes only after
        // cancelSending calls back.
        mBinding.titleBar.setMOnNoAllowReturnCallback {
            exitActivity()
            true
        }

        // Tab clicks only change the current item, and this callback is the one place that
        // restyles the tabs, so the tabs always match the visible page.
        mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                changeTabView(position == 0)
            }
        })

        mBinding.rlTabText.onClick {
            mBinding.viewPager.setCurrentItem(0)
        }

        mBinding.rlTabChart.onClick {
            mBinding.viewPager.setCurrentItem(1)
        }

        mBinding.titleBar.setRightIvIconClick {
            // Scans every page fragment, preferring the instance attached to the fragment manager,
            // and opens the filter on the list fragment; the icon is visible only while that page
            // is shown.
            for (i in 0 until fragments.size()) {
                val key: Int = fragments.keyAt(i)
                val value: Fragment = supportFragmentManager.fragments.firstOrNull {
                    it.javaClass == fragments.valueAt(i).javaClass
                } ?: fragments.valueAt(i)

                if (value is RealTimePidValueListFragment) {
                    value.openFilter()
                }
            }
        }
    }

    override fun initData() {

    }

    override fun initObservers() {
        mViewModel.isConnectLiveData.observe(this@RealTimePidValueActivity) {
            if (it.not()) {
                // Only a false value changes the UI here.
                loadPage.showDeviceDisconnect()
            }
        }
    }

    /**
     * 初始化ViewPage
     */
    private fun initViewPager() {
        mBinding.viewPager.adapter = ViewPage2FragmentAdapter(
            supportFragmentManager,
            lifecycle,
            fragments
        )
        mBinding.viewPager.setCurrentItem(0)
        // Swiping is disabled, so pages change only through the two tab clicks.
        mBinding.viewPager.isUserInputEnabled = false
    }

    override fun onBackPressed() {
        // A null connection value counts as disconnected and leaves at once without cancelling.
        if (mViewModel.isConnectLiveData.value == true) {
            mViewModel.changeTypeLiveData.value = 1
            showLoading(R.string.exiting_please_wait)
            // super.onBackPressed runs inside the callback, so the activity closes only after the
            // view model reports that cancelling has finished.
            mViewModel.cancelSendingAndWait {
                dismissLoading()
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }
}
