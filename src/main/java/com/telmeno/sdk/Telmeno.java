/*
 * The SDK facade the app talks to: one instance (getInstance) over SdkManager. init passes the
 * JSON configuration to SdkManager.initialize; run sends one numbered command with its JSON
 * payload through SdkManager.request, and the results come back to the registered
 * OnTelmenoListeners. A command lock lets a screen keep other senders out: tryCmdLock takes it,
 * unCmdLock releases it, and while it is held run sends nothing and answers status 9 (CmdCanced).
 */
package com.telmeno.sdk;

import android.app.Activity;
import android.content.Context;

public class Telmeno {
    private static final Telmeno instance = new Telmeno();

    /**
     * True while a screen holds the command lock.
     */
    public volatile boolean lock = false;

    public interface OnTelmenoListener {
        String onResponse(int cmd, String data);
    }

    /**
     * Gets every SDK log line: level, tag, plain text, and the line as stored (encoded when log
     * encryption is on).
     */
    public interface OnTelmenoLogListener {
        void onLog(char level, String tag, String message, String line);
    }

    /**
     * Answers the requests the library makes of the app (special-car dialogs and the like).
     */
    public interface OnTelmenoRequestListener {
        String onRequest(String data);
    }

    private Telmeno() {
    }

    public static Telmeno getInstance() {
        return instance;
    }

    public String init(Context context, String config) {
        return SdkManager.getInstance().initialize(context, config);
    }

    public String run(int cmd, String data) {
        if (lock) {
            return SdkManager.statusJson(9);
        }
        return SdkManager.getInstance().request(cmd, data);
    }

    public Telmeno unCmdLock() {
        lock = false;
        return this;
    }

    public void tryCmdLock() {
        lock = true;
    }

    public void addOnTelmenoListener(OnTelmenoListener listener) {
        SdkManager.getInstance().addOnTelmenoListener(listener);
    }

    public void removeOnTelmenoListener(OnTelmenoListener listener) {
        SdkManager.getInstance().removeOnTelmenoListener(listener);
    }

    public boolean containsTelmenoListener(OnTelmenoListener listener) {
        return SdkManager.getInstance().hasListener(listener);
    }

    public void setOnTelmenoLogListener(OnTelmenoLogListener listener) {
        SdkManager.getInstance().setOnTelmenoLogListener(listener);
    }

    public void setOnTelmenoRequestListener(OnTelmenoRequestListener listener) {
        SdkManager.getInstance().setOnTelmenoRequestListener(listener);
    }

    /**
     * The activity the SDK's device layer works with (Bluetooth enabling and the like).
     */
    public Activity getActivity() {
        return SdkManager.getInstance().activity;
    }

    public void setActivity(Activity activity) {
        SdkManager.getInstance().setActivity(activity);
    }
}
