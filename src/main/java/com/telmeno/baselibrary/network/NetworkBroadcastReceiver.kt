/*
 * Turns system connectivity-change broadcasts into one callback that carries an online flag and a
 * network status. onReceive reads the current state from NetworkUtils and hands it to whatever
 * broadcastCallback the owner has set. NetworkListenerHelper creates this receiver, sets the
 * callback and registers it.
 */
package com.telmeno.baselibrary.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import com.telmeno.baselibrary.log.LogUtil

/**
 * 网络广播接收器, 监听网络连接状态变化
 */
public class NetworkBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private val TAG = NetworkBroadcastReceiver::class.java.simpleName
    }

    /**
     * Set by the owner before registration; while it is null, broadcasts are still logged but
     * reach no one.
     */
    var broadcastCallback: NetworkBroadcastCallback? = null

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // An intent with no action is logged and dropped.
        if (action == null) {
            LogUtil.d("-------onReceive#intent=" + intent)
            return
        }
        LogUtil.d("-------onReceive#action=" + action)
        // Only CONNECTIVITY_ACTION is acted on, and any other action is just logged. The shared
        // NetworkListenerHelper.isCompatListener flag decides whether netWorkState or
        // compatNetWorkState supplies the status.
        if (TextUtils.equals(action, ConnectivityManager.CONNECTIVITY_ACTION)) {
            // 是否已联网
            val isOnline: Boolean = NetworkUtils.isNetConnected()

            // 网络类型
            val netWorkStatus: NetworkStatus? = if (NetworkListenerHelper.isCompatListener == true) {
                NetworkUtils.getCompatNetWorkState()
            } else {
                NetworkUtils.getNetWorkState()
            }
            LogUtil.d("-------onReceive#isOnline=$isOnline, networdStatus=$netWorkStatus")
            // This fires on every matching broadcast, even when the state has not changed;
            // NetworkListenerHelper.notifyAllListeners filters out repeats.
            broadcastCallback?.onNetworkBroadcastCallback(isOnline, netWorkStatus)
        }

    }

    public interface NetworkBroadcastCallback {
        /**
         * 网络广播回调
         * @param isConnected 是否已连网
         * @param networkStatus 网络类型
         */
        fun onNetworkBroadcastCallback(isConnected: Boolean, networkStatus: NetworkStatus?)
    }


}
