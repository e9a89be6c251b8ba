/*
 * Startup task that sets the screen adapter's design width to 375 and registers ScreenManage for
 * activity lifecycle callbacks across the application.
 */
package com.telmeno.suichebao.ext

import android.app.Application
import com.telmeno.baselibrary.ext.SyncInitTask
import com.telmeno.suichebao.common.screen.ScreenManage
import screenadapter.ScreenAdapter

/**
 * @className ScreenAdapterInitTask
 * @packageName com.telmeno.suichebao.ext
 */
class ScreenAdapterInitTask : SyncInitTask() {
    override fun level(): Int {
        return 0
    }

    override fun asyncTaskName(): String {
        return "ScreenAdapter init "
    }

    override fun onlyMainProcess(): Boolean {
        return true
    }

    override fun init(application: Application) {
        //px改变为设计图的宽度
        ScreenAdapter.setDesignWidth(375)
        // Registered once at startup, ScreenManage then receives callbacks for every activity
        // created afterwards.
        application.registerActivityLifecycleCallbacks(
            ScreenManage(application)
        )
    }

}
