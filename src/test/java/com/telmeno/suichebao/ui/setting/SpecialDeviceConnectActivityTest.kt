/*
 * Connection settings: choosing manual connection stores it; leaving the page after a change asks
 * for the connection to be reset, leaving it unchanged does not.
 */
package com.telmeno.suichebao.ui.setting

import android.os.Looper
import android.widget.RadioButton
import com.jeremyliao.liveeventbus.LiveEventBus
import com.telmeno.suichebao.R
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.ui.setting.activity.SpecialDeviceConnectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SpecialDeviceConnectActivityTest {

    private fun leave(change: Boolean): List<Boolean> {
        AppInfoManager.connectMethod = 0
        val resets = mutableListOf<Boolean>()
        LiveEventBus.get<Boolean>("RESET_DEVICES_CONNE_INFO_BUS").observeForever { resets.add(it) }
        val activity = Robolectric.buildActivity(SpecialDeviceConnectActivity::class.java).setup().get()
        if (change) activity.findViewById<RadioButton>(R.id.rb_manual_operation)!!.performClick()
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return resets
    }

    @Test
    fun manualModeIsStoredAndLeavingResetsTheConnection() {
        assertEquals(listOf(true), leave(change = true))
        assertEquals(1, AppInfoManager.connectMethod)
    }

    @Test
    fun leavingUnchangedKeepsTheConnection() {
        assertTrue(leave(change = false).isEmpty())
        assertEquals(0, AppInfoManager.connectMethod)
    }
}
