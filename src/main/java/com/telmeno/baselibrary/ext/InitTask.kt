/*
 * Start-up tasks run on the thread that starts the application. Each task names itself, gives a
 * level and says whether it runs only in the app's main process. InitTaskRunner runs the tasks in
 * ascending level, tasks of one level in the order they were added, and skips main-process-only
 * tasks in any other process.
 */
package com.telmeno.baselibrary.ext

import android.app.Application
import android.content.Context
import android.os.Process
import com.telmeno.baselibrary.log.LogUtil
import android.app.ActivityManager as SystemActivityManager

abstract class SyncInitTask {
    open fun asyncTaskName(): String = javaClass.simpleName

    open fun onlyMainProcess(): Boolean = true

    open fun level(): Int = 0

    abstract fun init(application: Application)
}

class InitTaskRunner private constructor(
    private val application: Application,
    private val tasks: List<SyncInitTask>
) {
    fun run() {
        val isMainProcess = processName() == application.packageName
        // sortedBy is stable, so tasks of one level keep the order they were added in.
        tasks.sortedBy { it.level() }.forEach { task ->
            if (task.onlyMainProcess() && !isMainProcess) return@forEach
            task.init(application)
            LogUtil.d("${task.asyncTaskName()} done", tag = TAG)
        }
    }

    private fun processName(): String? {
        val am = application.getSystemService(Context.ACTIVITY_SERVICE) as SystemActivityManager
        val pid = Process.myPid()
        return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
    }

    class Builder(private val application: Application) {
        private val tasks = mutableListOf<SyncInitTask>()

        fun addTask(task: SyncInitTask): Builder {
            tasks.add(task)
            return this
        }

        fun build() = InitTaskRunner(application, tasks.toList())
    }

    private companion object {
        const val TAG = "InitTaskRunner"
    }
}
