/*
 * Live data, opened as Home opens it, behind the SDK's passed licence check against the adapter
 * stand-in: the list shows the vehicle file's PIDs, and the speed and rpm rows follow the file as
 * the car accelerates (0 to 60 km/h and 800 to 2600 rpm over forty seconds).
 */
package com.telmeno.suichebao.ui.realtimedata

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.protocol.ShadowCLibrary
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ui.ConnectedCar
import com.telmeno.suichebao.ui.realtimedata.activity.RealTimePidValueActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCLibrary::class], instrumentedPackages = ["com.telmeno.clibrary"])
class LiveDataTest {
    @Before
    fun framesWithTheClock() = ShadowChoreographer.setPaused(true)

    @After
    fun unplug() = ConnectedCar.unplug()

    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())

    private fun open() = Robolectric.buildActivity(RealTimePidValueActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), RealTimePidValueActivity::class.java)).setup().get()

    @Test
    fun theListShowsTheCarsPidsAndTheirValuesFollowTheCar() {
        ConnectedCar.connect("accelerating")
        val screen = open()
        ConnectedCar.idleUntil { screen.findViewById<View>(R.id.rv_pid_data) != null }
        // The list as the fragment's loading pages wrap it
        val list = screen.requireViewById<View>(R.id.rv_pid_data).let { it as? RecyclerView ?: (it as ViewGroup).getChildAt(0) as RecyclerView }
        // name, unit, value of each row on screen
        fun row(name: String) = (0 until list.childCount).map { list.getChildAt(it).texts() }.firstOrNull { name in it }
        fun value(name: String) = row(name)?.firstOrNull { it.toDoubleOrNull() != null }?.toDouble()

        ConnectedCar.idleUntil { value("Vehicle speed") != null && value("Engine RPM") != null }
        assertEquals(listOf("Vehicle speed", "km/h"), row("Vehicle speed")!!.filter { it.toDoubleOrNull() == null })
        assertTrue(row("Engine coolant temperature") != null)
        val speed = value("Vehicle speed")!!
        val rpm = value("Engine RPM")!!
        assertTrue(speed < 60 && rpm < 2600)
        ConnectedCar.idleUntil { value("Vehicle speed")!! > speed && value("Engine RPM")!! > rpm }
    }
}
