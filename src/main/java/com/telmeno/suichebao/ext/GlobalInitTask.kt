/*
 * Startup task that creates the GPS and Bluetooth manager once the main screen exists. init
 * registers the task for activity lifecycle callbacks. Each created activity is then checked, and
 * the first ComponentActivity created while MainActivity is in the ActivityManager stack becomes
 * the owner of a single GpsAndBtManager, which is dropped when that owner is destroyed. The other
 * lifecycle callbacks do nothing.
 */
package com.telmeno.suichebao.ext

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import com.telmeno.baselibrary.ext.SyncInitTask
import com.telmeno.baselibrary.helper.ActivityManager
import com.telmeno.suichebao.common.devices.manager.GpsAndBtManager
import com.telmeno.suichebao.ui.main.MainActivity

class GlobalInitTask : SyncInitTask(),Application.ActivityLifecycleCallbacks {
    /**
     * Tied to its owning activity and cleared when that activity is destroyed.
     */
    private var gpsAndBtManager: GpsAndBtManager? = null
    private var gpsAndBtOwner: Activity? = null
    override fun asyncTaskName(): String {
        return "Global Init"
    }

    override fun onlyMainProcess(): Boolean {
        return true
    }

    override fun level(): Int {
        return 0
    }

    override fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (ActivityManager.isActivityExistsInStack(MainActivity::class.java)) {
            // The null check keeps later activities from replacing the manager, so only one
            // exists at a time for the task.
            if (activity is ComponentActivity && null == gpsAndBtManager) {
                gpsAndBtManager = GpsAndBtManager(activity)
                gpsAndBtOwner = activity
            }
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
        if (activity === gpsAndBtOwner) {
            gpsAndBtManager = null
            gpsAndBtOwner = null
        }

    }
}
