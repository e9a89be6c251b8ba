/*
 * The HUD job behind the SDK's passed token check, against the adapter stand-in: the HUD view
 * model probes speed and rpm, then reads them in a loop, and its gauges get the vehicle file's
 * values (70 km/h, 2210 rpm).
 */
package com.telmeno.suichebao.ui.hud

import android.app.Application
import android.os.Looper
import app.protocol.plugInVehicle
import app.protocol.unplugVehicle
import app.protocol.ShadowCLibrary
import com.telmeno.suichebao.ui.hud.viewmodel.HudViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowCLibrary::class], instrumentedPackages = ["com.telmeno.clibrary"])
class HudViewModelTest {
    @After
    fun unplug() = unplugVehicle()

    @Test
    fun gaugesShowTheCarsSpeedAndRpm() {
        plugInVehicle("cruise")

        val hud = HudViewModel()
        hud.isStartPid = true
        hud.addTelmenoListener()
        hud.sendObdReadMultiplePidValue(1)
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && (hud.speedResultLiveData.value == null || hud.revResultLiveData.value == null)) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        hud.cancelExecute()
        assertEquals(70, hud.speedResultLiveData.value)
        assertEquals(2210, hud.revResultLiveData.value)
    }
}
