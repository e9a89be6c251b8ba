/*
 * Declares the operations every device protocol controller must implement and has no behavior of
 * its own. The operations cover scanning, the connection lifecycle (connect, disconnect, reset,
 * open, close, release), sending several kinds of string payload, heartbeat and listening control,
 * configuration setters, status queries, maintenance commands such as update, reboot and reset,
 * device selection, and response handling. Every method returns void, so results and events reach
 * callers only through the ProtocolListener registered with setOnProtocolListener.
 */
package app.protocol;

import android.content.Context;

import com.telmeno.device.Device;

public abstract class DeviceController {

    public abstract void startScan();
    public abstract void stopScan();

    public abstract void connect();
    public abstract void disconnect();
    public abstract void resetConnection();
    public abstract void release();
    public abstract void close();
    public abstract void open();

    /**
     * Each send variant takes its payload as a String; how each kind becomes bytes on the wire is
     * up to the subclass.
     */
    public abstract void sendText(String text);
    public abstract void setSleepTime(String sleepTime);
    public abstract void sendJson(String json);
    public abstract void sendHeartbeat(String heartbeat);
    public abstract void sendFile(String file);
    public abstract void sendFirmware(String firmware);
    public abstract void sendLog(String log);
    public abstract void sendCommand(String command);
    public abstract void sendPacket(String packet);
    public abstract void sendRaw(String raw);
    public abstract void sendEncrypted(String data);

    public abstract void startListening();
    public abstract void stopListening();
    public abstract void startHeartbeat();
    public abstract void stopHeartbeat();
    public abstract void setOnProtocolListener(ProtocolListener listener);

    public abstract void pause();
    public abstract void resume();
    public abstract void pauseProtocol();
    public abstract void cancelOperation();

    /**
     * init receives the context together with a server address, which setServerAddress can change
     * later.
     */
    public abstract void init(Context context, String serverAddress);
    public abstract void setServerAddress(String address);
    public abstract void setDeviceId(String deviceId);
    public abstract void setToken(String token);
    public abstract void setTimeZone(String timeZone);
    public abstract void setLanguage(String language);

    public abstract void initialize();
    public abstract void queryStatus();
    public abstract void checkStatus();
    public abstract void ping();
    public abstract void requestInfo(String infoType);

    public abstract void startUpdate();
    public abstract void cancelUpdate();
    public abstract void reboot();
    public abstract void factoryReset();
    public abstract void clearLog();
    public abstract void clearState();

    public abstract void selectDevice(String deviceId);
    /**
     * selectDevice picks a device by id string, while bindDevice takes a Device object.
     */
    public abstract void bindDevice(Device device);

    public abstract void parseResponse(String response);
    public abstract void flush();
    public abstract void retry();
    public abstract void sendAck(String ack);

    /**
     * One callback serves every event: an integer type code plus a string payload, both defined by
     * the implementation.
     */
    public interface ProtocolListener {
        void onEvent(int eventType, String eventData);
    }
}
