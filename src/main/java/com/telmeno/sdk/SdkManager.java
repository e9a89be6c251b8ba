/*
 * Routes integer command codes with JSON string payloads, either to a device transport or to a
 * native library manager, and delivers every result to listeners asynchronously. `initialize` must
 * succeed first. It parses the configuration, validates the token through `APLibrary.checkV2`,
 * builds the device in `configureCommunication` and wires up the `CLibraryManager`. Requests go
 * through `request` or `requestWithListener` into `routeRequest`, which picks the library manager
 * or `handleDeviceCommand` by command range. Synchronous results, device callbacks and library
 * callbacks all go to `postResponse`, which queues a message on `WeakHandler`; `notifyListeners`
 * then fans it out on the handler's thread. The device, `communicationMode`, `callListener` and
 * `pendingCmd` are shared between the request path and the callbacks.
 */
package com.telmeno.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import telmeno.library.APLibrary;

import app.util.DeviceInfo;
import app.util.LocaleUtil;
import app.util.Logger;

import bluetooth.BluetoothCallback;
import bluetooth.DeviceFactory;

import com.telmeno.clibrary.CLibraryManager;
import com.telmeno.device.BleDevice;
import com.telmeno.device.BluetoothLeDevice;
import com.telmeno.device.Device;

import network.discovery.NsdDevice;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one session's mutable state in public fields, written both by request methods and by the
 * device callbacks defined below.
 */
public class SdkManager {
    /**
     * A copy-on-write list lets `notifyListeners` iterate while listeners are added or removed,
     * without a `ConcurrentModificationException`.
     */
    public final List listeners = new CopyOnWriteArrayList();
    /**
     * Set to true only at the end of a fully successful `initialize`. `routeRequest` and
     * `setActivity` refuse to work while it is false.
     */
    public boolean initialized = false;
    /**
     * Value 1 sends scan, connect and disconnect through `device`; any other value sends them
     * through `bluetoothManager`. `initialize` never writes this field; only command 212 changes
     * it.
     */
    public int communicationMode = 1;
    public Device device;
    /**
     * Created only by command 212 when the mode first leaves 1, so every branch that uses it
     * assumes 212 has already run.
     */
    public BluetoothLeDevice bluetoothManager;
    public Context context;
    public Activity activity;
    /**
     * Filled by `configureCommunication` in mode 2, and reused whenever a replacement type-2
     * device is built after an error or disconnect. It stays empty in the other modes.
     */
    public String servicesJson = "";
    public CLibraryManager libraryManager;
    /**
     * The no-argument `Handler` binds to the Looper of the thread that builds the singleton, so
     * listeners are called on that thread.
     */
    public final WeakHandler handler = new WeakHandler(this);
    public Telmeno.OnTelmenoRequestListener requestListener;
    public Telmeno.OnTelmenoLogListener logListener;
    public Telmeno.OnTelmenoListener mainListener;
    /**
     * Replaced on every `request` and `requestWithListener` call. `postResponse` reads it when a
     * response is posted, so a response still queued reaches the listener of its own request.
     */
    public Telmeno.OnTelmenoListener callListener;
    /**
     * Recorded by commands 209 and 210, so that a later `deviceListener.onError` is reported under
     * that command code.
     */
    public int pendingCmd;
    /**
     * Grants access to command codes 1000–1099 in `routeRequest`.
     */
    public boolean isVendorVerified = false;
    public int source = 0;
    public int downloadState = 0;

    /**
     * Receives connect events from devices registered with `setOnDeviceConnectListener`: the
     * type-1 device made during a type-3 connect, and an `NsdDevice`.
     */
    public final Device.DeviceConnectListener deviceConnectListener = new Device.DeviceConnectListener() {
        @Override
        public void onDeviceFound(String remoteDevice) {
        }

        @Override
        public void onError(int type, String error) {
            // For an `NsdDevice`, the reported message becomes the numeric error type. Otherwise
            // the error text is kept, and the failed device is replaced below.
            String errorMsg = error;
            if (SdkManager.this.device instanceof NsdDevice) {
                errorMsg = String.valueOf(type);
            } else {
                // A fresh type-2 device with the saved services JSON is given to `libraryManager`,
                // so later commands and library requests go to it instead of the failed one.
                SdkManager.this.device = DeviceFactory.createDevice(2, SdkManager.this.context);
                SdkManager.this.device.setPermissionCallback(SdkManager.this.deviceListener);
                try {
                    SdkManager.this.device.init(SdkManager.this.context, SdkManager.this.servicesJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SdkManager.this.libraryManager.setDevice(SdkManager.this.device);
            }
            JSONObject jsonResponse = new JSONObject();
            // This fallback `{"status":1}` is what gets posted if building the JSON object throws.
            String response = SdkManager.statusJson(1);
            try {
                jsonResponse.put("status", 1);
                jsonResponse.put("message", String.valueOf(errorMsg));
                response = jsonResponse.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted under 202, the connect command, so listeners see this failure as the connect
            // result.
            SdkManager.this.postResponse(202, response);
        }

        @Override
        public void onConnected() {
            JSONObject jsonResponse = new JSONObject();
            String response = SdkManager.statusJson(0);
            try {
                jsonResponse.put("status", 0);
                jsonResponse.put("message", "");
                response = jsonResponse.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SdkManager.this.postResponse(202, response);
        }

        @Override
        public void onStopScan() {
        }

        @Override
        public void onDisconnected() {
            // Does the same device replacement as `onError`, so that after a disconnect the next
            // connect starts from a type-2 device.
            if (!(SdkManager.this.device instanceof NsdDevice)) {
                SdkManager.this.device = DeviceFactory.createDevice(2, SdkManager.this.context);
                SdkManager.this.device.setPermissionCallback(SdkManager.this.deviceListener);
                try {
                    SdkManager.this.device.init(SdkManager.this.context, SdkManager.this.servicesJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                SdkManager.this.libraryManager.setDevice(SdkManager.this.device);
            }
            JSONObject jsonResponse = new JSONObject();
            String response = SdkManager.statusJson(1);
            try {
                jsonResponse.put("status", 0);
                response = jsonResponse.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted under 203, the disconnect command code.
            SdkManager.this.postResponse(203, response);
        }
    };
    /**
     * Registered only on the `BluetoothLeDevice` created by command 212. It serves the mode-2
     * scan, connect and disconnect paths.
     */
    public final BluetoothLeDevice.BluetoothEventListener bluetoothListener = new BluetoothLeDevice.BluetoothEventListener() {
        @Override
        public void onDeviceFound(String name, String deviceId, int rssi, int type) {
            try {
                JSONObject jsonResponse = new JSONObject();
                jsonResponse.put("status", 0);
                jsonResponse.put("event", 0);
                JSONObject deviceJson = new JSONObject();
                deviceJson.put("name", name);
                deviceJson.put("deviceId", deviceId);
                deviceJson.put("rssi", rssi);
                deviceJson.put("type", type);
                jsonResponse.put("device", deviceJson);
                // Produces, for example,
                // `{"status":0,"event":0,"device":{"name":…,"deviceId":…,"rssi":-60,"type":…}}`,
                // one message per device found, under the scan code 200.
                SdkManager.this.postResponse(200, jsonResponse.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onConnected(String name, String deviceId) {
            JSONObject jsonResponse = new JSONObject();
            String response = SdkManager.statusJson(0);
            try {
                jsonResponse.put("status", 0);
                jsonResponse.put("message", "");
                // The `deviceId` is included so listeners can tell which device the 202 result
                // belongs to.
                jsonResponse.put("deviceId", deviceId);
                response = jsonResponse.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SdkManager.this.postResponse(202, response);
        }

        @Override
        public void onDisconnected(String name, String deviceId) {
            JSONObject jsonResponse = new JSONObject();
            String response = SdkManager.statusJson(1);
            try {
                jsonResponse.put("status", 0);
                jsonResponse.put("deviceId", deviceId);
                response = jsonResponse.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SdkManager.this.postResponse(203, response);
        }
    };

    /**
     * Handles codes 200–299, plus 101, which reaches no case, so it returns and posts null. A null
     * device returns status 101 without posting anything. `JSONException` and `IOException`
     * propagate to `routeRequest`, which turns them into status codes.
     */
    public final String handleDeviceCommand(int cmd, String data) throws IOException, JSONException {
        if (this.device == null) {
            return statusJson(101);
        }
        String response = null;
        boolean mtuRequested = false;
        switch (cmd) {
            case 200: {
                // In mode 1 the scan is started via `startScan`. Otherwise a GATT scan filtered on
                // two service UUIDs starts, `response` stays null, and results arrive through
                // `bluetoothListener`.
                if (this.communicationMode == 1) {
                    response = this.startScan(cmd, data);
                } else {
                    this.bluetoothManager.startScan(new String[]{"0000ffb0-0000-1000-8000-00805f9b34fb", "0000fff0-0000-1000-8000-00805f9b34fb"}, 1000);
                }
                break;
            }
            case 201: {
                if (this.communicationMode == 1) {
                    this.device.reset();
                } else {
                    this.bluetoothManager.stopScan();
                }
                response = statusJson(0);
                break;
            }
            case 202: {
                response = this.connectDevice(cmd, data);
                break;
            }
            case 203: {
                // Logs that the app requested a disconnect.
                Logger.info("APP主动调断开连接---");
                if (this.communicationMode == 1) {
                    this.device.stopScan2();
                } else {
                    // In mode 2 the payload must contain `deviceId`. A missing key throws
                    // `JSONException`, which `routeRequest` reports as status 7.
                    JSONObject json = new JSONObject(data);
                    String deviceId = json.getString("deviceId");
                    this.bluetoothManager.disconnect("", deviceId);
                }
                response = statusJson(0);
                break;
            }
            case 205: {
                response = this.getConnectionState();
                break;
            }
            case 206: {
                if (this.communicationMode == 1) {
                    response = this.getDeviceStateJson();
                } else {
                    try {
                        // In mode 2 the state is posted here; the common post at the end skips
                        // 206 outside mode 1. On a parse error `{"status":1}` is posted instead.
                        JSONObject json = new JSONObject(data);
                        String deviceId = json.getString("deviceId");
                        response = this.bluetoothManager.getDeviceStateJson(deviceId);
                        this.postResponse(206, response);
                    } catch (JSONException e) {
                        this.postResponse(206, "{\"status\":1}");
                    }
                }
                break;
            }
            case 207: {
                response = this.stopScan(data);
                break;
            }
            case 208: {
                response = this.libraryManager.dispatchRequest(cmd, data);
                break;
            }
            case 209: {
                // 209 is excluded from the final post, so the address reaches only the synchronous
                // caller. An asynchronous `onError` is reported under 209 through `pendingCmd`.
                this.pendingCmd = cmd;
                response = this.device.getDeviceAddress();
                break;
            }
            case 210: {
                JSONObject json = new JSONObject(data);
                // `gap` is a required integer. Its absence fails the whole request with status 7.
                int gap = json.getInt("gap");
                this.pendingCmd = cmd;
                response = this.device.getStatusJson(gap);
                break;
            }
            case 211: {
                response = this.device.getConnectedAddress();
                break;
            }
            case 212: {
                JSONObject json = new JSONObject(data);
                int mode = json.getInt("mode");
                // Acts only on a real change. The first switch to a mode other than 1 builds a
                // `BluetoothLeDevice` and registers `bluetoothListener`, later ones reuse it;
                // switching back to 1 only updates the field and the device timeout.
                if (this.communicationMode != mode) {
                    this.communicationMode = mode;
                    this.device.setTimeout(mode);
                    if (this.communicationMode != 1 && this.bluetoothManager == null) {
                        this.bluetoothManager = new BluetoothLeDevice();
                        this.bluetoothManager.init(this.context, null);
                        this.bluetoothManager.setActivity(this.activity);
                        this.bluetoothManager.setOnBluetoothListener(this.bluetoothListener);
                    }
                }
                // Same text that `statusJson(0)` would produce.
                response = "{\"status\":0}";
                break;
            }
            case 213: {
                response = this.isReady(data);
                break;
            }
            case 214: {
                // MTU is applied only to a `BleDevice` and only when `mtu` is present. The outcome
                // is reported later by `deviceListener.onStateChanged` under 214.
                if (this.device != null && this.device instanceof BleDevice) {
                    JSONObject json = new JSONObject(data);
                    if (json.has("mtu")) {
                        int mtu = json.getInt("mtu");
                        ((BleDevice) this.device).requestMtu(mtu);
                        mtuRequested = true;
                    }
                }
                response = statusJson(0);
            }
        }

        // 214 is suppressed here only when an MTU was requested from a `BleDevice`, whose real
        // answer is posted by `onStateChanged`. Otherwise, the `{"status":0}` from the switch is
        // posted.
        boolean isGetMtuResponse = cmd == 214 && mtuRequested;
        // The excluded codes get their listener result from callbacks, while the caller still
        // receives the returned string. For example, 201 posts and returns `{"status":0}`, whereas
        // 202 only returns its status here.
        if (cmd != 200 &&
                cmd != 202 &&
                cmd != 203 &&
                cmd != 210 &&
                cmd != 209 &&
                !isGetMtuResponse &&
                !(cmd == 206 && this.communicationMode != 1)) {
            this.postResponse(cmd, response);
        }
        return response;
    }

    /**
     * Examples: 150, 208 and 650 go to the library manager. 1050 goes there only when the vendor
     * is verified, otherwise status 10. 101 and 250 go to `handleDeviceCommand`. 700 or 1100 match
     * no branch, so null is returned and nothing is posted. Before initialization every code gets
     * status 101.
     */
    public final String routeRequest(final int cmd, String data) {
        if (!this.initialized) {
            String response = statusJson(101);
            this.postResponse(cmd, response);
            return response;
        } else {
            String response = null;
            try {
                if (cmd == 100) {
                    response = this.getVersionJson();
                    this.postResponse(cmd, response);
                } else if (cmd > 101 && cmd < 200 || cmd == 208 || cmd >= 300 && cmd < 600 || cmd >= 1000 && cmd < 1100 || cmd >= 600 && cmd < 700) {
                    if (cmd < 1000) {
                        // Library results are not posted here; they reach listeners through
                        // `libraryListener.handleCommand`.
                        response = this.libraryManager.dispatchRequest(cmd, data);
                    } else if (isVendorVerified) {
                        response = this.libraryManager.dispatchRequest(cmd, data);
                    } else {
                        response = statusJson(10);
                        this.postResponse(cmd, response);
                    }
                } else if (cmd >= 200 && cmd < 300 || cmd == 101) {
                    response = handleDeviceCommand(cmd, data);
                }
            } catch (JSONException e) {
                Logger.info("JSON异常---:" + e.toString());
                response = statusJson(7);
                this.postResponse(cmd, response);
            } catch (IOException e) {
                response = statusJson(12);
                this.postResponse(cmd, response);
                Logger.info("异常:" + e.toString());
                Logger.logDebugJava("异常:" + e.toString());
            }
            return response;
        }
    }

    /**
     * With a payload, `timeout` is read in seconds and passed on in milliseconds (5 becomes 5000);
     * a missing or non-numeric value gives status 3. With a null or empty payload, `startScan2`
     * runs instead.
     */
    public final String startScan(int cmd, String data) {
        int status = 0;
        if (data != null && data.length() != 0) {
            try {
                JSONObject json = new JSONObject(data);
                long timeout = json.getLong("timeout");
                this.device.cancelTransfer(timeout * 1000L);
            } catch (JSONException e) {
                status = 3;
            }
        } else {
            this.device.startScan2();
        }

        return statusJson(status);
    }

    /**
     * The activity is handed to the device before `close2` runs. The returned status is 208 no
     * matter what `close2` does.
     */
    public final String stopScan(String data) {
        this.device.setActivity(this.activity);
        this.device.close2();
        return statusJson(208);
    }

    /**
     * Maps the client state to a status: `Unavailable` gives 207, any of the four active states
     * gives 0, and every other state, `Unknown` included, gives 201.
     */
    public final String getConnectionState() {
        switch (this.device.getClientState()) {
            case Unavailable:
                return statusJson(207);
            case Ready:
            case Scanning:
            case Connecting:
            case Connected:
                return statusJson(0);
            default:
                return statusJson(201);
        }
    }

    /**
     * Sends the enum ordinal, so the numbers listeners receive depend on the declaration order of
     * `Device.ClientState`. A null device, a null state or any exception falls back to `Unknown`'s
     * ordinal.
     */
    public final String getDeviceStateJson() throws JSONException {
        int clientStateOrdinal;

        try {
            if (this.device != null && this.device.getClientState() != null) {
                clientStateOrdinal = this.device.getClientState().ordinal();
            } else {
                clientStateOrdinal = Device.ClientState.Unknown.ordinal();
            }
        } catch (Exception e) {
            clientStateOrdinal = Device.ClientState.Unknown.ordinal();
        }

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", 0);
        jsonObject.put("deviceState", clientStateOrdinal);
        return jsonObject.toString();
    }

    /**
     * Requires `name`, `deviceId` and `type` in the payload. Type 3 first tries a type-1 device
     * that lists known devices; any other type connects the current device in mode 1, or goes
     * through `bluetoothManager` otherwise.
     */
    public final String connectDevice(int cmd, String data) throws JSONException {
        Device.Code code = null;
        JSONObject json = new JSONObject(data);
        String name = json.getString("name");
        String deviceId = json.getString("deviceId");
        int type = json.getInt("type");
        if (type == 3) {
            // Replaces the current device and gives it to `libraryManager` before the lookup, so
            // library requests follow the new device.
            this.device = DeviceFactory.createDevice(1, this.context);
            this.device.setOnDeviceConnectListener(this.deviceConnectListener);
            this.device.init(this.context, "");
            this.libraryManager.setDevice(this.device);
            String deviceList = this.device.getDeviceList();
            // `getDeviceList` must return an object with a `devices` array whose entries carry
            // `deviceId`; otherwise a `JSONException` ends the request.
            JSONArray jsonArray = (new JSONObject(deviceList)).getJSONArray("devices");
            boolean foundDevice = false;
            int i = 0;

            while (i < jsonArray.length()) {
                JSONObject deviceObj = (JSONObject) jsonArray.get(i);
                String targetDeviceId = deviceObj.getString("deviceId");
                if (deviceId.equals(targetDeviceId)) {
                    foundDevice = true;
                    break;
                }

                ++i;
            }

            // On a match the return value of `connect` is not stored, so `code` stays null, this
            // method returns status -1, and the real outcome comes through
            // `deviceConnectListener`.
            if (foundDevice) {
                this.device.connect(name, deviceId, false);
            } else {
                // With no match it falls back to a type-2 device. It posts `{"status":209}` under
                // 202 at once, and the returned status is 209 because `code` is set to `NotPair`.
                this.device = DeviceFactory.createDevice(2, this.context);
                if (this.device instanceof BleDevice && json.has("isSupportMtu")) {
                    ((BleDevice) this.device).setNotifyEnabled(json.getBoolean("isSupportMtu"));
                }

                this.device.setPermissionCallback(this.deviceListener);

                try {
                    this.device.init(this.context, this.servicesJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                this.libraryManager.setDevice(this.device);
                code = Device.Code.NotPair;
                this.postResponse(202, "{\"status\":209}");
            }
        } else {
            // `isSupportMtu` is forwarded to `setNotifyEnabled` only for a `BleDevice`, and only
            // when the key is present.
            if (this.device instanceof BleDevice && json.has("isSupportMtu")) {
                ((BleDevice) this.device).setNotifyEnabled(json.getBoolean("isSupportMtu"));
            }

            if (this.communicationMode == 1) {
                // An `NsdDevice` reports its connect events through `deviceConnectListener`, so
                // that listener is attached before connecting.
                if (this.device instanceof NsdDevice) {
                    this.device.setOnDeviceConnectListener(this.deviceConnectListener);
                }

                code = this.device.connect(name, deviceId, false);
            } else {
                code = this.bluetoothManager.connectGatt(name, deviceId, false);
            }
        }

        // Mapping: `NotSupport` gives 10, `Failed` keeps 1, `NotReady` gives 206, `NotPair` gives
        // 209, any other code gives 0, and null gives -1.
        int status = 1;
        if (code != null) {
            switch (code) {
                case NotSupport:
                    status = 10;
                    break;
                case Failed:
                    break;
                case NotReady:
                    status = 206;
                    break;
                case NotPair:
                    status = 209;
                    break;
                default:
                    status = 0;
                    break;
            }
        } else {
            status = -1;
        }

        return statusJson(status);
    }

    /**
     * Only an `NsdDevice` can answer 0, and only when `enableWifi(true)` returns true. Every other
     * device gives 208.
     */
    public final String isReady(String data) {
        this.device.setActivity(this.activity);
        int status;
        if (this.device instanceof NsdDevice) {
            status = ((NsdDevice) this.device).enableWifi(true) ? 0 : 208;
        } else {
            status = 208;
        }

        return statusJson(status);
    }

    /**
     * Called on the handler thread for type-2 messages, which come from library log requests. The
     * handler discards the returned string.
     */
    public final String requestFromListener(String data) {
        return this.requestListener != null ? this.requestListener.onRequest(data) : null;
    }

    /**
     * Runs on the handler thread. Only a consecutive repeat of the same line is skipped, because
     * `lastResponse` holds just one line. Listeners are called in order (list, main, then the
     * per-call one that was current when the response was posted), and `response` keeps the last
     * one's return value, which the handler ignores.
     */
    public final String notifyListeners(int res, String data, Telmeno.OnTelmenoListener callListener) {
        String logLine = "OnTelmenoListener#response:{cmd:" + res + ",data:" + data + "}";
        // Skip logging for silent commands and for a response identical to the previous one
        if (!this.silentCmds.contains(res) && !logLine.equals(this.lastResponse)) {
            this.lastResponse = logLine;
            Logger.info(logLine, Boolean.FALSE);
        }

        String response = null;
        for (Telmeno.OnTelmenoListener listener : (List<Telmeno.OnTelmenoListener>) this.listeners) {
            response = listener.onResponse(res, data);
        }

        if (this.mainListener != null) {
            response = this.mainListener.onResponse(res, data);
        }

        if (callListener != null) {
            response = callListener.onResponse(res, data);
        }

        return response;
    }

    /**
     * Builds the text by concatenation; for example, 206 becomes `{"status":206}`. It also serves
     * as the fallback wherever building a `JSONObject` fails.
     */
    public static String statusJson(int code) {
        return "{\"status\":" + code + "}";
    }

    /**
     * Ignored before initialization. Only `device` receives the activity here; a
     * `bluetoothManager` gets it only when command 212 creates it.
     */
    public void setActivity(Activity activity) {
        if (this.initialized) {
            this.activity = activity;
            this.device.setActivity(activity);
        }
    }

    public String request(int cmd, String data) {
        // Clearing it means responses posted from now on, including late ones from earlier
        // requests, no longer reach a previous per-call listener.
        this.callListener = null;
        return this.routeRequest(cmd, data);
    }

    public String requestWithListener(final int cmd, String data, Telmeno.OnTelmenoListener listener) {
        // This listener receives every response posted until the next `request` or
        // `requestWithListener` call replaces it, not just the responses for this command.
        this.callListener = listener;
        return this.routeRequest(cmd, data);
    }

    public String requestWithoutResult(int cmd, String data) {
        return null;
    }

    public void addOnTelmenoListener(Telmeno.OnTelmenoListener listener) {
        // Duplicates are detected with `equals` through `contains`; a second add only logs a debug
        // message.
        if (!this.hasListener(listener)) {
            this.listeners.add(listener);
        } else {
            Logger.logDebugJava("TelmenoManager.addOnTelmenoListener 监听器已经存在！");
        }

    }

    public boolean hasListener(Telmeno.OnTelmenoListener listener) {
        return this.listeners.contains(listener);
    }

    public void removeOnTelmenoListener(Telmeno.OnTelmenoListener listener) {
        if (this.hasListener(listener)) {
            // The logged text ends with the boolean result of `remove`.
            String result = "TelmenoManager.removeOnTelmenoListener 监听器删除：" + this.listeners.remove(listener);
            Logger.logDebugJava(result);
        } else {
            Logger.logDebugJava("TelmenoManager.removeOnTelmenoListener 集合里面不存在监听器");
        }

    }

    public void setOnTelmenoListener(Telmeno.OnTelmenoListener listener) {
        // Null is accepted and simply stops main-listener delivery; it is logged.
        this.mainListener = listener;
        if (listener == null) {
            Logger.logDebugJava("TelmenoManager.setOnTelmenoListener 监听器设置为null");
        }

    }

    public void setOnTelmenoRequestListener(Telmeno.OnTelmenoRequestListener listener) {
        this.requestListener = listener;
    }

    public void setOnTelmenoLogListener(Telmeno.OnTelmenoLogListener listener) {
        this.logListener = listener;
    }

    public Device getCurrentDevice() {
        return this.device;
    }

    /**
     * Returns fixed version fields; it is served for command 100 in `routeRequest`.
     */
    public final String getVersionJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", 0);
        jsonObject.put("version", "1.1.1");
        jsonObject.put("versionCode", 27);
        return jsonObject.toString();
    }

    /**
     * Clears `initialized` first, so a failed re-initialization blocks `routeRequest`. The status
     * starts at 3, which is returned for a blank token or a mode outside 1–3. A missing token
     * gives 7 through the outer catch, a failed token check gives 100, and a device-init failure
     * keeps the status from `configureCommunication`.
     */
    public String initialize(Context context, String args) {
        this.context = context;
        this.initialized = false;
        int status = 3;

        try {
            JSONObject json = new JSONObject(args);
            String token = json.getString("token");
            int mode;
            // The camelCase key wins over the snake_case one. With neither present, mode 2 is
            // used.
            if (json.has("communicationMode")) {
                mode = json.getInt("communicationMode");
            } else if (json.has("communication_mode")) {
                mode = json.getInt("communication_mode");
            } else {
                mode = 2;
                Logger.logDebugJava("communicationMode值不存在！");
            }

            int languageIndex;
            try {
                languageIndex = json.getInt("language");
                // An index out of range is reset to 0; for example, 25 becomes 0. A missing or
                // non-numeric `language` falls back to `LocaleUtil`.
                if (languageIndex < 0 || languageIndex > 18) {
                    languageIndex = 0;
                }
            } catch (JSONException e) {
                languageIndex = LocaleUtil.getLanguageIndex(context);
            }

            int unitStandard = 0;

            try {
                unitStandard = json.getInt("unitStandard");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // These request-code defaults apply when the keys are absent. They only matter in mode
            // 2, where they are copied into the services JSON.
            int requestCodeOpenBluetooth = 1878;

            try {
                requestCodeOpenBluetooth = json.getInt("requestCodeOpenBluetooth");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            int requestCodeLocationPermission = 1989;

            try {
                requestCodeLocationPermission = json.getInt("requestCodeLocationPermission");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (json.has("logTag")) {
                Logger.setTag(json.getString("logTag"));
            } else {
                Logger.logDebugJava("SDK打印:logTag 值不存在！");
            }

            try {
                this.source = json.getInt("source");
            } catch (Exception e) {
                this.source = 0;
            }

            try {
                // The key is read as `downloadsState`, and any failure leaves 0.
                this.downloadState = json.getInt("downloadsState");
            } catch (Exception e) {
                this.downloadState = 0;
            }

            try {
                // Any nonzero `logIsEncrypt` turns log encryption on. A missing key leaves the
                // logger's setting unchanged.
                String isEncryptLog = json.getInt("logIsEncrypt") == 0 ? "false" : "true";
                Logger.setEncryptEnabled(isEncryptLog.equals("true"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Logger.setDebugEnabled(DeviceInfo.isDebuggable(context));
            // Logging is wired before the token check, so the bridge to `logListener` works even
            // when initialization fails.
            Logger.setOnLogListener(this.logCallback);
            if (token == null || token.trim().equals("") || mode < 1 || mode > 3) {
                return statusJson(status);
            }

            // The check result must be JSON with an integer `code`, and also a `company` when the
            // code is 0; a missing key gives status 7.
            String checkResult = APLibrary.checkV2(token);
            JSONObject jsonCheckResult = new JSONObject(checkResult);
            int code = jsonCheckResult.getInt("code");
            if (code != 0) {
                return statusJson(100);
            }

            String company = jsonCheckResult.getString("company");
            if (company != null && company.equals("telmeno")) {
                this.isVendorVerified = true;
            }

            status = this.configureCommunication(context, mode, requestCodeOpenBluetooth, requestCodeLocationPermission);
            // The library manager is built only on success, and it is given the same device that
            // `configureCommunication` just created.
            if (status == 0) {
                this.libraryManager = new CLibraryManager();
                this.libraryManager.setContext(context);
                this.libraryManager.setLanguageAndUnitStandard(languageIndex, unitStandard);
                this.libraryManager.setDevice(this.device);
                this.libraryManager.setOnCLibraryManagerListener(this.libraryListener);
                this.libraryManager.setAssetsMode(this.source);
                this.libraryManager.setDownloadMode(this.downloadState);
            }
        } catch (JSONException e) {
            // Both exceptions leave `initialized` false through the assignment below.
            status = 7;
        } catch (NullPointerException e) {
            status = 11;
        }

        this.initialized = status == 0;
        return statusJson(status);
    }

    /**
     * Modes 1 and 3 pass null services to `init`. Mode 2 builds a JSON like
     * `{"requestCodeOpenBluetooth":1878,"requestCodeLocationPermission":1989,"services":[{…},{…}],"otaServices":[{…}]}`
     * and keeps it in `servicesJson`. The result is 0 for `Success`, 10 for `NotSupport`, and 1
     * otherwise.
     */
    public final int configureCommunication(Context context, int communicationMode, int requestCodeOpenBluetooth, int requestCodeLocationPermission) throws JSONException {
        String services = null;
        switch (communicationMode) {
            case 1:
                this.device = DeviceFactory.createDevice(1, context);
                break;
            case 2:
                this.device = DeviceFactory.createDevice(2, context);
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("requestCodeOpenBluetooth", requestCodeOpenBluetooth);
                    jsonObject.put("requestCodeLocationPermission", requestCodeLocationPermission);
                    JSONArray jsonArrayServices = new JSONArray();
                    JSONObject jsonObjectDevice = new JSONObject();
                    jsonObjectDevice.put("serviceUUID", "0000ffb0-0000-1000-8000-00805f9b34fb");
                    jsonArrayServices.put(jsonObjectDevice);
                    jsonObjectDevice = new JSONObject();
                    jsonObjectDevice.put("serviceUUID", "0000fff0-0000-1000-8000-00805f9b34fb");
                    jsonArrayServices.put(jsonObjectDevice);
                    jsonObject.put("services", jsonArrayServices);
                    jsonArrayServices = new JSONArray();
                    jsonObjectDevice = new JSONObject();
                    jsonObjectDevice.put("serviceUUID", "00010203-0405-0607-0809-0a0b0c0d1912");
                    jsonArrayServices.put(jsonObjectDevice);
                    jsonObject.put("otaServices", jsonArrayServices);
                    services = jsonObject.toString();
                    this.servicesJson = services;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                this.device = DeviceFactory.createDevice(3, context);
        }

        // `deviceListener` is registered before `init`, so any callback raised during `init` has a
        // receiver.
        this.device.setPermissionCallback(this.deviceListener);
        Device.Code code = this.device.init(context, services);
        int status = 1;
        switch (code) {
            case Success:
                status = 0;
                break;
            case NotSupport:
                status = 10;
                break;
            default:
                break;
        }

        return status;
    }

    /**
     * Each callback calls the superclass first, then posts a result: names and messages under 200,
     * readiness under 214, errors under `pendingCmd`, connect and status under 202, and disconnect
     * under 203.
     */
    public final BluetoothCallback deviceListener = new BluetoothCallback() {
        @Override
        public void onDeviceName(String deviceName) {
            super.onDeviceName(deviceName);
            SdkManager.this.postResponse(200, deviceName);
        }

        @Override
        public void onData(byte[] header, long headerLength, byte[] data, long dataLength) {
            super.onData(header, headerLength, data, dataLength);
        }

        @Override
        public void onStateChanged(boolean ready, int mtu) {
            super.onStateChanged(ready, mtu);
            JSONObject jsonResponse = new JSONObject();
            String response = SdkManager.statusJson(1);
            try {
                // When not ready, `{"status":1}` is posted.
                if (ready) {
                    jsonResponse.put("status", 0);
                    jsonResponse.put("mtu", mtu);
                } else {
                    jsonResponse.put("status", 1);
                }
                response = jsonResponse.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SdkManager.this.postResponse(214, response);
        }

        @Override
        public void onError(int type) {
            super.onError(type);
            JSONObject jsonResponse = new JSONObject();
            String response = SdkManager.statusJson(1);
            try {
                jsonResponse.put("status", 0);
                jsonResponse.put("rssi", type);
                response = jsonResponse.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Reported under `pendingCmd`, which stays 0 until command 209 or 210 has run.
            SdkManager.this.postResponse(SdkManager.this.pendingCmd, response);
        }

        @Override
        public void onMessage(String data) {
            super.onMessage(data);
            SdkManager.this.postResponse(200, data);
        }

        @Override
        public void onConnected() {
            super.onConnected();
            JSONObject jsonResponse = new JSONObject();
            String response = SdkManager.statusJson(0);
            try {
                jsonResponse.put("status", 0);
                jsonResponse.put("message", "");
                response = jsonResponse.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SdkManager.this.postResponse(202, response);
        }

        @Override
        public void onDisconnected() {
            super.onDisconnected();
            JSONObject jsonResponse = new JSONObject();
            String response = SdkManager.statusJson(1);
            try {
                jsonResponse.put("status", 0);
                response = jsonResponse.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SdkManager.this.postResponse(203, response);
        }

        @Override
        public void onStatus(int status, String errorMsg) {
            super.onStatus(status, errorMsg);
            JSONObject jsonResponse = new JSONObject();
            String response = SdkManager.statusJson(1);
            try {
                // Always posted as status 1 under 202; the `status` argument is passed only to the
                // superclass.
                jsonResponse.put("status", 1);
                jsonResponse.put("message", String.valueOf(errorMsg));
                response = jsonResponse.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            SdkManager.this.postResponse(202, response);
        }
    };

    /**
     * `handleCommand` is how library results dispatched from `routeRequest` reach listeners, each
     * under its own command code. `handleRequest` goes to the log message path instead.
     */
    public final CLibraryManager.ManagerCallback libraryListener = new CLibraryManager.ManagerCallback() {
        @Override
        public String handleCommand(int cmd, String data) {
            SdkManager.this.postResponse(cmd, data);
            return null;
        }

        @Override
        public String handleRequest(String data) {
            SdkManager.this.postLogMessage(data);
            return null;
        }
    };

    /**
     * May be called from any thread. The map, with the per-call listener current now, travels as
     * `what` 1 and is delivered later on the handler's Looper, so listeners are never called from
     * inside this method.
     */
    public void postResponse(int type, String args) {
        Message message = this.handler.obtainMessage();
        message.what = 1;
        Map result = new HashMap();
        result.put("cmd", type);
        result.put("data", args);
        result.put("listener", this.callListener);
        message.obj = result;
        this.handler.sendMessage(message);
    }

    /**
     * Uses `what` 2, which the handler sends to `requestFromListener` instead of to the listeners.
     */
    public final void postLogMessage(String message) {
        Message logMessage = this.handler.obtainMessage();
        logMessage.what = 2;
        logMessage.obj = message;
        this.handler.sendMessage(logMessage);
    }

    public String lastResponse = "";
    /**
     * Codes 209 and 307 are still delivered to listeners, but `notifyListeners` never logs them.
     */
    public final Set silentCmds = new HashSet(Arrays.asList(new Integer[]{209, 307}));

    public final Logger.LogListener logCallback = new Logger.LogListener() {
        @Override
        public void onLog(char level, String type, String tag, String message) {
            // `logListener` is read on every log call, so one set after `initialize` still takes
            // effect.
            if (SdkManager.this.logListener != null) {
                SdkManager.this.logListener.onLog(level, type, tag, message);
            }
        }
    };

    /**
     * Being a static nested class with only a weak reference, it does not keep a pending message's
     * manager strongly reachable.
     */
    public static class WeakHandler extends Handler {
        public final WeakReference managerRef;

        public WeakHandler(SdkManager manager) {
            this.managerRef = new WeakReference(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            SdkManager manager = (SdkManager) this.managerRef.get();
            // If the manager has been collected, the message is dropped.
            if (manager != null) {
                switch (msg.what) {
                    case 1:
                        Map result = (Map) msg.obj;
                        // The `cmd` value was autoboxed into the map by `postResponse` and is
                        // unboxed here.
                        manager.notifyListeners((Integer) result.get("cmd"), (String) result.get("data"),
                                (Telmeno.OnTelmenoListener) result.get("listener"));
                        break;
                    case 2:
                        manager.requestFromListener((String) msg.obj);
                        break;
                    default:
                        super.handleMessage(msg);
                }

            }
        }
    }

    public SdkManager() {
    }

    public static SdkManager getInstance() {
        return SdkManager.InstanceHolder.getInstance();
    }

    /**
     * The holder's static field is initialized on first access to the class; the JVM does this
     * once and under a lock, so every caller of `getInstance` gets the same manager.
     */
    public abstract static class InstanceHolder {
        public static final SdkManager instance = createInstance();

        public static SdkManager createInstance() {
            return new SdkManager();
        }

        public static SdkManager getInstance() {
            return instance;
        }
    }
}
