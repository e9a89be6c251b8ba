/*
 * Drives a classic Bluetooth link to a diagnostic adapter: it scans for and connects to bonded
 * devices, reports scan and connection events to a DeviceConnectListener as callbacks or JSON
 * strings, and runs blocking request/response exchanges. Almost all state is static and shared
 * through the singleton. Link events arrive on ReadMessageHandler on the main looper, which
 * appends incoming byte chunks to receivedPackets, while receiveData writes a request and polls
 * that list on the caller's thread. Discovered devices reach discoveryReceiver, which either
 * retries a failed connection to the chosen address or publishes scan results through the internal
 * handler. init must run before scanning, connecting or sending, since it creates the adapter and
 * link references.
 */
package com.telmeno.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.protocol.CLibraryClient;
import app.util.ByteUtils;
import app.util.HexDecoder;
import app.util.Logger;
import bluetooth.BluetoothCallback;
import bluetooth.BluetoothClient;

import com.telmeno.dal.detail.ScanEventOneBean;
import com.telmeno.dal.detail.ScanEventZeroBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BluetoothClassicDevice extends Device {

    public static BluetoothClient bluetoothLink;
    public static BluetoothAdapter bluetoothAdapter;
    /**
     * Incoming byte[] chunks in arrival order. They are written by ReadMessageHandler on the main
     * looper and read by receiveData on another thread, hence the synchronized wrapper; sendBytes
     * empties the list before each request.
     */
    public final static List receivedPackets = Collections.synchronizedList(new ArrayList());
    public static final LinkedList pendingPackets = new LinkedList();

    public static boolean scanning = false;
    /**
     * Holds ScanEventOneBean.device entries found during the current scan. It is used to drop
     * repeat sightings of an address, and the whole list is sent when the scan ends with message
     * 503.
     */
    public static final ArrayList scannedDevices = new ArrayList<>();
    public final static Gson gson = new Gson();
    /*Connect State 0=NONE,1=CONNECTED */
    public static int connectState = 0;
    /**
     * Both flags are set together by handleConnectFailure and by disconnect messages, and are
     * cleared together on connect.
     */
    public static boolean disconnected = false;//断开连接
    public static boolean connectFailed = false;//连接失败
    public ReadMessageHandler messageListener;
    public static Handler handler;

    public static DeviceConnectListener connectListener;
    public static LinkedList queue;
    public static BluetoothClassicDevice instance;
    /**
     * Recomputed from connectState on every getClientState call, so any value set here directly is
     * overwritten on the next read.
     */
    public ClientState clientState = Device.ClientState.Unknown;
    public String deviceName = "";
    public String deviceAddress = "";
    /**
     * Becomes 1 when a failed connection starts a discovery retry. A second failure report that
     * arrives while it is 1 ends the retry with onError(0).
     */
    public static int discoveryState = 0;//0=NULL,1=START DISCOVERY
    /**
     * While true, discoveryReceiver checks every found device against deviceName and deviceAddress
     * and connects when both match.
     */
    public static boolean discoveryPending = false;//the flag of response to connect event

    /**
     * Set when a found device's name equals deviceName. It decides whether the final discovery
     * timeout reports error 2 (name seen, address not) or error 1 (name never seen).
     */
    public static boolean nameMatched = false;//the device name number is equal
    /**
     * Counts the 5-second discovery rounds of a retry; the third timeout ends the retry.
     */
    public static int retryCount = 0;//retry discovery count

    /**
     * True while receiveData is polling; setting it to false, as setScanMode2 does, makes that
     * loop exit at its next check.
     */
    public boolean sending = false;

    public BluetoothClassicDevice() {
        initHandler();
    }

    /**
     * Lazily creates the shared instance. The constructor builds the static handler on the calling
     * thread's looper, so the thread that first calls this decides where scan and retry messages
     * run.
     */
    public static BluetoothClassicDevice getInstance(Context context) {
        if (instance == null) {
            synchronized (BluetoothClient.class) {
                if (instance == null) {
                    instance = new BluetoothClassicDevice();
                }
            }
        }
        return instance;
    }

    @Override
    public void setActivity(Activity activity) {

    }

    @Override
    public void setPermissionCallback(BluetoothCallback callback) {

    }

    @Override
    public void setTimeout(int timeout) {
    }

    @Override
    public String getStatusJson(int errorStatus) {
        return null;
    }

    @Override
    public String getConnectedAddress() {
        return null;
    }

    @Override
    public void reset() {
        // Clearing the flag stops a pending 503 timer from reporting. This expects
        // setOnDeviceConnectListener to have been called first.
        scanning = false;
        connectListener.onStopScan();
    }

    @Override
    public void setScanMode2(int mode) {
        // Ends any receiveData loop in progress, because that loop runs only while sending is
        // true.
        sending = false;
    }

    @Override
    public boolean isConnected() {
        // Counts as connected only when the link reported a connection and the name passed to
        // connect contains one of a fixed list of model substrings, compared case-insensitively. A
        // link to a device with any other name still reads as not connected.
        return connectState == 1 &&
                (deviceName.toLowerCase().contains("Telmeno 3210".toLowerCase()) ||
                        deviceName.toLowerCase().contains("3210".toLowerCase()) ||
                        deviceName.toLowerCase().contains("100".toLowerCase()) ||
                        deviceName.toLowerCase().contains("Telmeno 3210Pro".toLowerCase()) ||
                        deviceName.toLowerCase().contains("3210Pro".toLowerCase()) ||
                        deviceName.toLowerCase().contains("Telmeno 3110".toLowerCase()) ||
                        deviceName.toLowerCase().contains("3110".toLowerCase()) ||
                        deviceName.toLowerCase().contains("ANCEL BD200".toLowerCase()) ||
                        deviceName.toLowerCase().contains("BD200".toLowerCase()) ||
                        deviceName.toLowerCase().contains("ANCEL BD200 Pro".toLowerCase()) ||
                        deviceName.toLowerCase().contains("BD200 Pro".toLowerCase()) ||
                        deviceName.toLowerCase().contains("ANCEL BD310".toLowerCase()) ||
                        deviceName.toLowerCase().contains("BD310".toLowerCase()) ||
                        deviceName.toLowerCase().contains("SCB".toLowerCase()) ||
                        deviceName.toLowerCase().contains("O02".toLowerCase()) ||
                        deviceName.toLowerCase().contains("DAS1026".toLowerCase()) ||
                        deviceName.toLowerCase().contains("Telmeno 7000".toLowerCase()) ||
                        deviceName.toLowerCase().contains("7000".toLowerCase())
                );
    }

    @Override
    public void close2() {

    }

    @Override
    public Code startScan2() {
        // Starts a 20-second discovery. Found devices are reported one by one as 502 events, and
        // the collected list is reported as a 503 event when the timer fires, unless scanning was
        // cleared first.
        scanning = true;
        scannedDevices.clear();
        bluetoothAdapter.startDiscovery();
        /* Stop scan after 20s */
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message _msg = new Message();
                _msg.what = 503;
                handler.sendMessage(_msg);
            }
        }, 20000);
        return Code.Success;
    }

    @Override
    public Code cancelTransfer(long timeout) {
        // Works like startScan2 but with a caller-given timeout in seconds; for example, 15
        // becomes 15000 ms. A timeout of 0 schedules no 503, so no final list event is queued.
        scanning = true;
        scannedDevices.clear();
        long timeoutMs = timeout * 1000L;
        bluetoothAdapter.startDiscovery();
        if (timeout != 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Message _msg = new Message();
                    _msg.what = 503;
                    handler.sendMessage(_msg);
                }
            }, timeoutMs);
        }
        return Code.Success;
    }


    @Override
    public void stopScan2() {

        // A missing link, or an adapter that is absent or switched off, is reported as a
        // disconnect through handleConnectFailure instead of stopping the link.
        if (bluetoothLink == null) {
            handleConnectFailure();
            return;
        }
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            handleConnectFailure();
            return;
        }
        bluetoothLink.stop();
    }

    @Override
    public String getDeviceList() throws JSONException {
        // Lists bonded devices, not scan results, as {status, devices:[{name, deviceId}]}. A
        // device whose entry fails to build is skipped, and the rest are still returned.
        JSONArray array = new JSONArray();
        Set<BluetoothDevice> pairedDevices = BluetoothClassicDevice.bluetoothLink.getBondedDevices();
        for (BluetoothDevice device : pairedDevices) {
            JSONObject data = new JSONObject();
            try {
                data.put("name", device.getName());
                data.put("deviceId", device.getAddress());
                array.put(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject res = new JSONObject();
        res.put("status", Code.Success.getValue());
        res.put("devices", array);
        return res.toString();
    }

    @Override
    public String getDeviceName() {
        return "";
    }

    @Override
    public String getDeviceAddress() {
        return null;
    }

    public void setClientState(ClientState clientState) {
        this.clientState = clientState;
    }

    @Override
    public ClientState getClientState() {
        // Ready covers both never connected and disconnected, since only connectState is
        // consulted.
        if (connectState == 0) setClientState(ClientState.Ready);
        else setClientState(ClientState.Connected);
        return clientState;
    }

    public static BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public static BluetoothClient getBluetoothLink() {
        return bluetoothLink;
    }

    @Override
    public Code init(Context context, String version) {
        queue = new LinkedList();
        // Every scan, connect and send path uses these static references, so init must run before
        // any of them.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothLink = BluetoothClient.getInstance(context);
        messageListener = new ReadMessageHandler();
        // Link events (connected, connect failed, disconnected, data read) arrive as messages on
        // this main-looper handler.
        bluetoothLink.setHandler(messageListener);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        // Only ACTION_FOUND is registered, so the receiver sees discovered devices and nothing
        // else.
        Context appContext = context.getApplicationContext();
        try {
            appContext.unregisterReceiver(discoveryReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        appContext.registerReceiver(discoveryReceiver, filter);
        return Code.Success;
    }

    @Override
    public void setOnDeviceConnectListener(DeviceConnectListener listener) {
        connectListener = listener;
    }

    @Override
    public Code connect(String deviceName, String address, boolean isHttp) {
        // Resets the retry state so that a failure report starts a fresh discovery cycle. It also
        // stores the name and address that discoveryReceiver and isConnected match against.
        discoveryState = 0;
        this.deviceName = deviceName;
        this.deviceAddress = address;
        nameMatched = false;
        retryCount = 0;
        discoveryPending = false;
        Set<BluetoothDevice> pairedDevices = BluetoothClassicDevice.bluetoothLink.getBondedDevices();
        for (BluetoothDevice device : pairedDevices) {
            // Only a bonded device with exactly this address is connected. If none matches,
            // nothing is attempted, Success is still returned, and no later event follows.
            if (device.getAddress().equals(address)) {
                BluetoothClassicDevice.bluetoothLink.connect(device);
                break;
            }
        }
        return Code.Success;
    }

    public static DeviceConnectListener getConnectListener() {
        return connectListener;
    }

    @SuppressLint("HandlerLeak")
    public void initHandler() {
        // Threads without a looper, such as plain worker threads, get a dedicated HandlerThread,
        // so the handler always has a queue to run on.
        Looper looper = Looper.myLooper();
        if (looper == null) {//Determine whether the current thread has a Looper
            HandlerThread handlerThread = new HandlerThread("BluetoothClassicHandlerThread");
            handlerThread.start();
            looper = handlerThread.getLooper();//Explicitly specifying a Looper in Handler(callback)
        }
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Each 501 ends a 5-second discovery round. With retryCount starting at 0, the
                    // first and second timeouts restart discovery and the third reports the
                    // result, giving about 15 seconds of search in all.
                    case 501: {//scanbluetooth timeout
                        if (BluetoothClassicDevice.discoveryState != 0) {//is in discovery
                            retryCount++;
                            if (retryCount == 3) {//scan timeout
                                retryCount = 0;
                                BluetoothClassicDevice.discoveryState = 0;
                                // Error 2 means a device with the target name was seen but never
                                // with the target address; error 1 means the name never appeared.
                                // The 501 messages posted in this class carry no obj, so the
                                // string passed is null.
                                if (BluetoothClassicDevice.nameMatched) {//name is equal
                                    if (getConnectListener() != null) {
                                        discoveryPending = false;
                                        getConnectListener().onError(2, (String) msg.obj);
                                    }
                                } else {//not found the target bluetooth device
                                    if (getConnectListener() != null) {
                                        discoveryPending = false;
                                        getConnectListener().onError(1, (String) msg.obj);
                                    }
                                }
                            } else {//next scan
                                bluetoothAdapter.startDiscovery();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message _msg = new Message();
                                        _msg.what = 501;
                                        handler.sendMessage(_msg);
                                    }
                                }, 5000);
                            }
                        }
                        break;
                    }
                    case 502:
                        // Carries one newly found device as JSON, built by discoveryReceiver.
                        String deviceJson = (String) msg.obj;
                        getConnectListener().onDeviceFound(deviceJson);
                        break;
                    case 503:
                        // The scanning check stops a stale timer from reporting after reset, or
                        // after an earlier 503 has already ended the scan.
                        if (scanning) {
                            scanning = false;
                            ScanEventOneBean event = new ScanEventOneBean();
                            event.setStatus(0).setEvent(1).setDevices(BluetoothClassicDevice.getScannedDevices());
                            String json = BluetoothClassicDevice.getGson().toJson(event);
                            getConnectListener().onDeviceFound(json);
                        }
                        break;
                    case 504:
                        String json = (String) msg.obj;
                        getConnectListener().onDeviceFound(json);
                        break;
                    // Cases 505 and 506 repeat the connected and connect-error handling of
                    // ReadMessageHandler's cases 3 and 4, for messages sent to this handler
                    // instead.
                    case 505:
                        discoveryState = 0;
                        disconnected = false;
                        connectFailed = false;
                        if (getConnectListener() != null) {
                            connectState = 1;
                            getConnectListener().onConnected();
                        }
                        break;
                    case 506:
                        String address = (String) msg.obj;
                        discoveryState = 0;
                        nameMatched = false;
                        retryCount = 0;
                        if (getConnectListener() != null) {
                            connectState = 0;
                            discoveryPending = false;
                            getConnectListener().onError(0, address);
                        }
                        break;
                    case 507:
                        handleConnectFailure();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    //handle connect failure
    public void handleConnectFailure() {
        // connectState is cleared only when a listener exists, so without a listener the device
        // can still read as connected.
        connectFailed = true;//mark connect failure
        disconnected = true;
        if (connectListener != null) {
            connectState = 0;
            connectListener.onDisconnected();
        }
    }

    public static List getReceivedPackets() {
        return receivedPackets;
    }

    public static boolean isScanning() {
        return scanning;
    }

    public static boolean setScanning(boolean scanning) {
        BluetoothClassicDevice.scanning = scanning;
        return scanning;
    }

    public static ArrayList getScannedDevices() {
        return scannedDevices;
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * 将多个byte[]拼接为一个完整的byte[]
     *
     * @param packets 数据包列表
     * @return 拼接后的完整数据
     */
    public final byte[] concatPackets(List packets) {
        // Iterating a Collections.synchronizedList requires holding its lock, and holding it keeps
        // the main-looper handler from appending while the copy runs. For example, chunks of 3 and
        // 5 bytes give an 8-byte array, with the second chunk starting at offset 3.
        synchronized (packets) {
            int totalLength = 0;
            for (byte[] packet : (List<byte[]>) packets) {
                totalLength += packet.length;
            }
            byte[] result = new byte[totalLength];
            int currentPosition = 0;
            for (byte[] packet : (List<byte[]>) packets) {
                System.arraycopy(packet, 0, result, currentPosition, packet.length);
                currentPosition += packet.length;
            }
            return result;
        }
    }


    @SuppressLint("HandlerLeak")
    public static class ReadMessageHandler extends Handler {
        public ReadMessageHandler() {
            // Because this handler runs on the main looper, receiveData must not be called on the
            // main thread: its polling loop would stop this handler from ever adding packets.
            super(Looper.getMainLooper());//Explicitly specifying looper in handler(MessageListener)
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3://connected
                    discoveryState = 0;
                    discoveryPending = false;
                    disconnected = false;
                    connectFailed = false;
                    if (getConnectListener() != null) {
                        connectState = 1;
                        getConnectListener().onConnected();
                    }
                    break;
                // The first failure starts a discovery retry: it marks discoveryState, schedules
                // the first 501 timeout, and sets discoveryPending so that discoveryReceiver
                // reconnects when the target reappears. A failure arriving while the retry is
                // running ends it with onError(0).
                case 4://first time start discovery, second time report the error
                    if (discoveryState == 0) {//scan unscan
                        discoveryState = 1;//scan
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Message _msg = new Message();
                                _msg.what = 501;
                                handler.sendMessage(_msg);
                            }
                        }, 5000);
                        discoveryPending = true;//wait for connect status
                        getBluetoothAdapter().startDiscovery();
                    } else if (discoveryState == 1) {
                        discoveryState = 0;
                        nameMatched = false;
                        retryCount = 0;
                        if (getConnectListener() != null) {
                            connectState = 0;
                            discoveryPending = false;
                            getConnectListener().onError(0, (String) msg.obj);
                        }
                    }
                    break;
                case 5://disconnected
                    connectFailed = true;//mark connect failure
                    disconnected = true;
                    if (connectListener != null) {
                        connectState = 0;
                        connectListener.onDisconnected();
                    }
                    break;
                case 7://data read
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        // Each chunk read is appended as it arrives; receiveData decides when the
                        // collected chunks form a complete response.
                        byte[] msgBuff = bundle.getByteArray("read_msg");
                        if (msgBuff != null) {
                            String hexString = ByteUtils.bytesToHex(msgBuff);
                            BluetoothClassicDevice.getReceivedPackets().add(msgBuff);
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * The BroadcastReceiver that listens for discovered devices
     */
    public final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // This retry path runs whether or not a user scan is active. It matches the exact name
            // first and then the exact address before connecting.
            if (discoveryPending && BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null || device.getName() == null) {
                    return;
                }
                String sBTName = device.getName();
                String sBTAddress = device.getAddress();
                if (sBTName.equals(deviceName)) {
                    nameMatched = true;
                    if (sBTAddress.equals(deviceAddress)) {//compare address
                        bluetoothLink.connect(device);
                    }
                }
            }

            // Everything below serves user scans only.
            if (!isScanning()) return;

            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device == null || device.getName() == null) {
                    return;
                }
                String sBTName = device.getName();
                String sBTAddress = device.getAddress();
                boolean isExist = false;
                // Dedupes by address against devices already reported in this scan, so each device
                // produces at most one 502 event.
                for (int i = 0; i < getScannedDevices().size(); i++) {
                    ScanEventOneBean.device d = (ScanEventOneBean.device) getScannedDevices().get(i);
                    if (d.getDeviceId().equals(sBTAddress)) {
                        isExist = true;
                        break;
                    }
                }

                if (!isExist) {
                    ScanEventZeroBean.device sd = new ScanEventZeroBean.device();
                    sd.setName(sBTName).setDeviceId(sBTAddress);

                    ScanEventZeroBean data = new ScanEventZeroBean();
                    data.setStatus(0).setEvent(0).setDevice(sd);

                    String str = getGson().toJson(data);
                    Message dataMsg = new Message();
                    dataMsg.what = 502;
                    dataMsg.obj = str;
                    // Posted to the handler so the listener callback runs on the handler's looper
                    // rather than inside the receiver.
                    handler.sendMessage(dataMsg);

                    ScanEventOneBean.device sdevice = new ScanEventOneBean.device();
                    sdevice.setName(sBTName);
                    sdevice.setDeviceId(sBTAddress);
                    BluetoothClassicDevice.getScannedDevices().add(sdevice);
                }
            }
        }
    };

    public void sendBytes(byte[] data) {
        Logger.logDebugJava("发送:" + ByteUtils.bytesToHex(data));
        Logger.info("蓝牙发数据:" + ByteUtils.bytesToHex(data));
        // Clearing before the write discards leftovers from earlier exchanges, so receiveData sees
        // only chunks that arrive after this request.
        BluetoothClassicDevice.getReceivedPackets().clear();
        BluetoothClassicDevice.bluetoothLink.write(data);
    }

    @Override
    public byte[] receiveData(long timeout, byte[] data, ReceiveStatusCallback status, ReceiveType receiveType) {
        // rt is the read limit in milliseconds, measured from begin; Wait extends it and
        // CompleteWhenTimeout replaces it.
        long rt = timeout;
        byte[] response = null;
        // Returns null without sending when no link is connected or the request is empty.
        if (connectState == 0) {
            return null;
        }
        sending = true;
        if (data == null || data.length == 0) {
            Logger.warn("Send data is null");
            sending = false;
            return null;
        }
        sendBytes(data);

        //接收数据
        {
            long begin = System.currentTimeMillis();
            //读取数据包数
            int lastReceiveLength = 0;
            boolean receiveLength = true;
            boolean isWriteAgain = true;
            // Loops until a result ends reception, another call clears sending, or the link drops.
            // Each pass sleeps 1 ms and then re-reads the shared packet list.
            while (receiveLength && sending && connectState != 0) {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e1) {
                    Logger.error(e1.getMessage());
                }
                long nowTime = System.currentTimeMillis();
                //接收超时时间限制
                if (nowTime - begin >= rt) {
                    Logger.warn("read timeout");
                    if (receiveType == ReceiveType.Upgrade) {
                        //升级时，超时也把已接收的包返回
                        response = concatPackets(BluetoothClassicDevice.getReceivedPackets());
                    }
                    break;
                }
                //收到结束接收的标志，结束接收
                if (CLibraryClient.stopReceiveFlag == 1) {
                    CLibraryClient.stopReceiveFlag = 0;
                    response = new byte[]{0x01};
                    receiveLength = false;
                }
                if (status != null) {
                    //没有新的数据包时不回调处理
                    if (receiveType != ReceiveType.Upgrade && BluetoothClassicDevice.getReceivedPackets().size() <= lastReceiveLength) {
                        continue;
                    }
                    lastReceiveLength = BluetoothClassicDevice.getReceivedPackets().size();
                    String jsonString = status.updateReceiveStatus(receiveType, BluetoothClassicDevice.getReceivedPackets(), null);
                    if (null == jsonString || jsonString.equals("")) {
                        Logger.verbose("jsonString:" + jsonString);
                        continue;
                    }
                    JSONObject jsonObject;
                    int _status;
                    try {
                        jsonObject = new JSONObject(jsonString);
                        _status = jsonObject.getInt("status");
                    } catch (JSONException e1) {
                        Logger.error(e1.getMessage());
                        e1.printStackTrace();
                        break;
                    }
                    // The callback's status code is mapped by position: 101 selects the first
                    // ReceiveStatus constant, 102 the second, and so on.
                    ReceiveStatus receivestatus = ReceiveStatus.values()[_status - 101];
                    switch (receivestatus) {
                        case Wait: {
                            int removeIndex = -1;
                            int removeLength = -1;
                            //接收不完全，继续
                            try {
                                JSONObject object = jsonObject.getJSONObject("object");
                                // waitTime is added to the current limit rather than replacing it,
                                // and begin is reset below, so each Wait grants the whole extended
                                // limit again. If any of the three fields is missing, the step is
                                // skipped and the clock is not reset.
                                rt = rt + object.getLong("waitTime");
                                removeIndex = object.getInt("removeIndex");
                                removeLength = object.getInt("removeLength");
                            } catch (JSONException ignored) {
                                continue;
                            }
                            //按removeIndex和removeLength删除部分数据
                            synchronized (BluetoothClassicDevice.getReceivedPackets()) {
                            byte[] wholePacket = concatPackets(BluetoothClassicDevice.getReceivedPackets());
                            // Strips a byte range from the collected data and stores what remains
                            // as up to two chunks. For example, with 10 bytes, removeIndex 2 and
                            // removeLength 3, bytes 0-1 and bytes 5-9 are kept. A range of zero
                            // total or one past the end is ignored, but the clock still restarts.
                            if (removeIndex >= 0 && removeLength >= 0 &&
                                    removeIndex + removeLength > 0 &&
                                    removeIndex + removeLength <= wholePacket.length) {
                                BluetoothClassicDevice.getReceivedPackets().clear();
                                lastReceiveLength = BluetoothClassicDevice.getReceivedPackets().size();
                                if (removeIndex > 0) {
                                    byte[] front = new byte[removeIndex];
                                    System.arraycopy(wholePacket, 0, front, 0, removeIndex);
                                    BluetoothClassicDevice.getReceivedPackets().add(front);
                                    lastReceiveLength = BluetoothClassicDevice.getReceivedPackets().size();
                                }
                                if (removeIndex + removeLength < wholePacket.length) {
                                    byte[] back = new byte[wholePacket.length - removeIndex - removeLength];
                                    System.arraycopy(wholePacket, removeIndex + removeLength, back, 0, wholePacket.length - removeIndex - removeLength);
                                    BluetoothClassicDevice.getReceivedPackets().add(back);
                                    lastReceiveLength = BluetoothClassicDevice.getReceivedPackets().size();
                                }
                            }
                            }
                            begin = System.currentTimeMillis();
                        }
                        continue;
                        case Complete: {
                            // Complete returns all collected bytes. When the reply has an
                            // isRemoveLast key, with any value, it returns only the bytes up to
                            // and including the "0D3E" marker.
                            boolean isRemoveLast = false;
                            try {
                                JSONObject object = new JSONObject(jsonString);
                                if (object.has("isRemoveLast")) {
                                    isRemoveLast = true;
                                }
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            }
                            if (!isRemoveLast) {
                                response = concatPackets(BluetoothClassicDevice.getReceivedPackets());
                            } else {
                                byte[] bytes = concatPackets(BluetoothClassicDevice.getReceivedPackets());
                                String hexString = HexDecoder.bytesToEscapedHex(bytes);
                                int pos = hexString.indexOf("0D3E");
                                while (pos >= 0 && pos % 2 != 0) {
                                    pos = hexString.indexOf("0D3E", pos + 1);
                                }
                                // pos becomes the character offset just past the marker, halved
                                // into a byte count: a marker at offset 6 gives (6 + 4) / 2 = 5
                                // bytes. If the marker is absent, indexOf gives -1 and the result
                                // is 1 byte.
                                pos += 4;
                                pos = pos / 2;
                                response = new byte[pos];
                                System.arraycopy(bytes, 0, response, 0, pos);
                            }
                            receiveLength = false;
                        }
                        break;
                        // Cancel ends reception and returns whatever response already holds, which
                        // is null unless stopReceiveFlag set it in this pass.
                        case Cancel:
                            receiveLength = false;
                            break;
                        case CompleteWhenTimeout: {
                            // Replaces the limit with the reply's timeout, still measured from the
                            // current begin. A missing or negative value leaves the limit
                            // unchanged, and polling goes on in either case.
                            long tempReceiveTimeout = -1;
                            try {
                                JSONObject object = new JSONObject(jsonString);
                                tempReceiveTimeout = object.getLong("timeout");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (tempReceiveTimeout >= 0) {
                                rt = tempReceiveTimeout;
                            }
                            break;
                        }

                        case WriteAgain: {
                            // The request is resent at most once per call; lastReceiveLength is
                            // reset because sendBytes empties the packet list. Later WriteAgain
                            // replies are ignored.
                            if (isWriteAgain) {
                                lastReceiveLength = 0;
                                sendBytes(data);
                                isWriteAgain = false;
                            }
                        }
                        continue;
                    }
                } else {
                    // Without a callback, the first arrival of any chunk ends reception, and only
                    // the chunks present at that moment are returned.
                    if (BluetoothClassicDevice.getReceivedPackets().size() > 0) {
                        response = concatPackets(BluetoothClassicDevice.getReceivedPackets());
                        break;
                    }
                }
            }
            long end = System.currentTimeMillis();
        }
        // Clearing sending marks that no exchange is running any longer.
        sending = false;
        return response;
    }
}
