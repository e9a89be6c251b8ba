/*
 * Detects app foreground and background transitions by counting started activities through
 * lifecycle callbacks, notifying one listener when the count rises from 0 to 1 or falls back to 0.
 */
package com.telmeno.baselibrary.helper

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.telmeno.baselibrary.log.LogUtil
import java.util.concurrent.atomic.AtomicInteger

object AppFrontBack : Application.ActivityLifecycleCallbacks {

    private var listener: AppFrontBackListener? = null

    // Number of activities currently started; 0 means the app is in the background
    private val startCounter = AtomicInteger(0)

    @Volatile
    var isAppInForeground = false

    val activityStartCount: Int
        get() = startCounter.get()

    /**
     * Replaces any previous listener; the Application then delivers every activity start and stop
     * to this object.
     */
    fun register(application: Application, listener: AppFrontBackListener) {
        this.listener = listener
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * The listener and the counter are kept unchanged.
     */
    fun unregister(application: Application) {
        application.unregisterActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Example: the first activity starts, the count goes from 0 to 1 and onFront fires; a
        // second activity starting makes the count 2 and fires nothing.
        if (startCounter.incrementAndGet() == 1 && !isAppInForeground) {
            isAppInForeground = true
            try {
                listener?.onFront(activity)
            } catch (e: Exception) {
                LogUtil.e("Error in onFront callback: ${e.message}", tag = "AppFrontBack")
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Fires onBack only when the last started activity stops; a listener exception is logged
        // so lifecycle dispatch continues.
        if (startCounter.decrementAndGet() == 0 && isAppInForeground) {
            isAppInForeground = false
            try {
                listener?.onBack(activity)
            } catch (e: Exception) {
                LogUtil.e("Error in onBack callback: ${e.message}", tag = "AppFrontBack")
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
