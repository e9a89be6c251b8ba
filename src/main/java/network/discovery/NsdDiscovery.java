/*
 * Turns NSD events from NsdClient into a deduplicated list of resolved services and forwards them
 * to one DiscoveryCallback. NsdClient calls back into this object as its DiscoveryListener. A
 * found service is added unless one with the same type, name, host and port is already listed, a
 * lost one is removed, and each list change is reported through onServicesChanged. The callback
 * receives the live services list itself, so whoever holds that reference sees later additions,
 * removals and the clear in stopDiscovery.
 */
package network.discovery;

import android.content.Context;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class NsdDiscovery implements DiscoveryListener {
    public DiscoveryCallback listener;
    public NsdClient nsdClient;
    /**
     * Cleared when a lost service prints the same through toString, or when discovery stops.
     */
    public NsdServiceInfo selectedService;
    public List services = new ArrayList();

    public interface DiscoveryCallback {
        void onDiscoveryStarted(String serviceType);

        void onServiceFound(NsdServiceInfo nsdServiceInfo);

        void onServicesChanged(List list);

        void onStartDiscoveryFailed(String serviceType, int errorCode);
    }

    public NsdDiscovery(Context context, DiscoveryCallback discoveryCallback) {
        this.listener = discoveryCallback;
        NsdClient nsdClient = new NsdClient(context);
        this.nsdClient = nsdClient;
        nsdClient.setListener(this);
    }

    @Override
    public void onServiceLost(NsdServiceInfo nsdServiceInfo) {
        NsdServiceInfo foundService = findService(nsdServiceInfo);
        if (foundService != null) {
            this.services.remove(foundService);
        }
        NsdServiceInfo selected = this.selectedService;
        // The selection is matched by toString, not by the four-field comparison used for the
        // list.
        if (selected != null && nsdServiceInfo.toString().equals(selected.toString())) {
            this.selectedService = null;
        }
        // Notifies even when the lost service was not in the list.
        notifyServicesChanged();
    }

    @Override
    public void onServiceFound(NsdServiceInfo nsdServiceInfo) {
        DiscoveryCallback discoveryCallback = this.listener;
        if (discoveryCallback != null) {
            // Every found event reaches the callback, duplicates included; only the stored list is
            // deduplicated.
            discoveryCallback.onServiceFound(nsdServiceInfo);
        }
        if (!contains(nsdServiceInfo)) {
            this.services.add(nsdServiceInfo);
            notifyServicesChanged();
        }
    }

    public final boolean contains(NsdServiceInfo nsdServiceInfo) {
        return findService(nsdServiceInfo) != null;
    }

    public final NsdServiceInfo findService(NsdServiceInfo nsdServiceInfo) {
        for (Object item : this.services) {
            NsdServiceInfo candidate = (NsdServiceInfo) item;
            // Two entries match only if type, name, host and port all agree, so the same name
            // announced on another port is kept as a separate service. A lost service comes
            // unresolved, without host, and matches by type and name.
            if (candidate.getServiceType().equals(nsdServiceInfo.getServiceType()) && candidate.getServiceName().equals(nsdServiceInfo.getServiceName()) && (nsdServiceInfo.getHost() == null || candidate.getHost().equals(nsdServiceInfo.getHost()) && candidate.getPort() == nsdServiceInfo.getPort())) {
                return candidate;
            }
        }
        return null;
    }

    public final void notifyServicesChanged() {
        DiscoveryCallback discoveryCallback = this.listener;
        if (discoveryCallback != null) {
            discoveryCallback.onServicesChanged(this.services);
        }
    }

    public void startDiscovery() {
        try {
            this.nsdClient.startDiscovery();
        } catch (Exception e) {
            Log.e("DeviceDiscoveryUtil", "Failed to start NSD discovery: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void stopDiscovery() {
        try {
            this.nsdClient.stopDiscovery();
        } catch (Exception e) {
            Log.e("DeviceDiscoveryUtil", "Failed to stop NSD discovery: " + e.getMessage());
            e.printStackTrace();
        }
        // The list is cleared and the callback notified even if stopping threw.
        this.services.clear();
        this.selectedService = null;
        notifyServicesChanged();
    }

    @Override
    public void onDiscoveryStarted(String serviceType) {
        DiscoveryCallback discoveryCallback = this.listener;
        if (discoveryCallback != null) {
            discoveryCallback.onDiscoveryStarted(serviceType);
        }
    }

    @Override
    public void onDiscoveryStopped(String serviceType) {
        DiscoveryCallback discoveryCallback = this.listener;
        if (discoveryCallback != null) {
            // A stop reaches the callback only as a services-changed event carrying the current
            // list.
            discoveryCallback.onServicesChanged(this.services);
        }
    }

    @Override
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        DiscoveryCallback discoveryCallback = this.listener;
        if (discoveryCallback != null) {
            discoveryCallback.onStartDiscoveryFailed(serviceType, errorCode);
        }
    }
}
