/*
 * The instrument panel behind the SDK's passed token check, against the adapter stand-in: after
 * probing its ten PIDs the panel view model feeds the speed and rpm gauges the vehicle file's
 * values, and a car without a coolant reading gets -1 for the water gauge, which hides its side.
 */
package com.telmeno.suichebao.ui.panel

import android.app.Application
import android.os.Looper
import com.telmeno.suichebao.ui.ConnectedCar
import app.protocol.ShadowCLibrary
import com.telmeno.suichebao.ui.panel.viewmodel.InstrumentPanelViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCLibrary::class], instrumentedPackages = ["com.telmeno.clibrary"])
class InstrumentPanelViewModelTest {
    @After
    fun unplug() = ConnectedCar.unplug()

    @Test
    fun gaugesShowSpeedAndRpmAndAnUnsupportedCoolantHidesItsGauge() {
        ConnectedCar.connect("cruise_no_coolant")

        val panel = InstrumentPanelViewModel()
        panel.isStartPid = true
        panel.addTelmenoListener()
        panel.sendObdReadMultiplePidValue(0)
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && ((panel.speedPidLivData.value ?: 0) <= 0 || (panel.revPidLivData.value ?: 0) <= 0)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        panel.cancelExecute()
        assertEquals(70, panel.speedPidLivData.value)
        assertEquals(2210, panel.revPidLivData.value)
        assertEquals(-1, panel.waterPidLivData.value)
    }
}
