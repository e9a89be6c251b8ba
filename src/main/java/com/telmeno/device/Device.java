/*
 * Declares the abstract contract for a device link: setup with a context and a parameter string,
 * scanning, connecting by id and address, querying connection state, receiving data with a
 * timeout, and teardown. Most operations report a Code, whose number is read with getValue. Events
 * come back through DeviceConnectListener, and receive progress comes through
 * ReceiveStatusCallback. The nested enums are shared status vocabularies that implementations and
 * callers exchange as numbers.
 */
package com.telmeno.device;

import android.app.Activity;
import android.content.Context;

import bluetooth.BluetoothCallback;

import java.util.List;

import org.json.JSONException;

public abstract class Device {
    /**
     * Callers must handle JSONException, which implementations may raise while handling params.
     */
    public abstract Code init(Context context, String params) throws JSONException;

    public abstract Code startScan2();

    public abstract void setActivity(Activity activity);

    public abstract void stopScan2();

    public abstract void setOnDeviceConnectListener(DeviceConnectListener deviceConnectListener);

    public abstract void setScanMode2(int scanMode);

    public abstract String getDeviceList() throws JSONException;

    public abstract String getDeviceName();

    public abstract String getDeviceAddress();

    public abstract Code connect(String deviceId, String address, boolean autoConnect);

    public abstract boolean isConnected();

    public abstract String getStatusJson(int status);

    public abstract String getConnectedAddress();

    public abstract void reset();

    public abstract void close2();

    public abstract ClientState getClientState();

    public abstract Code cancelTransfer(long timeout);

    public abstract byte[] receiveData(long timeout, byte[] data, Device.ReceiveStatusCallback callback, Device.ReceiveType Normal);

    public abstract void setTimeout(int timeout);

    public abstract void setPermissionCallback(BluetoothCallback callback);

    public interface DeviceConnectListener {
        void onDisconnected();

        void onError(int errorCode, String errorString);

        void onDeviceFound(String state);

        void onConnected();

        void onStopScan();
    }

    public interface ReceiveStatusCallback {
        String updateReceiveStatus(Device.ReceiveType receiveType, List<byte[]> list, String message);
    }

    public enum ReceiveType {
        Normal,
        Upgrade,
        KeepLink,
        OTA,
        ATMode
    }

    /**
     * getValue returns fixed numbers from 101 to 108, so reordering the constants does not change
     * them.
     */
    public enum ReceiveStatus {
        None(101),
        Receiving(102),
        Wait(103),
        WriteAgain(104),
        Complete(105),
        CompleteWhenTimeout(106),
        Cancel(107),
        Clear(108);

        private int mValue;

        private ReceiveStatus(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }

    /**
     * Declaration order matters: BluetoothLeDevice reports state as ordinal(), so Connected is 6
     * and NotReady is 2. Inserting a constant before them shifts those numbers.
     */
    public enum ClientState {
        Unknown,
        Unavailable,
        NotReady,
        Ready,
        Scanning,
        Connecting,
        Connected,
        Disconnecting
    }

    /**
     * Each constant has a fixed number and the numbers are not consecutive. A new code needs an
     * explicit number that differs from every existing one, because callers compare what getValue
     * returns.
     */
    public enum Code {
        Success(0),
        Failed(1),
        Timeout(2),
        ParamError(3),
        ValidateFailed(4),
        FileIsNull(5),
        NotExists(6),
        JsonException(7),
        ClassCastException(8),
        CmdCanced(9),
        NotSupport(10),
        NoData(11),
        Unavailable(12),
        NullException(13),
        GrantingLocationPermission(101),
        NotReady(102),
        NotPair(103),
        DeviceNotConnected(206);

        private int mValue;

        private Code(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return this.mValue;
        }
    }
}
