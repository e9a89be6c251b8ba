/*
 * Callback base for device events whose methods all default to no-ops, so a subclass overrides
 * only the events it needs; NsdDevice delivers its scan results through onMessage.
 */
package bluetooth;

public abstract class BluetoothCallback {
    public void onData(byte[] reqData, long reqLength, byte[] respData, long respLength) {
    }

    public void onDeviceName(String deviceName) {
    }

    public void onStatus(int type, String status) {
    }

    public void onConnected() {
    }

    public void onDisconnected() {
    }

    public void onError(int errorCode) {
    }

    public void onMessage(String msg) {
    }

    public void onStateChanged(boolean closed, int error) {
    }
}
