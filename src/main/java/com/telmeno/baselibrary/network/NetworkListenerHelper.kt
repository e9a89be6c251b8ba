/*
 * Keeps a set of listeners and tells them when the device goes online or offline. The events come
 * from either a ConnectivityManager NetworkCallback or the CONNECTIVITY_ACTION broadcast receiver,
 * chosen by the shared isCompatListener flag. Listeners arrive through the constructor or
 * addListener and sit in a copy-on-write list, so notifying can iterate while other threads add or
 * remove. Both event sources end in notifyAllListeners, which checks the event against an atomic
 * last-known state and notifies only when it changes. Nothing is reported until
 * registerNetworkListener is called, and unregisterNetworkCallback removes only the
 * NetworkCallback.
 */
package com.telmeno.baselibrary.network

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import util.ListUtil
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.log.LogUtil
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 网络监听助手
 */
public open class NetworkListenerHelper {

    /**
     * isCompatListener belongs to the process, not to one instance.
     * NetworkBroadcastReceiver.onReceive reads it as well, so set it before calling
     * registerNetworkListener.
     */
    companion object {
        /**
         * Log tag for the MyNetworkCallback messages.
         */
        private val TAG = NetworkListenerHelper::class.java.simpleName

        /**
         * 是否使用兼容网络监听方式<br></br>
         * true: NetworkCallback<br></br>
         * false: BroadcastReceiver
         */
        public var isCompatListener = false
    }

    /**
     * Created lazily by the first non-null addListener and null until then. It is Volatile because
     * notifyAllListeners, which is not synchronized, reads it from callback threads.
     */
    @Volatile
    private var mListenerList: CopyOnWriteArrayList<NetworkConnectedListener>? = null
    /**
     * Last reported state, starting at true. So the first "connected" event reaches no listener,
     * but the first "lost" event does.
     */
    private val isNetworkConnected: AtomicBoolean = AtomicBoolean(true)

    /**
     * 网络监听助手
     * @param listener 监听回调
     */
    public constructor(listener: NetworkConnectedListener?) {
        // A null listener is ignored, so a helper can be built without one and given listeners
        // later.
        addListener(listener)
    }


    /**
     * The same instance is registered and unregistered; ConnectivityManager matches callbacks by
     * object, so it must not be replaced.
     */
    private val mNetworkCallback = MyNetworkCallback()

    /**
     * Fetched from the application context on every access instead of being cached.
     */
    private val connectivityManager: ConnectivityManager
        get() = MyAppHelper.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * 添加监听
     * @param listener 监听回调
     */

    @Synchronized
    public fun addListener(listener: NetworkConnectedListener?) {
        if (listener == null) {
            return
        }
        // The method is Synchronized, so two first-time callers cannot each create a list and lose
        // one another's listener.
        if (mListenerList == null) {
            mListenerList = CopyOnWriteArrayList()
        }
        if (mListenerList != null) {
            // A listener that is already present is skipped, so each one is called once per
            // change.
            if (!mListenerList!!.contains(listener)) {
                mListenerList!!.add(listener)
            }
        }
    }


    /**
     * 通知所有监听器, 仅在连接状态变化时通知
     * @param isConnected 是否已连网
     * @param networkStatus 网络信息
     */
    public fun notifyAllListeners(isConnected: Boolean, networkStatus: NetworkStatus?) {
        // getAndSet returns the old value while storing the new one, so only a real transition
        // gets through. Starting from true, onLost passes false and gets back true, so listeners
        // are told. A later onAvailable gets back false and notifies again, but a second
        // onAvailable gets back true and is dropped.
        if (isNetworkConnected.getAndSet(isConnected) != isConnected) {
            val listenerList = mListenerList
            // The new state is already stored at this point, so a change seen with no listeners is
            // never replayed to a listener added later.
            if (listenerList == null || !ListUtil.isNotEmpty(listenerList)) {
                return
            }
            // This walks a snapshot of the copy-on-write list, so a listener removed during the
            // loop still gets this call. Listeners run on the caller's thread, which is a binder
            // thread for MyNetworkCallback and the main thread for the receiver.
            for (listener in listenerList) {
                listener.onNetworkConnected(isConnected, networkStatus)
            }
        }
    }

    /**
     * 注册网络监听
     */
    public fun registerNetworkListener() {
        // 监听网络
        if (isCompatListener && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 注册网络监听
            connectivityManager.registerDefaultNetworkCallback(mNetworkCallback) // It's only available on Android 7+
        } else if (isCompatListener) {
            val builder = NetworkRequest.Builder()
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR) // 移动网络
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            // 注册网络监听
            connectivityManager.registerNetworkCallback(builder.build(), mNetworkCallback)
        } else {
            // 使用广播监听网络
            mNetworkBroadcastReceiver.broadcastCallback = object : NetworkBroadcastReceiver.NetworkBroadcastCallback {
                // The receiver calls back on every connectivity broadcast; notifyAllListeners
                // reduces these to state changes.
                override fun onNetworkBroadcastCallback(isConnected: Boolean, networkStatus: NetworkStatus?) {
                    notifyAllListeners(isConnected, networkStatus)
                }
            }

            val intentFilter = IntentFilter()
            // Only CONNECTIVITY_ACTION is subscribed, which matches the single action that
            // onReceive handles.
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

            // Registered on the application context, so the receiver lives as long as the process
            // unless it is unregistered.
            MyAppHelper.application.registerReceiver(mNetworkBroadcastReceiver, intentFilter)
        }

    }

    /**
     * The same receiver is reused, and each registerNetworkListener call in broadcast mode
     * replaces its callback. It is declared here, but like all property initializers it is set
     * before the constructor body runs.
     */
    private val mNetworkBroadcastReceiver: NetworkBroadcastReceiver = NetworkBroadcastReceiver()


    /**
     * 网络监听返回对象
     */
    public interface NetworkConnectedListener {
        /**
         * 网络连接状态回调
         * @param isConnected 是否已连网
         * @param networkStatus 网络信息
         */
        public fun onNetworkConnected(isConnected: Boolean, networkStatus: NetworkStatus?)
    }

    /**
     * 删除监听
     * @param listener 监听回调
     */

    @Synchronized
    public fun removeListener(listener: NetworkConnectedListener?) {
        // The volatile field is read once into a local, so the checks and the removal act on the
        // same list.
        val listenerList = mListenerList
        if (listenerList != null && listener != null) {
            if (ListUtil.isNotEmpty(listenerList)) {
                listenerList.remove(listener)
            }
        }
    }

    /**
     * 反注册网络监听
     */
    public fun unregisterNetworkCallback() {
        // Only the NetworkCallback is removed, and only in callback mode; ConnectivityManager throws
        // IllegalArgumentException if it was never registered. A receiver registered in broadcast
        // mode stays registered.
        if (isCompatListener) {
            connectivityManager.unregisterNetworkCallback(mNetworkCallback)
        }
    }

    /**
     * It is an inner class so its callbacks can reach notifyAllListeners on the owning helper.
     * Only onAvailable and onLost change the reported state; the other overrides only log.
     */
    public inner class MyNetworkCallback : ConnectivityManager.NetworkCallback() {

        /**
         * Called when the framework connects and has declared a new network ready for use.
         * This callback may be called more than once if the {@link Network} that is
         * satisfying the request changes.
         *
         * @param network The {@link Network} of the satisfying network.
         */
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            LogUtil.d("------onAvailable#network=" + network, null, TAG)
            // The status is worked out for the network in the callback, not read from global
            // state.
            val netWorkStatus: NetworkStatus? = NetworkUtils.getCompatNetWorkState(network)
            LogUtil.d("------onAvailable#netWorkState=" + netWorkStatus, null, TAG)
            // This reports "connected"; it reaches listeners only if the last known state was
            // disconnected.
            notifyAllListeners(true, netWorkStatus)
        }

        /**
         * Called when access to the specified network is blocked or unblocked.
         *
         * @param network The {@link Network} whose blocked status has changed.
         * @param blocked {@code true} if access to the network is blocked.
         */
        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            super.onBlockedStatusChanged(network, blocked)
            LogUtil.d("#onBlockedStatusChanged ==>", null, TAG)
        }

        /**
         * Called when the network corresponding to this request changes capabilities.
         * Logs the transport type of a network that has internet capability.
         *
         * @param network The {@link Network} whose capabilities have changed.
         * @param networkCapabilities The new {@link NetworkCapabilities} for this network.
         */
        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            LogUtil.d("------onCapabilitiesChanged#network=" + network, null, TAG)
            // Capability changes are only logged by transport type and never notify listeners.
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) { // 当前网络具备上网能力

                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    //wifi网络
                    LogUtil.d("------onCapabilitiesChanged#网络类型为wifi", null, TAG)
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    // 移动网络
                    LogUtil.d("------onCapabilitiesChanged#蜂窝网络", null, TAG)
                } else {
                    // 其他网络
                    LogUtil.d("------onCapabilitiesChanged#其他网络", null, TAG)
                }
            }
        }

        /**
         * Called when the {@link Network}'s {@link LinkProperties} have changed.  This may be
         * called, for example, if a IP address of the network changes.
         *
         * @param network The {@link Network} whose link properties have changed.
         * @param linkProperties The new {@link LinkProperties} for this network.
         */
        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties)
            LogUtil.d("#onLinkPropertiesChanged ==>", null, TAG)
        }

        /**
         * Called when the framework is most likely to be lose connectivity for this request.
         * This callback is expected to precede {@link #onLost} by some reasonable time
         * window (a few seconds on average) to allow for fast app-initiated back-up of
         * important state. The framework will try its best to notify through this callback
         * some time before the network is actually severed, but this is not guaranteed.
         * Apps should endeavor to handle an eventual {@link #onLost} even in the absence
         * of {@link #onLosing}.
         *
         * Like other callbacks, this will be called on a random binder thread.
         *
         * @param network The {@link Network} that is about to be lost.
         * @param maxMsToLive The time in milliseconds until the network will up to be
         *      disconnected at the discretion of the framework. This will be at maximum
         *      the value of {@link ConnectivityManager#MAX_NETWORK_REQUEST_TIMEOUT_MS}.
         */
        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            // onLosing only logs; listeners are told when onLost follows.
            val netWorkStatus: NetworkStatus? = NetworkUtils.getCompatNetWorkState(network)
            LogUtil.d("------onLosing#netWorkState=" + netWorkStatus, null, TAG)
        }

        /**
         * Called when a network disconnects or otherwise no longer satisfies this request or
         * callback.
         *
         * If the callback was registered with requestNetwork() or
         * registerDefaultNetworkCallback(), it will only be invoked against the last network
         * returned by onAvailable() when that network is lost and no other network satisfies
         * the criteria of the request.
         *
         * If the callback was registered with registerNetworkCallback() it will be called for
         * each network which no longer satisfies the criteria of the callback.
         *
         * This method will be invoked after {@link #onLosing}. When invoked, the
         * corresponding network is, by definition, already disconnected.
         *
         * @param network The {@link Network} lost.
         */
        override fun onLost(network: Network) {
            super.onLost(network)
            LogUtil.d("------onLost#network=" + network, null, TAG)
            val netWorkStatus: NetworkStatus? = NetworkUtils.getCompatNetWorkState(network)
            LogUtil.d("------onLost#netWorkState=" + netWorkStatus, null, TAG)
            // This reports "disconnected" along with the status of the network that was lost.
            notifyAllListeners(false, netWorkStatus)
        }

        /**
         * Called if no network is found in the given timeout time. If no in-flight requests
         * are running this may never be called.
         * This method will not be called when registered with registerNetworkCallback.
         */
        override fun onUnavailable() {
            // Only logs; this helper never reports an unavailable event to listeners.
            super.onUnavailable()
            LogUtil.d("#onUnavailable ==>", null, TAG)
        }

    }

}
