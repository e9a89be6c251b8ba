/*
 * Runs one Bluetooth LE link over the Android GATT API: it scans for peripherals, connects, maps
 * characteristics from the service configs given to init, and exchanges request/response byte
 * commands, reporting everything as JSON through a BluetoothCallback. Outgoing data is cut into
 * mtuPayloadSize chunks; the first chunk is written directly and each successful
 * onCharacteristicWrite sends the next, while notifications and reads append raw packets to
 * receivedBuffer. receiveData polls that buffer and lets a ReceiveStatusCallback decide whether to
 * wait, trim, resend, finish or cancel. clientState, gatt and the queues are shared between caller
 * threads, binder callbacks, handler tasks and worker threads. init must run first, and a
 * connection goes connect, onConnectionStateChange, discoverServices, completeServiceDiscovery,
 * Connected; OTA traffic uses its own characteristic pair and pendingWriteQueue.
 */
package com.telmeno.device;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.ParcelUuid;

import com.telmeno.permissions.PermissionHelp;

import app.util.ByteUtils;
import app.util.HexDecoder;
import app.util.Logger;

import bluetooth.BluetoothCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.protocol.CLibraryClient;

/**
 * Holds at most one GATT connection: gatt is closed and replaced on every connect and set to null
 * on every teardown path, so each use checks it for null first.
 */
public class BleDevice extends Device {

    public Context context;
    public Activity activity;
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothGatt gatt;
    public ScanSettings.Builder settingsBuilder;
    public ScanFilter.Builder filterBuilder;
    /**
     * Passed to startActivityForResult by close2 when asking the user to enable Bluetooth; init
     * overwrites it from the config key requestCodeOpenBluetooth.
     */
    public int openBtRequestCode = 1878;
    /**
     * Passed with the permission request in cancelTransfer; init overwrites it from
     * requestCodeLocationPermission.
     */
    public int locationRequestCode = 1989;
    /**
     * Chunks still to be written on the normal path; queueAndSend clears and refills it and writes
     * the head itself, then each successful onCharacteristicWrite polls one more, so chunks go out
     * one at a time in order.
     */
    public final Queue writeQueue = new LinkedList<>();//发送的指令队列
    /**
     * OTA chunks built by sendChunked; drained either by sendChunked's own loop or by the
     * otaSendThread started in startOtaWriter.
     */
    public final ConcurrentLinkedQueue pendingWriteQueue = new ConcurrentLinkedQueue<>();//待发送的指令队列
    /**
     * Loop condition of otaSendThread; stopOtaWriter clears it and startOtaWriter sets it again
     * before starting the new thread.
     */
    public boolean otaRunning = false;
    public Thread sendThread;
    public Thread otaSendThread;
    /**
     * Every notified or read value is appended as one whole packet; queueAndSend and sendChunked
     * clear it before sending, so it only holds replies to the latest command.
     */
    public final List receivedBuffer = Collections.synchronizedList(new ArrayList<>());//接收的指令队列
    /**
     * Array of objects with a serviceUUID key, loaded from the services key in init; drives both
     * scan filters and characteristic mapping.
     */
    public JSONArray serviceConfigs;
    /**
     * Same shape as serviceConfigs, from the otaServices key; only mapOtaCharacteristics reads it.
     */
    public JSONArray otaServiceConfigs;
    /**
     * 1 reports each address once per scan (reportNewDevice); any other value reports every
     * advertisement (reportDevice). Only setTimeout changes it.
     */
    public int scanReportMode = 1;
    /**
     * Chunk size for every split write. It is reset to 20 on each new connection and becomes mtu −
     * 3 after a successful MTU change, e.g. a negotiated MTU of 247 gives 244-byte chunks.
     */
    public int mtuPayloadSize = 20;
    public BluetoothGattCharacteristic writeChar;//发送的特征
    public BluetoothGattCharacteristic writeNoRspChar;//发送的特征
    public BluetoothGattCharacteristic readChar;//接收的特征
    public BluetoothGattCharacteristic notifyChar;//接收的特征
    public BluetoothGattCharacteristic indicateChar;//接收的特征
    public BluetoothGattCharacteristic otaWriteChar;//OTA发送
    public BluetoothGattCharacteristic otaNotifyChar;//OTA接收
    /**
     * cancelTransfer reissues startScan only when more than 30000 ms have passed since this time
     * or scanRestartPending is set.
     */
    public long lastScanTime = 0;
    public List scanFilters;
    /**
     * getClientState compares ordinals against Ready, so the declaration order of ClientState
     * matters to that method.
     */
    public ClientState clientState = ClientState.Unknown;
    public BluetoothCallback callback;
    public boolean rssiMonitoring = false;
    public Thread rssiThread;
    /**
     * True while receiveData runs a command; clearing it (setScanMode2 does) ends the receive
     * loop, the sendChunked loop and both sendOtaCommand waits.
     */
    public boolean commandActive = false;
    public final Map cache = new HashMap();
    public Runnable reportTask;
    /**
     * Scan length handed to cancelTransfer by startScan2.
     */
    public long scanDurationMs = 30000;
    /**
     * JSON objects with name, deviceId, rssi and type for the current scan; reportNewDevice uses
     * it to drop repeats and reportScanResults sends it whole.
     */
    public final List scannedDevices = new ArrayList<>();
    public Runnable stopScanTask;
    public boolean notifyEnabled = false;
    /**
     * Set by reset after the scanner is stopped, so the next cancelTransfer restarts the scanner
     * even inside the 30000 ms window.
     */
    public boolean scanRestartPending = false;
    public final ScanCallback scanCallback;
    public final Runnable connectTimeoutTask;
    /**
     * Runs connectTimeoutTask, reportTask and stopScanTask; all postDelayed and removeCallbacks
     * calls go through this one handler.
     */
    public final Handler handler;
    /**
     * Set from connect's type argument; isConnected tests it against a fixed list of substrings.
     */
    public String deviceName = "";

    /**
     * Builds the scan callback, the connect timeout task and the handler; no Bluetooth object is
     * touched until init.
     */
    public BleDevice() {
        this.scanCallback = new ScanCallback() {
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                Logger.error("onScanFailed,errorCode:" + errorCode);
            }

            // Results are routed by scanReportMode; both paths push JSON with event 0 through
            // callback.onMessage.
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                if (scanReportMode == 1) {
                    reportNewDevice(result, callback);
                } else {
                    reportDevice(result, callback);
                }
            }
        };
        // Posted 3000 ms after connect. It acts only if the link is still Connecting;
        // onConnectionStateChange removes it on any successful-status event, so a link that
        // answers in time never hits it.
        this.connectTimeoutTask = new Runnable() {
            public void run() {
                if (clientState == ClientState.Connecting) {
                    if (gatt != null) {
                        gatt.close();
                        gatt = null;
                    }
                    clientState = ClientState.Ready;
                    if (callback != null) {
                        // The failure status carries a single-space message, unlike the
                        // connection-failure path, which sends the GATT status text.
                        callback.onStatus(Code.Failed.getValue(), " ");
                    }

                }
            }
        };
        // Uses the caller's looper when it has one; from a plain thread a dedicated HandlerThread
        // is started, so delayed tasks never need the caller to run a loop.
        final Looper currentLooper = Looper.myLooper();
        if (currentLooper != null) {
            handler = new Handler(currentLooper);
        } else {
            HandlerThread ht = new HandlerThread("BleHandlerThread");
            ht.start();
            handler = new Handler(ht.getLooper());
        }
    }

    /**
     * One filter per configured service. Each filter uses an all-ones mask, so only an exact UUID
     * match passes; with no configs the list is empty. A config entry without serviceUUID throws
     * JSONException, which cancelTransfer maps to Code.JsonException.
     */
    public final List buildScanFilters() throws JSONException {
        this.scanFilters = new ArrayList();
        ScanFilter.Builder builder = this.filterBuilder = new ScanFilter.Builder();
        if (this.serviceConfigs != null) {
            ParcelUuid mask = ParcelUuid.fromString("FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF");
            for (int i = 0; i < this.serviceConfigs.length(); ++i) {
                JSONObject config = this.serviceConfigs.getJSONObject(i);
                String serviceUUID = config.getString("serviceUUID");
                ParcelUuid uuid = ParcelUuid.fromString(serviceUUID);
                // The shared builder is reused, but setServiceUuid replaces the previous UUID, so
                // each built filter carries only its own service.
                builder.setServiceUuid(uuid, mask);
                this.scanFilters.add(builder.build());
            }
        }


        return this.scanFilters;
    }

    /**
     * Ignores results that arrive outside Scanning, because the scanner may still be running after
     * reportScanResults has moved the state back to Ready.
     */
    public final void reportNewDevice(ScanResult result, final BluetoothCallback callback) {
        if (getClientState() != ClientState.Scanning) {
            return;
        }

        // Linear search by address over this scan's list; an entry without deviceId is logged and
        // skipped rather than ending the search.
        boolean isExist = false;
        for (int i = 0; i < scannedDevices.size(); i++) {
            final JSONObject device = (JSONObject) scannedDevices.get(i);
            try {
                String macAddress = device.getString("deviceId");
                if (macAddress.equals(result.getDevice().getAddress())) {
                    isExist = true;
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!isExist) {
            BluetoothDevice dev = result.getDevice();
            // With no callback the device is not recorded either, so it stays new for later
            // results.
            if (callback != null) {
                JSONObject scanResultJson = new JSONObject();
                try {
                    scanResultJson.put("status", Code.Success.getValue());
                    scanResultJson.put("event", 0);
                    JSONObject receivedDevice = new JSONObject();
                    // Unnamed devices and missing addresses are sent as empty strings, never as
                    // JSON null.
                    String name = dev.getName() != null ? dev.getName() : "";
                    String address = dev.getAddress() != null ? dev.getAddress() : "";
                    int rssi = result.getRssi();
                    int type = dev.getType();
                    receivedDevice.put("name", name);
                    receivedDevice.put("deviceId", address);
                    receivedDevice.put("rssi", rssi);
                    receivedDevice.put("type", type);
                    scannedDevices.add(receivedDevice);
                    scanResultJson.put("device", receivedDevice);
                    callback.onMessage(scanResultJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.warn(e.getMessage());
                    // On a JSON failure only a status object with the JsonException code is sent,
                    // and no device fields.
                    callback.onMessage("{\"status\":" + Code.JsonException.getValue() + "}");
                }
            }
        }
    }

    /**
     * No state check and no duplicate check: every advertisement is appended, so the list sent by
     * reportScanResults can hold one address many times.
     */
    public final void reportDevice(ScanResult result, final BluetoothCallback callback) {
        BluetoothDevice dev = result.getDevice();
        JSONObject scanResultJson = new JSONObject();
        try {
            scanResultJson.put("status", Code.Success.getValue());
            scanResultJson.put("event", 0);
            JSONObject receivedDevice = new JSONObject();
            String name = dev.getName() != null ? dev.getName() : "";
            String address = dev.getAddress() != null ? dev.getAddress() : "";
            int rssi = result.getRssi();
            int type = dev.getType();
            receivedDevice.put("name", name);
            receivedDevice.put("deviceId", address);
            receivedDevice.put("rssi", rssi);
            receivedDevice.put("type", type);
            scannedDevices.add(receivedDevice);
            scanResultJson.put("device", receivedDevice);
            String scanResultString = scanResultJson.toString();
            if (callback != null) {
                callback.onMessage(scanResultString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.warn(e.getMessage());
            if (callback != null) {
                callback.onMessage("{\"status\":" + Code.JsonException.getValue() + "}");
            }
        }
    }

    /**
     * Android constants: scan mode 2 is low latency, match mode 1 is aggressive and callback type
     * 1 is all matches, so every advertisement that passes the filters is delivered.
     */
    public final ScanSettings buildScanSettings() {
        this.settingsBuilder = new ScanSettings.Builder();
        this.settingsBuilder.setScanMode(2);
        this.settingsBuilder.setMatchMode(1);
        this.settingsBuilder.setCallbackType(1);
        return this.settingsBuilder.build();
    }

    /**
     * Stores type as deviceName even when it returns early. Unavailable gives NotSupport, NotReady
     * and Disconnecting give NotReady, Connected gives Success with no new connection, and every
     * other state goes on to open a GATT link. Success here only means the attempt started; the
     * outcome arrives later through onConnected or onStatus.
     */
    @Override
    public Code connect(String type, String address, boolean autoConnect) {
        this.deviceName = type;
        switch (this.getClientState()) {
            case Unavailable:
                return Code.NotSupport;
            case NotReady:
            case Disconnecting:
                return Code.NotReady;
            case Connected:
                return Code.Success;
        }

        // Clears the normal characteristics so that the check in completeServiceDiscovery judges
        // only the new link; indicateChar and the OTA pair keep their old values.
        writeChar = null;
        writeNoRspChar = null;
        readChar = null;
        notifyChar = null;
        BluetoothDevice remoteDevice = this.bluetoothAdapter.getRemoteDevice(address);
        if (remoteDevice != null) {
            // Connecting is set before connectGatt so that connectTimeoutTask and the
            // STATE_DISCONNECTED branch see the attempt in progress.
            setState(ClientState.Connecting);
            if (gatt != null) {
                gatt.close();
                gatt = null;
            }
            // TRANSPORT_LE forces an LE link even for dual-mode devices; all events come to
            // gattCallback.
            this.gatt = remoteDevice.connectGatt(context, autoConnect, this.gattCallback, BluetoothDevice.TRANSPORT_LE);
            if (this.gatt == null) {
                Logger.error("Can't get remote bluetooth device");
                return Code.Failed;
            }
            gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
            // The 3000 ms timeout starts only after the connectGatt call has returned a non-null
            // gatt.
            this.handler.postDelayed(connectTimeoutTask, 3000);
            return Code.Success;
        }
        Logger.error("Can't get remote bluetooth device");
        return Code.Failed;
    }

    /**
     * Only issues the request; the result and the new chunk size arrive through onMtuChanged.
     */
    public void requestMtu(int mtu) {
        if (gatt != null) {
            gatt.requestMtu(mtu);
        }
    }

    /**
     * Local teardown with no wait for a disconnect event: Ready first, then close (any exception
     * is swallowed), then null, then onDisconnected.
     */
    public void releaseGatt(){
        setState(ClientState.Ready);
        try {
            if (gatt != null) {
                gatt.close();
            }
        } catch (Exception ignored) {
        }

        gatt = null;
        if (this.callback != null) {
            this.callback.onDisconnected();
        }
    }

    /**
     * Matches service UUIDs by exact string. UUID.toString yields lowercase hex, so config UUIDs
     * must be lowercase to match. Within a matched service a later characteristic with the same
     * property bit replaces an earlier one.
     */
    public final void mapServiceCharacteristics(BluetoothGattService gattService) throws JSONException {
        if (this.serviceConfigs != null) {
            for (int j = 0; j < this.serviceConfigs.length(); ++j) {
                JSONObject config = this.serviceConfigs.getJSONObject(j);
                String serviceUUID = config.getString("serviceUUID");
                if (!serviceUUID.equals(gattService.getUuid().toString())) {
                    continue;
                }
                List characteristics = gattService.getCharacteristics();
                for (int k = 0; k < characteristics.size(); ++k) {
                    BluetoothGattCharacteristic gattCharacteristic = (BluetoothGattCharacteristic) characteristics.get(k);
                    int charaProp = gattCharacteristic.getProperties();
                    // Property bit 2 is read.
                    if ((charaProp & 2) > 0) {
                        this.readChar = gattCharacteristic;
                    }
                    // Bit 8 fills writeNoRspChar and bit 4 fills writeChar; queueAndSend prefers
                    // writeChar when both are set.
                    if ((charaProp & 8) > 0) {
                        this.writeNoRspChar = gattCharacteristic;
                    }
                    if ((charaProp & 4) > 0) {
                        this.writeChar = gattCharacteristic;
                    }
                    // Bit 32 is indicate. Each subscription writes the client configuration
                    // descriptor as a separate GATT request.
                    if ((charaProp & 32) > 0) {
                        this.indicateChar = gattCharacteristic;
                        boolean b =  this.setIndicationEnabled(this.gatt, gattCharacteristic, true);
                        if(b){
                            Logger.info("Set indicate successful");
                        }else{
                            Logger.error("Set indicate failed");
                        }
                    }
                    // Bit 16 is notify. A characteristic with both bits is subscribed twice, once
                    // here and once in the indicate branch above.
                    if ((charaProp & 16) > 0) {
                        this.notifyChar = gattCharacteristic;
                        boolean b =  this.setNotificationEnabled(this.gatt, gattCharacteristic, true);
                        if(b){
                            Logger.info("Set notification successful");
                        }else{
                            Logger.error("Set notification failed");
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the OTA reply characteristic by priority: the first readable one is taken if nothing
     * is chosen yet; an indicate-only one replaces nothing or a readable pick; a notify-only one
     * always replaces the current pick. A characteristic that is readable goes only into the first
     * branch. Fields are never cleared here, so picks from an earlier connection can remain.
     */
    public final void mapOtaCharacteristics(BluetoothGattService gattService) throws JSONException {
        if (this.otaServiceConfigs != null) {
            for (int i = 0; i < this.otaServiceConfigs.length(); ++i) {
                JSONObject config = this.otaServiceConfigs.getJSONObject(i);
                String serviceUUID = config.getString("serviceUUID");
                if (!serviceUUID.equals(gattService.getUuid().toString())) {
                    continue;
                }
                List characteristics = gattService.getCharacteristics();
                for (int j = 0; j < characteristics.size(); ++j) {
                    BluetoothGattCharacteristic gattCharacteristic = (BluetoothGattCharacteristic) characteristics.get(j);
                    int charaProp = gattCharacteristic.getProperties();

                    if ((charaProp & 2) > 0) {
                        if (this.otaNotifyChar == null) {
                            this.otaNotifyChar = gattCharacteristic;
                        }
                    } else if ((charaProp & 32) > 0) {
                        if (this.otaNotifyChar == null) {
                            this.otaNotifyChar = gattCharacteristic;
                        } else if ((this.otaNotifyChar.getProperties() & 2) > 0) {
                            this.otaNotifyChar = gattCharacteristic;
                        }
                    } else if ((charaProp & 16) > 0) {
                        this.otaNotifyChar = gattCharacteristic;
                    }

                    // For the OTA writer, the first characteristic with bit 8 wins, while each one
                    // with bit 4 but not 8 replaces any earlier pick.
                    if ((charaProp & 8) > 0) {//写特征
                        if (this.otaWriteChar == null) {
                            this.otaWriteChar = gattCharacteristic;
                        }
                    } else if ((charaProp & 4) > 0) {//写特征
                        this.otaWriteChar = gattCharacteristic;
                    }
                }
            }
        }
    }

    /**
     * Maps every discovered service against both config lists and then requires at least one write
     * characteristic and at least one read or notify characteristic. Otherwise it disconnects and
     * reports Failed with a text message.
     */
    public final void completeServiceDiscovery() throws JSONException {
        if (gatt != null) {
            List<BluetoothGattService> list = gatt.getServices();
            for (int i = 0; i < list.size(); i++) {
                BluetoothGattService gattService = list.get(i);
                this.mapServiceCharacteristics(gattService);
                this.mapOtaCharacteristics(gattService);//匹配OTA的发送和接收特征
            }
            // Example: a service with only a notify characteristic and no write bit fails this
            // test, so the link is dropped instead of being reported as connected.
            if ((writeChar != null || writeNoRspChar != null) && (readChar != null || notifyChar != null)) {
                setState(ClientState.Connected);
                if (this.callback != null) {
                    this.callback.onConnected();
                }
            } else {
                gatt.disconnect();
                if (this.callback != null) {
                    this.callback.onStatus(Code.Failed.getValue(), "Characteristics not found.");
                }
            }
        } else {
            Logger.info("bluetoothGatt 对象为null");
        }
    }

    /**
     * Plain state test with no name filter; receiveData uses this rather than isConnected.
     */
    public final boolean isConnected2() {
        return clientState == ClientState.Connected;
    }

    public final boolean hasBleFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Locks the list itself, which is the lock Collections.synchronizedList uses, so GATT
     * callbacks cannot append between the two passes. Example: packets of 3 and 2 bytes give one
     * 5-byte array in arrival order, and an empty list gives a zero-length array.
     */
    public final byte[] concatBuffers(final List buffers) {
        synchronized (buffers) {
            int total_length = 0;
            for (byte[] b : (List<byte[]>) buffers) {
                total_length += b.length;
            }

            byte[] output = new byte[total_length];
            int index = 0;
            for (byte[] b : (List<byte[]>) buffers) {
                System.arraycopy(b, 0, output, index, b.length);
                index += b.length;
            }

            return output;
        }
    }

    /**
     * Sends one command and collects its reply on the calling thread, polling receivedBuffer about
     * every millisecond until an abort, a timeout, a final status, a disconnect or a cleared
     * commandActive. Returns null when not connected, when sendData is empty, or when the loop
     * ends with nothing chosen. With a statusCallback, the callback's JSON verdict decides how the
     * buffer is trimmed and when the call returns.
     */
    @Override
    public byte[] receiveData(long timeout, byte[] sendData, ReceiveStatusCallback statusCallback, ReceiveType receiveType) {
        if (isConnected2()) {
            commandActive = true;
            if (sendData != null && sendData.length != 0) {
                byte[] receivedData = null;
                // OTA commands use the separate OTA characteristics and return without calling
                // onData.
                if (receiveType == ReceiveType.OTA) {//OTA需要等待响应
                    receivedData = sendOtaCommand(timeout, sendData);
                    commandActive = false;
                    return receivedData;
                }

                // Number of packets present at the last status check; the callback is consulted
                // again only when more packets have arrived, except for Upgrade, which is checked
                // on every pass.
                int lastBufferSize = 0;
                // queueAndSend clears receivedBuffer before writing, so the buffer starts empty
                // for this reply.
                queueAndSend(sendData);
                long startTime = System.currentTimeMillis();
                boolean waiting = true;
                boolean reSend = false;
                while (waiting) {
                    if (commandActive && isConnected2()) {
                        if (System.currentTimeMillis() - startTime < timeout) {
                            // An external abort flag: it is reset to 0 so the next command is not
                            // aborted, and the result becomes the single byte 1. The rest of this
                            // pass still runs before the loop ends.
                            if (CLibraryClient.receiveAbortFlag == 1) {
                                CLibraryClient.receiveAbortFlag = 0;
                                receivedData = new byte[1];
                                receivedData[0] = 1;
                                waiting = false;
                            }
                            if (statusCallback != null) {
                                // without new data, poll again right away
                                if (receiveType != ReceiveType.Upgrade && receivedBuffer.size() <= lastBufferSize) {
                                    continue;
                                }
                                lastBufferSize = receivedBuffer.size();
                                // The callback sees the live packet list and answers with JSON
                                // whose status field selects the case below.
                                String jsonString = statusCallback.updateReceiveStatus(receiveType, receivedBuffer, null);
                                if (jsonString != null && !jsonString.equals("")) {
                                    JSONObject jsonObject;
                                    int s;
                                    try {
                                        jsonObject = new JSONObject(jsonString);
                                        s = jsonObject.getInt("status");
                                    } catch (JSONException jsonException) {
                                        Logger.error(jsonException.getMessage());
                                        jsonException.printStackTrace();
                                        // Unparsable JSON ends the loop at once with receivedData
                                        // unchanged.
                                        break;
                                    }

                                    // Status numbers map onto ReceiveStatus by position: 101 is
                                    // the first constant and 102 the second; a number outside the
                                    // enum throws an index exception.
                                    ReceiveStatus status = ReceiveStatus.values()[s - 101];
                                    switch (status) {
                                        // Wait needs object.waitTime. Without it the pass simply
                                        // repeats. With waitTime but no remove fields, only the
                                        // timeout changes and the clock keeps running. With both
                                        // fields, the given byte range is cut out and the clock
                                        // restarts.
                                        case Wait:
                                            JSONObject obj;
                                            long time = 0;
                                            try {
                                                obj = jsonObject.getJSONObject("object");
                                                time = obj.getLong("waitTime");
                                            } catch (JSONException e) {
                                                continue;
                                            }
                                            int removeIndex = 0, removeLen = 0;
                                            try {
                                                removeIndex = obj.getInt("removeIndex");
                                                removeLen = obj.getInt("removeLength");
                                            } catch (JSONException e) {
                                                timeout = time;
                                                continue;
                                            }
                                            byte[] srcData = concatBuffers(receivedBuffer);
                                            // Example: a 10-byte buffer with removeIndex 2 and
                                            // removeLength 3 becomes two packets, bytes 0–1 and
                                            // bytes 5–9. A range of 0/0 or one past the end leaves
                                            // the buffer untouched.
                                            if (removeIndex >= 0 && removeLen >= 0 && (removeIndex + removeLen) <= srcData.length && (removeIndex + removeLen) > 0) {
                                                receivedBuffer.clear();
                                                // lastBufferSize follows the rebuilt packet count so
                                                // that only packets arriving later trigger the next
                                                // status check.
                                                lastBufferSize = receivedBuffer.size();

                                                if (removeIndex > 0) {//放入前面数据
                                                    byte[] data = new byte[removeIndex];
                                                    System.arraycopy(srcData, 0, data, 0, data.length);
                                                    receivedBuffer.add(data);
                                                    lastBufferSize = receivedBuffer.size();
                                                }

                                                if ((removeIndex + removeLen) < srcData.length) {//放入后面数据
                                                    byte[] data2 = new byte[srcData.length - (removeIndex + removeLen)];
                                                    System.arraycopy(srcData, removeIndex + removeLen, data2, 0, data2.length);
                                                    receivedBuffer.add(data2);
                                                    lastBufferSize = receivedBuffer.size();
                                                }
                                            }
                                            startTime = System.currentTimeMillis();
                                            timeout = time;
                                            break;
                                        // Only swaps in a new timeout, when the field is present
                                        // and non-negative; startTime is not reset. At expiry only
                                        // Upgrade returns the collected bytes.
                                        case CompleteWhenTimeout:
                                            long newTimeout;
                                            try {
                                                newTimeout = jsonObject.getLong("timeout");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                newTimeout = -1;
                                            }

                                            if (newTimeout >= 0 ){
                                                timeout = newTimeout;
                                            }
                                            break;
                                        case Complete:

                                            boolean isRemoveLast = false;

                                            try {
                                                JSONObject jsonObject2 = new JSONObject(jsonString);
                                                // the key only has to be present as a boolean
                                                jsonObject2.getBoolean("isRemoveLast");
                                                isRemoveLast = true;
                                            }catch (JSONException ex){

                                            }

                                            if(!isRemoveLast){
                                                // Returns everything received so far, joined.
                                                receivedData = concatBuffers(receivedBuffer);
                                            }else{
                                                byte[] data = concatBuffers(receivedBuffer);
                                                // Keeps the bytes up to and including the first
                                                // match of the hex text in the escaped hex string;
                                                // halving treats each byte as two characters.
                                                // Example: a match at character 10 gives index 14
                                                // and keeps 7 bytes.
                                                String hex = HexDecoder.bytesToEscapedHex(data);
                                                int index = hex.indexOf("0D3E");
                                                while (index >= 0 && index % 2 != 0) {
                                                    index = hex.indexOf("0D3E", index + 1);
                                                }
                                                index += 4;
                                                int arrayLen = index / 2;
                                                byte[] newData = new byte[arrayLen];
                                                System.arraycopy(data,0,newData,0,arrayLen);
                                                receivedData = newData;
                                            }
                                            waiting = false;
                                            break;
                                        // Trims around the markers found by ByteUtils: the
                                        // headIndex bytes before the head are kept, plus a tail
                                        // segment of length − (headIndex + tailIndex) bytes starting at
                                        // headIndex + tailIndex. Nothing changes if either marker
                                        // is missing or their sum is outside 1..length.
                                        case Clear:
                                            Logger.info("等待并清除数据：" + timeout);

                                            byte[] srcData2 = concatBuffers(receivedBuffer);

                                            int headIndex = ByteUtils.findFirstMarker(srcData2);
                                            int tailIndex = ByteUtils.findLastTailMarker(srcData2);

                                            boolean ok = true;

                                            if (headIndex < 0 || tailIndex < 0) {
                                                ok = false;
                                            }

                                            if ((headIndex + tailIndex) <= 0 || (headIndex + tailIndex) > srcData2.length) {
                                                ok = false;
                                            }

                                            if (ok) {
                                                receivedBuffer.clear();

                                                if (headIndex > 0) {
                                                    byte[] data = new byte[headIndex];
                                                    System.arraycopy(srcData2, 0, data, 0, data.length);
                                                    receivedBuffer.add(data);
                                                }

                                                if ((headIndex + tailIndex) < srcData2.length) {
                                                    byte[] data2 = new byte[srcData2.length - (headIndex + tailIndex)];
                                                    System.arraycopy(srcData2, headIndex + tailIndex, data2, 0, data2.length);
                                                    receivedBuffer.add(data2);
                                                }
                                            }

                                            Logger.info("等待并清除数据：" + timeout + "；数据长度：" + receivedBuffer.size());

                                            lastBufferSize = receivedBuffer.size();
                                            startTime = System.currentTimeMillis();


                                            // When bytes remain after trimming, lastBufferSize is
                                            // set to 0 and the pass repeats at once, so the
                                            // callback judges the leftover without waiting for a
                                            // new packet.
                                            if(lastBufferSize > 0){
                                                Logger.info("108重发数据");
                                                lastBufferSize = 0;
                                                continue;
                                            }
                                            break;
                                        // Clears the buffer and rewrites the command once per
                                        // call; later WriteAgain verdicts only clear the buffer.
                                        // The timeout clock is not restarted.
                                        case WriteAgain:
                                            if (receivedBuffer != null) {
                                                receivedBuffer.clear();
                                            }

                                            if (!reSend) {
                                                queueAndSend(sendData);
                                                Logger.debug("重发数据：" + ByteUtils.bytesToHex(sendData));
                                                lastBufferSize = 0;
                                                reSend = true;
                                            }
                                            break;
                                        // Ends the wait with whatever receivedData holds, normally
                                        // null.
                                        case Cancel:
                                            waiting = false;
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    Logger.verbose("jsonString:" + jsonString);
                                }

                            } else if (receivedBuffer.size() > 0) {
                                receivedData = concatBuffers(receivedBuffer);
                                break;
                            }
                        } else {
                            // At timeout only Upgrade returns the bytes collected; other types
                            // return the current receivedData.
                            Logger.warn("read timeout");
                            if (receiveType == ReceiveType.Upgrade) {
                                receivedData = concatBuffers(receivedBuffer);
                            }
                            break;
                        }

                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            Logger.error(e.getMessage());
                        }
                    } else {
                        waiting = false;
                    }
                }

                // onData gets the command, the last clock start (which Wait and Clear may have
                // moved), the reply and the end time.
                long ts = System.currentTimeMillis();
                if (callback != null) {
                    callback.onData(sendData, startTime, receivedData, ts);
                }
                commandActive = false;
                return receivedData;
            }

            Logger.warn("Send data is null");
            commandActive = false;
        }

        return null;
    }

    /**
     * All methods run on a Binder thread, not the handler thread, and they share gatt, clientState
     * and the buffers with the calling threads.
     */
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        //这是一个特征值改变的回调，也就是放置在接收区域的特征值
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Each notification or indication is stored as one packet; receiveData or
            // sendOtaCommand joins the packets later.
            byte[] receivedBytes = characteristic.getValue();
            Logger.info("蓝牙收数据：" + ByteUtils.bytesToHex(receivedBytes));
            receivedBuffer.add(receivedBytes);//接收放置在一个集合当中
        }

        //特征值读取回调
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Replies to readCharacteristic, such as the OTA read in sendOtaCommand, also land in
            // receivedBuffer.
            super.onCharacteristicRead(gatt, characteristic, status);
            byte[] data = characteristic.getValue();
            receivedBuffer.add(data);
            Logger.info("读:" + ByteUtils.bytesToHex(data));
        }

        //一个特征值写的回调，当我们发送数据时候，
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            // Chains the chunked write: on success the next queued chunk goes into the same
            // characteristic and is written. A failure status stops the chain, and any chunks left
            // wait until the next queueAndSend clears the queue.
            if (status == BluetoothGatt.GATT_SUCCESS) {//status==0代表发送成功
                Logger.info("蓝牙发数据：" + ByteUtils.bytesToHex(characteristic.getValue()));
                if (BleDevice.this.gatt == null) {
                    Logger.info("BluetoothGatt 对象为null");
                } else {
                    if (writeQueue.size() > 0) {
                        characteristic.setValue((byte[]) writeQueue.poll());//将第一个值出队
                        BleDevice.this.gatt.writeCharacteristic(characteristic);//如果当前还有数据，则继续发送
                    }
                }
            } else {
                Logger.warn("Send failed:" + status);
            }
        }

        //连接状态改变的回调，当我们调用gatt.connect（）即尝试连接蓝牙时候。即走这里
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Status 8 is handled the same as GATT_SUCCESS. Any event on that path cancels the
            // connect timeout, including a disconnect.
            Logger.info("onConnectionStateChange,status:" + status + ",newState:" + newState + "  address:" + gatt.getDevice().getAddress());
            if (status == BluetoothGatt.GATT_SUCCESS || status == 8) {//连接成功
                handler.removeCallbacks(connectTimeoutTask);
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED://连接状态，已连接
                        Logger.info("STATE_CONNECTED");
                        // The chunk size drops back to 20 for each new link, since a negotiated
                        // MTU does not carry over; requestMtu must be called again to raise it.
                        mtuPayloadSize = 20;
                        gatt.discoverServices();//去搜索蓝牙服务
                        break;
                    case BluetoothProfile.STATE_CONNECTING://连接状态，正在连接
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED://连接状态，断开连接
                        Logger.info("STATE_DISCONNECTED");
                        // Outside Connecting, a disconnect tears the link down fully and notifies
                        // the callback; while Connecting, gatt is closed, the state returns to
                        // Ready and the failure is reported through onStatus.
                        if(getClientState() != ClientState.Connecting){
                            setState(ClientState.Ready);
                            BleDevice.this.gatt.close();
                            BleDevice.this.gatt = null;
                            if (callback != null)
                                callback.onDisconnected();
                        } else {
                            if (BleDevice.this.gatt != null) {
                                BleDevice.this.gatt.close();
                                BleDevice.this.gatt = null;
                            }
                            setState(ClientState.Ready);
                            if (callback != null)
                                callback.onStatus(Code.Failed.getValue(), "Connect failed,status:" + status);
                        }
                        break;
                    case BluetoothProfile.STATE_DISCONNECTING://连接状态，正在断开
                        Logger.info("STATE_DISCONNECTING");
                        // Disconnecting makes connect return NotReady until the final disconnect
                        // event arrives.
                        if(clientState != ClientState.Connecting){
                            clientState = ClientState.Disconnecting;
                        }
                        break;
                    default:
                        break;
                }
            } else {//连接失败
                // A failed status tears the link down completely, returns to Ready and reports the
                // GATT status text through onStatus.
                String err = "Connect failed,status:" + status;
                Logger.error(err);
                Logger.info(err);
                BleDevice.this.gatt.disconnect();
                BleDevice.this.gatt.close();
                BleDevice.this.gatt = null;
                setState(ClientState.Ready);
                if (callback != null)
                    callback.onStatus(Code.Failed.getValue(), err);
                handler.removeCallbacks(connectTimeoutTask);
            }
        }

        // Only logs; results of descriptor writes from the subscribe helpers are not checked.
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Logger.info("onDescriptorWrite");
        }

        // On success the chunk size becomes mtu − 3 for the attribute header. The callback
        // receives the success flag and the chunk size, which after a failed request is still the
        // previous value.
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Logger.info("MTU changed successfully. Negotiated MTU: " + mtu);
                // 更新你的应用逻辑，使用新的 MTU 大小
                mtuPayloadSize = mtu - 3;
            } else {
                Logger.info("MTU change request failed");
            }
            if (callback != null)
                callback.onStateChanged(status == BluetoothGatt.GATT_SUCCESS, mtuPayloadSize);
        }

        // Replies to readRemoteRssi from getStatusJson and getDeviceAddress are passed on through
        // onError with the RSSI value.
        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            if (callback != null) {
                callback.onError(rssi);
            }
        }

        // The discovery status is not checked; mapping runs on whatever services gatt currently
        // lists.
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Logger.info("onServicesDiscovered");
            try {
                completeServiceDiscovery();//去绑定蓝牙服务
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Cancels any pending connect timeout. With a live link and the adapter on it only asks to
     * disconnect, and cleanup follows in the STATE_DISCONNECTED event; otherwise no event will
     * come, so it releases at once.
     */
    @Override
    public void stopScan2() {
        handler.removeCallbacks(connectTimeoutTask);
        if (gatt == null) {
            releaseGatt();
        } else {
            if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                this.gatt.disconnect();
            } else {
                releaseGatt();
            }
        }
    }

    /**
     * Sets scanReportMode, not a time value: 1 reports each device once per scan and any other
     * value reports every advertisement.
     */
    @Override
    public void setTimeout(int timeout) {
        this.scanReportMode = timeout;
    }

    /**
     * Starts a thread that requests RSSI every time milliseconds, with results arriving through
     * onReadRemoteRssi. It stops when gatt becomes null or when getConnectedAddress clears
     * rssiMonitoring; it always returns Success.
     */
    @Override
    public String getStatusJson(int time) {
        rssiMonitoring = true;
        rssiThread = new Thread() {
            @Override
            public void run() {
                super.run();
                while (rssiMonitoring) {
                    final BluetoothGatt currentGatt = gatt;
                    if (currentGatt == null) {
                        rssiMonitoring = false;
                        if (rssiThread != null) {
                            // The thread interrupts itself and clears the shared reference when
                            // the link has gone.
                            rssiThread.interrupt();
                            rssiThread = null;
                        }
                        break;
                    }
                    currentGatt.readRemoteRssi();
                    try {
                        // An interrupt during the sleep is only logged; the loop then checks
                        // rssiMonitoring again.
                        Thread.sleep(time);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        rssiThread.start();
        return "{\"status\":" + Code.Success.getValue() + "}";
    }

    /**
     * Stops RSSI polling: clearing the flag ends the loop, and the interrupt cuts the current
     * sleep short so the thread notices at once.
     */
    @Override
    public String getConnectedAddress() {
        rssiMonitoring = false;
        if (this.rssiThread != null) {
            this.rssiThread.interrupt();
            rssiThread = null;
        }
        return "{\"status\":" + Code.Success.getValue() + "}";
    }

    /**
     * Lists bonded devices from the adapter, not scan results. An unnamed device gets a null name,
     * which org.json's put treats as removing the key, so that entry has only deviceId.
     */
    @Override
    public String getDeviceList() throws JSONException {
        Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
        JSONArray jsonArray = new JSONArray();
        for (BluetoothDevice bluetoothDevice : devices) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", bluetoothDevice.getName());
            jsonObject.put("deviceId", bluetoothDevice.getAddress());
            jsonArray.put(jsonObject);
        }
        JSONObject returnJson = new JSONObject();
        returnJson.put("status", Code.Success.getValue());
        returnJson.put("devices", jsonArray);
        String jsonString = returnJson.toString();
        return jsonString;
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * With an activity and missing permission it requests the permission and returns Failed.
     * Otherwise it issues one RSSI read, and the status only says whether the request was
     * accepted; the value itself comes later through onReadRemoteRssi.
     */
    @Override
    public String getDeviceAddress() {
        Code code = Code.Failed;
        if (this.activity != null && !PermissionHelp.checkBlueOrLocationPermission(this.activity)) {
            PermissionHelp.requestBlueOrLocationPermissions(this.activity);
        } else {
            code = gatt == null ? Code.Failed : gatt.readRemoteRssi() ? Code.Success : Code.Failed;
            if (code == Code.Failed)
                Logger.error("Get RSSI failed.");
        }

        return "{\"status\":" + code.getValue() + "}";
    }

    /**
     * Splits sendData for the OTA writer; e.g. 50 bytes with a 20-byte payload gives chunks of 20,
     * 20 and 10. With otaHandler set it hands the queue to a background thread and returns Success
     * at once. Otherwise it writes synchronously and needs commandActive to be true, or it returns
     * CmdCanced before the first write.
     */
    public final Code sendChunked(long timeout, byte[] sendData, boolean otaHandler) {
        Code resultCode = Code.Success;
        BluetoothGattCharacteristic targetGattCharacteristic = otaWriteChar;
        if (targetGattCharacteristic == null) {
            resultCode = Code.NotSupport;
        } else {
            // Clears old replies so that sendOtaCommand's wait sees only data produced by this
            // command.
            receivedBuffer.clear();
            pendingWriteQueue.clear();
            int unitLen = mtuPayloadSize;//最大值
            int length = sendData.length;
            int packetQuantity = length / unitLen;
            int remainLength = sendData.length % unitLen;

            for (int i = 0; i < packetQuantity; i++) {
                byte[] data = Arrays.copyOfRange(sendData, i * unitLen, i * unitLen + unitLen);
                pendingWriteQueue.offer(data);
            }

            if (remainLength > 0) {
                byte[] data = Arrays.copyOfRange(sendData, packetQuantity * unitLen, packetQuantity * unitLen + remainLength);
                pendingWriteQueue.offer(data);
            }

            if (otaHandler) {
                startOtaWriter(targetGattCharacteristic);
            } else {
                stopOtaWriter();
                long startTime = System.currentTimeMillis();
                boolean success = true;

                while (pendingWriteQueue.size() > 0 || !success) {
                    if (getClientState() != ClientState.Connected) {
                        resultCode = Code.DeviceNotConnected;
                        break;
                    }

                    if (!commandActive) {
                        resultCode = Code.CmdCanced;
                        break;
                    }

                    // A new chunk is taken only after the previous write was accepted, so a
                    // refused write is retried with the same bytes after a 50 ms pause.
                    if (success) {
                        targetGattCharacteristic.setValue((byte[]) pendingWriteQueue.poll());
                    }

                    if (gatt != null && gatt.writeCharacteristic(targetGattCharacteristic)) {
                        success = true;
                    } else {
                        success = false;
                    }

                    if (success) {
                        Logger.info("OTA蓝牙发数据：" + ByteUtils.bytesToHex(targetGattCharacteristic.getValue()));
                    } else {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }

                    // The timeout covers the whole transfer, not each chunk, and it is checked
                    // after every attempt.
                    long elapsedTime = System.currentTimeMillis() - startTime;
                    if (elapsedTime > timeout) {
                        Logger.error("Send timeout");
                        resultCode = Code.Timeout;
                        break;
                    }
                }
            }
        }
        return resultCode;
    }

    /**
     * OTA发送并接收响应的方法
     */
    public final byte[] sendOtaCommand(long timeout, byte[] sendData) {
        // Needs both OTA characteristics and a live gatt, otherwise returns null. It sends the
        // data with sendChunked, whose result it ignores. For a readable reply characteristic it
        // then retries the read request with no pause until one is accepted. It waits in 5 ms
        // steps for any packet; a notification
        // arriving first satisfies the wait as well. Each wait gets the full timeout and ends
        // early on disconnect or a cleared commandActive.
        byte[] receivedData = null;
        if (otaWriteChar == null || otaNotifyChar == null || gatt == null) {
            return receivedData;
        }

        sendChunked(timeout, sendData, false);

        boolean readed = (otaNotifyChar.getProperties() & 2) == 0 || gatt.readCharacteristic(otaNotifyChar);
        long startTime = System.currentTimeMillis();
        while (!readed && (System.currentTimeMillis() - startTime) < timeout) {
            if (getClientState() != ClientState.Connected || !commandActive) {
                break;
            }
            readed = gatt.readCharacteristic(otaNotifyChar);
        }

        if (!readed) {
            Logger.warn("OTA read timeout");
            return receivedData;
        }

        startTime = System.currentTimeMillis();
        while (receivedBuffer.size() == 0 && (System.currentTimeMillis() - startTime) < timeout) {
            if (getClientState() != ClientState.Connected || !commandActive) {
                break;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Logger.error(e.getMessage());
                e.printStackTrace();
            }
        }

        if (receivedBuffer.size() > 0) {
            return concatBuffers(receivedBuffer);
        }

        return receivedData;
    }

    /**
     * Plain assignment; getClientState may still override it on its next call from the adapter's
     * state.
     */
    public void setState(ClientState state) {
        this.clientState = state;
    }

    /**
     * Connected and the stored deviceName, lowercased, contains one of a fixed list of substrings;
     * any other name reports false even over a working link. Shorter entries such as 3210 already
     * cover the longer ones that contain them.
     */
    @Override
    public boolean isConnected() {
        boolean result = clientState == ClientState.Connected;

        if (result) {
            result = (deviceName.toLowerCase().contains(("Voltrix 3210".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("3210".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("100".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("Voltrix 3210Pro".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("3210Pro".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("Voltrix 3110".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("3110".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("Carvex BD200".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("Carvex BD200 Pro".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("BD200 Pro".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("BD200".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("Carvex BD310".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("BD310".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("O02".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("DAS1026".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("Voltrix 7000".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("7000".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("AD710".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("AD720".toLowerCase())) ||
                    deviceName.toLowerCase().contains(("DM5900".toLowerCase()))
            );
        }
        return result;
    }

    /**
     * Enabling needs two steps: the local setCharacteristicNotification, then a write of the
     * standard client characteristic configuration descriptor (0x2902) so that the peripheral
     * starts sending. It returns false when that descriptor is missing. A true result means only
     * that the write was queued; its result arrives in onDescriptorWrite.
     */
    public boolean setNotificationEnabled(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enable) {
        Logger.info("setCharacteristicNotification: " + characteristic.getUuid().toString() + ",enable = " + enable);

        boolean successful = gatt.setCharacteristicNotification(characteristic, enable);
        if (successful) {
            BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            if (clientConfig != null) {
                byte[] descriptorValue;
                if (enable) {
                    descriptorValue = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                } else {
                    descriptorValue = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                }

                clientConfig.setValue(descriptorValue);
                successful = gatt.writeDescriptor(clientConfig);
            } else {
                successful = false;
            }

            return successful;
        } else {
            Logger.error("setCharacteristicNotification failure");
            return false;
        }
    }

    /**
     * Writes the notification value whenever the characteristic supports notify, even if it also
     * supports indicate, and the indication value only for indicate-only ones. If neither bit is
     * set, the descriptor is written with whatever value it already holds.
     */
    public final boolean setIndicationEnabled(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enable) {
        Logger.error("setCharacteristicIndicate: " + characteristic.getUuid().toString() + ",enable = " + enable);
        boolean successful = gatt.setCharacteristicNotification(characteristic, enable);
        if (successful) {
            BluetoothGattDescriptor clientConfig = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            if (clientConfig != null) {
                byte[] descriptorValue;
                if ((characteristic.getProperties() & 0x10) != 0) {
                    if (enable) {
                        descriptorValue = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                    } else {
                        descriptorValue = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                    }
                    clientConfig.setValue(descriptorValue);
                } else if ((characteristic.getProperties() & 0x20) != 0) {
                    if (enable) {
                        descriptorValue = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
                    } else {
                        descriptorValue = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                    }
                    clientConfig.setValue(descriptorValue);
                }

                successful = gatt.writeDescriptor(clientConfig);
            } else {
                successful = false;
            }

            return successful;
        } else {
            Logger.error("setCharacteristicNotification failure");
            return false;
        }
    }

    /**
     * Recomputes availability on every call from the feature flag, manager, adapter and adapter
     * power. With the adapter on, states whose ordinal is below Ready are raised to Ready and the
     * rest are kept; with it off every state becomes NotReady, Connected included. Before init,
     * context is null, so the exception path returns Unknown.
     */
    @Override
    public ClientState getClientState() {
        try {
            if (clientState != null) {
                if (!hasBleFeature(context)) {
                    setState(ClientState.Unavailable);
                } else if (bluetoothManager == null) {
                    setState(ClientState.Unavailable);
                } else if (bluetoothAdapter == null) {
                    setState(ClientState.Unavailable);
                } else if (bluetoothAdapter.isEnabled()) {
                    if (clientState.ordinal() < ClientState.Ready.ordinal())
                        setState(ClientState.Ready);
                } else {
                    setState(ClientState.NotReady);
                }
            } else {
                setState(ClientState.Unknown);
            }
        } catch (Exception ex) {
            setState(ClientState.Unknown);
        }

        return clientState;
    }

    /**
     * The manager is fetched once and reused, while the adapter is refreshed on every call;
     * context is stored only after both succeed. The config string is optional, but when given all
     * four keys are required and a missing one throws JSONException after the earlier keys are
     * already set. Each call also empties the scan list.
     */
    @Override
    public Code init(Context con, String config) throws JSONException {
        if (con == null) {
            Logger.error("context is null");
            return Code.NullException;
        } else if (!hasBleFeature(con)) {
            Logger.error("Not have system feature FEATURE_BLUETOOTH_LE");
            setState(ClientState.Unavailable);
            return Code.NotSupport;
        } else {
            if (this.bluetoothManager == null) {
                this.bluetoothManager = (BluetoothManager) con.getSystemService(Context.BLUETOOTH_SERVICE);
                if (this.bluetoothManager == null) {
                    Logger.error("bluetoothManager is null");
                    clientState = ClientState.Unavailable;
                    return Code.Failed;
                }
            }

            this.bluetoothAdapter = this.bluetoothManager.getAdapter();
            if (this.bluetoothAdapter == null) {
                Logger.error("bluetoothAdapter is null");
                clientState = ClientState.Unavailable;
                return Code.Failed;
            }

            this.context = con;
            this.scannedDevices.clear();
            if (config != null && config.length() > 0) {
                JSONObject configs = new JSONObject(config);
                this.openBtRequestCode = configs.getInt("requestCodeOpenBluetooth");
                this.locationRequestCode = configs.getInt("requestCodeLocationPermission");
                this.serviceConfigs = configs.getJSONArray("services");
                this.otaServiceConfigs = configs.getJSONArray("otaServices");
            }

            return Code.Success;
        }
    }

    /**
     * Used for permission checks and prompts and for the Bluetooth enable request in close2; with
     * no activity those prompts fall back to context or are skipped.
     */
    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only stores the flag; nothing else in the class reads notifyEnabled.
     */
    public void setNotifyEnabled(boolean enable) {
        notifyEnabled = enable;
    }

    /**
     * Ignores mode and only clears commandActive, which cancels a running receiveData or a
     * synchronous OTA send.
     */
    @Override
    public void setScanMode2(int mode) {
        commandActive = false;
    }

    /**
     * Asks the user to turn Bluetooth on. Missing permission only triggers the permission request,
     * with no prompt. An activity gets a result-returning prompt; a bare context needs
     * FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    @Override
    public void close2() {
        boolean checkBlueOrLocationPermission = true;
        if (this.activity != null && !PermissionHelp.checkBlueOrLocationPermission(this.activity)) {
            checkBlueOrLocationPermission = false;
            PermissionHelp.requestBlueOrLocationPermissions(this.activity);
        }

        if (checkBlueOrLocationPermission) {
            if (this.activity != null) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                this.activity.startActivityForResult(intent, openBtRequestCode);
            } else if (this.context != null) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent);
            }
        }
    }

    /**
     * Does nothing when no writer thread exists; otherwise it clears the loop flag and interrupts
     * so the thread leaves its retry sleep.
     */
    public final void stopOtaWriter() {
        if (otaSendThread != null) {
            otaRunning = false;
            otaSendThread.interrupt();
            otaSendThread = null;
        }
    }

    /**
     * Drains pendingWriteQueue in the background for at most 500 ms from start, stopping early
     * once the queue is empty. As in sendChunked, a refused write keeps the same chunk and retries
     * after 50 ms; chunks left at the limit stay queued.
     */
    public final void startOtaWriter(final BluetoothGattCharacteristic characteristic) {
        stopOtaWriter();
        otaSendThread = new Thread(new Runnable() {
            public void run() {
                long startTime = System.currentTimeMillis();
                boolean success = true;
                while (System.currentTimeMillis() - startTime < 500 && otaRunning) {
                    if (pendingWriteQueue.size() > 0 || !success) {
                        if (success) {
                            characteristic.setValue((byte[]) pendingWriteQueue.poll());
                        }
                        if (gatt == null || !gatt.writeCharacteristic(characteristic)) {
                            success = false;
                        } else {
                            success = true;
                        }

                        if (success) {
                            Logger.info("OTA蓝牙发数据：" + ByteUtils.bytesToHex(characteristic.getValue()));
                        } else {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        }

                    } else {
                        break;
                    }
                }

                if ((System.currentTimeMillis() - startTime) >= 500) {
                    Logger.error("Send timeout");
                }
            }
        });
        // Set before start so that the new thread's first loop check passes; stopOtaWriter above
        // had cleared it.
        otaRunning = true;
        otaSendThread.start();
    }

    /**
     * Retries the one write that queueAndSend could not start, every 15 ms for up to 500 ms, with
     * the sleep before each attempt. Interrupting an earlier retry thread only cuts its current
     * sleep short; it keeps trying until its own success or limit.
     */
    public final void startWriteRetry(final BluetoothGattCharacteristic characteristic) {
        if (sendThread != null) {
            sendThread.interrupt();
            sendThread = null;
        }
        sendThread = new Thread(new Runnable() {
            public void run() {
                long startTime = System.currentTimeMillis();

                while (System.currentTimeMillis() - startTime < 500) {
                    try {
                        Thread.sleep(15);
                    } catch (InterruptedException ex) {
                        Logger.warn(ex.getMessage());
                    }

                    if (gatt != null && gatt.writeCharacteristic(characteristic)) {
                        Logger.info("蓝牙发数据：" + ByteUtils.bytesToHex(characteristic.getValue()));
                        break;
                    }
                }

                if ((System.currentTimeMillis() - startTime) >= 500) {
                    Logger.error("Send timeout");
                }
            }
        });
        sendThread.start();
    }

    /**
     * Splits data into mtuPayloadSize chunks (45 bytes at 20 gives 20, 20, 5) and writes only the
     * first, leaving the rest to onCharacteristicWrite. writeChar is preferred over
     * writeNoRspChar; with neither the chunks stay queued and nothing is sent. A refused first
     * write hands over to startWriteRetry.
     */
    public void queueAndSend(byte[] data) {
        receivedBuffer.clear();
        writeQueue.clear();
        int m = data.length / mtuPayloadSize;
        int n = data.length % mtuPayloadSize;
        for (int j = 0; j < m; j++) {
            byte[] sendByte = new byte[mtuPayloadSize];
            System.arraycopy(data, j * mtuPayloadSize, sendByte, 0, mtuPayloadSize);
            writeQueue.offer(sendByte);
        }
        if (n > 0) {
            byte[] sendByte = new byte[n];
            System.arraycopy(data, m * mtuPayloadSize, sendByte, 0, n);
            writeQueue.offer(sendByte);
        }
        BluetoothGattCharacteristic targetGattCharacteristic = writeChar == null ? writeNoRspChar : writeChar;
        if (targetGattCharacteristic == null) {
            return;
        }
        byte[] sendData = (byte[]) writeQueue.poll();

        try {
            targetGattCharacteristic.setValue(sendData);
            if (this.gatt != null && !this.gatt.writeCharacteristic(targetGattCharacteristic)) {
                startWriteRetry(targetGattCharacteristic);
            }

        } catch (Exception exception) {
            Logger.warn("Send failed." + exception.getMessage());
            exception.printStackTrace();
        }

    }

    /**
     * Scans with a fixed 30000 ms report time.
     */
    @Override
    public Code startScan2() {
        scanDurationMs = 30000L;
        return cancelTransfer(scanDurationMs);
    }

    /**
     * Starts a scan session rather than cancelling anything. With missing permission it asks for
     * it and returns GrantingLocationPermission. A scan already running is flushed first so that
     * the state returns to Ready, then it moves to Scanning with an empty list and schedules the
     * result report at duration.
     */
    @Override
    public Code cancelTransfer(long duration) {
        boolean checkBlueOrLocationPermission = true;
        if (this.activity != null && !PermissionHelp.checkBlueOrLocationPermission(this.activity)) {
            checkBlueOrLocationPermission = false;
            PermissionHelp.requestBlueOrLocationPermissions(this.activity, locationRequestCode);
        }

        if (!checkBlueOrLocationPermission)
            return Code.GrantingLocationPermission;

        if (this.getClientState() == ClientState.Scanning) {
            this.reportScanResults();
        }

        Code scanFail = Code.Success;
        if (this.getClientState() != ClientState.Ready) {
            return Code.NotReady;
        } else {
            this.clientState = ClientState.Scanning;
            this.scannedDevices.clear();
            this.reportTask = new Runnable() {
                public void run() {
                    reportScanResults();
                }
            };
            this.handler.postDelayed(this.reportTask, duration);

            if (this.stopScanTask != null) {
                this.handler.removeCallbacks(this.stopScanTask);
                this.stopScanTask = null;
            }
            this.stopScanTask = new Runnable() {
                @Override
                public void run() {
                    reset();
                }
            };
            // The scanner is stopped at the later of duration and 30000 ms: a 10000 ms scan
            // reports at 10 s and stops at 30 s, while a 60000 ms scan does both at 60 s.
            this.handler.postDelayed(this.stopScanTask, Math.max(duration, 30000));

            try {
                // Inside 30000 ms of the last start and without a reset, the scanner is not
                // restarted, and results from the one still running feed this new session.
                if (System.currentTimeMillis() - this.lastScanTime > 30000 || scanRestartPending) {
                    scanRestartPending = false;
                    BluetoothLeScanner scan = this.bluetoothAdapter.getBluetoothLeScanner();
                    scan.startScan(buildScanFilters(), buildScanSettings(), this.scanCallback);
                    this.lastScanTime = System.currentTimeMillis();
                }

            } catch (JSONException e) {
                e.printStackTrace();
                scanFail = Code.JsonException;
            }

            return scanFail;
        }
    }

    /**
     * Cancels the pending report, sends event 1 with every device collected through onDeviceName,
     * and returns Scanning to Ready. It does not stop the scanner; stopScanTask does that through
     * reset. After a JSON failure, str is still null when passed on.
     */
    public final void reportScanResults() {
        if (this.reportTask != null) {
            this.handler.removeCallbacks(this.reportTask);
            this.reportTask = null;
        }

        if (this.callback != null) {
            JSONObject returnJson = new JSONObject();
            String str = null;
            try {
                returnJson.put("status", Code.Success.getValue());
                returnJson.put("event", 1);
                JSONArray jsonArray = new JSONArray();
                if (this.scannedDevices != null) {
                    for (int i = 0; i < this.scannedDevices.size(); ++i) {
                        jsonArray.put((JSONObject) scannedDevices.get(i));
                    }
                }

                returnJson.put("devices", jsonArray);
                str = returnJson.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (getClientState() == ClientState.Scanning) {
                this.callback.onDeviceName(str);
            }
        }

        if (getClientState() == ClientState.Scanning) {
            this.clientState = ClientState.Ready;
        }

    }

    /**
     * Stops the scanner and marks it for a restart, and cancels the scheduled stop; clientState
     * and any pending reportTask are left as they are.
     */
    @Override
    public void reset() {
        scanRestartPending = true;
        if (bluetoothAdapter.getBluetoothLeScanner() != null) {
            bluetoothAdapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        if (this.stopScanTask != null) {
            this.handler.removeCallbacks(this.stopScanTask);
            this.stopScanTask = null;
        }
    }

    /**
     * The single callback for scan, connection, data and RSSI events; a null value silences all of
     * them.
     */
    @Override
    public void setPermissionCallback(BluetoothCallback callback) {
        this.callback = callback;
    }

    /**
     * The listener is ignored; connection events go only through the BluetoothCallback.
     */
    @Override
    public void setOnDeviceConnectListener(DeviceConnectListener listener) {
    }

}
