/*
 * Bridges a host app to two diagnostic back ends: a native library wrapped by CLibrary, and a
 * DeviceController protocol bound to the current Device. Integer commands enter through
 * dispatchRequest. Commands 500–599 and 1000–1099 pause and drop the protocol and go to the native
 * library. Any other command unloads the library and is forwarded, via dispatchProtocolCommand, to
 * a lazily created protocol. Results come back either as the return value or as events through
 * ManagerCallback. context, device, language, unitStandard, assetsMode and downloadMode are shared
 * state and should be set before commands that copy files or start either back end.
 */
package com.telmeno.clibrary;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.dal.CommonBean;
import com.telmeno.dal.ReadCodeDetailBean;
import com.telmeno.dal.detail.ReadCodes3310DefineBean;
import com.telmeno.dal.detail.ReadCodesDefineBean3310Up;
import com.telmeno.device.Device;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.protocol.DeviceController;
import app.protocol.DiagnosticProtocol;
import support.DeviceSupport;
import app.util.DeviceInfo;
import app.util.FileUtil;
import app.util.HexDecoder;
import app.util.Logger;
import com.telmeno.baselibrary.utils.StringUtil;
import app.util.XmlTextExtractor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one CLibrary for its lifetime. Mutable fields are public and are read at the moment a
 * command runs, so later setter calls affect only later commands.
 */
public class CLibraryManager {

    /**
     * Used for the app files directory and assets by every copy and init method, so it must be set
     * before any of them runs.
     */
    public Context context;

    public boolean started = false;

    //读取sv配置文件的位置(默认是0)
    //0:从assets读取
    //1:从obbFile目录读取
    public int assetsMode = 0;

    //下载模式:
    //0(默认):使用sv目录下的文件
    //其它:读取外部指定的目录下的文件
    public int downloadMode = 0;

    /**
     * Set before the copy is attempted, so copyCodeBin runs at most once per manager even if that
     * copy fails.
     */
    public boolean codeLoaded = false;

    //添加绑定的设备
    public Device device;

    //添加绑定的协议
    public DeviceController protocol;

    /**
     * Host-side sink: handleRequest answers synchronous requests from the native library, and
     * handleCommand receives results and asynchronous events.
     */
    public interface ManagerCallback {
        String handleRequest(String requestData);

        String handleCommand(int cmd, String jsonData);
    }

    public ManagerCallback callback;

    /**
     * Passed to the protocol config and the native init JSON, and updated by command 102. It also
     * helps select the local fault-code lookup in command 315.
     */
    public int language;

    public final Gson gson = new Gson();

    /**
     * Replaced by command 107 and copied into the protocol config and the native init JSON as
     * "unittype".
     */
    public int unitStandard;

    /**
     * Forwards protocol events to the host. The manager also fires it directly to publish its own
     * replies for events 315 and 324; the host's return value is discarded.
     */
    public final DeviceController.ProtocolListener protocolListener = new DeviceController.ProtocolListener() {

        @Override
        public void onEvent(int cmd, String jsonData) {
            // Events are silently dropped while no callback is registered.
            if (callback != null)
                callback.handleCommand(cmd, jsonData);
        }
    };

    /**
     * Registered on the native library before init and before advanced setup, so its calls can
     * reach the host.
     */
    public final CLibrary.OnCLibraryListener cLibraryListener = new CLibrary.OnCLibraryListener() {

        @Override
        public String onRequestFromCLibrary(String requestData) {
            // Whatever string the host returns goes back to the native caller as the answer; null
            // is returned when no callback is set.
            return callback != null ? callback.handleRequest(requestData) : null;
        }

        @Override
        public String onRequestAdvanceFeaturesFromCLibrary(int cmd, String jsonData) {
            return callback != null ? callback.handleCommand(cmd, jsonData) : null;
        }
    };

    /**
     * Model keys checked by substring in initCLibrary, so a device name such as "Telmeno 3310"
     * also counts as supported.
     */
    public static final ArrayList<String> supportedModels = new ArrayList<>();

    static {
        // 注册需要支持的设备或品牌型号
        supportedModels.add("3610");
        supportedModels.add("3310");
        supportedModels.add("3910");
        supportedModels.add("BD500");
        supportedModels.add("BD320");
        supportedModels.add("BD300");
        supportedModels.add("BD330");
    }

    public final CLibrary cLibrary;

    /**
     * The native wrapper is created eagerly but stays uninitialized until command 501 runs
     * initCLibrary.
     */
    public CLibraryManager() {
        cLibrary = new CLibrary();
    }

    /**
     * @description 查故障码
     */
    public synchronized void queryFaultCodes(String jsonData) {
        // Empty or null input is answered through the 315 event channel, not by an exception or
        // return value.
        if (TextUtils.isEmpty(jsonData)) {
            sendErrorStatus(3);
            return;
        }
        // A JSON syntax error here is thrown before the try block, so it is not converted to a
        // status event.
        ReadCodeDetailBean codeBean = gson.fromJson(jsonData, ReadCodeDetailBean.class);
        if (codeBean == null || codeBean.getCodes() == null) {
            sendErrorStatus(11);
            return;
        }

        try {
            // Codes that fail validation are never sent to the native lookup; only the codes that
            // pass are collected here.
            ArrayList<ReadCodeDetailBean.Codes> codesList = codeBean.getCodes();
            int make = codeBean.getMake();

            // flag records whether the most recently checked code passed, and errno keeps the last
            // failure code.
            boolean flag = false;
            int errno = 1;
            ArrayList<String> codes = new ArrayList<>();
            // This branch catches an empty list, since a null list already returned at the earlier
            // check.
            if (codesList == null || codesList.isEmpty()) {
                errno = 1;
                flag = false;
            } else {
                // 解析数据, 结果以最后一个故障码的校验为准
                for (int i = 0; i < codesList.size(); i++) {
                    // A code must be exactly five characters, for example "P0300". Any other
                    // length stops the loop at once with status 304.
                    String faultCode = codesList.get(i).getCode();
                    if (TextUtils.isEmpty(faultCode)
                            || faultCode.length() != 5) {
                        errno = 304;
                        flag = false;
                        break;
                    }
                    // The code is split into one-character strings so each position can be
                    // validated separately.
                    String f1 = faultCode.substring(0, 1);
                    String f2 = faultCode.substring(1, 2);
                    String f3 = faultCode.substring(2, 3);
                    String f4 = faultCode.substring(3, 4);
                    String f5 = faultCode.substring(4, 5);

                    // The first character must be one of P, C, B, U or D, in either case;
                    // otherwise status 305 is recorded and the loop continues.
                    if (!(f1.equals("P") || f1.equals("p")
                            || f1.equals("C") || f1.equals("c")
                            || f1.equals("B") || f1.equals("b")
                            || f1.equals("U") || f1.equals("u")
                            || f1.equals("D") || f1.equals("d"))
                    ) {
                        errno = 305;
                        flag = false;
                    } else {
                        // With matches() the whole one-character string must fit, so a lone digit
                        // passes while a lone sign fails. Anything else must be accepted by
                        // StringUtil.isAllowedChar.
                        Pattern pattern = Pattern.compile("^[-\\+]?[0-9]");
                        if ((!pattern.matcher(f2).matches() && !StringUtil.isAllowedChar(f2))
                                || (!pattern.matcher(f3).matches() && !StringUtil.isAllowedChar(f3))
                                || (!pattern.matcher(f4).matches() && !StringUtil.isAllowedChar(f4))
                                || (!pattern.matcher(f5).matches() && !StringUtil.isAllowedChar(f5))
                        ) {
                            errno = 306;
                            flag = false;
                        } else {
                            // Example: for ["P0300","X1234"], P0300 is added and flag becomes
                            // true, then X1234 sets errno 305 and flag false. Only status 305 is
                            // sent, and P0300 is discarded.
                            codes.add(faultCode);
                            flag = true;
                        }
                    }
                }
            }
            if (!flag) {
                ReadCodeDetailBean statusBean = new ReadCodeDetailBean();
                statusBean.setStatus(errno);
                String json = gson.toJson(statusBean);
                // A failure reply carries only a status inside a ReadCodeDetailBean, on the same
                // event number as a success.
                protocolListener.onEvent(315, json);
            } else {
                Logger.info("开始查故障库DB");

                //构建查码请求
                String request = "";
                // The request is built by hand. For codes P0300 and C1234 with make 3, it yields
                // {"cmd":2004,"params":{"codes":["P0300","C1234"],"make":3}}.
                StringBuilder sb = new StringBuilder();
                sb.append("{");
                sb.append("\"cmd\":").append(2004).append(",").append("\"params\":").append("{");
                sb.append("\"codes\":").append("[");
                for (int i = 0; i < codes.size(); i++) {
                    sb.append("\"").append(codes.get(i)).append("\"");
                    if (i != (codes.size() - 1)) {
                        sb.append(",");
                    }
                }
                sb.append("]").append(",").append("\"make\":").append(make);
                sb.append("}");
                sb.append("}");
                request = sb.toString();

                CLibrary.setLogDebug(true);
                Logger.info("接受的参数:" + request);

                // The native library is used here without checking isInitialized, so the lookup
                // does not depend on command 501 having run.
                String result = cLibrary.run(request);

                ReadCodesDefineBean3310Up replyBean = new ReadCodesDefineBean3310Up();
                // The reply always reports status 0 once the lookup has run, even if the native
                // result reports an error.
                replyBean.setStatus(0)
                        .setMake(make);
                ArrayList<ReadCodesDefineBean3310Up.Data> defines = new ArrayList<>();
                // The native result must parse as a ReadCodes3310DefineBean. A result that cannot
                // be parsed throws into the catch below and becomes status 11.
                ReadCodes3310DefineBean qCodesDefine = gson.fromJson(result, ReadCodes3310DefineBean.class);
                for (String code : codes) {
                    // Each entry is emitted only when the native result has code 0 and a data
                    // list. Otherwise the data array stays empty.
                    if (qCodesDefine != null
                            && qCodesDefine.getCode() == 0
                            && qCodesDefine.getData() != null) {

                        // Starts from the requested code alone, so a code with no matching entry
                        // still appears, with only its code and a fallback definition.
                        ReadCodesDefineBean3310Up.Data define = new ReadCodesDefineBean3310Up.Data();
                        define.setCode(code);
                        for (int j = 0; j < qCodesDefine.getData().size(); j++) {
                            // The first data entry whose code matches exactly, case included, is
                            // copied field by field; later duplicates are ignored.
                            if (TextUtils.equals(code, qCodesDefine.getData().get(j).getCode())) {
                                define.setCode(qCodesDefine.getData().get(j).getCode())
                                        .setDefine(qCodesDefine.getData().get(j).getDefine())
                                        .setDomain(qCodesDefine.getData().get(j).getDomain())
                                        .setDetail(qCodesDefine.getData().get(j).getDetail())
                                        .setLevel(qCodesDefine.getData().get(j).getLevel())
                                        .setCause(qCodesDefine.getData().get(j).getCause())
                                        .setSymptom(qCodesDefine.getData().get(j).getSymptom())
                                        .setSystem(qCodesDefine.getData().get(j).getSystem())
                                        .setSubSystem(qCodesDefine.getData().get(j).getSubSystem());
                                break;
                            }
                        }
                        // A missing or whitespace-only definition is replaced by
                        // HexDecoder.getFaultMessage(), so every emitted entry has definition
                        // text.
                        if (define.getDefine() == null || define.getDefine().trim().isEmpty()) {
                            define.setDefine(HexDecoder.getFaultMessage());
                        }
                        defines.add(define);
                    }
                }
                replyBean.setData(defines);
                String json = gson.toJson(replyBean);
                protocolListener.onEvent(315, json);
            }
        } catch (Exception e) {
            // Any runtime failure after the input passes the first checks, including a native call
            // failure, is reported as status 11.
            sendErrorStatus(11);
        }
    }

    /**
     * Shared status-only reply for queryFaultCodes, sent as event 315 so the host handles failures
     * and results in one place.
     */
    public final void sendErrorStatus(int errno) {
        ReadCodeDetailBean detailBean = new ReadCodeDetailBean();
        detailBean.setStatus(errno);
        String json = gson.toJson(detailBean);
        protocolListener.onEvent(315, json);
    }

    /**
     * @description 拷贝autophix.bin文件
     */
    public void copyCodeBin() {
        // The guard makes this idempotent per manager. Commands 300 and 322 can both call it
        // without copying the file twice.
        if (codeLoaded) {
            return;
        }
        codeLoaded = true;
        // The destination is always files/code/telmeno.bin under the app's internal files
        // directory.
        String code_path = context.getFilesDir() + File.separator + "code" + File.separator;
        String binPath = code_path + "telmeno.bin";
        boolean isCopy = false;

        String[] src;
        File srcFile = new File(binPath);
        String[] fileList = srcFile.list();
        // list() returns null when the path is not a directory, so deletion happens only when
        // something with that name exists and lists at least one entry.
        if (srcFile.exists() && fileList != null && fileList.length != 0) {
            FileUtil.deleteDirectory(binPath);
        }
        try {
            src = new String[]{"telmeno.bin"};
            // Opening and immediately closing the asset is only an existence probe. If it throws,
            // the source falls back to an absolute path under the files directory.
            context.getAssets().open(src[0]).close();
            isCopy = true;
        } catch (Exception e) {
            String srcPath = context.getFilesDir() + "/OBDCheck/obbFile/assets/telmeno.bin";
            src = new String[]{srcPath};
        }
        String[] dest = new String[]{binPath};
        try {
            // The mode argument matches assetsMode: 0 reads the source from assets, 1 reads it as
            // a file path. Copy failures are only logged and never reach the caller.
            FileUtil.copyFileArrays(context, src, dest, isCopy ? 0 : 1);
        } catch (Exception e) {
            Logger.logDebugJava("runOBDCmd#复制异常:" + e.toString());
            Logger.debug("runOBDCmd#复制异常:" + e.toString());
        }
    }

    /**
     * @description 拷贝已下载的C库文件到downloadsv目录
     */
    public boolean downloadLibraries(String downloadCarName) throws IOException {
        // srcList and destList are parallel lists that copyFileLists pairs by index.
        ArrayList<String> srcList = new ArrayList<>();
        ArrayList<String> destList = new ArrayList<>();

        // The target folder is named after the device, and it is wiped before copying so files
        // from an earlier download cannot linger.
        String downloadPath = context.getFilesDir() + File.separator + "downloadsv" + "/" + device.getDeviceName();
        FileUtil.deleteDirectory(downloadPath);

        String deviceName = device.getDeviceName();
        // The listed model names use a lowercase libs folder under android. Every other device
        // uses uppercase LIBS, with the ABI uppercased as well.
        if (deviceName.equals("3610") || deviceName.equals("Telmeno 3610") ||
                deviceName.equals("3310") || deviceName.equals("Telmeno 3310") ||
                deviceName.equals("3910") || deviceName.equals("Telmeno 3910")) {
            String abi = DeviceInfo.getCpuAbi();
            // The library is placed first in the lists, so it is copied even if listing the other
            // files fails below.
            String libSrePath = downloadCarName + "/android" + "/libs/" + abi + "/libDIAG.so";
            String libDesPath = downloadPath + "/libs/" + abi + "/libDIAG.so";
            srcList.add(libSrePath);
            destList.add(libDesPath);
        } else {
            // Uppercasing makes an ABI such as arm64-v8a become ARM64-V8A, both in the source and
            // destination paths.
            String abi = DeviceInfo.getCpuAbi().toUpperCase();
            String libSrePath = downloadCarName + "/LIBS/" + abi + "/libDIAG.so";
            String libDesPath = downloadPath + "/LIBS/" + abi + "/libDIAG.so";
            srcList.add(libSrePath);
            destList.add(libDesPath);
        }

        try {
            // Every name returned for the download directory is mirrored one to one into
            // downloadPath. A listing failure is only logged, leaving just the library entry.
            ArrayList<String> files = FileUtil.listFileNames(downloadCarName);
            for (int i = 0; i < files.size(); i++) {
                srcList.add(downloadCarName + "/" + files.get(i));
                destList.add(downloadPath + "/" + files.get(i));
            }
        } catch (Exception e) {
            Logger.info("出错异常:" + e.toString());
            Logger.logDebugJava("出错异常:" + e.toString());
        }

        // The boolean result comes straight from FileUtil.copyFileLists.
        return FileUtil.copyFileLists(srcList, destList);
    }

    /**
     * @description 拷贝车型的CONFIG.XML、ExtFlashDat.bin和库文件
     */
    public final boolean copyConfigFiles(String carNameStr) throws IOException {
        String abi = DeviceInfo.getCpuAbi();
        // By default the three sources are paths relative to assets/sv/<car>. The ExtFlashDat.bin,
        // libDIAG.so and CONFIG.XML indexes must line up with dest.
        String[] src = new String[]{
                "sv" + "/" + carNameStr + "/ExtFlashDat.bin",
                "sv" + "/" + carNameStr + "/android" + "/libs/" + abi + "/libDIAG.so",
                "sv" + "/" + carNameStr + "/CONFIG.XML"
        };
        // In mode 1 the same three files are read from the extracted obbFile copy under the files
        // directory instead of from assets.
        if (assetsMode == 1) {
            src = new String[]{
                    context.getFilesDir() + "/OBDCheck/obbFile/assets" + "/sv" + "/" + carNameStr + "/ExtFlashDat.bin",
                    context.getFilesDir() + "/OBDCheck/obbFile/assets" + "/sv" + "/" + carNameStr + "/android" + "/libs/" + abi + "/libDIAG.so",
                    context.getFilesDir() + "/OBDCheck/obbFile/assets" + "/sv" + "/" + carNameStr + "/CONFIG.XML"
            };
        }
        String[] dest = new String[3];
        String svPath = context.getFilesDir() + File.separator + "sv" + "/";

        String delPath = svPath + "/" + carNameStr;
        // The car's whole installed folder is removed first, so a partial earlier install is fully
        // replaced.
        FileUtil.deleteDirectory(delPath);

        // The destination keeps the same sv/<car>/... layout as the source, so initCLibraryDefault
        // finds android/libs/<abi>/libDIAG.so there.
        dest[0] = svPath + carNameStr + "/ExtFlashDat.bin";
        dest[1] = svPath + carNameStr + "/android" + "/libs/" + abi + "/libDIAG.so";
        dest[2] = svPath + carNameStr + "/CONFIG.XML";
        // assetsMode is passed through so FileUtil knows whether the sources are asset names or
        // file paths.
        return FileUtil.copyFileArrays(context, src, dest, assetsMode);
    }

    /**
     * Replaces the protocol field each time it is called. The JSON config carries the current
     * language and unitStandard, so those must be set before the first protocol command.
     */
    public final DeviceController createProtocol() {
        protocol = new DiagnosticProtocol();
        CommonBean commonBean = new CommonBean();
        commonBean.setLanguage(language).setUnitStandard(unitStandard);
        String json = gson.toJson(commonBean);
        protocol.init(context, json);
        // The listener is attached before the device is bound, so the protocol has somewhere to
        // send events once it is bound.
        protocol.setOnProtocolListener(protocolListener);
        protocol.bindDevice(device);
        return protocol;
    }

    /**
     * @description 版本对比
     */
    public final boolean isNewerVersion(String currentVersion, String newVersion) {
        // Expects two dot-separated parts with a one-character prefix on the first part. Anything
        // else throws NumberFormatException or ArrayIndexOutOfBoundsException.
        currentVersion = currentVersion.trim();
        newVersion = newVersion.trim();
        String[] v1Parts = currentVersion.split("\\.");
        String[] v2Parts = newVersion.split("\\.");
        // substring(1) drops the prefix character, so "V2.10" gives major 2 and minor 10.
        int v1Major = Integer.parseInt(v1Parts[0].substring(1));
        int v1Minor = Integer.parseInt(v1Parts[1]);
        int v2Major = Integer.parseInt(v2Parts[0].substring(1));
        int v2Minor = Integer.parseInt(v2Parts[1]);
        // Returns true only when the first version is strictly greater. For example, "V2.10"
        // against "V2.9" gives true, and equal versions give false.
        if (v1Major < v2Major) {
            return false;
        } else if (v1Major == v2Major && v1Minor <= v2Minor) {
            return false;
        }
        return true;
    }

    public void unloadCLibrary() {
        Logger.logDebugJava("reload");
        // Calling uninit only when initialized makes this safe to call before every load.
        if (cLibrary.isInitialized()) {
            Logger.logDebugJava("有卸载C库");
            cLibrary.uninit();
        }
    }

    /**
     * @description 派发命令
     */
    public String dispatchRequest(int cmd, String jsonData) throws IOException, JSONException {
        // Null stays the return value for the 1001 and 1002 paths, which return early without
        // setting it.
        String errno = null;
        // Native-library commands first pause and drop the protocol, so the next protocol command
        // builds a fresh one with createProtocol.
        if ((cmd >= 500 && cmd < 600) || (cmd >= 1000 && cmd < 1100)) {
            if (protocol != null) {
                // Scan mode is reset on the device before the protocol is paused; the value 0 is
                // passed through as is.
                device.setScanMode2(0);
                protocol.pauseProtocol();
                protocol = null;
            }
            if (cmd == 501) {
                // Any previously loaded library is unloaded first, so each 501 starts from a clean
                // native state.
                unloadCLibrary();
                JSONObject jo = new JSONObject(jsonData);
                // "carname" and "funtype" are required; org.json throws JSONException if either is
                // missing.
                String carNameStr = jo.getString("carname");
                int funtype = jo.getInt("funtype");
                // IsReadVin defaults to 1 and VIN to an empty string when the request omits them.
                int isReadVin = 1;
                if (jo.has("IsReadVin")) {
                    isReadVin = jo.getInt("IsReadVin");
                } else {
                    Logger.logDebugJava("SDK打印" + "IsReadVin" + "值不存在！");
                }
                String vin = "";
                if (jo.has("VIN")) {
                    vin = jo.getString("VIN");
                } else {
                    Logger.logDebugJava("SDK打印" + "VIN" + "值不存在！");
                }
                errno = initCLibrary(carNameStr, funtype, isReadVin, vin, jsonData);
                // The init result goes to the callback and is also returned. The callback must be
                // registered, since it is used here without a null check.
                callback.handleCommand(cmd, errno);
            } else if (cmd == 502) {
                device.setScanMode2(0);
                errno = cLibrary.uninit();
                callback.handleCommand(cmd, errno);
            } else if (cmd == 505) {
                errno = cLibrary.stop();
                callback.handleCommand(cmd, errno);
            } else if (cmd == 503) {
                if (cLibrary.isInitialized()) {
                    // Host command 503 is forwarded to the native library as command 110, unlike
                    // 504, 506 and 507, which keep their numbers.
                    errno = cLibrary.appCallC(110, jsonData, cLibraryListener);
                } else {
                    // When the library is not loaded, status 13 is returned directly and the
                    // callback is not notified.
                    errno = "{\"status\":13}";
                }
            } else if (cmd == 504) {
                if (cLibrary.isInitialized()) {
                    errno = cLibrary.appCallC(504, jsonData, cLibraryListener);
                } else {
                    errno = "{\"status\":13}";
                }
            } else if (cmd == 507) {
                if (cLibrary.isInitialized()) {
                    errno = cLibrary.appCallC(507, jsonData, cLibraryListener);
                } else {
                    errno = "{\"status\":13}";
                }
            } else if (cmd == 506) {
                if (cLibrary.isInitialized()) {
                    errno = cLibrary.appCallC(506, jsonData, cLibraryListener);
                } else {
                    errno = "{\"status\":13}";
                }
            } else {
                // Numbers 1000–1099 return early. They never reach the status-10 reply below,
                // which only unhandled 5xx numbers get.
                if (cmd >= 1000 && cmd < 1100) {
                    switch (cmd) {
                        case 1001:
                            enableAdvancedFeatures();
                            return errno;
                        case 1002:
                            cLibrary.unsetupAdvancedFeatures();
                            return errno;
                        // Any other 10xx command goes straight to the native library with the
                        // manager's listener, and its raw result is returned.
                        default:
                            device.setScanMode2(0);
                            errno = cLibrary.appCallC(cmd, jsonData, cLibraryListener);
                            return errno;
                    }
                }
                // An unknown 5xx command gets status 10 both through the callback and as the
                // return value.
                errno = "{\"status\":10}";
                callback.handleCommand(cmd, errno);
            }
        } else if (cmd == 107) {
            JSONObject jo = new JSONObject(jsonData);
            // The new unit standard is stored before routing, so later protocol or native inits
            // pick it up.
            unitStandard = jo.getInt("unitStandard");

            if (cLibrary.isInitialized()) {
                // While the library is loaded, the change goes to the native side as command 109
                // with {"unittype":N}; otherwise the protocol handles 107.
                errno = cLibrary.appCallC(109, "{\"unittype\":" + unitStandard + "}", cLibraryListener);
            } else {
                if (cLibrary.isInitialized()) {
                    cLibrary.uninit();
                }
                if (protocol == null) {
                    protocol = createProtocol();
                }

                errno = dispatchProtocolCommand(cmd, jsonData);
            }
        } else {
            // Every other command is protocol-bound, so a loaded native library is unloaded first.
            // The two back ends are never used together.
            if (cLibrary.isInitialized()) {
                cLibrary.uninit();
            }
            // The protocol is created lazily here, and again after any 5xx or 10xx command has
            // cleared it.
            if (protocol == null) {
                protocol = createProtocol();
            }

            errno = dispatchProtocolCommand(cmd, jsonData);
        }

        return errno;
    }

    /**
     * @description 派发内置的协议相关的指令
     */
    public final String dispatchProtocolCommand(int cmd, String jsonData) throws JSONException {
        // Every protocol command first stops the heartbeat. The protocol must be non-null here,
        // because this call comes before any case runs.
        protocol.stopHeartbeat();
        switch (cmd) {
            // Each case maps one command number to one protocol call. Unknown numbers fall through
            // to default and still return status 0.
            case 100:
                protocol.queryStatus();
                break;

            case 102:
                // The stored language is read later by case 315 to decide where the fault-code
                // lookup runs.
                language = new JSONObject(jsonData).getInt("language");
                protocol.setTimeZone(jsonData);
                break;

            case 103:
                if (protocol != null)
                    protocol.stopListening();
                break;

            case 104:
                protocol.setSleepTime(jsonData);
                break;

            case 105:
                protocol.setLanguage(jsonData);
                break;

            case 106:
                protocol.factoryReset();
                break;

            case 107:
                protocol.sendFile(jsonData);
                break;

            case 208:
                protocol.initialize();
                break;

            // For the matching model names, or when DeviceSupport.isSupported holds, the code
            // database file is installed before pinging.
            case 300:
                //3310、3110或支持的设备需要拷贝autophix.bin文件
                if (device.getDeviceName().contains("3310") ||
                        device.getDeviceName().contains("3110") || DeviceSupport.isSupported(context)) {
                    copyCodeBin();
                }
                protocol.ping();
                break;

            case 301:
                protocol.pause();
                break;

            case 302:
                protocol.sendLog(jsonData);
                break;

            case 303:
                protocol.sendHeartbeat(jsonData);
                break;

            case 304:
                protocol.sendAck(jsonData);
                break;

            case 305:
                protocol.retry();
                break;

            case 306:
                protocol.clearLog();
                break;

            case 307:
                protocol.requestInfo(jsonData);
                break;

            case 308:
                protocol.setDeviceId(jsonData);
                break;

            case 309:
                protocol.sendCommand(jsonData);
                break;

            case 310:
                protocol.disconnect();
                break;

            case 311:
                protocol.connect();
                break;

            case 312:
                protocol.clearState();
                break;

            case 313:
                protocol.resetConnection();
                break;

            case 314:
                protocol.sendRaw(jsonData);
                break;

            // The local lookup is used for a 3310-type device with language 16, a 3110-type
            // device, or a DeviceSupport-supported setup. Otherwise the request goes to the
            // protocol.
            case 315:
                if (((device.getDeviceName().contains("3310") && language == 16)
                        || device.getDeviceName().contains("3110") || DeviceSupport.isSupported(context))) {
                    queryFaultCodes(jsonData);
                } else {
                    protocol.parseResponse(jsonData);
                }
                break;

            case 317:
                protocol.cancelUpdate();
                break;

            case 318:
                protocol.startHeartbeat();
                break;

            case 319:
                protocol.sendFirmware(jsonData);
                break;

            case 320:
                protocol.stopScan();
                break;

            case 321:
                protocol.flush();
                break;

            case 322:
                // An optional "loadCodeBin": true in the request installs the code database before
                // the raw native call.
                if (!TextUtils.isEmpty(jsonData)) {
                    JsonObject jsonObject = JsonParser.parseString(jsonData).getAsJsonObject();
                    if (jsonObject.has("loadCodeBin") && jsonObject.get("loadCodeBin").getAsBoolean()) {
                        copyCodeBin();
                    }
                }
                CLibrary.setLogDebug(true);
                Logger.logDebugJava("接受的参数:" + jsonData);
                // The request is passed to the native library unchanged, and its result is
                // discarded.
                cLibrary.run(jsonData);
                break;

            case 324:
                // Reports its answer asynchronously as event 324, so this method still returns
                // status 0 at once.
                queryDiagnosticData(jsonData);
                break;

            case 325:
                protocol.startScan();
                break;

            case 326:
                protocol.setServerAddress(jsonData);
                break;

            case 400:
                protocol.sendJson(jsonData);
                break;

            case 401:
                protocol.sendPacket(jsonData);
                break;

            case 402:
                protocol.checkStatus();
                break;

            case 403:
                protocol.startUpdate();
                break;

            case 404:
                protocol.sendText(jsonData);
                break;

            case 405:
                protocol.cancelOperation();
                break;

            case 406:
                protocol.resume();
                break;

            case 407:
                protocol.selectDevice(jsonData);
                break;

            case 409:
                protocol.reboot();
                break;

            case 410:
                protocol.setToken(jsonData);
                break;

            case 411:
                protocol.sendEncrypted(jsonData);
                break;

            case 412:
                protocol.startListening();
                break;

            case 413:
                protocol.close();
                break;

            case 414:
                protocol.open();
                break;

            case 425:
                protocol.release();
                break;

            default:
                break;
        }

        // The returned status only means the command was dispatched. Real results come later as
        // protocol events.
        return "{\"status\":0}";
    }

    public final void queryDiagnosticData(String jsonData) {
        // Input that is not a JSON object throws here, and this method does not catch exceptions.
        JsonObject data = JsonParser.parseString(jsonData).getAsJsonObject();
        if (data != null) {
            Map root = new HashMap();
            // The input object is wrapped as params, e.g. {"cmd":2006,"params":{...}}, and sent to
            // the native library.
            root.put("cmd", 2006);
            root.put("params", data);
            String json = gson.toJson(root);
            String result = cLibrary.run(json);
            // The native reply must itself be a JSON object. A status of 0 is added to it before
            // it is published as event 324.
            JsonObject object = JsonParser.parseString(result).getAsJsonObject();
            object.addProperty("status", 0);
            protocolListener.onEvent(324, gson.toJson(object));
        } else {
            Map root = new HashMap();
            root.put("status", 1);
            root.put("data", null);
            protocolListener.onEvent(324, gson.toJson(root));
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * @description 设置绑定的设备
     */
    public void setDevice(Device device) {
        this.device = device;
        // The first call also creates the protocol, which needs context, language and unitStandard
        // to be already set.
        if (protocol == null) {
            protocol = createProtocol();
        }
        // Binds again even when createProtocol has just bound, so an existing protocol always
        // switches to the new device.
        protocol.bindDevice(this.device);
    }

    /**
     * @description 设置动态下载的模式
     */
    public void setDownloadMode(int downloadMode) {
        this.downloadMode = downloadMode;
    }

    /**
     * @description 设置单位制和语言（全局）
     */
    public void setLanguageAndUnitStandard(int language, int unitStandard) {
        this.language = language;
        this.unitStandard = unitStandard;
    }

    /**
     * @description 设置读取assets中xml配置的文件的模式
     */
    public void setAssetsMode(int assetsMode) {
        this.assetsMode = assetsMode;
    }

    public final String enableAdvancedFeatures() {
        // The listener is registered before setup so the native side can call back during advanced
        // features. The setup result is discarded by dispatchRequest.
        cLibrary.setOnCLibraryListener(cLibraryListener);
        return cLibrary.setupAdvancedFeatures(null);
    }

    public void setOnCLibraryManagerListener(ManagerCallback callback) {
        this.callback = callback;
    }

    public final String initCLibrary(String carname, int funtype, int isReadVin, String vin, String cmdData) throws IOException, JSONException {
        // With downloadMode 0, carname is a car name resolved under the sv folder. In any other
        // mode it is an absolute directory that holds the downloaded library files.
        if (downloadMode == 0) {
            return initCLibraryDefault(carname, funtype, isReadVin, vin, cmdData);
        } else if (!TextUtils.isEmpty(carname)) {

            File dir = new File(carname);
            String[] files = dir.list();
            // A missing or empty directory gives status 5 without touching the native library.
            if (!dir.exists() || files == null || files.length == 0) {
                Logger.info("sv directory is empty");
                return "{\"status\":5}";
            }

            String libPath;
            String deviceName = device.getDeviceName();
            // A substring match on the model list picks lowercase libs with the raw ABI. Other
            // devices use uppercase LIBS and an uppercased ABI.
            if (supportedModels.stream().anyMatch(deviceName::contains)) {
                // An "android" entry in the top-level listing adds that extra folder level to the
                // library path.
                if (StringUtil.contains(files, "android")) {
                    libPath = carname + File.separator + "android" + File.separator + "libs" + File.separator +
                            DeviceInfo.getCpuAbi() + File.separator + "libDIAG.so";
                } else {
                    libPath = carname + File.separator + "libs" + File.separator + DeviceInfo.getCpuAbi() + File.separator + "libDIAG.so";
                }
            } else {
                if (StringUtil.contains(files, "android")) {
                    libPath = carname + File.separator + "android" + File.separator + "LIBS" + File.separator +
                            DeviceInfo.getCpuAbi().toUpperCase() + File.separator + "libDIAG.so";
                } else {
                    libPath = carname + File.separator + "LIBS" + File.separator + DeviceInfo.getCpuAbi().toUpperCase() + File.separator + "libDIAG.so";
                }
            }

            Logger.info("SO 文件加载地址：" + libPath);
            File file = new File(libPath);
            // A missing .so file is only logged; the native init still runs and reports its own
            // result.
            if (file.exists()) {
                Logger.info("SO 文件字节大小：" + file.length());
            } else {
                Logger.info("SO 文件不存在！");
            }

            //初始化C库
            JSONObject object = new JSONObject();
            // These keys form the init contract with the native library. "file" is the data
            // directory and "so" the library to load.
            object.put("so", libPath);
            object.put("file", carname);
            object.put("language", language);
            object.put("unittype", unitStandard);
            object.put("funtype", funtype);
            object.put("product", deviceName);
            object.put("IsReadVin", isReadVin);
            object.put("VIN", vin);

            Logger.info("cLibrary 初始化参数：" + gson.toJson(object));

            //初始化
            cLibrary.setOnCLibraryListener(cLibraryListener);
            // The listener is set before init so callbacks made during init reach the host.
            return cLibrary.init(object, cmdData);
        } else {
            Logger.info("sv directory is empty");
            return "{\"status\":5}";
        }
    }

    public final String initCLibraryDefault(String carname, int funtype, int isReadVin, String vin, String cmdData) throws IOException, JSONException {
        // Only these two car names are handled in default mode. Any other name ends with status
        // 10.
        String[] carArrays = {"VW", "BMW"};

        String svPath = context.getFilesDir() + File.separator + "sv";

        boolean isExit = false;

        // In mode 0 the bundled CONFIG.XML version decides whether the installed sv/<car> files
        // are replaced. In other modes the downloaded files are copied instead.
        if (downloadMode == 0) {
            //只进行拷贝和更新
            for (int i = 0; i < carArrays.length; i++) {
                String cNameStr = carArrays[i];
                if (cNameStr.equals(carname)) {
                    //只更新当前的参数
                    InputStream is = null;
                    String filePath = "sv" + "/" + cNameStr + "/CONFIG.XML";
                    // In asset mode, a missing bundled config makes AssetManager.open throw
                    // IOException, and that exception leaves this method.
                    if (this.assetsMode == 0) {
                        is = context.getAssets().open(filePath);
                    } else {
                        String fileCompletePath = context.getFilesDir() + "/OBDCheck/obbFile/assets" + "/sv" + "/" + cNameStr + "/CONFIG.XML";
                        try {
                            is = Files.newInputStream(Paths.get(fileCompletePath));
                        } catch (Exception e) {
                            Logger.logDebugJava("迭代时出现的异常:" + e.toString());
                            Logger.info("迭代时出现的异常:" + e.toString());
                            is = null;
                            // When the obbFile config cannot be opened, nothing is copied, but the
                            // car still counts as found and init continues.
                            isExit = true;
                        }
                    }
                    if (is == null) {
                        Logger.logDebugJava("is  null:" + cNameStr);
                    } else {
                        Logger.logDebugJava("is  非空---:" + cNameStr);
                        String version = XmlTextExtractor.readXmlTagValues("version", is);
                        // An empty or missing version tag in the bundled config stops with status
                        // 5.
                        if (version == null || version.equals("")) {
                            Logger.logDebugJava("没有找到文件---");
                            Logger.error("No find config file");
                            Logger.info("没有找到文件---");
                            Logger.info("No find config file");
                            return "{\"status\":5}";
                        } else {
                            String cPath = svPath + "/" + cNameStr;
                            String configPath = cPath + "/CONFIG.XML";
                            // Files are copied when the installed config is missing, has no
                            // version, or is older. For example, bundled "V2.10" over installed
                            // "V2.9" copies.
                            if (FileUtil.exists2(configPath)) {
                                InputStream is2 = Files.newInputStream(Paths.get(configPath));
                                String version2 = XmlTextExtractor.readXmlTagValues("version", is2);
                                if (version2 == null) {
                                    version2 = "";
                                }
                                if (!version2.equals("")) {
                                    Logger.logDebugJava("---找到版本:" + version + "   判断版本:" + version2 + "   当前文件:" + cNameStr);
                                    // The bundled version goes first, so isNewerVersion is true
                                    // only when the bundled file is strictly newer than the
                                    // installed one.
                                    boolean newVersion = isNewerVersion(version, version2);
                                    if (newVersion) {
                                        copyConfigFiles(carname);
                                    }
                                } else {
                                    Logger.logDebugJava("没有获取到版本---:" + cNameStr);
                                    Logger.info("没有获取到版本---:" + cNameStr);
                                    copyConfigFiles(carname);
                                }
                            } else {
                                Logger.logDebugJava("没有获取到文件,直接进行复制---:" + cNameStr);
                                Logger.info("没有获取到文件,直接进行复制---:" + cNameStr);
                                copyConfigFiles(carname);
                            }
                        }
                    }
                    // Marks the requested car as recognized, so the status-10 check below is
                    // skipped.
                    if (!isExit) {
                        if (cNameStr.equals(carname)) {
                            isExit = true;
                        }
                    }
                }
            }
        } else {
            // This branch copies the downloaded files into downloadsv/<device> before init.
            downloadLibraries(carname);
            isExit = true;
        }

        // Reached when the requested car name is not in carArrays.
        if (!isExit) {
            return "{\"status\":10}";
        }

        // Default data layout: files/sv/<car>, with the library at android/libs/<abi>/libDIAG.so,
        // as placed by copyConfigFiles.
        carname = svPath + File.separator + carname;
        String libPath = carname + File.separator + "android/libs/" + DeviceInfo.getCpuAbi() + "/libDIAG.so";
        // Mode 1 overrides both paths with the per-device downloadsv folder that downloadLibraries
        // fills, using the same libs versus LIBS split by model name.
        if (downloadMode == 1) {
            //启用动态库下载
            String deviceName = device.getDeviceName();
            if (deviceName.equals("3610") || deviceName.equals("Telmeno 3610") ||
                    deviceName.equals("3310") || deviceName.equals("Telmeno 3310") ||
                    deviceName.equals("3910") || deviceName.equals("Telmeno 3910")) {
                carname = context.getFilesDir() + File.separator + "downloadsv" + File.separator + deviceName;
                libPath = carname + "/libs/" + DeviceInfo.getCpuAbi() + "/libDIAG.so";
            } else {
                carname = context.getFilesDir() + File.separator + "downloadsv" + File.separator + deviceName;
                libPath = carname + "/LIBS/" + DeviceInfo.getCpuAbi().toUpperCase() + "/libDIAG.so";
            }
        }

        Logger.info("SO 文件加载地址：" + libPath);
        File file = new File(libPath);
        if (file.exists()) {
            Logger.info("SO 文件字节大小：" + file.length());
        } else {
            Logger.info("SO 文件不存在:" + libPath);
        }

        //初始化C库
        JSONObject object = new JSONObject();
        // Uses the same init keys as initCLibrary, but "file" is the resolved sv or downloadsv
        // folder rather than the caller's path.
        object.put("so", libPath);
        object.put("file", carname);
        object.put("language", language);
        object.put("unittype", unitStandard);
        object.put("funtype", funtype);
        object.put("product", device.getDeviceName());
        object.put("IsReadVin", isReadVin);
        object.put("VIN", vin);

        Logger.info("cLibrary 初始化参数：" + gson.toJson(object));

        //初始化
        cLibrary.setOnCLibraryListener(cLibraryListener);
        // Returns the native init result unchanged. dispatchRequest passes it to the callback for
        // command 501.
        return cLibrary.init(object, cmdData);
    }
}
