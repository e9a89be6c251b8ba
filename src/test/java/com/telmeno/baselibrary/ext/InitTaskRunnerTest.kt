/*
 * Start-up task runner: tasks run by ascending level, in added order within a level, and
 * main-process-only tasks are skipped in another process.
 */
package com.telmeno.baselibrary.ext

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class InitTaskRunnerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val ran = mutableListOf<String>()

    /**
     * Inner, so init can add to the test's ran list.
     */
    private inner class Task(val name: String, val level: Int, val mainOnly: Boolean) : SyncInitTask() {
        override fun asyncTaskName() = name
        override fun level() = level
        override fun onlyMainProcess() = mainOnly
        override fun init(application: Application) {
            ran.add(name)
        }
    }

    /**
     * Tasks are added out of level order, and each level holds one main-only task and one that
     * runs in any process.
     */
    private fun runAll() = InitTaskRunner.Builder(app)
        .addTask(Task("b", 1, true))
        .addTask(Task("a1", 0, true))
        .addTask(Task("any", 1, false))
        .addTask(Task("a2", 0, false))
        .build().run()

    private fun setProcessName(name: String) {
        val am = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The runner's process check sees this list; giving the entry this process's pid makes the
        // name the current process's.
        shadowOf(am).setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            processName = name
            pid = Process.myPid()
        }))
    }

    @Test
    fun runsByLevelThenAddedOrderInMainProcess() {
        setProcessName(app.packageName)
        runAll()
        // Level 0 (a1 then a2) before level 1 (b then any).
        assertEquals(listOf("a1", "a2", "b", "any"), ran)
    }

    @Test
    fun skipsMainOnlyTasksInOtherProcess() {
        setProcessName(app.packageName + ":remote")
        runAll()
        // a1 and b are main-only and skipped; the remaining two keep level order.
        assertEquals(listOf("a2", "any"), ran)
    }
}
