/*
 * Builds an InitTaskRunner with the monitor, database, event bus, logger, app and toast init
 * tasks, added in that order. It runs them from onCreate, after super.onCreate has completed.
 */
package com.telmeno.baselibrary

import android.app.Application
import com.telmeno.baselibrary.ext.AppDbInitTask
import com.telmeno.baselibrary.ext.InitTaskRunner
import com.telmeno.baselibrary.ext.LiveEventBusInitTask
import com.telmeno.baselibrary.ext.LoggerInitTask
import com.telmeno.baselibrary.ext.MonitorAppInitTask
import com.telmeno.baselibrary.ext.ToastInitTask
import com.telmeno.suichebao.ext.AppInitTask

open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        InitTaskRunner.Builder(this).addTask(MonitorAppInitTask())
            .addTask(AppDbInitTask())
            .addTask(LiveEventBusInitTask())
            .addTask(LoggerInitTask())
            .addTask(AppInitTask())
            .addTask(ToastInitTask())
            .build().run()
    }


}
