/*
 * Turns a page's lifecycle callbacks and tab-switch events into calls on ConnectDevicesManager.
 * Tab switches arrive on the "tab_switch_bus" LiveEventBus channel. Flags set in one callback and
 * read in a later one let onStart and onResume tell apart a first start, a return from the
 * background, a tab switch, a return from a dialog and a return from another Activity. onCreate
 * registers the bus observer and onDestroy removes it. Every callback stores the current owner,
 * and most branches run only when isAgreement() is true.
 */
package com.telmeno.suichebao.common.devices.observer

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.telmeno.baselibrary.helper.AppFrontBack
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.common.devices.ext.addOnTelmenoListener
import com.telmeno.suichebao.common.devices.manager.ConnectDevicesManager
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.ext.getConnectDevicesManager
import com.telmeno.suichebao.ui.main.homepage.fragment.HomeFragment
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 页面生命周期监听
 */
class MyLifecycleObserver : DefaultLifecycleObserver {
    private val TAG = MyLifecycleObserver::class.java.simpleName
    /**
     * Cleared in onDestroy, so after that isHomeLifecycleObserver and isResumedAndStarted return
     * false.
     */
    private var mLifecycleOwner: LifecycleOwner? = null

    /**
     * 是否从后台回到前台标志
     */
    private var isFront = false

    /**
     * 当前显示的tab
     */
    private var selectTabFragment: Class<out Fragment> = HomeFragment::class.java

    /**
     * 是否是切换tab标志
     */
    private var isSelectTab: Boolean = false

    /**
     * 是否是弹框权限设置回来 标志
     */
    private var isPause: Boolean = false
    /**
     * Stays true until the first onResume ends, so the first start and resume are not taken as a
     * return to the page.
     */
    private var isInIt = true
    /**
     * Set in onStop and cleared in onStart and onResume.
     */
    private var isOnStop = false

    /**
     * 设备连接管理
     */
    private val connectDevicesManager: ConnectDevicesManager by lazy {
        getConnectDevicesManager()
    }

    /**
     * Needs both the selected tab and the owner to be HomeFragment; a HomeFragment owner after the
     * bus reports another tab gives false.
     */
    fun isHomeFragment() : Boolean{
        return selectTabFragment == HomeFragment::class.java && isHomeLifecycleObserver()
    }

    fun isHomeLifecycleObserver() : Boolean{
        // The return inside apply leaves the function with the type check, so the final false
        // applies only to a null owner.
        mLifecycleOwner?.apply {
            return this is HomeFragment
        }
        return false
    }

    fun isOnStop(): Boolean {
        return (isHomeFragment() && isOnStop)
    }

    /**
     * CREATED, DESTROYED or a null owner all give false.
     */
    fun isResumedAndStarted(): Boolean{
        return mLifecycleOwner?.lifecycle?.currentState == Lifecycle.State.RESUMED
                || mLifecycleOwner?.lifecycle?.currentState == Lifecycle.State.STARTED
    }

    /**
     * Marks the next pause and resume as a tab switch and clears isFront, so a stale
     * background-return flag cannot block that handling.
     */
    private val showHomeObserve = Observer<Class<out Fragment>> {
        selectTabFragment = it
        isFront = false
        isSelectTab = true
        LogUtil.i("Fragment切换：${it}",tag = TAG)
    }
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        mLifecycleOwner = owner
        // observeForever is not tied to a lifecycle, so onDestroy must remove it, or it keeps
        // firing and holding this observer.
        LiveEventBus.get<Class<out Fragment>>("tab_switch_bus").observeForever(showHomeObserve)
        connectDevicesManager.addOnTelmenoListener()
        connectDevicesManager.run {
            initObservers()
            checkDeviceReady()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mLifecycleOwner = null
        LiveEventBus.get<Class<out Fragment>>("tab_switch_bus").removeObserver(showHomeObserve)
        connectDevicesManager.onDestroy()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mLifecycleOwner = owner
        connectDevicesManager.run {
            addOnTelmenoListener()
            refreshPermission()
        }
        // onStart runs before onResume, so when onStart saw a return from the background, isFront
        // is set and both tab and dialog handling are skipped here.
        if (!isInIt && !isFront && connectDevicesManager.isAgreement()) {
            // A tab switch is checked first; when both flags are set, the dialog branch does not
            // run.
            if (isSelectTab) {
                //切换页面
                if (isHomeFragment() && DevicesManager.isConnectSucceed()) {
                    LogUtil.i("Fragment 切换到主页，设备连接连接成功并且进行恢复数据",tag = TAG)
                    connectDevicesManager.fragmentSwitch(true)
                } else {
                    LogUtil.i("Fragment 切换到主页，设备没有连接成功",tag = TAG)
                    connectDevicesManager.checkConnectDevice()
                }
            } else if (isPause) {
                //请权限和打开权限回调
                LogUtil.i("进行了弹框操作",tag = TAG)
                // isPause is set in onPause and cleared in onStop. It is still true here only
                // after a pause with no stop, as when a dialog covered the page.
                connectDevicesManager.checkDeviceReady()
            }
        }
        // Every resume resets the flags, so the next transition starts from a clean state.
        isFront = false
        isInIt = false
        isSelectTab = false
        isPause = false
        isOnStop = false
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mLifecycleOwner = owner
        if (isSelectTab && connectDevicesManager.isAgreement()) {
            //不是在主页并且设备已连接
            if (!isHomeFragment() && DevicesManager.isConnectSucceed()){
                LogUtil.i("Fragment 切换到其它页面，并且设备连接成功进行暂停数据",tag = TAG)
                connectDevicesManager.fragmentSwitch(false)
            }else{
                LogUtil.i("Fragment 切换到其它页面，设备没有连接成功",tag = TAG)
            }
        }
        // isSelectTab is cleared on pause, so onResume sees a tab switch only if the bus reports
        // another one after this pause.
        isSelectTab = false
        isPause = true
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        mLifecycleOwner = owner
        connectDevicesManager.addOnTelmenoListener()
        isOnStop = false
        if (!isInIt && connectDevicesManager.isAgreement()) {
            // One started Activity is taken as the app coming back from the background. With a
            // count of 2 and the home tab shown, activityBackHome runs instead.
            if (AppFrontBack.activityStartCount == 1) {
                isFront = true
                onFront()
            } else if (isHomeFragment()) {
                //最上面显示的是主界面
                activityBackHome()
            } else {
                //最上面显示的是主界面其它页面
                activityBackOther()
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        mLifecycleOwner = owner
        if (connectDevicesManager.isAgreement()) {
            // A count of zero or less means no Activity is started, so the app went to the
            // background.
            if (AppFrontBack.activityStartCount <= 0) {
                //App进入后台
                onBack()
            } else if (isHomeFragment()) {
                //主页跳转到其它Activity
                homeGotoActivity()
            } else {
                //主界面其它页面跳转到其它Activity
                otherGotoActivity()
            }
        }
        // Clearing isPause means a stop-and-start round trip is not taken as a dialog return.
        isPause = false
        isOnStop = true
    }
    /**
     * App在前台
     */
    private fun onFront() {
        LogUtil.i("app在前台",tag = TAG)
        connectDevicesManager.onFrontBackSwitch(true)
    }

    /**
     * App在后台
     */
    private fun onBack() {
        LogUtil.i("app在后台",tag = TAG)
        connectDevicesManager.onFrontBackSwitch(false)
    }

    /**
     * 主页跳转其它Activity
     */
    private fun homeGotoActivity() {
        LogUtil.i("首页跳转其它Activity",tag = TAG)
        // In activitySwitch, the first flag is true on the home paths and the second is true on
        // the paths returning to this page.
        connectDevicesManager.activitySwitch(true,false)
    }

    /**
     * 主界面其它页面跳转其它Activity
     */
    private fun otherGotoActivity() {
        LogUtil.i("主界面其它页面跳转其它Activity",tag = TAG)
        connectDevicesManager.activitySwitch(false,false)
    }

    /**
     * 其它Activity返回主页
     */
    private fun activityBackHome() {
        LogUtil.i("其它Activity返回首页",tag = TAG)
        connectDevicesManager.activitySwitch(true,true)
    }

    /**
     * 其它Activity返回主界面其它页面
     */
    private fun activityBackOther() {
        LogUtil.i("其它Activity返回主界面其它页面",tag = TAG)
        connectDevicesManager.activitySwitch(false,true)
    }
}
