/*
 * Wraps the platform NsdManager for one fixed DNS-SD service type. startDiscovery stops any
 * previous run, builds a fresh NsdManager.DiscoveryListener and starts discovery with it. That
 * platform listener resolves every found service before passing it on, so the
 * DiscoveryListener set with setListener receives resolved info carrying host and port. Lost
 * services, lifecycle and failure events are forwarded to that listener directly.
 */
package network.discovery;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

public class NsdClient {
    public final String serviceType = "_service_type._tcp.";
    public NsdManager.DiscoveryListener discoveryListener;
    public DiscoveryListener listener;
    public NsdManager nsdManager;

    public NsdClient(Context context) {
        this.nsdManager = (NsdManager) context.getSystemService("servicediscovery");
    }

    /**
     * The found flag selects which listener method receives the resolved service; a resolve
     * failure is only logged, so that service is never reported.
     */
    public void resolveService(final NsdServiceInfo nsdServiceInfo, final boolean found) {
        this.nsdManager.resolveService(nsdServiceInfo, new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo nsdServiceInfo, int errorCode) {
                Log.e("NsdClient", "Resolve failed: " + errorCode);
            }

            @Override
            public void onServiceResolved(NsdServiceInfo nsdServiceInfo) {
                if (NsdClient.this.listener != null) {
                    if (found) {
                        NsdClient.this.listener.onServiceFound(nsdServiceInfo);
                    } else {
                        NsdClient.this.listener.onServiceLost(nsdServiceInfo);
                    }
                }
            }
        });
    }

    public final void createDiscoveryListener() {
        this.discoveryListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onDiscoveryStarted(String serviceType) {
                Log.d("NsdClient", "Service discovery started");
                // These forwards have no null check, so setListener must be called before
                // startDiscovery.
                NsdClient.this.listener.onDiscoveryStarted(serviceType);
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
                Log.d("NsdClient", "Service discovery stopped");
                NsdClient.this.listener.onDiscoveryStopped(serviceType);
            }

            @Override
            public void onServiceFound(NsdServiceInfo nsdServiceInfo) {
                Log.d("NsdClient", "Service onServiceFound :" + nsdServiceInfo.toString());
                NsdClient.this.resolveService(nsdServiceInfo, true);
            }

            @Override
            public void onServiceLost(NsdServiceInfo nsdServiceInfo) {
                Log.d("NsdClient", "Service onServiceLost :" + nsdServiceInfo.toString());
                if (NsdClient.this.listener != null) {
                    NsdClient.this.listener.onServiceLost(nsdServiceInfo);
                }
            }

            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                Log.e("NsdClient", "Discovery start failed: " + errorCode);
                NsdClient.this.listener.onStartDiscoveryFailed(serviceType, errorCode);
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                Log.e("NsdClient", "Discovery stop failed: " + errorCode);
                // Stop failures are also reported through onStartDiscoveryFailed, because the
                // listener has no separate method for them.
                NsdClient.this.listener.onStartDiscoveryFailed(serviceType, errorCode);
            }
        };
    }

    public void setListener(DiscoveryListener discoveryListener) {
        this.listener = discoveryListener;
    }

    public void startDiscovery() {
        stopDiscovery();
        // A new platform listener is built for each start, because NsdManager rejects a listener
        // that is already registered.
        createDiscoveryListener();
        // Protocol 1 is NsdManager.PROTOCOL_DNS_SD.
        this.nsdManager.discoverServices("_service_type._tcp.", 1, this.discoveryListener);
    }

    public void stopDiscovery() {
        // Does nothing before the first start or after a stop; otherwise it stops the listener
        // created by the last start.
        NsdManager.DiscoveryListener discoveryListener = this.discoveryListener;
        if (discoveryListener != null) {
            this.nsdManager.stopServiceDiscovery(discoveryListener);
            this.discoveryListener = null;
        }
    }
}
