/*
 * Keeps the stack of live activities, fed by the application's activity lifecycle callbacks: an
 * activity joins on creation and leaves on destruction. Answers which activity is on top and
 * whether one of a class is alive, and finishes activities by class or all at once.
 */
package com.telmeno.baselibrary.helper

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityManager : Application.ActivityLifecycleCallbacks {
    private val activityStack = mutableListOf<Activity>()

    fun top(): Activity? = activityStack.lastOrNull()

    fun getAllActivity(): List<Activity> = activityStack.toList()

    fun isActivityExistsInStack(clazz: Class<*>): Boolean = activityStack.any { it.javaClass == clazz }

    fun finishActivity(clazz: Class<*>) {
        activityStack.filter { it.javaClass == clazz }.forEach { it.finish() }
    }

    /**
     * Finishes every activity, then runs callback.
     */
    fun finishAllActivity(callback: (() -> Unit)? = null) {
        activityStack.toList().forEach { it.finish() }
        callback?.invoke()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
