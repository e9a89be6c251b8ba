/*
 * Keeps the app running as a started, unbound foreground service of the connected-device type,
 * shown through a persistent notification. onCreate registers the channel first because the
 * notification built in onStartCommand refers to it by CHANNEL_ID. Every start posts that
 * notification again under the same id.
 */
package com.telmeno.suichebao.server

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ui.main.MainActivity

class BluetoothForegroundService : Service() {
    private val CHANNEL_ID = "BluetoothForegroundServiceChannel"

    /**
     * Returning null means clients can only start this service, never bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notificationIntent = Intent(this, MainActivity::class.java)
        // Tapping the notification opens MainActivity; an explicit mutability flag such as
        // FLAG_IMMUTABLE is required on recent Android targets.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val notification: Notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Voltlink 蓝牙服务")
            .setSmallIcon(R.mipmap.icon_logo)
            .setContentIntent(pendingIntent)
            .build()

        // android 10 以上要加上 ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE
        startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)

        // START_STICKY asks the system to recreate the service after killing it, calling
        // onStartCommand again, possibly with a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun createNotificationChannel() {
        val serviceChannel = NotificationChannel(
            CHANNEL_ID,
            "随车宝蓝牙服务",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(serviceChannel)
    }
}
