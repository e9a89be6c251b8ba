/*
 * The crash handler the app's start installs (AppInitTask): an uncaught exception is written to the
 * day's crash log in the app's log folder, then passed on to the handler that was there before.
 */
package com.telmeno.suichebao.ext

import com.telmeno.baselibrary.config.ManageConfig
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {

    @Test
    fun anUncaughtExceptionIsLoggedThenPassedOn() {
        val before = Thread.getDefaultUncaughtExceptionHandler()
        var passedOn: Throwable? = null
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn = e }
        val crash = IllegalStateException("engine stalled")
        try {
            AppInitTask().init(RuntimeEnvironment.getApplication())
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertSame(crash, passedOn)
        val log = File(ManageConfig.configClient.saveLogFilePath).listFiles { f -> f.name.startsWith("crash_") }!!.single()
        assertTrue(log.readText().contains("IllegalStateException: engine stalled"))
    }
}
