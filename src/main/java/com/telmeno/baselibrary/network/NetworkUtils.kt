/*
 * Reports the device's current connection by asking the system ConnectivityManager on every call,
 * so nothing is cached. There are two families of checks. The legacy family reads the active
 * NetworkInfo: its type, subtype and connected and available flags. The compat family reads the
 * NetworkCapabilities of the active Network and counts a network as online only when it has both
 * the INTERNET and VALIDATED capabilities. isNetConnected() and isAvailable() choose between the
 * two families through NetworkListenerHelper.isCompatListener(). Results map onto NetworkStatus
 * values, and system services are fetched from MyAppHelper.application, so it must be set before
 * any call.
 */
package com.telmeno.baselibrary.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager

import androidx.annotation.RequiresApi

import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.log.LogUtil

import java.util.ArrayList

/**
 * 网络相关操作工具类
 */
object NetworkUtils {
    private val TAG = NetworkUtils::class.java.simpleName

    // 获取当前网络状态
    fun getNetWorkState(): NetworkStatus =
        if (isOnline()) {
            // Wifi is tested before mobile. A network that is online but is neither wifi nor
            // mobile ends up as MOBILE_UNKNOWN, not NO_NETWORK.
            when {
                isWifiConnected() -> NetworkStatus.WIFI
                isMobileConnected() -> NetworkStatus.MOBILE
                else -> NetworkStatus.MOBILE_UNKNOWN
            }
        } else {
            NetworkStatus.NO_NETWORK
        }

    /**
     * 针对Q及以上以及以下的兼容
     */
    fun isNetConnected(): Boolean =
        if (NetworkListenerHelper.isCompatListener) {
            // Android Q及以上版本
            isCompatOnline()
        } else {
            // 低于Android Q版本
            isOnline()
        }

    /**
     * @return true  网络连接成功   false 网络连接失败
     */
    private fun isOnline(): Boolean {
        // A null NetworkInfo means there is no active network and gives false. Otherwise the
        // network must be both connected and available, and the result is logged on every call.
        val networkInfo = getActiveNetworkInfo()
        val isNetworkConnected =
            networkInfo != null && networkInfo.isConnected && networkInfo.isAvailable
        LogUtil.d("#网络连接状态：$isNetworkConnected", tag = TAG)
        return isNetworkConnected
    }

    /**
     * The service is looked up again on each call rather than stored, and the cast assumes the
     * service is present.
     */
    private fun getConnectivityManager(): ConnectivityManager {
        val connectivityManager =
            MyAppHelper.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager
    }

    /**
     * 判断 wifi 是否打开
     */
    fun isWifiConnected(): Boolean {
        val networkInfo = getActiveNetworkInfo()
        // Unlike isOnline(), isAvailable is not checked here, so only the connected flag and the
        // wifi type matter.
        return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_WIFI
    }

    /**
     * 判断移动数据是否打开
     * NetworkInfo常用方法：
     * 1、isAvailable()	当前网络是否可用
     * 2、getType()	获取当前网络类型，若为GPRS等移动网络返回 0 ，若为wifi网络返回 1
     * 3、isConnected()		当前是否已连接
     * 4、isConnectedOrConnecting()	当前是否已连接或者连接中
     * @return
     */
    fun isMobileConnected(): Boolean {
        val networkInfo = getActiveNetworkInfo()
        return networkInfo != null && networkInfo.isConnected && networkInfo.type == ConnectivityManager.TYPE_MOBILE
    }

    /**
     * 判断网络是否可用
     * NetworkInfo.isAvailable
     */
    fun isAvailable(): Boolean =
        if (NetworkListenerHelper.isCompatListener) {
            // Android Q及以上版本
            val activeNetwork = getActiveNetwork()
            // On the compat path, "available" means only that the active network is VALIDATED;
            // INTERNET is not required here as it is in isCompatOnline(). If there is no active
            // network or it has no capabilities, the result is false.
            activeNetwork?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
        } else {
            // 低于Android Q版本
            val networkInfo = getActiveNetworkInfo()
            networkInfo != null && networkInfo.isAvailable
        }

    /**
     * Despite its name, this returns the capabilities of the active network, not the Network
     * itself. It is null when there is no active network or the manager reports no capabilities
     * for it.
     */
    private fun getActiveNetwork(): NetworkCapabilities? {
        val connectivityManager: ConnectivityManager = getConnectivityManager()
        val activeNetwork: Network = connectivityManager.activeNetwork ?: return null
        return connectivityManager.getNetworkCapabilities(activeNetwork)
    }

    /**
     * 获取当前网络类型
     * NetworkInfo.getSubtype(),用于区分4g、3g、2g网.这里涉及到NetworkInfo类中的一些常量：
     * 1、NETWORK_TYPE_LTE	指4G网络（也就是说，当前手机的网络模式是4G）
     * 2、NETWORK_TYPE_UMTS	指3G网络中的UMTS网络类型
     * 3、NETWORK_TYPE_HSDPA	指3G网络中的HSDPA网络类型
     * 4、NETWORK_TYPE_EDGE	指2G网络中的EDGE网络类型
     * 5、NETWORK_TYPE_GPRS	指2G网络中的GPRS网络类型
     * @return
     */
    fun getNetWorkTypeState(): NetworkStatus {
        // There are three exits before the type is examined. No capabilities gives NO_NETWORK,
        // capabilities without both INTERNET and VALIDATED give NO_CONNECTED, and a validated
        // network whose legacy NetworkInfo is null still gives NO_NETWORK.
        val activeNetwork: NetworkCapabilities? = getActiveNetwork()
        if (activeNetwork == null) {
            //没有网络
            return NetworkStatus.NO_NETWORK
        } else {
            //判断是否和网络建立了链接
            val hasValidated = isNetConnected(activeNetwork)
            if (!hasValidated) {
                //没有连接成功
                return NetworkStatus.NO_CONNECTED
            } else {
                //判断当前网络的具体类型（wifi，手机网络）
                val networkInfo = getActiveNetworkInfo() ?: return NetworkStatus.NO_NETWORK

                // The type and subtype come from the legacy NetworkInfo, even though validation
                // came from capabilities. Any type other than wifi or mobile gives OTHER. For
                // example, a validated mobile network with subtype LTE gives MOBILE_4G.
                return when (networkInfo.type) {
                    ConnectivityManager.TYPE_WIFI -> NetworkStatus.WIFI
                    ConnectivityManager.TYPE_MOBILE -> {
                        val networkType = networkInfo.subtype
                        when (networkType) {
                            // This set matches the subtypes that is2GConnected() accepts.
                            TelephonyManager.NETWORK_TYPE_GPRS,
                            TelephonyManager.NETWORK_TYPE_GSM,
                            TelephonyManager.NETWORK_TYPE_CDMA,
                            TelephonyManager.NETWORK_TYPE_EDGE,
                            TelephonyManager.NETWORK_TYPE_1xRTT,
                            TelephonyManager.NETWORK_TYPE_IDEN -> NetworkStatus.MOBILE_2G

                            // This set matches the subtypes that is3GConnected() accepts.
                            TelephonyManager.NETWORK_TYPE_EVDO_A,
                            TelephonyManager.NETWORK_TYPE_UMTS,
                            TelephonyManager.NETWORK_TYPE_EVDO_0,
                            TelephonyManager.NETWORK_TYPE_HSDPA,
                            TelephonyManager.NETWORK_TYPE_HSUPA,
                            TelephonyManager.NETWORK_TYPE_HSPA,
                            TelephonyManager.NETWORK_TYPE_EVDO_B,
                            TelephonyManager.NETWORK_TYPE_EHRPD,
                            TelephonyManager.NETWORK_TYPE_HSPAP,
                            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> NetworkStatus.MOBILE_3G

                            // IWLAN and the literal 19 are grouped with LTE, the same set
                            // is4GConnected() uses. Any subtype not listed in these three groups
                            // falls through to MOBILE_UNKNOWN.
                            TelephonyManager.NETWORK_TYPE_LTE,
                            TelephonyManager.NETWORK_TYPE_IWLAN,
                            19 -> NetworkStatus.MOBILE_4G

                            else -> NetworkStatus.MOBILE_UNKNOWN
                        }

                    }

                    else -> NetworkStatus.OTHER
                }
            }

        }
    }

    /**
     * 获取到网络属性
     * @param connectManager：网络连接管理器
     * @param curNetObj：当前网络对象
     */
    fun getLinkProperties(connectManager: ConnectivityManager, curNetObj: Network?): List<LinkAddress> =
        connectManager.getLinkProperties(curNetObj)?.run {
            // 若存在主机地址则逐个打印，返回地址列表，否则返回空列表
            if (this.linkAddresses.isNotEmpty()) {
                // The isNotEmpty guard only skips the logging loop; the list is returned either
                // way.
                for (linkAddress in linkAddresses) {
                    LogUtil.d("#主机地址：${linkAddress.address.hostAddress}", tag = TAG)
                }
            }
            // This returns the LinkProperties' own address list. When getLinkProperties yields
            // null, the caller gets a fresh empty ArrayList instead.
            linkAddresses
        } ?: ArrayList()

    /**
     * 获取运营商名字
     *
     * @return
     */
    fun getNetworkOperatorName(): String {
        val telephonyManager =
            MyAppHelper.application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Returns the name exactly as TelephonyManager reports it, with no null or empty handling.
        return telephonyManager.networkOperatorName
    }

    /**
     * 获取手机类型
     *
     * @return TelephonyManager 中的手机类型，context 为空时返回 PHONE_TYPE_NONE
     */
    fun getPhoneType(context: Context?): Int {
        // A null context returns PHONE_TYPE_NONE through the elvis return before any service
        // lookup. Unlike the other methods, this one uses the caller's context, not
        // MyAppHelper.application.
        val mgr: TelephonyManager =
            (context ?: return TelephonyManager.PHONE_TYPE_NONE).getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return mgr.phoneType
    }

    /**
     * 判断当前2G是否有用
     * NETWORK_TYPE_GPRS    2G(2.5) General Packet Radia Service 114kbps
     * NETWORK_TYPE_EDGE	2G(2.75G) Enhanced Data Rate for GSM Evolution 384kbps
     * NETWORK_TYPE_CDMA 2G
     * NETWORK_TYPE_1xRTT   2G(2,5,1x RadioTransmission Technology)
     * NETWORK_TYPE_IDEN    2G
     * NETWORK_TYPE_GSM     2G
     * @return
     */
    fun is2GConnected(): Boolean {
        val networkInfo = getActiveNetworkInfo()
        // Only the subtype is compared, not the type, and the network must be connected; a null
        // NetworkInfo gives false.
        return networkInfo != null && networkInfo.isConnected &&
            (networkInfo.subtype == TelephonyManager.NETWORK_TYPE_GPRS ||
                networkInfo.subtype == TelephonyManager.NETWORK_TYPE_EDGE ||
                networkInfo.subtype == TelephonyManager.NETWORK_TYPE_CDMA ||
                networkInfo.subtype == TelephonyManager.NETWORK_TYPE_1xRTT ||
                networkInfo.subtype == TelephonyManager.NETWORK_TYPE_IDEN ||
                networkInfo.subtype == TelephonyManager.NETWORK_TYPE_GSM)
    }

    /**
     * 判断当前3G是否有用
     * NETWORK_TYPE_UMTS    3G WCDMA 联通3G Universal Mobile Telecommunication System 完整的3G移动通信技术标准
     * NETWORK_TYPE_HSDPA	3.5G WCDMA High Speed Downlink Packet Access 14.4mbps
     * NETWORK_TYPE_EVDO_0  3G (EVDO全程CDMA2000 1xEV-DO) Evolution - Data Only (Data Optimized)
     * NETWORK_TYPE_EVDO_A  3G 1.8mbps
     * NETWORK_TYPE_EVDO_B  3G EVDO多载波合并 5mbps
     * NETWORK_TYPE_HSPA    3G (分HSDPA,HSUPA) High Speed Packet Access
     * NETWORK_TYPE_HSUPA	3.5G High Speed Uplink Packet Access 高速上继封包存取
     * NETWORK_TYPE_EHRPD   3.75G Enhanced High Rate Packet Data (EHRPD)增强型高速分组数据
     * NETWORK_TYPE_HSPAP   3G HSPA+ 21Mbps
     * NETWORK_TYPE_TD_SCDMA 3G
     * @return
     */
    fun is3GConnected(): Boolean {
        val networkInfo = getActiveNetworkInfo()
        // This is the same pattern as is2GConnected(): a connected network whose subtype is in the
        // 3G set.
        return networkInfo != null && networkInfo.isConnected &&
            (networkInfo.subtype == TelephonyManager.NETWORK_TYPE_UMTS ||
                networkInfo.subtype == TelephonyManager.NETWORK_TYPE_HSDPA ||
                networkInfo.subtype == TelephonyManager.NETWORK_TYPE_EVDO_0 ||
                networkInfo.subtype == TelephonyManager.NETWORK_TYPE_EVDO_A ||
                networkInfo.subtype == TelephonyManager.NETWORK_TYPE_EVDO_B ||
                networkInfo.subtype == TelephonyManager.NETWORK_TYPE_HSPA ||
                networkInfo.subtype == TelephonyManager.NETWORK_TYPE_HSUPA ||
                networkInfo.subtype == TelephonyManager.NETWORK_TYPE_EHRPD ||
                networkInfo.subtype == TelephonyManager.NETWORK_TYPE_HSPAP ||
                networkInfo.subtype == TelephonyManager.NETWORK_TYPE_TD_SCDMA)
    }

    /**
     * 判断当前4G是否有用
     * NETWORK_TYPE_LTE         3.9G Long Term Evolution 4G 100Mbps
     * NETWORK_TYPE_IWLAN       3.9G
     * 19  4G NETWORK_TYPE_LTE_CA  Carrier Aggregation
     * @return
     */
    fun is4GConnected(): Boolean {
        val networkInfo = getActiveNetworkInfo()
        // Accepts LTE, IWLAN or the literal 19, the same grouping getNetWorkTypeState() maps to
        // MOBILE_4G.
        return networkInfo != null && networkInfo.isConnected &&
            (networkInfo.subtype == TelephonyManager.NETWORK_TYPE_LTE ||
                networkInfo.subtype == TelephonyManager.NETWORK_TYPE_IWLAN ||
                networkInfo.subtype == 19)
    }

    /**
     * 判断当前是否是5G网络
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun is5GConnected(): Boolean {
        // NETWORK_TYPE_NR is only defined from API 29, which is why the method is marked
        // RequiresApi(Q). Callers below Q must guard the call.
        val networkInfo = getActiveNetworkInfo()
        return networkInfo != null && networkInfo.isConnected &&
            networkInfo.subtype == TelephonyManager.NETWORK_TYPE_NR
    }

    /*
     * 获取网络当前状态:
     * 首先判断网络状态是否可用
     * 然后如果是wifi 走wifi相关属性
     * 如果是移动网络，走移动网络相关属性
     */
    fun getCompatNetWorkState(activeNetwork: Network?): NetworkStatus {
        // This works on a Network supplied by the caller instead of the active one. A null network
        // or missing capabilities gives NO_NETWORK.
        val connectivityManager = getConnectivityManager()
        if (activeNetwork == null) return NetworkStatus.NO_NETWORK
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            ?: return NetworkStatus.NO_NETWORK
        // A validated network is checked for wifi first, so a network with both transports counts
        // as WIFI. A validated network with neither transport gives NO_NETWORK, where the
        // no-argument overload gives MOBILE_UNKNOWN.
        return if (isNetConnected(networkCapabilities)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                NetworkStatus.WIFI
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                NetworkStatus.MOBILE
            } else {
                NetworkStatus.NO_NETWORK
            }
        } else {
            NetworkStatus.NO_NETWORK
        }
    }

    /**
     * 针对Android Q及其以上版本的网络状态判断方法。验证且具有互联网能力的网络，才属于有效网络
     * @param capabilities
     * @return
     */
    private fun isNetConnected(capabilities: NetworkCapabilities): Boolean {
        // Both capabilities are required. For example, a wifi network that reports INTERNET but
        // has not passed validation, such as one behind a captive portal, counts as not connected.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }

    /**
     * 针对Android Q及以上版本的网络判断处理，连接上wifi就是wifi，连接上移动网络就是移动网络，这是最原始的处理方法
     * 如果连接上wifi，优先以wifi为主
     * @return
     */
    fun isCompatWifiConnected(): Boolean {
        // Only the transport is checked, not validation, so this is true even for a wifi network
        // without working internet. No active network gives false.
        val activeNetwork = getActiveNetwork() ?: return false
        return activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /**
     * 针对Android Q及以上版本的网络判断处理，连接上wifi就是wifi，连接上移动网络就是移动网络，这是最原始的处理方法
     * @return
     */
    fun isCompatMobileConnected(): Boolean {
        // As with the wifi check, only the cellular transport is tested, with no validation
        // requirement.
        val activeNetwork = getActiveNetwork() ?: return false
        return activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    /**
     * 获取当前网络信息
     * @return
     */
    private fun getActiveNetworkInfo(): NetworkInfo? {
        // Returns null when the device has no default network. Every legacy check treats that as
        // disconnected.
        val connectivityManager: ConnectivityManager = getConnectivityManager()
        return connectivityManager.activeNetworkInfo
    }

    /**
     * 针对Android Q及以上版本的网络判断处理，连接上wifi就是wifi，连接上移动网络就是移动网络，这是最原始的处理方法
     * @return
     */
    fun getCompatNetWorkState(): NetworkStatus =
        if (isCompatOnline()) {
            // These branches are reached only after isCompatOnline() has confirmed INTERNET and
            // VALIDATED. Wifi is then checked before cellular, and any other transport gives
            // MOBILE_UNKNOWN.
            when {
                isCompatWifiConnected() -> { //优先判断是否是wifi网络，因为有的网络设备做了多网络连接，防止移动网络和wifi共存
                    NetworkStatus.WIFI
                }
                isCompatMobileConnected() -> { //再判断是否是移动网络
                    NetworkStatus.MOBILE
                }
                else -> {
                    NetworkStatus.MOBILE_UNKNOWN
                }
            }
        } else {
            NetworkStatus.NO_NETWORK
        }

    /**
     * This is the shared online gate for isNetConnected() on the compat path and for
     * getCompatNetWorkState() with no arguments.
     */
    private fun isCompatOnline(): Boolean {
        val networkCapabilities = getActiveNetwork()
        return null != networkCapabilities && isNetConnected(networkCapabilities)
    }
}
