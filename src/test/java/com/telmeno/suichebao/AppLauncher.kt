/*
 * Starts the app under Robolectric the way Android does: the Application from the manifest, then the
 * activity of the manifest's MAIN/LAUNCHER filter, following each activity it starts to the next one.
 * Prints every activity it reached and writes a PNG of each screen under target/screens; where it stops,
 * it prints why. The server stand-in (stubs/server) answers the app's server calls. Run by the
 * README's start command (Maven profile "start"), not by the test suite.
 */
package com.telmeno.suichebao

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import server.StandInServer
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    companion object {
        /** The app's server calls reach the server stand-in through the JVM's proxy setting. */
        @BeforeClass
        @JvmStatic
        fun startServerStandIn() {
            StandInServer.start()
        }
    }

    @Test
    fun start() {
        // Frames come with the clock, as on a device: an endless animation can't hold the looper.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val app = RuntimeEnvironment.getApplication()
        println("START application ${app.javaClass.name}")
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var step = 1
        while (intent != null && step <= 3) {
            val name = intent.component!!.className
            val activity = try {
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(name) as Class<Activity>
                Robolectric.buildActivity(type, intent).setup().get()
            } catch (e: Throwable) {
                println("STOP at $name: ${e.javaClass.simpleName}: ${e.message}")
                return
            }
            shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
            println("REACHED $name")
            println("  screen: ${snapshot(activity, step)}")
            intent = shadowOf(app).nextStartedActivity
            step++
        }
    }

    private fun snapshot(activity: Activity, step: Int): String {
        val view: View = activity.window.decorView
        val width = view.width.takeIf { it > 0 } ?: 480
        val height = view.height.takeIf { it > 0 } ?: 800
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // The app scales the density to its design width; views drawn in a software layer are
        // drawn at the bitmap's density, so it must be the screen's.
        bitmap.density = activity.resources.displayMetrics.densityDpi
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$step-${activity.javaClass.simpleName}.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file.path
    }
}
