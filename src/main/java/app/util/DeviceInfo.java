/*
 * Reports the device's primary CPU ABI by running getprop and matching the first output line
 * against known ABI names. It also tells whether the app is debuggable from its ApplicationInfo
 * flags. On any failure the results are null and false.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public abstract class DeviceInfo {
    public static String getCpuAbi() {
        String result = null;
        Process p = null;
        BufferedReader bufferedReader = null;
        try {
            p = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
            bufferedReader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String cpu_abi = bufferedReader.readLine();

            //cpu_abi -> arm64-v8a / armeabi-v7a / x86_64 / x86 / armeabi / mips64 / mips
            if (cpu_abi.contains("arm64-v8a")) {
                result = "arm64-v8a";
            } else if (cpu_abi.contains("armeabi-v7a")) {
                result = "armeabi-v7a";
            } else if (cpu_abi.contains("x86_64")) {
                result = "x86_64";
            } else if (cpu_abi.contains("x86")) {
                result = "x86";
            } else if (cpu_abi.contains("armeabi")) {
                result = "armeabi";
            }else if (cpu_abi.contains("mips64")) {
                result = "mips64";
            } else if (cpu_abi.contains("mips")) {
                result = "mips";
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) { }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return result;
    }

    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
        debuggable = (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        } catch (Exception e) { }
        return debuggable;
    }
}
