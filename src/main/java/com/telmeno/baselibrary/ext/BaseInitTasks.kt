/*
 * The library's own start-up tasks: app monitoring (the application helper, the activity stack and
 * foreground tracking), the event bus, the logger and the toast.
 */
package com.telmeno.baselibrary.ext

import android.app.Activity
import android.app.Application
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telmeno.baselibrary.helper.ActivityManager
import com.telmeno.baselibrary.helper.AppFrontBack
import com.telmeno.baselibrary.helper.AppFrontBackListener
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.widget.toast.TipsToast

/**
 * Runs in every process, because the other tasks read the application from MyAppHelper.
 */
class MonitorAppInitTask : SyncInitTask() {
    override fun onlyMainProcess() = false

    override fun init(application: Application) {
        MyAppHelper.init(application, isApkInDebug(application))
        application.registerActivityLifecycleCallbacks(ActivityManager)
        AppFrontBack.register(application, object : AppFrontBackListener {
            override fun onFront(activity: Activity) {
                LogUtil.d("app to front: ${activity.javaClass.simpleName}", tag = "AppFrontBack")
            }

            override fun onBack(activity: Activity) {
                LogUtil.d("app to back: ${activity.javaClass.simpleName}", tag = "AppFrontBack")
            }
        })
    }
}

class LiveEventBusInitTask : SyncInitTask() {
    override fun init(application: Application) {
        LiveEventBus.config().setContext(application).enableLogger(MyAppHelper.isDebug)
    }
}

class LoggerInitTask : SyncInitTask() {
    override fun init(application: Application) {
        LogUtil.initLogger(MyAppHelper.isDebug)
    }
}

class ToastInitTask : SyncInitTask() {
    override fun init(application: Application) {
        TipsToast.init(application)
    }
}
