/*
 * Checks and requests the Bluetooth-related runtime permissions. On API level 31 and above it uses
 * the Bluetooth scan, advertise and connect set; below that it uses the coarse and fine location
 * set. Every check and request first picks that set through isAndroid12, then asks XXPermissions
 * whether it is granted or denied. It then either writes a debug log or starts a request through
 * ActivityCompat or XXPermissions.with. The single instance held in SingletonHolder serves as the
 * default OnPermissionCallback, and it only logs the results it receives.
 */
package com.telmeno.permissions;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import app.util.Logger;

import java.util.List;

public class PermissionHelp implements OnPermissionCallback {
    /**
     * Used as the request set whenever isAndroid12 returns true, so below API 31 none of these are
     * asked for.
     */
    public static final String[] BLUE_PERMISSION = new String[]{
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT",};
    /**
     * Used instead of the Bluetooth set below API 31, where the platform ties Bluetooth device
     * scanning to location permission.
     */
    public static final String[] LOCATION_PERMISSION = new String[]{
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",};
    /**
     * Request code used by the one-argument request overload; the outcome arrives in the
     * activity's onRequestPermissionsResult with this code rather than in a callback.
     */
    public static final int DEFAULT_REQUESTCODE = 1989;

    /**
     * The shared instance is created when this holder class is first initialised, which happens on
     * the first getInstance call, not when PermissionHelp loads.
     */
    public static class SingletonHolder {
        public static final PermissionHelp instance = new PermissionHelp();

        private SingletonHolder() {
        }

        public static PermissionHelp getInstance() {
            return instance;
        }
    }

    /**
     * Private so the holder's instance is the only one that exists.
     */
    private PermissionHelp() {
    }

    /**
     * 静默检查Location和蓝牙权限
     *
     * @return true 为拥有权限;否则false
     */
    public static boolean checkBlueOrLocationPermission(@NonNull Context context) {
        // Passing null makes the overload below pick the set for the running API level.
        return checkBlueOrLocationPermission(context, null);
    }

    /**
     * 自定义权限检查
     */
    public static boolean checkBlueOrLocationPermission(@NonNull Context context, String[] tPermissions) {
        // A null array selects the default set, while a caller-supplied array is checked as given;
        // the log lines below still describe the Bluetooth or location case by API level either
        // way.
        if (null == tPermissions) {
            if (isAndroid12()) {
                tPermissions = BLUE_PERMISSION;

            } else tPermissions = LOCATION_PERMISSION;
        }
        // Only this value is returned; the branches below merely log it when debug is on.
        boolean isGranted = XXPermissions.isGranted(context, tPermissions);

        if (isGranted) {

            if (isAndroid12()) {
                if (XXPermissions.isDebug()) {
                    Logger.debug( "ExampleSDK----Android 12 以上蓝牙权限都已经申请!");
                }
            } else {
                if (XXPermissions.isDebug()) {
                    Logger.debug("ExampleSDK----Android 6-11的机型,蓝牙权限都已经申请!");
                }
            }

        } else {
            if (isAndroid12()) {
                if (XXPermissions.isDebug()) {
                    Logger.debug( "ExampleSDK----Android 12 以上没有获取到蓝牙权限！");
                }
            } else {
                if (XXPermissions.isDebug()) {
                    Logger.debug( "ExampleSDK----Android 6-11的机型如果使用蓝牙搜索设备，仍然需要请求定位权限!");

                 }
            }
        }
        return isGranted;
    }

    /**
     * 请求Location和蓝牙权限
     *
     */
    public static void requestBlueOrLocationPermissions(@NonNull Activity activity) {
        requestBlueOrLocationPermissions(activity, DEFAULT_REQUESTCODE);
    }

    /**
     * 请求Location和蓝牙权限
     *
     * @param requestCode requestCode
     */
    public static void requestBlueOrLocationPermissions(@NonNull Activity activity, int requestCode) {
        String[] requestPermission;
        if (isAndroid12()) requestPermission = BLUE_PERMISSION;
        else requestPermission = LOCATION_PERMISSION;

        // When the whole set is already granted, no system dialog is shown and only a log line is
        // written.
        boolean isOk = XXPermissions.isGranted(activity, requestPermission);
        if (isOk) {
            if (XXPermissions.isDebug()) {
                Logger.debug( "ExampleSDK----蓝牙权限都已经申请成功!");
            }
        } else {
            if (XXPermissions.isDebug()) {
                Logger.debug( "ExampleSDK----开始申请蓝牙和定位权限!");

            }
            // The full set is requested even if some entries are already granted, and the result
            // goes to the activity, not to a callback.
            ActivityCompat.requestPermissions(activity, requestPermission, requestCode);
        }

    }

    /**
     * （自动情况下）请求Location和蓝牙权限
     */
    public static void autoRequestBluePermissions(@NonNull Activity activity, int requestCode) {
        String[] requestPermission;
        if (isAndroid12()) requestPermission = BLUE_PERMISSION;
        else requestPermission = LOCATION_PERMISSION;

        boolean isAlreadyOk = XXPermissions.isGranted(activity, requestPermission);
        if (isAlreadyOk) {
            if (XXPermissions.isDebug()) {
                Logger.debug( "蓝牙权限都已经申请成功!");
            }
        } else {
            // Unlike the overload above, only the list returned by
            // getObtainUnauthorizedPermissions is requested below, not the full set.
            List<String> deniedPermission = getObtainUnauthorizedPermissions(activity);
            boolean permanentDenied = false;
            for (String permission : deniedPermission) {
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        permission);
                // If any entry in the list reports that a rationale should be shown, nothing is
                // requested and only a debug log is written. An empty list leaves the flag false.
                if (shouldShowRequestPermissionRationale) permanentDenied = true;
            }

            if (permanentDenied) {
                if (XXPermissions.isDebug()) {
                    Logger.debug("权限被用户禁用!");
                }
            } else {
                if (XXPermissions.isDebug()) {
                    Logger.debug("开始申请蓝牙和定位权限!");
                }

                // The list is converted to an array so ActivityCompat can take it, and the
                // caller's request code is passed through.
                ActivityCompat.requestPermissions(activity, deniedPermission.toArray(new String[0]), requestCode);
            }
        }
    }


    /**
     * 请求Location蓝牙权限(自定义处理)
     */
    public static void autoRequestBluePermissions(@NonNull Activity activity, OnPermissionCallback callback) {
        String[] requestPermission;
        if (isAndroid12()) requestPermission = BLUE_PERMISSION;
        else requestPermission = LOCATION_PERMISSION;

        boolean isAlreadyOk = XXPermissions.isGranted(activity, requestPermission);
        if (isAlreadyOk) {
            if (XXPermissions.isDebug()) {
                Logger.debug("蓝牙权限都已经申请成功!");
            }
        } else {
            if (XXPermissions.isDebug()) {
                Logger.debug("开始申请蓝牙和定位权限!");
            }
            // With a null callback, the shared singleton receives the result and only logs it;
            // callers that must react need to pass their own callback.
            XXPermissions.with(activity)
                    .permission(requestPermission)
                    .request(callback == null ? getInstance() : callback);
        }
    }


    /**
     * 检查蓝牙（Android 12及以上）或定位权限
     */
    public static boolean checkLocationBluetoothPermission(Context context) {
        // Makes the same choice as checkBlueOrLocationPermission(context) but writes no log.
        if (isAndroid12()) return XXPermissions.isGranted(context, BLUE_PERMISSION);
        return XXPermissions.isGranted(context, LOCATION_PERMISSION);
    }

    /**
     * 判断是否是Android 12及以上的系统
     */
    public static boolean isAndroid12() {
        int deviceversion = Build.VERSION.SDK_INT;
        // 31 is the API level of Android 12, the first with separate Bluetooth runtime
        // permissions, so for example API 30 takes the location branch everywhere.
        return deviceversion >= 31;
    }

    public static PermissionHelp getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Selects the same set as the request methods, so callers see which of exactly those
     * permissions XXPermissions reports as denied.
     */
    public static List<String> getObtainUnauthorizedPermissions(Context context) {
        String[] requestPermission;
        if (isAndroid12()) requestPermission = BLUE_PERMISSION;
        else requestPermission = LOCATION_PERMISSION;

        return XXPermissions.getDenied(context, requestPermission);
    }

    @Override
    public void onGranted(@NonNull List<String> permissions, boolean all) {
        // Only logs, and never changes state or retries; "all" just chooses the message.
        if (all) {
            if (XXPermissions.isDebug()) {
                Logger.debug( "ExampleSDK----获取权限成功!");
            }
        } else {
            if (XXPermissions.isDebug()) {
                Logger.debug( "ExampleSDK----获取部分权限成功，但部分权限未正常授予");

            }
        }
    }

    @Override
    public void onDenied(@NonNull List<String> permissions, boolean never) {
        // "never" chooses the message, and the permission list is logged in both cases.
        if (never) {
            if (XXPermissions.isDebug()) {
                Logger.debug( "ExampleSDK----被永久拒绝授权："+permissions.toString());
            }
        } else {
            if (XXPermissions.isDebug()) {
                Logger.debug( "ExampleSDK----获取权限失败："+permissions.toString());
            }
        }
    }


}
