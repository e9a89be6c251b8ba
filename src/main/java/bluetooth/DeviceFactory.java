/*
 * Maps an integer device type to a Device: 1 returns the classic Bluetooth singleton, 3 returns
 * the NsdDevice singleton, and any other value returns null.
 */
package bluetooth;

import android.content.Context;

import com.telmeno.device.BleDevice;
import com.telmeno.device.BluetoothClassicDevice;
import com.telmeno.device.Device;

import network.discovery.NsdDevice;

public abstract class DeviceFactory {
    public static Device createDevice(int type, Context context) {
        switch (type) {
            case 1:
                return BluetoothClassicDevice.getInstance(context);
            case 2:
                try {
                    // Type 2 builds a new BleDevice by reflection on every call; any failure is
                    // printed and yields null.
                    return (Device) BleDevice.class.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            case 3:
                return NsdDevice.getInstance();
            default:
                return null;
        }
    }
}
