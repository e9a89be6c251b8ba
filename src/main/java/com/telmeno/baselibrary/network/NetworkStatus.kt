/*
 * The kinds of network connection the network utilities report.
 */
package com.telmeno.baselibrary.network

enum class NetworkStatus {
    NO_NETWORK,
    NO_CONNECTED,
    WIFI,
    MOBILE,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G,
    MOBILE_UNKNOWN,
    OTHER
}
