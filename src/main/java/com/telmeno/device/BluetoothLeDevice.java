/*
 * Drives Bluetooth LE on Android. init obtains the system adapter, startScan runs a filtered scan
 * whose results reach a BluetoothEventListener, and connectGatt opens a GATT connection whose
 * state changes go back to the same listener. Each address used for a connection gets a deviceMap
 * entry holding its BluetoothDevice and current BluetoothGatt, and connect, disconnect and state
 * queries all share that entry. init must succeed before scanning or connecting, because those
 * calls use bluetoothAdapter directly.
 */
package com.telmeno.device;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;

import com.telmeno.permissions.PermissionHelp;

import app.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BluetoothLeDevice {
   /**
    * Keyed by address. Each value holds "bluetoothDevice" and, after a connect, "bluetoothGatt".
    * Entries are never removed here, so a later connect reuses the stored device.
    */
   public final Map<String, Map<String, Object>> deviceMap = new HashMap();
   public Context context;
   public Activity activity;
   public BluetoothManager bluetoothManager;
   public BluetoothAdapter bluetoothAdapter;
   public BluetoothEventListener listener;
   /**
    * A single shared instance, so stopScan stops the same scan that startScan started. Each result
    * goes to whichever listener is set when it arrives.
    */
   public final ScanCallback scanCallback = new ScanCallback() {
      @Override
      public void onScanResult(int callbackType, ScanResult result) {
         super.onScanResult(callbackType, result);
         BluetoothLeDevice.this.notifyScanResult(result, BluetoothLeDevice.this.listener);
      }

      @Override
      public void onScanFailed(int errorCode) {
         super.onScanFailed(errorCode);
         Logger.error("onScanFailed,errorCode:" + errorCode);
      }
   };

   /**
    * One builder is reused, but each build() captures the current UUID. Two UUIDs therefore give
    * two filters, and a device matching either service passes. A null array gives an empty list,
    * so no service filter is applied.
    */
   public final List<ScanFilter> buildScanFilters(String[] deviceUUIDs) {
      List filters = new ArrayList();
      ScanFilter.Builder builder = new ScanFilter.Builder();
      if (deviceUUIDs != null) {
         // An all-ones mask requires every bit of the service UUID to match.
         ParcelUuid MASK = ParcelUuid.fromString("FFFFFFFF-FFFF-FFFF-FFFF-FFFFFFFFFFFF");

         for (String uuid : deviceUUIDs) {
            builder.setServiceUuid(ParcelUuid.fromString(uuid), MASK);
            filters.add(builder.build());
         }
      }

      return filters;
   }

   public final ScanSettings buildScanSettings() {
      ScanSettings.Builder builder = new ScanSettings.Builder();
      builder.setScanMode(2);
      builder.setMatchMode(1);
      builder.setCallbackType(1);
      return builder.build();
   }

   /**
    * Reports Connected when the id has a deviceMap entry and the system reports its GATT connection
    * as connected, and NotReady otherwise, as the enum ordinal. For connected id "X", the result is
    * {"status":0,"deviceState":6,"deviceId":"X"}.
    */
   public synchronized String getDeviceStateJson(String deviceId) {
      Device.ClientState state;
      if (this.deviceMap.get(deviceId) != null && this.bluetoothAdapter.getRemoteDevice(deviceId) != null
            && this.bluetoothManager.getConnectionState(this.bluetoothAdapter.getRemoteDevice(deviceId), BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED) {
         state = Device.ClientState.Connected;
      } else {
         state = Device.ClientState.NotReady;
      }

      return "{\"status\":0,\"deviceState\":" + state.ordinal() + ",\"deviceId\":\"" + deviceId + "\"}";
   }

   /**
    * If an entry exists for the address, it closes the old GATT and reuses the stored device;
    * otherwise it creates a new entry from the adapter. It then starts a GATT connection, requests
    * a connection priority and stores the handle. Success only means the attempt started, and the
    * outcome arrives in onConnectionStateChanged.
    */
   public synchronized Device.Code connectGatt(String deviceId, String address, boolean autoConnect) {
      Logger.logDebugJava("connect:" + address);
      Device.Code result = Device.Code.Success;
      Map deviceInfo = (Map)this.deviceMap.get(address);
      if (deviceInfo != null && !deviceInfo.isEmpty()) {
         Object obj = deviceInfo.get("bluetoothGatt");
         if (obj != null) {
            ((BluetoothGatt)obj).close();
            // Clearing the slot keeps the entry from pointing at a closed GATT while the new
            // connection is set up.
            deviceInfo.put("bluetoothGatt", (Object)null);
         }
      } else {
         BluetoothDevice bluetoothDevice = this.bluetoothAdapter.getRemoteDevice(address);
         if (bluetoothDevice == null) {
            result = Device.Code.Failed;
            Logger.error("Can't get remote bluetooth device");
            return result;
         }

         deviceInfo = new HashMap();
         ((Map)deviceInfo).put("bluetoothDevice", bluetoothDevice);
         this.deviceMap.put(address, deviceInfo);
      }

      BluetoothDevice device = (BluetoothDevice)((Map)deviceInfo).get("bluetoothDevice");
      if (device == null) {
         result = Device.Code.Failed;
         Logger.error("获取蓝牙设备失败！");
         return result;
      } else {
         BluetoothGatt gatt = device.connectGatt(this.context, autoConnect, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
               super.onConnectionStateChange(gatt, status, newState);
               BluetoothLeDevice.this.onConnectionStateChanged(gatt, status, newState);
            }
         }, 2);
         if (gatt == null) {
            result = Device.Code.Failed;
            Logger.error("connectGatt returned null");
            return result;
         }
         gatt.requestConnectionPriority(1);
         ((Map)deviceInfo).put("bluetoothGatt", gatt);
         return result;
      }
   }

   /**
    * Any status other than 0 or 8 takes the failure path. It tears down this GATT and calls
    * connectGatt for the same address without autoConnect, which closes the stored handle and
    * replaces it. Otherwise newState picks the event, and only the disconnected and connected
    * states reach the listener.
    */
   public final void onConnectionStateChanged(BluetoothGatt gatt, int status, int newState) {
      Logger.logDebugJava("收到状态变化:" + gatt.getDevice().getAddress() + "  " + status + "  " + newState);
      if (status != 0 && status != 8) {
         Logger.error("Connect failed,status:" + status);
         String address = gatt.getDevice().getAddress();
         gatt.disconnect();
         gatt.close();
         // Connect to the same address again after a failed attempt
         this.connectGatt("", address, false);
      } else if (newState == 0) {
         Logger.info("STATE_DISCONNECTED");
         // Copied into a local so that a listener cleared between the null check and the call
         // cannot cause a null dereference.
         BluetoothEventListener listener = this.listener;
         if (listener != null) {
            listener.onDisconnected(gatt.getDevice().getName(), gatt.getDevice().getAddress());
         }
      } else if (newState == 2) {
         Logger.info("STATE_CONNECTED");
         BluetoothEventListener listener = this.listener;
         if (listener != null) {
            listener.onConnected(gatt.getDevice().getName(), gatt.getDevice().getAddress());
         }
      } else if (newState == 3) {
         Logger.info("STATE_DISCONNECTING");
      }
   }

   /**
    * Only asks the GATT to disconnect. The handle is not closed and the entry stays in deviceMap,
    * so a later connectGatt closes it and replaces it.
    */
   public synchronized void disconnect(String deviceId, String address) {
      Logger.logDebugJava("disconnect:" + address);
      Map deviceInfo = (Map)this.deviceMap.get(address);
      if (deviceInfo != null) {
         BluetoothGatt gatt = (BluetoothGatt)deviceInfo.get("bluetoothGatt");
         if (gatt != null) {
            gatt.disconnect();
         }
      }
   }

   /**
    * Returns early with a distinct Code for each failure and stores the context only on success.
    * The manager is fetched once and kept across calls, while the adapter is fetched again on
    * every call.
    */
   public Device.Code init(Context context, String params) {
      if (context == null) {
         Logger.error("context is null");
         return Device.Code.NullException;
      }
      if (!this.isBleSupported(context)) {
         Logger.error("Not have system feature FEATURE_BLUETOOTH_LE");
         return Device.Code.NotSupport;
      }
      if (this.bluetoothManager == null) {
         this.bluetoothManager = (BluetoothManager)context.getSystemService("bluetooth");
         if (this.bluetoothManager == null) {
            Logger.error("bluetoothManager is null");
            return Device.Code.Failed;
         }
      }
      this.bluetoothAdapter = this.bluetoothManager.getAdapter();
      if (this.bluetoothAdapter == null) {
         Logger.error("bluetoothAdapter is null");
         return Device.Code.Failed;
      }
      this.context = context;
      return Device.Code.Success;
   }

   public final boolean isBleSupported(Context context) {
      return context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le");
   }

   public final void notifyScanResult(ScanResult result, BluetoothEventListener listener) {
      BluetoothDevice device = result.getDevice();
      if (listener != null) {
         // A null name or address is passed as an empty string, so listeners never receive null
         // for either.
         listener.onDeviceFound(device.getName() != null ? device.getName() : "",
               device.getAddress() != null ? device.getAddress() : "", result.getRssi(), device.getType());
      }
   }

   /**
    * The permission check runs only when an activity is set. If permission is missing, it starts
    * the request with requestCode and returns GrantingLocationPermission without scanning, and
    * nothing here restarts the scan after the grant.
    */
   public Device.Code startScan(String[] serviceUUIDs, int requestCode) {
      Activity activity = this.activity;
      if (activity != null && !PermissionHelp.checkBlueOrLocationPermission(activity)) {
         PermissionHelp.requestBlueOrLocationPermissions(this.activity, requestCode);
         return Device.Code.GrantingLocationPermission;
      }
      BluetoothLeScanner scanner = this.bluetoothAdapter.getBluetoothLeScanner();
      if (scanner == null) {
         Logger.error("bluetoothLeScanner is null");
         return Device.Code.Failed;
      }
      scanner.startScan(this.buildScanFilters(serviceUUIDs), this.buildScanSettings(), this.scanCallback);
      return Device.Code.Success;
   }

   public void setActivity(Activity activity) {
      this.activity = activity;
   }

   public void stopScan() {
      Logger.logDebugJava("stopScan");
      // The scanner can be unavailable, for example when Bluetooth is off, and in that case
      // stopping is skipped.
      if (this.bluetoothAdapter.getBluetoothLeScanner() != null) {
         this.bluetoothAdapter.getBluetoothLeScanner().stopScan(this.scanCallback);
      }
   }

   public void setOnBluetoothListener(BluetoothEventListener listener) {
      this.listener = listener;
   }

   public interface BluetoothEventListener {
      void onDeviceFound(String name, String address, int rssi, int type);

      void onConnected(String name, String address);

      void onDisconnected(String name, String address);
   }
}
