/*
 * The connected-device foreground service: the adapter's answer that it is connected (SDK command
 * 202, status 0) starts it, and its persistent notification opens the main screen.
 */
package com.telmeno.suichebao.server

import com.telmeno.suichebao.ext.getConnectDevicesManager
import com.telmeno.suichebao.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BluetoothForegroundServiceTest {

    @Test
    fun aConnectedAdapterStartsTheServiceWhoseNotificationOpensMain() {
        getConnectDevicesManager().onResponse(202, "{\"status\":0}")
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(BluetoothForegroundService::class.java.name, started.component!!.className)

        // Called in place: the controller would also run the connect chain's next steps queued on the main looper.
        val service = Robolectric.buildService(BluetoothForegroundService::class.java, started).get()
        service.onCreate()
        service.onStartCommand(started, 0, 1)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }
}
