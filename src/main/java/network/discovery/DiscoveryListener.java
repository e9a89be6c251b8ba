/*
 * Receives discovery lifecycle events and resolved services; NsdClient calls it, and NsdDiscovery
 * implements it.
 */
package network.discovery;

import android.net.nsd.NsdServiceInfo;

public interface DiscoveryListener {
    void onDiscoveryStarted(String serviceType);

    void onDiscoveryStopped(String serviceType);

    void onServiceFound(NsdServiceInfo nsdServiceInfo);

    void onServiceLost(NsdServiceInfo nsdServiceInfo);

    void onStartDiscoveryFailed(String serviceType, int errorCode);
}
