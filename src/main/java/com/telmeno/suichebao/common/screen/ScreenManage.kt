/*
 * Keeps the screen on for app activities while a device or car connection is active, once
 * registered as the application's lifecycle callback. The companion functions switch
 * keep-screen-on for every activity ActivityManager currently lists.
 */
package com.telmeno.suichebao.common.screen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.telmeno.baselibrary.helper.ActivityManager
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.ext.closeScreenOn
import com.telmeno.suichebao.ext.isOpenScreenOn
import com.telmeno.suichebao.ext.openScreenOn

class ScreenManage constructor(val application: Application) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only activities created while one of the three DevicesManager connection flags is set
        // get keep-screen-on; activities already open are left as they are.
        if (DevicesManager.isConnectSucceed() || DevicesManager.isConnectDevice() || DevicesManager.isConnectCar()) {
            activity.openScreenOn()
        }
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared on every destroy, whether or not it was turned on.
        activity.closeScreenOn()
    }

    companion object {
        //关闭屏幕常亮
        fun closeAppScreenOn() {
           // Each activity's current state is checked first, so only activities in the other state
           // are changed.
           ActivityManager.getAllActivity().forEach { activity ->
                if (activity.isOpenScreenOn()) {
                    activity.closeScreenOn()
                }
            }
        }

        //打开屏幕常亮
        fun openAppScreenOn() {
            ActivityManager.getAllActivity().forEach { activity ->
                if (!activity.isOpenScreenOn()) {
                    activity.openScreenOn()
                }
            }
        }

    }


}
