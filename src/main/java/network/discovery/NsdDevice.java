/*
 * A Device implementation that finds devices on the local network through NSD and talks to a
 * chosen one over a NettyClient. init must run first: it gets the WifiManager and creates the
 * NsdDiscovery. That discovery's callback reports each found service to the BluetoothCallback as a
 * JSON scan result and keeps discoveredServices pointing at the live service list. connect picks a
 * service by its sn attribute and opens a Netty connection to its host and port. Connection status
 * reaches the DeviceConnectListener on the UI thread of the Activity given to setActivity.
 */
package network.discovery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdServiceInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;

import app.net.ClientListener;
import app.net.NettyClient;
import bluetooth.BluetoothCallback;

import com.telmeno.dal.ScanDeviceResponseBean;
import com.telmeno.device.Device;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NsdDevice extends Device {
    public static final String TAG;
    public static NsdDevice instance;
    public Activity activity;
    public BluetoothCallback callback;
    public Device.DeviceConnectListener connectListener;
    public Context context;
    /**
     * After the first services change this is the same list object that NsdDiscovery maintains,
     * not a copy.
     */
    public List discoveredServices;
    public NsdDiscovery discovery;
    public String deviceName;
    public NettyClient nettyClient;
    public Device.ClientState clientState;
    public WifiManager wifiManager;
    public NsdDiscovery.DiscoveryCallback discoveryCallback = new NsdDiscovery.DiscoveryCallback() {
        @Override
        public void onServiceFound(NsdServiceInfo nsdServiceInfo) {
            if (NsdDevice.this.callback != null) {
                ScanDeviceResponseBean scanDeviceResp = new ScanDeviceResponseBean();
                scanDeviceResp.setStatus(Device.Code.Success.getValue());
                // Every scan result carries status Success, event 0, rssi 0 and type 4, and is
                // passed to callback.onMessage as Gson JSON.
                scanDeviceResp.setEvent(0);
                ScanDeviceResponseBean.DeviceBean deviceBean = new ScanDeviceResponseBean.DeviceBean();
                // The device id is the sn attribute's raw bytes decoded with the platform default
                // charset; without that attribute the id stays unset.
                if (!(nsdServiceInfo == null || nsdServiceInfo.getAttributes() == null || !nsdServiceInfo.getAttributes().containsKey("sn"))) {
                    deviceBean.setDeviceId(new String((byte[]) nsdServiceInfo.getAttributes().get("sn")));
                }
                deviceBean.setRssi(0);
                deviceBean.setType(4);
                deviceBean.setName(nsdServiceInfo.getServiceName());
                scanDeviceResp.setDevice(deviceBean);

                if (NsdDevice.this.callback != null) {
                    Gson json = new Gson();
                    NsdDevice.this.callback.onMessage(json.toJson(scanDeviceResp));
                }
            }
        }

        @Override
        public void onServicesChanged(List list) {
            NsdDevice.this.discoveredServices = list;
        }

        @Override
        public void onDiscoveryStarted(String serviceType) {
        }

        @Override
        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
        }
    };

    static {
        TAG = "d";
    }

    public NsdDevice() {
        this.clientState = Device.ClientState.Unknown;
        this.discoveredServices = new ArrayList();
        this.deviceName = "";
    }

    public static NsdDevice getInstance() {
        if (instance == null) {
            synchronized (NsdDevice.class) {
                if (instance == null) {
                    instance = new NsdDevice();
                }
            }
        }
        return instance;
    }

    public void setClientState(Device.ClientState clientState) {
        this.clientState = clientState;
    }

    public boolean enableWifi(boolean enable) {
        // Needs an Activity from setActivity and a WifiManager from init; it returns false if
        // either is missing.
        if (this.activity == null) {
            Log.e(TAG, "开启wifi需要设置AutophixManager.setActivity方法");
            return false;
        }
        WifiManager manager = this.wifiManager;
        if (manager != null) {
            if (manager.isWifiEnabled()) {
                return true;
            }
            // From API level 29 the Wi-Fi settings screen is opened and false is returned; only
            // older versions switch Wi-Fi through setWifiEnabled, and only they use the enable
            // flag.
            if (Build.VERSION.SDK_INT >= 29 && !this.wifiManager.isWifiEnabled()) {
                this.activity.startActivityForResult(new Intent("android.settings.WIFI_SETTINGS"), 1879);
                return false;
            }
            this.wifiManager.setWifiEnabled(enable);
            return true;
        }
        return false;
    }

    @Override
    public void setScanMode2(int mode) {
    }

    @Override
    public Device.Code connect(String name, String serialNumber, boolean autoConnect) {
        this.deviceName = name;
        for (Object item : this.discoveredServices) {
            NsdServiceInfo nsdServiceInfo = (NsdServiceInfo) item;
            // Services are matched by serial number alone, and the first whose sn attribute equals
            // serialNumber is used.
            if (nsdServiceInfo.getAttributes().containsKey("sn")) {
                if (serialNumber.equals(new String((byte[]) nsdServiceInfo.getAttributes().get("sn")))) {
                    connectNettyServer(nsdServiceInfo.getHost().getHostAddress(), nsdServiceInfo.getPort());
                    // Success only means the connection was started; the result of
                    // connectNettyServer is not checked, and the outcome arrives later through the
                    // connect listener.
                    return Device.Code.Success;
                }
                // result is not used
                name.equals(nsdServiceInfo.getServiceName());
            }
        }
        return Device.Code.Failed;
    }

    @Override
    public void stopScan2() {
        // If no client exists yet, the resulting exception is caught and printed, so this can run
        // before any connection.
        try {
            this.nettyClient.disconnect();
            this.nettyClient.setListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDeviceList() {
        return null;
    }

    @Override
    public String getDeviceName() {
        return this.deviceName;
    }

    @Override
    public String getDeviceAddress() {
        // This and the other address and status queries return a fixed JSON object whose status is
        // the value of Code.Failed.
        return "{\"status\":" + Device.Code.Failed.getValue() + "}";
    }

    @Override
    public Device.ClientState getClientState() {
        // Ready when Wi-Fi is on and NotReady when it is off; before init the stored value is
        // returned, which starts as Unknown.
        WifiManager manager = this.wifiManager;
        if (manager != null) {
            if (manager.isWifiEnabled()) {
                setClientState(Device.ClientState.Ready);
            } else {
                setClientState(Device.ClientState.NotReady);
            }
        }
        return this.clientState;
    }

    @Override
    public Device.Code init(Context context, String options) {
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        this.discovery = new NsdDiscovery(context, this.discoveryCallback);
        this.context = context;
        return Device.Code.Success;
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    @Override
    public void close2() {
        stopScan2();
    }

    @Override
    public Device.Code startScan2() {
        // Scanning starts NSD discovery through cancelTransfer, which ignores its timeout.
        return cancelTransfer(0L);
    }

    @Override
    public Device.Code cancelTransfer(long timeout) {
        try {
            // Before init, discovery is null; the exception is caught and reported as
            // Code.JsonException.
            this.discovery.startDiscovery();
            return   Device.Code.Success;
        } catch (Exception e) {
            e.printStackTrace();
            return   Device.Code.JsonException;
        }
    }

    @Override
    public byte[] receiveData(long timeout, byte[] data, Device.ReceiveStatusCallback receiveStatusCallback, Device.ReceiveType receiveType) {
        NettyClient client = this.nettyClient;
        // Null is returned when the client is missing or closed, or when sendAndReceive throws.
        // The reply string is turned into bytes with the default charset, and the two callback
        // arguments are ignored.
        if (client != null && !client.isClosed()) {
            try {
                return this.nettyClient.sendAndReceive(data, timeout).getBytes();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setPermissionCallback(BluetoothCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setTimeout(int timeout) {
    }

    @Override
    public String getStatusJson(int type) {
        return "{\"status\":" + Device.Code.Failed.getValue() + "}";
    }

    @Override
    public String getConnectedAddress() {
        return "{\"status\":" + Device.Code.Failed.getValue() + "}";
    }

    @Override
    public void reset() {
        NsdDiscovery nsdDiscovery = this.discovery;
        // Stopping discovery also empties the list that discoveredServices shares; the Netty
        // client is left running.
        if (nsdDiscovery != null) {
            nsdDiscovery.stopDiscovery();
        }
    }

    @Override
    public void setOnDeviceConnectListener(DeviceConnectListener deviceConnectListener) {
        this.connectListener = deviceConnectListener;
    }

    public final boolean connectNettyServer(String host, int port) {
        try {
            // Any previous client is disconnected first, so only one Netty connection exists at a
            // time.
            stopScan2();
            this.nettyClient = new NettyClient(host, port);
            Log.i(TAG, "connectNettyServer");
            if (!this.nettyClient.isConnected()) {
                this.nettyClient.setListener(new ClientListener() {
                    @Override
                    public void onMessage(Object message) {
                        Log.i(NsdDevice.TAG, "onMessageResponse:" + message);
                        try {
                            // Incoming messages are queued as text on the client's message queue;
                            // if the put is interrupted, the interrupt flag is restored and that
                            // message is lost.
                            NsdDevice.this.nettyClient.getMessageQueue().put(message.toString());
                        } catch (InterruptedException ignored) {
                            Thread.currentThread().interrupt();
                        }
                    }

                    @Override
                    public void onStatusChanged(final int status) {
                        // Status is posted to the UI thread, so setActivity must have been called
                        // before connecting.
                        NsdDevice.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Status 1 goes to onConnected; any other value goes to onError
                                // with an empty message.
                                if (status == 1) {
                                    Log.e(NsdDevice.TAG, "STATUS_CONNECT_SUCCESS:");
                                    if (NsdDevice.this.connectListener != null) {
                                        NsdDevice.this.connectListener.onConnected();
                                        return;
                                    }
                                    return;
                                }
                                Log.e(NsdDevice.TAG, "onServiceStatusConnectChanged:" + status);
                                if (NsdDevice.this.connectListener != null) {
                                    NsdDevice.this.connectListener.onError(status, "");
                                }
                            }
                        });
                    }
                });
                this.nettyClient.connect();
            }
            // true only means setup did not throw; the outcome comes later through
            // onStatusChanged.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
