/*
 * Bridges app code and a native library: it loads the library, passes it a JSON configuration and
 * wraps its calls. init builds a normalised JSON config from app parameters and a token, marks the
 * instance initialized and hands the config to the native initialize. stop and uninit wrap the
 * native teardown calls. sendAndRead gets data from the current SDK device and registers this
 * object as its receive callback. updateReceiveStatus flattens received chunks into one array for
 * the native overload. cCallApp and cppCallApp forward string requests to the registered
 * OnCLibraryListener.
 */
package com.telmeno.clibrary;

import com.telmeno.device.Device;
import com.telmeno.sdk.SdkManager;

import app.util.Logger;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CLibrary implements Device.ReceiveStatusCallback {
    static {
        // This runs when the class loads, before any native method below can be called; if the
        // library is missing, class initialisation fails.
        System.loadLibrary("telmeno");
    }

    public static final int GLOBAL_SET_LAUNGUAGE = 103;
    public static final int GLOBAL_SET_UNITTYPE = 109;
    public static final int GLOBAL_FEEDBACK_UIDATA = 110;

    /*语言*/
    public final int convertLanguage(int language) {
        // Unlisted inputs, including 13, 14 and anything out of range, fall back to 3. For
        // example, 16 maps to 1, the value init later tests when choosing a product code.
        int myLanguage = 3;
        switch (language) {
            case 1:
                myLanguage = 2;
                break;
            case 2:
                myLanguage = 4;
                break;
            case 3:
                myLanguage = 5;
                break;
            case 4:
                myLanguage = 6;
                break;
            case 5:
                myLanguage = 7;
                break;
            case 6:
                myLanguage = 8;
                break;
            case 7:
                myLanguage = 10;
                break;
            case 8:
                myLanguage = 11;
                break;
            case 9:
                myLanguage = 12;
                break;
            case 10:
                myLanguage = 13;
                break;
            case 11:
                myLanguage = 14;
                break;
            case 12:
                myLanguage = 15;
                break;
            case 15:
                myLanguage = 18;
                break;
            case 16:
                myLanguage = 1;
                break;
            case 17:
                myLanguage = 9;
                break;
            case 18:
                myLanguage = 19;
                break;
            default:
                break;
        }
        return myLanguage;
    }


    public OnCLibraryListener listener;
    public static OnCLibraryLogListener logListener;

    public interface OnCLibraryListener {
        String onRequestFromCLibrary(String request);

        String onRequestAdvanceFeaturesFromCLibrary(int code, String request);
    }

    public interface OnCLibraryLogListener {
        void onLog(char level, String module, String msg);
    }

    public static native void setLogTag(String tag);

    public static native void setLogDebug(boolean enable);

    public static native void print(char level, String module, int line, String msg);

    public static native void setLogListener(OnCLibraryLogListener listener);

    public static native byte[] hexStringToBytes(String s);

    public static native String bytesToHexString(byte[] b);

    public native String initialize(String config, String access);

    public native String appCallC(int code, String request, OnCLibraryListener listener);

    public native String run(String request);

    public native String deInitialize();

    public native String uninitialize();

    public native String setupAdvancedFeatures(String config);

    public native String unsetupAdvancedFeatures();

    public native String updateReceiveStatus(int obdOrCan, byte[] recvData, String type);

    /**
     * Concatenates every chunk in recvList, in list order, into one array and passes it with the
     * receive type's ordinal to the native overload. Chunks of 3 and 5 bytes give an 8-byte array,
     * with the second chunk copied at offset 3. Any exception is printed and yields null.
     */
    @Override
    public String updateReceiveStatus(Device.ReceiveType type, List<byte[]> recvList, String agreement) {
        try {
            byte[] recvData = null;
            int size = 0;
            // The list stays locked through both passes and the native call, so writers that
            // synchronise on the same list cannot change it between sizing and copying.
            synchronized (recvList) {
                for (byte[] bs : recvList) size += bs.length;
                recvData = new byte[size];
                int i = 0;
                for (byte[] bs : recvList) {
                    System.arraycopy(bs, 0, recvData, i, bs.length);
                    i += bs.length;
                }
                return updateReceiveStatus(type.ordinal(), recvData, agreement);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setOnCLibraryLogListener(OnCLibraryLogListener listener) {
        logListener = listener;
    }

    public void setOnCLibraryListener(OnCLibraryListener listener) {
        this.listener = listener;
    }

    public String cCallApp(String request) {
        // The field is read once, so a listener cleared by another thread between the null check
        // and the call cannot cause a NullPointerException; the method returns null when no
        // listener is set.
        OnCLibraryListener listener = this.listener;
        if (listener != null)
            return listener.onRequestFromCLibrary(request);
        else
            return null;
    }

    public String cppCallApp(int what, String request) {
        OnCLibraryListener listener = this.listener;
        if (listener != null)
            return listener.onRequestAdvanceFeaturesFromCLibrary(what, request);
        else
            return null;
    }

    public byte[] sendAndRead(byte[] request, double timeout, int readType) {
        // Converts seconds to milliseconds with rounding, so 1.5 becomes 1500.
        long timeoutMs = Math.round(timeout * 1000);
        // readType must be a valid ReceiveType ordinal, otherwise the array lookup throws.
        Device.ReceiveType type = Device.ReceiveType.values()[readType];
        byte[] result = SdkManager.getInstance().getCurrentDevice().receiveData(timeoutMs, request, this, type);
        // A null device result is replaced by an empty array, so callers always get a non-null
        // array.
        if (result == null) result = new byte[]{};
        return result;
    }

    public boolean initialized = false;

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * The keys file, language, unittype, so, funtype and product are required, and a missing one
     * throws JSONException. IsReadVin and VIN are optional and default to 1 and an empty string.
     * If IsReadVin is present but VIN is not, the read flag is kept and VIN stays empty.
     */
    public String init(JSONObject json, String token) throws JSONException {
        setOnCLibraryListener(listener);
        String cCo = json.getString("file");
        int language = json.getInt("language");
        int unitType = json.getInt("unittype");
        String ad = json.getString("so");
        int typeType = json.getInt("funtype");
        String productName = json.getString("product");

        String vin = "";
        int  isReadVin = 1;
        try {
              isReadVin   = json.optInt("IsReadVin", isReadVin);
              vin   = json.getString("VIN");
        } catch (Exception e) {
           Logger.info("params 取值："+ Arrays.toString(e.getStackTrace()));
        }

        // Conversion happens before the product check, so the language test there sees the
        // converted value.
        language = convertLanguage(language);
        JSONObject result = new JSONObject();
        result.put("file", cCo);
        result.put("language", language);
        result.put("unittype", unitType);
        result.put("funtype", typeType);
        // Product strings are folded into a few fixed codes. The first family's code also depends
        // on whether the converted language is 1, and any unmatched name becomes an empty string.
        if (productName.equals("Telmeno 3310") || productName.equals("3310")) {
            if (language == 1)
                productName = "3310";
            else
                productName = "3310EN";
        } else if (productName.contains("Telmeno 3210Pro") || productName.contains("3210Pro") || productName.contains("ANCEL BD200 Pro") || productName.contains("BD200 Pro")) { //BD200 Pro，映射成3210Pro
            productName = "3210PRO";
        } else if (productName.contains("Telmeno 7000") || productName.contains("7000") || productName.contains("AD710") || productName.contains("AD720") || productName.contains("DM5700") || productName.contains("DM5900")) {
            productName = "7000";
        } else if (productName.equals("SCB-D03") || productName.equals("D03")) {
            productName = "SCB-D03";
        } else if (productName.equals("SCB-B03") || productName.equals("B03")) {
            productName = "SCB-B03";
        } else if (productName.equals("SCB-F03") || productName.equals("F03")) {
            productName = "SCB-F03";
        } else if (productName.equals("SCB-BT03") || productName.equals("BT03")) {
            productName = "SCB-BT03";
        }else {
            productName = "";
        }
        result.put("product", productName);
        result.put("IsReadVin", isReadVin);
        result.put("VIN", vin);
        try {
            // The token must be JSON. When it holds a SysTask object, that object is copied into
            // the config; a missing object or an unparseable token is only logged, and init still
            // proceeds.
            JSONObject resultGlobal = new JSONObject(token);
            JSONObject globalObj = resultGlobal.has("SysTask") ? resultGlobal.getJSONObject("SysTask") : null;

            if (globalObj != null) {
                result.put("SysTask", globalObj);
            } else {
                Logger.info("SysTask" + "    空");
                Logger.logDebugJava( "SysTask" + "    空");
            }
        } catch (Exception e) {
            Logger.info("异常 异常 :" + e.toString());
            Logger.logDebugJava( "异常 异常 :" + e.toString());
        }

        String cString = result.toString();
        Logger.info("传入给专车的参数:"+cString);
        Logger.logDebugJava( "传入给专车的参数:"+cString);
        // The flag is set before the native call, whatever that call returns.
        initialized = true;
        //初始化
        return initialize(cString, ad);
    }



    public String stop() {
        return deInitialize();
    }

    public String uninit() {
        // The flag is cleared only after the native uninitialize returns; stop leaves it
        // unchanged.
        String result = uninitialize();
        initialized = false;
        return result;
    }
}
