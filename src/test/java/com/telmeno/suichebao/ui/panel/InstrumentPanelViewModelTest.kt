/*
 * The instrument panel behind the SDK's passed token check, against the adapter stand-in: after
 * probing its ten PIDs the panel view model feeds the speed and rpm gauges the vehicle file's
 * values, and a car without a coolant reading gets -1 for the water gauge, which hides its side.
 * On the panel screen, after the system recreates it, a tap on each page still reports that page.
 */
package com.telmeno.suichebao.ui.panel

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.telmeno.suichebao.ui.ConnectedCar
import app.protocol.ShadowCLibrary
import com.telmeno.suichebao.ui.panel.activity.InstrumentPanelActivity
import com.telmeno.suichebao.ui.panel.viewmodel.InstrumentPanelViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    @Test
    fun aTapOnEachPageOfTheRecreatedPanelReportsThatPage() {
        ConnectedCar.connect("cruise")
        val intent = Intent(RuntimeEnvironment.getApplication(), InstrumentPanelActivity::class.java)
        val panel = Robolectric.buildActivity(InstrumentPanelActivity::class.java, intent).setup().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        for (page in 0..5) {
            panel.supportFragmentManager.findFragmentByTag("f$page")!!.requireView().performClick()
            assertEquals(page, panel.mViewModel.hideShowingLivData.value)
        }
        panel.finish()
    }
}
