/*
 * The Homes (MainActivity) a test builds, closed after it with their bus observers, as a later test's
 * fresh process has none: a Home left open answers the connection events of the tests after it.
 */
package com.telmeno.suichebao.ui

import android.content.Intent
import com.telmeno.suichebao.ui.main.MainActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

class OpenHomes : ExternalResource() {
    private val homes = mutableListOf<ActivityController<MainActivity>>()

    /** Home built and shown, as the launcher (or [intent]) starts it. */
    fun open(intent: Intent? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { homes += it }.get()

    // MainActivity's exit on destroy is refused in tests.
    override fun after() = homes.forEach { runCatching { it.pause().stop().destroy() } }
}
