/*
 * The app's start under Robolectric: its resources come from the package that the build's aapt made.
 */
package com.telmeno.suichebao

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartTest {

    @Test
    fun resourcesLoadFromTheBuiltPackage() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Suichebao", app.getString(R.string.app_name))
    }
}
