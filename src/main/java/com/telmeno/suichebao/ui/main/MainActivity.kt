/*
 * Runs the two-page main screen. It links the pager in mBinding.viewPager with the bottom bar in
 * mBinding.bottomBar so that each follows the other's selection. Booleans posted under "bt_open_bus" and
 * "gps_open_bus" are passed on to mHomeFragment's LiveData; those forever-observers are removed in
 * onStop and added again in onRestart. On setup the activity hands itself to the SDK and creates
 * the alarm helper. Later intents can disconnect the device or go back to the first page. If the
 * activity is destroyed while the app is in the foreground, the device is disconnected and the
 * process ends.
 */
package com.telmeno.suichebao.ui.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2

import com.telmeno.baselibrary.base.activity.BaseDataBindActivity
import com.telmeno.baselibrary.framework.adapter.ViewPage2FragmentAdapter
import com.telmeno.baselibrary.helper.AppFrontBack
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.AppExit
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.disconnectDevice
import com.telmeno.suichebao.config.DebugConfig
import com.telmeno.suichebao.databinding.ActivityMainBinding
import com.telmeno.suichebao.ext.getConnectDevicesManager
import com.telmeno.suichebao.ui.main.all.fragment.AllFragment
import com.telmeno.suichebao.ui.main.homepage.fragment.HomeFragment
import com.telmeno.suichebao.ui.main.my.fragment.MyFragment
import com.telmeno.suichebao.ui.test.TestActivity
import com.telmeno.suichebao.ui.widget.bottombar.ReadableBottomBar
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.system.exitProcess

class MainActivity : BaseDataBindActivity<ActivityMainBinding>() {
    /**
     * Although this is lazy, it is created as soon as fragments is built, because that array's
     * initializer stores it at key 0.
     */
    private val mHomeFragment: HomeFragment by lazy { HomeFragment.newInstance() }
    private val mMyFragment: MyFragment by lazy { MyFragment.newInstance() }
    private val mAllFragment: AllFragment by lazy { AllFragment.newInstance() }
    /**
     * Resolved on first use, which can come from initView, onNewIntent or onRestart.
     */
    private val connectDevicesManager by lazy {
        getConnectDevicesManager()
    }


    //ViewPager绑定Fragment
    private val fragments: SparseArray<Fragment> =
        SparseArray<Fragment>().apply {
            // The keys are page positions: the adapter, the bottom-bar index and fragments[index]
            // all use 0 for mHomeFragment and 1 for mMyFragment.
            put(0, mHomeFragment)
            put(1, mMyFragment)
        }

    private fun initViewPager() {
        mBinding.viewPager.apply {
            adapter = ViewPage2FragmentAdapter(supportFragmentManager, lifecycle, fragments)
            // onPageChangeCallback is declared further down but is already set here, because
            // properties are initialized when the activity is constructed, before initView runs.
            currentItem = 0; mBinding.viewPager.registerOnPageChangeCallback(onPageChangeCallback)
        }
        mBinding.bottomBar.setOnItemSelectListener(object : ReadableBottomBar.ItemSelectListener {
            override fun onItemSelected(index: Int) {
                //用于跳转某个fragment
                mBinding.viewPager.setCurrentItem(index)
                // Posts the runtime class of the chosen page, so that "tab_switch_bus" listeners
                // can tell which fragment was picked; for example, index 1 posts MyFragment's
                // class.
                val cls = fragments[index]
                //fragment之间通信=>跳转到某个fragment
                LiveEventBus.get<Any>("tab_switch_bus")
                    .post(cls::class.java)
            }

        })
    }

    override fun initClick() {
        if (DebugConfig.isDebug) {
            // The listener is attached only when DebugConfig.isDebug is true, the same condition
            // under which initView shows mBinding.fabTest.
            mBinding.fabTest.setOnClickListener {
                startActivity(Intent(this, TestActivity::class.java))
            }
        }
    }

    private val btOpenObserve = Observer<Boolean> {
        // indexOfValue compares by identity, so a value is forwarded only while this exact
        // mHomeFragment instance is stored in fragments; a negative index drops the value.
        val fragment = fragments.indexOfValue(mHomeFragment)
        if (fragment >= 0)
            // postValue delivers later on the main thread, so several quick posts may collapse
            // into only the latest value.
            mHomeFragment.btOpenLiveData.postValue(it)
    }

    private val gpsOpenObserve = Observer<Boolean> {
        val fragment = fragments.indexOfValue(mHomeFragment)
        if (fragment >= 0)
            mHomeFragment.gpsOpenLiveData.postValue(it)
    }

    override fun initData() {
        LogUtil.i("打开了主界面", throwable = null, TAG, true)
    }

    override fun initObservers() {
        // observeForever is not tied to this activity's lifecycle, which is why onStop removes
        // these observers and onRestart calls this method again.
        LiveEventBus.get<Boolean>("bt_open_bus").observeForever(btOpenObserve)
        LiveEventBus.get<Boolean>("gps_open_bus").observeForever(gpsOpenObserve)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Hands the SDK object a reference to this activity; onDestroy fetches the SDK again in
        // the same way in order to disconnect.
        TelmenoSDK.getTelmenoSdk(this).activity = this
        if (DebugConfig.isDebug) mBinding.fabTest.show() else mBinding.fabTest.hide()
        initViewPager()

        //创建报警器
        connectDevicesManager.createAlarmHelper(this)
    }

    //这是渲染跳转fragment
    private val onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        // Keeps the bottom bar in step whether the page changes by swiping or through
        // setCurrentItem.
        override fun onPageSelected(position: Int) {
            mBinding.bottomBar.selectItem(position)
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    override fun statusBar() {
        setFullScreenStatusBar()
    }

    override fun onBackPressed() {
        AppExit.onBackPressed(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // While the app is in the background, destruction stops here, leaving the device connected
        // and the process running.
        if (!AppFrontBack.isAppInForeground) {
            return
        }
        try {
            // Any exception is only printed, so exitProcess still runs afterwards.
            TelmenoSDK.getTelmenoSdk(this).disconnectDevice()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Ends the whole process with status 0, not just this activity.
        exitProcess(0)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // The two extras are checked independently, so one intent can both disconnect the
            // device and return to page 0.
            if (intent.getBooleanExtra("splash_intent", false)) {
                connectDevicesManager.disconnectDevice()
            }
            if (intent.getBooleanExtra("select_home_intent", false)) {
                mBinding.viewPager.setCurrentItem(0)
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        initObservers()
        // mAlarmHelper is set only after createAlarmHelper has run; until then the ?. call skips
        // reinitialization.
        connectDevicesManager.mAlarmHelper?.reinitialization()
    }

    override fun onStop() {
        super.onStop()
        LiveEventBus.get<Boolean>("bt_open_bus").removeObserver(btOpenObserve)
        LiveEventBus.get<Boolean>("gps_open_bus").removeObserver(gpsOpenObserve)
    }
}
