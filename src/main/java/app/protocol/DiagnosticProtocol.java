/*
 * Bridges an app-facing diagnostic API to a CLibraryClient. Each public command parses its JSON
 * argument into a bean, stores parameters on the client and picks a numbered step with setStep.
 * The client later reports each finished command through cLibraryCallback.onResponse, which maps
 * the command number to an event code for listener.onEvent. It either forwards the raw JSON or
 * rebuilds it into a result bean, and for the connection handshake and the fault-code reads it
 * also requests the next step itself. readMode, busy and the three code lists carry state from the
 * call that starts a read to the callbacks that finish it. Some results go through handler so the
 * listener gets them on a looper thread. init and setOnProtocolListener must run before any other
 * call, because client, the code lists and listener are null until then.
 */
package app.protocol;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.telmeno.dal.BeanGetFirmwareInfo;
import com.telmeno.dal.CommonBean;
import com.telmeno.dal.ReadCodeDetailBean;
import com.telmeno.dal.SocketClientBean;
import com.telmeno.dal.TroubleCodeAllBean;
import com.telmeno.dal.TroubleCodeItemBean;
import com.telmeno.dal.detail.OnlyStatusBean;
import com.telmeno.dal.detail.ReadCodesDefineBean;
import com.telmeno.dal.detail.ReadIMReadinessAll;
import com.telmeno.dal.detail.ReadIMReadinessSinceDtcs;
import com.telmeno.dal.detail.ReadIMReadinessThisDriving;
import com.telmeno.dal.detail.SDKVersionBean;
import com.telmeno.device.Device;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.common.CollectionUtils;
import app.util.ByteUtils;
import app.util.DtcCodeUtils;
import app.util.Logger;
import app.util.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiagnosticProtocol extends DeviceController {
    /**
     * Receives every event, both directly from the callback and through handler, so it must be set
     * with setOnProtocolListener before any command whose reply it should see.
     */
    public DeviceController.ProtocolListener listener;
    /**
     * Created in init; every command method dereferences it, so none of them may run before init.
     */
    public CLibraryClient client;
    public final Gson gson = new Gson();
    /**
     * Set from the step 5 reply; when false the handshake ends with step 0 instead of going on to
     * read ECU and VIN data.
     */
    public boolean connectedCar = false;
    /**
     * Selects how replies to commands 8 to 11 are reported. For command 8, 0 forwards the whole
     * reply, 1 keeps the since-DTCs-cleared section and 2 the this-driving-cycle section. For
     * commands 9 to 11, 0 gathers one combined read and any other value reports each list on its
     * own. connect, clearState and resetConnection set 0, 1 and 2, and a finished mode 0 read
     * switches it to 1.
     */
    public int readMode = 0;
    public boolean pendingFlag = false;
    public JsonParser jsonParser = new JsonParser();
    /**
     * Filled from the command 1 reply and copied into every handshake result built for event 300.
     */
    public String firmwareVersion = "";
    /**
     * Engine and gearbox codes come from the step 6 reply and are not put into any event in this
     * class.
     */
    public int engineType = 0;
    public int gearboxType = 0;
    /**
     * Holds the command 11 codes during a mode 0 read and becomes the third entry of the combined
     * event 302 result.
     */
    public ArrayList codeListThree;
    /**
     * Replaced by client.getEcuList() on a successful step 6 and copied element by element into
     * the step 7 result.
     */
    public ArrayList ecus = new ArrayList<>();
    public int step = 1;
    /**
     * The VIN and serial number start empty and are never reset, so a later handshake that skips a
     * step reports whatever value an earlier run left.
     */
    public String vin = "";
    public String serialNumber = "";
    /**
     * When true the handshake goes through steps 2 to 4 to fetch the serial number and fast code
     * before the car connection check at step 5.
     */
    public boolean specialCar = false;
    public String fastCode = "";
    public boolean feedClosed = false;
    /**
     * While true, replies to commands 9 and 10 are dropped before parsing. connect, clearState,
     * resetConnection, disconnect and requestInfo set it; sendHeartbeat, sendFirmware and sendLog
     * clear it before they start a code read.
     */
    public boolean busy = false;
    /**
     * Collects the command 9 codes in mode 0; created in init, cleared after each combined report
     * and again whenever sendFirmware or sendLog starts a new read.
     */
    public ArrayList codeListOne;
    public ArrayList codeListTwo;

    /**
     * Only onResponse does any work; the byte-level hooks ignore the traffic.
     */
    public final CLibraryClient.CLibraryListener cLibraryCallback = new CLibraryClient.CLibraryListener() {
        @Override
        public void onDataSent(byte[] data) {
        }

        @Override
        public void onDataReceived(byte[] data) {
        }

        @Override
        public void onResponse(int command, String response) {

            // Every reply is logged with its command number except command 15, the live-read
            // command started by requestInfo.
            if (command != 15) {
                Logger.info("cmd:" + command + "," + "response:" + response);
            }
            // dataObject stays empty if building the JSON throws, so the event then carries an
            // empty string.
            String dataObject = "";
            int i = 0;
            JsonObject jsonObject;
            switch (command) {
                // Start of the handshake. A successful ping records the firmware version and picks
                // the route: steps 2 to 4 for a special car, otherwise straight to step 5. A
                // non-zero status requests no further step and sends no event, so the handshake
                // stops silently.
                case 1:
                    jsonObject = jsonParser.parse(response).getAsJsonObject();
                    int pingStatus = jsonObject.get("status").getAsInt();
                    if (pingStatus == 0) {
                        firmwareVersion = jsonObject.get("firmwareVersion").getAsString();
                        specialCar = jsonObject.get("isSpeaialCar").getAsBoolean();
                        if (specialCar) {
                            client.setStep(2);
                        } else {
                            client.setStep(5);
                        }
                    }
                    break;
                // Step 2 stores the serial number and moves on to step 3; a failure stops the
                // handshake without an event.
                case 2:
                    jsonObject = jsonParser.parse(response).getAsJsonObject();
                    int status = jsonObject.get("status").getAsInt();
                    if (status == 0) {
                        serialNumber = jsonObject.get("sn").getAsString();
                        client.setStep(3);
                    }
                    break;
                // Command 3 serves two callers. selectDevice sets the waiting flag before
                // requesting step 3, so that reply is handed over as event 407 and the flag is
                // cleared. Otherwise it is the handshake's fast-code step, which runs step 4 only
                // when the client holds pending codes and else goes straight to step 5.
                case 3:
                    if (client.isWaiting()) {
                        client.setWaiting(false);
                        listener.onEvent(407, response);
                    } else {
                        jsonObject = jsonParser.parse(response).getAsJsonObject();
                        int getFastCodeStatus = jsonObject.get("status").getAsInt();
                        if (getFastCodeStatus == 0) {
                            fastCode = jsonObject.get("fastkey").getAsString();
                            if (CollectionUtils.isEmpty(client.pendingCodes)) {
                                client.setStep(5);
                            } else {
                                client.setStep(4);
                            }
                        }
                    }
                    break;
                // Step 4 records isclosefeed and continues to step 5 on success; a failure stops
                // with no event.
                case 4:
                    jsonObject = jsonParser.parse(response).getAsJsonObject();
                    int clock = jsonObject.get("status").getAsInt();
                    if (clock == 0) {
                        feedClosed = jsonObject.get("isclosefeed").getAsBoolean();
                        client.setStep(5);
                    }
                    break;
                // Step 5 checks the car link. If connected it reads car info at step 6. If not, it
                // ends with step 0 and posts status 1, the serial number and the firmware version
                // as event 300 through handler. A failing status is sent to the listener directly,
                // carrying that status.
                case 5:
                    jsonObject = jsonParser.parse(response).getAsJsonObject();
                    int stepTwoStatus = jsonObject.get("status").getAsInt();
                    if (stepTwoStatus == 0) { //成功
                        connectedCar = jsonObject.get("isConenctCar").getAsBoolean();
                        if (connectedCar) {
                            client.setStep(6);
                        } else {
                            client.setStep(0);
                            JSONObject jsonObject1 = new JSONObject();
                            try {
                                jsonObject1.put("status", 1);
                                jsonObject1.put("sn", serialNumber);
                                jsonObject1.put("firmwareVersion", firmwareVersion);
                                dataObject = jsonObject1.toString();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Posted rather than called, so this event arrives later and on the
                            // handler's looper thread, unlike the failure branch below.
                            Message message = new Message();
                            message.what = 300;
                            message.obj = dataObject;
                            handler.sendMessage(message);
                        }
                    } else { //失败
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            jsonObject1.put("status", stepTwoStatus);
                            jsonObject1.put("sn", serialNumber);
                            jsonObject1.put("firmwareVersion", firmwareVersion);
                            dataObject = jsonObject1.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        listener.onEvent(300, dataObject);
                    }
                    break;
                // Step 6 captures the ECU list and the engine and gearbox codes, then asks for the
                // VIN at step 7; failure resets to step 0 without any event.
                case 6:
                    jsonObject = jsonParser.parse(response).getAsJsonObject();
                    int carInfoStatus = jsonObject.get("status").getAsInt();
                    if (carInfoStatus == 0) { //成功
                        ecus = client.getEcuList();
                        engineType = jsonObject.get("engine").getAsInt();
                        gearboxType = jsonObject.get("gearbox").getAsInt();
                        client.setStep(7);
                    } else { //失败
                        client.setStep(0);
                    }
                    break;
                // Step 7 always ends the handshake with event 300 through handler. Success reports
                // status 0 and the VIN; failure reports the failing status and an empty VIN. Both
                // carry the firmware version, ECU list, serial number and fast code, which for a
                // non-special car were not fetched in this run.
                case 7:
                    jsonObject = jsonParser.parse(response).getAsJsonObject();
                    int carStatus = jsonObject.get("status").getAsInt();
                    if (carStatus == 0) { //成功
                        vin = jsonObject.get("vin").getAsString();
                        JSONObject jsonObject2 = new JSONObject();
                        try {
                            jsonObject2.put("status", 0);
                            jsonObject2.put("message", "");
                            jsonObject2.put("firmwareVersion", firmwareVersion);
                            JSONArray jsonArray = new JSONArray();
                            // i is the loop counter declared at the top of onResponse and reused
                            // by every loop; each loop resets it to 0.
                            for (i = 0; i < ecus.size(); i++) {
                                jsonArray.put(ecus.get(i));
                            }
                            jsonObject2.put("ecus", jsonArray);
                            jsonObject2.put("vin", vin);
                            jsonObject2.put("sn", serialNumber);
                            jsonObject2.put("fastCode", fastCode);
                            dataObject = jsonObject2.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Message message = new Message();
                        message.what = 300;
                        message.obj = dataObject;
                        handler.sendMessage(message);
                    } else { //失败
                        JSONObject jsonObject2 = new JSONObject();
                        try {
                            jsonObject2.put("status", carStatus);
                            jsonObject2.put("message", "");
                            jsonObject2.put("firmwareVersion", firmwareVersion);
                            JSONArray jsonArray = new JSONArray();
                            for (i = 0; i < ecus.size(); i++) {
                                jsonArray.put(ecus.get(i));
                            }
                            jsonObject2.put("ecus", jsonArray);
                            jsonObject2.put("vin", "");
                            jsonObject2.put("sn", serialNumber);
                            jsonObject2.put("fastCode", fastCode);
                            dataObject = jsonObject2.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Message message = new Message();
                        message.what = 300;
                        message.obj = dataObject;
                        handler.sendMessage(message);
                    }
                    break;
                // Command 8 is started by connect, clearState or resetConnection and is reported
                // according to readMode. A mode other than 0, 1 or 2 produces no event.
                case 8:
                    switch (readMode) {
                        case 0:
                            listener.onEvent(311, response);
                            break;
                        case 1:
                            ReadIMReadinessAll readIMReadinessAll_1 = gson.fromJson(response, ReadIMReadinessAll.class);
                            // The section's getData() list is untyped, so each element is cast to
                            // ReadIMReadinessAll.SinceDTCsData before its status, name and short
                            // name are copied.
                            ReadIMReadinessAll.SinceDTCsClearedBean sinceDTCsClearedBean = readIMReadinessAll_1.getSinceDTCsCleared();
                            ReadIMReadinessSinceDtcs readIMReadinessSinceDtcs = new ReadIMReadinessSinceDtcs();
                            ArrayList<ReadIMReadinessSinceDtcs.SinceDTCsData> dtcs = new ArrayList<>();
                            for (i = 0;
                                 i < sinceDTCsClearedBean.getData().size();
                                 i++) {
                                ReadIMReadinessSinceDtcs.SinceDTCsData sinceDTCsData = new ReadIMReadinessSinceDtcs.SinceDTCsData();
                                sinceDTCsData.setStatus(((ReadIMReadinessAll.SinceDTCsData) sinceDTCsClearedBean.getData().get(i)).getStatus()).setName(((ReadIMReadinessAll.SinceDTCsData) sinceDTCsClearedBean.getData().get(i)).getName()).setSimpleName(((ReadIMReadinessAll.SinceDTCsData) sinceDTCsClearedBean.getData().get(i)).getSimpleName());
                                dtcs.add(sinceDTCsData);
                            }
                            // The top-level status comes from the whole reply, while DTC count,
                            // MIL status and names come from the since-cleared section only.
                            readIMReadinessSinceDtcs.setStatus(readIMReadinessAll_1.getStatus()).setDtcCount(sinceDTCsClearedBean.getDtcCount()).setDtcName(sinceDTCsClearedBean.getDtcName()).setMilStatus(sinceDTCsClearedBean.getMilStatus()).setMilName(sinceDTCsClearedBean.getMilName()).setData(dtcs);
                            String carInfo = gson.toJson(readIMReadinessSinceDtcs);
                            listener.onEvent(312, carInfo);
                            break;
                        case 2:
                            ReadIMReadinessAll readIMReadinessAll_2 = gson.fromJson(response, ReadIMReadinessAll.class);
                            // For the this-driving-cycle section only the reply status and the
                            // item list are carried over; there are no count or MIL fields to
                            // copy.
                            ReadIMReadinessAll.ThisDrivingCycleBean thisDrivingCycleBean = readIMReadinessAll_2.getThisDrivingCycle();
                            ReadIMReadinessThisDriving readIMReadinessThisDriving = new ReadIMReadinessThisDriving();
                            ArrayList<ReadIMReadinessThisDriving.SinceDTCsData> dtcs2 = new ArrayList<>();
                            for (i = 0;
                                 i < thisDrivingCycleBean.getData().size();
                                 i++) {
                                ReadIMReadinessThisDriving.SinceDTCsData sinceDTCsData2 = new ReadIMReadinessThisDriving.SinceDTCsData();
                                sinceDTCsData2.setStatus(((ReadIMReadinessAll.SinceDTCsData) thisDrivingCycleBean.getData().get(i)).getStatus()).setName(((ReadIMReadinessAll.SinceDTCsData) thisDrivingCycleBean.getData().get(i)).getName()).setSimpleName(((ReadIMReadinessAll.SinceDTCsData) thisDrivingCycleBean.getData().get(i)).getSimpleName());
                                dtcs2.add(sinceDTCsData2);
                            }
                            readIMReadinessThisDriving.setStatus(readIMReadinessAll_2.getStatus()).setData(dtcs2);
                            String carInfo_2 = gson.toJson(readIMReadinessThisDriving);
                            listener.onEvent(313, carInfo_2);
                            break;
                    }
                    break;
                // Commands 9, 10 and 11 each return one fault-code list. In mode 0 they form a
                // chain: 9 fills codeListOne and requests 10, 10 fills codeListTwo and requests
                // 11, and 11 sends all three together. In any other mode each reply is reported
                // alone as event 303 with its own status.
                case 9:
                    // Dropping the reply while busy also skips requesting the next step, so a mode
                    // 0 chain that meets this ends without any event.
                    if (busy) {
                        return;
                    }
                    // The reply is parsed once as CommonBean to get the codes and, outside mode 0,
                    // a second time as a JsonObject to read its status.
                    List<CommonBean.Code> codeBeanList = gson.fromJson(response, CommonBean.class).getCodes().getCodes();
                    switch (readMode) {
                        case 0:
                            for (i = 0;
                                 i < codeBeanList.size();
                                 i++) {
                                TroubleCodeAllBean.Code get_code = new TroubleCodeAllBean.Code();
                                get_code.setCode(codeBeanList.get(i).getCode()).setDefine(codeBeanList.get(i).getDefine());
                                codeListOne.add(get_code);
                            }
                            // Chains the second list read; its reply lands in case 10.
                            client.setStep(10);
                            break;
                        default:
                            jsonObject = jsonParser.parse(response).getAsJsonObject();
                            int statusCode02 = jsonObject.get("status").getAsInt();
                            TroubleCodeItemBean troubleCodeItemBeans = new TroubleCodeItemBean();
                            ArrayList<TroubleCodeItemBean.Codes> codesArrayList = new ArrayList<>();
                            for (i = 0;
                                 i < codeBeanList.size();
                                 i++) {
                                TroubleCodeItemBean.Codes code = new TroubleCodeItemBean.Codes();
                                code.setCode(codeBeanList.get(i).getCode()).setDefine(codeBeanList.get(i).getDefine());
                                codesArrayList.add(code);
                            }
                            troubleCodeItemBeans.setStatus(statusCode02).setCodes(codesArrayList);
                            String s3 = gson.toJson(troubleCodeItemBeans);
                            listener.onEvent(303, s3);
                            break;
                    }
                    break;
                // Same handling as command 9, but fills codeListTwo and chains to step 11.
                case 10:
                    if (busy) {
                        return;
                    }
                    List<CommonBean.Code> commodesBeanList_2 = gson.fromJson(response, CommonBean.class).getCodes().getCodes();
                    switch (readMode) {
                        case 0:
                            for (i = 0;
                                 i < commodesBeanList_2.size();
                                 i++) {
                                TroubleCodeAllBean.Code get_code = new TroubleCodeAllBean.Code();
                                get_code.setCode(commodesBeanList_2.get(i).getCode()).setDefine(commodesBeanList_2.get(i).getDefine());
                                codeListTwo.add(get_code);
                            }
                            client.setStep(11);
                            break;
                        default:
                            jsonObject = jsonParser.parse(response).getAsJsonObject();
                            int statusCode03 = jsonObject.get("status").getAsInt();
                            TroubleCodeItemBean troubleCodeItemBeans2 = new TroubleCodeItemBean();
                            ArrayList<TroubleCodeItemBean.Codes> codesArrayList2 = new ArrayList<>();
                            for (i = 0;
                                 i < commodesBeanList_2.size();
                                 i++) {
                                TroubleCodeItemBean.Codes code2 = new TroubleCodeItemBean.Codes();
                                code2.setCode(commodesBeanList_2.get(i).getCode()).setDefine(commodesBeanList_2.get(i).getDefine());
                                codesArrayList2.add(code2);
                            }
                            troubleCodeItemBeans2.setStatus(statusCode03).setCodes(codesArrayList2);
                            String s4 = gson.toJson(troubleCodeItemBeans2);
                            listener.onEvent(303, s4);
                            break;
                    }
                    break;
                // Command 11 has no busy check, so its reply is always reported.
                case 11:
                    List<CommonBean.Code> commodesBeanList_3 = gson.fromJson(response, CommonBean.class).getCodes().getCodes();
                    switch (readMode) {
                        case 0:
                            jsonObject = jsonParser.parse(response).getAsJsonObject();
                            int statusCode = jsonObject.get("status").getAsInt();

                            for (i = 0; i < commodesBeanList_3.size(); i++) {
                                TroubleCodeAllBean.Code get_code = new TroubleCodeAllBean.Code();
                                get_code.setCode(commodesBeanList_3.get(i).getCode()).setDefine(commodesBeanList_3.get(i).getDefine());
                                codeListThree.add(get_code);
                            }
                            // After a full read the mode becomes 1, so later 9 to 11 replies are
                            // reported one by one, and a later command 8 is reduced to the
                            // since-cleared section, until connect, sendFirmware or sendLog sets
                            // it back to 0.
                            readMode = 1;
                            // Example: two codes from command 9 and none from 10 or 11 give a
                            // codes field of three lists, the first with two code/define entries
                            // and the other two empty, with the status taken from the command 11
                            // reply.
                            ArrayList<ArrayList<TroubleCodeAllBean.Code>> list = new ArrayList<>();
                            list.add(codeListOne);
                            list.add(codeListTwo);
                            list.add(codeListThree);
                            TroubleCodeAllBean troubleCodeAllBean = new TroubleCodeAllBean();
                            troubleCodeAllBean.setStatus(statusCode);
                            troubleCodeAllBean.setCodes(list);
                            String s2 = gson.toJson(troubleCodeAllBean);
                            listener.onEvent(302, s2);

                            // The lists are cleared only after toJson has turned them into s2, so
                            // the event already sent keeps its codes and the lists are empty for
                            // the next read.
                            codeListOne.clear();
                            codeListTwo.clear();
                            codeListThree.clear();
                            break;
                        default:
                            jsonObject = jsonParser.parse(response).getAsJsonObject();
                            int statusCode04 = jsonObject.get("status").getAsInt();
                            TroubleCodeItemBean troubleCodeItemBeans3 = new TroubleCodeItemBean();
                            ArrayList<TroubleCodeItemBean.Codes> codesArrayList3 = new ArrayList<>();
                            for (i = 0;
                                 i < commodesBeanList_3.size();
                                 i++) {
                                TroubleCodeItemBean.Codes code3 = new TroubleCodeItemBean.Codes();
                                code3.setCode(commodesBeanList_3.get(i).getCode()).setDefine(commodesBeanList_3.get(i).getDefine());
                                codesArrayList3.add(code3);
                            }
                            troubleCodeItemBeans3.setStatus(statusCode04).setCodes(codesArrayList3);
                            String s5 = gson.toJson(troubleCodeItemBeans3);
                            listener.onEvent(303, s5);
                            break;
                    }
                    break;
                // From here every command forwards the raw reply unchanged under a fixed event
                // code; commands 18 and 19 share 314, and 25 and 26 share 105.
                case 12:
                    listener.onEvent(310, response);
                    break;
                case 13:
                    listener.onEvent(104, response);
                    break;
                case 14:
                    listener.onEvent(401, response);
                    break;
                case 15:
                    listener.onEvent(307, response);
                    break;
                case 16:
                    listener.onEvent(306, response);
                    break;
                case 17:
                    listener.onEvent(305, response);
                    break;
                case 18:
                    listener.onEvent(314, response);
                    break;
                case 19:
                    listener.onEvent(314, response);
                    break;
                case 20:
                    listener.onEvent(318, response);
                    break;
                case 21:
                    listener.onEvent(317, response);
                    break;
                case 22:
                    listener.onEvent(404, response);
                    break;
                case 23:
                    listener.onEvent(405, response);
                    break;
                case 24:
                    listener.onEvent(406, response);
                    break;
                case 25:
                    listener.onEvent(105, response);
                    break;
                case 26:
                    listener.onEvent(105, response);
                    break;
                case 27:
                    listener.onEvent(402, response);
                    break;
                case 28:
                    listener.onEvent(403, response);
                    break;
                case 29:
                    listener.onEvent(400, response);
                    break;
                case 30:
                    listener.onEvent(102, response);
                    break;
                case 31:
                    listener.onEvent(309, response);
                    break;
                case 32:
                    listener.onEvent(308, response);
                    break;
                case 33:
                    listener.onEvent(106, response);
                    break;
                case 34:
                    listener.onEvent(319, response);
                    break;
                case 35:
                    listener.onEvent(320, response);
                    break;
                case 36:
                    listener.onEvent(208, response);
                    break;
                case 37:
                    listener.onEvent(107, response);
                    break;
                case 38:
                    listener.onEvent(321, response);
                    break;
                case 39:
                    listener.onEvent(425, response);
                    break;
                case 40:
                    listener.onEvent(411, response);
                    break;
                case 41:
                    listener.onEvent(412, response);
                    break;
                case 42:
                    listener.onEvent(413, response);
                    break;
                case 43:
                    listener.onEvent(414, response);
                    break;
                case 44:
                    listener.onEvent(325, response);
                    break;
                case 45:
                    listener.onEvent(326, response);
                    break;
                case 46:
                    listener.onEvent(409, response);
                    break;
                case 47:
                    listener.onEvent(410, response);
                    break;
            }
        }
    };

    /**
     * Delivers posted results to the listener, using msg.what as the event code and msg.obj,
     * always a String here, as its data.
     */
    public final Handler handler;

    /**
     * Uses the calling thread's looper when it has one, so posted events come back on that thread.
     * Otherwise it starts a HandlerThread and uses its looper. Either way the handler field is set
     * before any method can post to it.
     */
    public DiagnosticProtocol() {
        Looper lp = Looper.myLooper();
        if (lp == null) {
            HandlerThread thread = new HandlerThread("APPProtocolHandlerThread");
            thread.start();
            lp = thread.getLooper();
        }
        handler = new Handler(lp) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Both branches pass the same values, since for code 315 msg.what is already 315.
                if (msg.what != 315) {
                    String responseData = (String) msg.obj;
                    listener.onEvent(msg.what, responseData);
                } else {
                    String responseData = (String) msg.obj;
                    listener.onEvent(315, responseData);
                }
            }
        };
    }


    /**
     * Looks up definitions for a batch of fault codes and posts the result as event 315. Each code
     * must have five characters: a P, C, B, U or D letter in either case, then four characters
     * that are digits or accepted by DtcCodeUtils.isHexLetter. Valid codes go to
     * client.queryCodeDetail one at a time. parseResponse runs this through TaskExecutor, so these
     * calls do not block the caller.
     */
    private void lookupCodeDefine(String code) {
        // state tells whether the last code processed was looked up; chat holds the status to
        // report on failure, 304 to 306, and stays 1 otherwise.
        boolean state = false;
        int chat = 1;
        ReadCodeDetailBean readCodeDetailBean = new Gson().fromJson(code, ReadCodeDetailBean.class);
        ArrayList<ReadCodeDetailBean.Codes> codes = readCodeDetailBean.getCodes();
        int make = readCodeDetailBean.getMake();
        String codeDetail = "";
        ArrayList<ReadCodeDetailBean.Data> dataList = new ArrayList<>();
        // A null or empty code list leaves state false with chat still 1, so the reply is an error
        // bean with status 1.
        if (codes != null && codes.size() > 0) {
            for (int i = 0; i < codes.size(); i++) {
                chat = 1;
                String s = codes.get(i).getCode();
                // A wrong length stops the whole batch with break; definitions already gathered
                // are not sent, because state is now false.
                if (s.length() != 5) {
                    state = false;
                    chat = 304;//故障码格式错误
                    break;
                }
                //获取故障码第一个字母
                String code_str_head = s.substring(0, 1);
                //第二个字母
                String code_str_lf = s.substring(1, 2);
                //第三个字母
                String code_str_cf = s.substring(2, 3);
                //第四个字母
                String code_str_cs = s.substring(3, 4);
                //第五个字母
                String code_str_last = s.substring(4, 5);

                if (code_str_head.equals("P") || code_str_head.equals("p")
                        || code_str_head.equals("C") || code_str_head.equals("c")
                        || code_str_head.equals("B") || code_str_head.equals("b")
                        || code_str_head.equals("U") || code_str_head.equals("u")
                        || code_str_head.equals("D") || code_str_head.equals("d")) {
                    chat = 1;
                } else {
                    // A bad letter, like bad trailing characters below, only skips this code with
                    // continue. Later codes are still looked up, and if the last one succeeds
                    // state ends true and only the gathered definitions are sent.
                    state = false;
                    chat = 305;//故障码类型错误
                    continue;
                }
                // matches() requires the whole one-character string to fit, so the optional sign
                // can never be present and only a single digit 0-9 passes; anything else relies on
                // DtcCodeUtils.isHexLetter.
                String regex = "^[-+]?[0-9]";
                Pattern pattern = Pattern.compile(regex);
                Matcher lf = pattern.matcher(code_str_lf);
                boolean isLfOk = lf.matches();

                Matcher cf = pattern.matcher(code_str_cf);
                boolean isCfOk = cf.matches();

                Matcher cs = pattern.matcher(code_str_cs);
                boolean isCsOk = cs.matches();

                Matcher last = pattern.matcher(code_str_last);
                boolean isLastOk = last.matches();

                if ((isLfOk || DtcCodeUtils.isHexLetter(code_str_lf))
                        && (isCfOk || DtcCodeUtils.isHexLetter(code_str_cf))
                        && (isCsOk || DtcCodeUtils.isHexLetter(code_str_cs))
                        && (isLastOk || DtcCodeUtils.isHexLetter(code_str_last))) {
                    chat = 1;
                } else {
                    state = false;
                    chat = 306;//故障码后四个字符错误
                    continue;
                }
                // Example: P0301 splits into P, 0, 3, 0 and 1. The letter goes through
                // DtcCodeUtils.toDtcType and each of the other four through toHexNibble, and the
                // byte make, int make and original string are passed as well. The call returns
                // JSON that is parsed back into ReadCodeDetailBean below.
                codeDetail = client
                        .queryCodeDetail(
                                DtcCodeUtils.toDtcType(code_str_head),
                                DtcCodeUtils.toHexNibble(code_str_lf),
                                DtcCodeUtils.toHexNibble(code_str_cf),
                                DtcCodeUtils.toHexNibble(code_str_cs),
                                DtcCodeUtils.toHexNibble(code_str_last),
                                (byte) 0, toProtocolMake(make), make, s);
                state = true;
                ReadCodeDetailBean readCodeDetailBean_details = new Gson().fromJson(codeDetail, ReadCodeDetailBean.class);
                ReadCodeDetailBean.Data data = new ReadCodeDetailBean.Data();
                // The pattern matches a backslash followed by n, so a line break written as those
                // two characters in the definition becomes a real newline before it is stored.
                String define = readCodeDetailBean_details.getDefine().replaceAll("\\\\n", "\n");
                data.setCode(readCodeDetailBean_details.getCode())
                        .setDefine(define)
                        .setDomain(readCodeDetailBean_details.getDomain())
                        .setDetail(readCodeDetailBean_details.getDetail());
                dataList.add(data);
            }
        }
        if (state) {
            // On success every gathered entry is copied into ReadCodesDefineBean.Data and sent
            // with status 0 and the request's make.
            ArrayList<ReadCodesDefineBean.Data> dataArrayList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                ReadCodesDefineBean.Data data = new ReadCodesDefineBean.Data();
                data.setCode(dataList.get(i).getCode())
                        .setDefine(dataList.get(i).getDefine())
                        .setDomain(dataList.get(i).getDomain())
                        .setDetail(dataList.get(i).getDetail());
                dataArrayList.add(data);
            }

            ReadCodesDefineBean readCodesDefineBean = new ReadCodesDefineBean();
            readCodesDefineBean.setStatus(0)
                    .setMake(make)
                    .setData(dataArrayList);
            String codeDetailG = new Gson().toJson(readCodesDefineBean);
            Message message = new Message();
            message.obj = codeDetailG;
            message.what = 315;
            handler.sendMessage(message);
        } else {
            // On failure an otherwise empty ReadCodeDetailBean carries only the status in chat.
            ReadCodeDetailBean errorDetailBean = new ReadCodeDetailBean();
            errorDetailBean.setStatus(chat);
            String errorCode = new Gson().toJson(errorDetailBean);
            Message messageError = new Message();
            messageError.obj = errorCode;
            messageError.what = 315;
            handler.sendMessage(messageError);
        }
    }

    /**
     * Narrows the int make to the byte the client takes, through ByteUtils.intToByte; used for
     * both queryCodeDetail and setMake.
     */
    public final byte toProtocolMake(int make) {
        return ByteUtils.intToByte(make);
    }

    @Override
    public void sendText(String jsonString) {
        if (jsonString == null || jsonString.equals("")) {
            jsonString = "{\"loop\":0}";
        }
        CommonBean bean = gson.fromJson(jsonString, CommonBean.class);
        if (bean.getLoop() >= 0 && bean.getLoop() <= 1) {
            client.setLoop(bean.getLoop());
            client.setStep(22);
        } else {
            OnlyStatusBean errorOnlyStatusBean = new OnlyStatusBean();
            errorOnlyStatusBean.setStatus(3);
            String errorCode = new Gson().toJson(errorOnlyStatusBean);
            Message message = new Message();
            message.what = 404;
            message.obj = errorCode;
            handler.sendMessage(message);
        }
    }

    @Override
    public void disconnect() {
        busy = true;
        client.setStep(12);
    }

    @Override
    public void connect() {
        readMode = 0;
        busy = true;
        client.setStep(8);
    }

    @Override
    public void sendRaw(String jsonString) {
        CommonBean commonBean = gson.fromJson(jsonString, CommonBean.class);
        if (commonBean.getType() >= 0 && commonBean.getType() <= 1) {
            switch (commonBean.getType()) {
                case 0:
                    client.setStep(18);
                    break;
                case 1:
                    client.setStep(19);
                    break;
            }
        } else {
            OnlyStatusBean errorBean = new OnlyStatusBean();
            errorBean.setStatus(3);
            String s = gson.toJson(errorBean);
            listener.onEvent(314, s);
        }
    }

    @Override
    public void startScan() {
        client.setStep(44);
    }

    @Override
    public void stopScan() {
        client.setStep(35);
    }

    @Override
    public void setServerAddress(String serverAddress) {
        CommonBean commonBean = gson.fromJson(serverAddress, CommonBean.class);
        int pid = commonBean.getPid();
        if (pid == 0) {
            OnlyStatusBean errorBean = new OnlyStatusBean();
            errorBean.setStatus(3);
            String s = gson.toJson(errorBean);
            listener.onEvent(326, s);
            return;
        }
        client.setPid(pid);
        client.setStep(45);
    }

    @Override
    public void setDeviceId(String jsonString) {
        CommonBean commonBean = gson.fromJson(jsonString, CommonBean.class);
        client.setPid(commonBean.getPid());
        if (commonBean.getLoop() >= 0 && commonBean.getLoop() <= 1) {
            client.setLoopMode(commonBean.getLoop());
            client.setStep(32);
        } else {
            OnlyStatusBean errorBean = new OnlyStatusBean();
            errorBean.setStatus(3);
            String s = gson.toJson(errorBean);
            listener.onEvent(308, s);
        }
    }

    @Override
    public void sendCommand(String jsonString) {
        CommonBean commonBean = gson.fromJson(jsonString, CommonBean.class);
        ArrayList<Integer> pids = new ArrayList<>();
        for (int i = 0; i < commonBean.getPids().size(); i++) {
            pids.add(((CommonBean.Pids) commonBean.getPids().get(i)).getPid());
        }
        client.setPids(pids);
        client.setStep(31);
    }

    @Override
    public void requestInfo(String jsonString) {
        busy = true;
        CommonBean commonBean = gson.fromJson(jsonString, CommonBean.class);
        if (commonBean == null || commonBean.getLoop() < 0 || commonBean.getLoop() > 1) {
            OnlyStatusBean errorBean = new OnlyStatusBean();
            errorBean.setStatus(3);
            String s = gson.toJson(errorBean);
            listener.onEvent(307, s);
            return;
        }
        client.setLoopMode(commonBean.getLoop());
        client.setSleepTime(commonBean.getSleepTime());
        ArrayList<Integer> pids = new ArrayList<>();
        for (int i = 0; i < commonBean.getPids().size(); i++) {
            pids.add(((CommonBean.Pids) commonBean.getPids().get(i)).getPid());
        }
        client.setPids(pids);
        client.setLiveRead(true);
        client.setStep(15);
    }

    @Override
    public void clearState() {
        readMode = 1;
        busy = true;
        client.setStep(8);
    }

    @Override
    public void resetConnection() {
        readMode = 2;
        busy = true;
        client.setStep(8);
    }

    @Override
    public void sendHeartbeat(String jsonString) {
        busy = false;
        CommonBean commonBean = gson.fromJson(jsonString, CommonBean.class);
        readMode = 1;
        client.setMake(toProtocolMake(commonBean.getMake()));
        switch (commonBean.getType()) {
            case 1:
                client.setStep(9);
                break;
            case 2:
                client.setStep(10);
                break;
            case 3:
                client.setStep(11);
                break;
        }
    }

    @Override
    public void sendAck(String jsonString) {
        ReadCodeDetailBean readCodeDetailBean = new Gson().fromJson(jsonString, ReadCodeDetailBean.class);
        int chat = 1;
        boolean state = false;
        String s = readCodeDetailBean.getCode();
        int make = readCodeDetailBean.getMake();
        String code_str_head = "";
        String code_str_last = "";
        String code_str_cf = "";
        String code_str_lf = "";
        String code_str_cs = "";
        // Example: P030 has length 4 and gets 304; X0301 fails the letter check and gets 305;
        // P03G1 gets 306 unless DtcCodeUtils.isHexLetter accepts G.
        if (s.length() != 5) {
            chat = 304;//故障码格式错误
        } else {
            //第一个字母
            chat = 1;
            code_str_head = s.substring(0, 1);
            //第二个字母
            code_str_lf = s.substring(1, 2);
            //第三个字符
            code_str_cf = s.substring(2, 3);
            //第四个字符
            code_str_cs = s.substring(3, 4);
            //第五个字符
            code_str_last = s.substring(4, 5);

            if (code_str_head.equals("P") || code_str_head.equals("p")
                    || code_str_head.equals("C") || code_str_head.equals("c")
                    || code_str_head.equals("B") || code_str_head.equals("b")
                    || code_str_head.equals("U") || code_str_head.equals("u")
                    || code_str_head.equals("D") || code_str_head.equals("d")) {
                chat = 1;
                String regex = "^[-+]?[0-9]";
                Pattern pattern = Pattern.compile(regex);
                Matcher lf = pattern.matcher(code_str_lf);
                boolean isLfOk = lf.matches();

                Matcher cf = pattern.matcher(code_str_cf);
                boolean isCfOk = cf.matches();

                Matcher cs = pattern.matcher(code_str_cs);
                boolean isCsOk = cs.matches();

                Matcher last = pattern.matcher(code_str_last);
                boolean isLastOk = last.matches();

                if ((isLfOk || DtcCodeUtils.isHexLetter(code_str_lf))
                        && (isCfOk || DtcCodeUtils.isHexLetter(code_str_cf))
                        && (isCsOk || DtcCodeUtils.isHexLetter(code_str_cs))
                        && (isLastOk || DtcCodeUtils.isHexLetter(code_str_last))) {
                    chat = 1;
                    state = true;
                } else {
                    state = false;
                    chat = 306;//故障码后四个字符错误
                }
            } else {
                state = false;
                chat = 305;//故障码类型错误
            }
        }
        if (state) {
            String codeDetail = client
                    .queryCodeDetail(
                            DtcCodeUtils.toDtcType(code_str_head),
                            DtcCodeUtils.toHexNibble(code_str_lf),
                            DtcCodeUtils.toHexNibble(code_str_cf),
                            DtcCodeUtils.toHexNibble(code_str_cs),
                            DtcCodeUtils.toHexNibble(code_str_last),
                            (byte) 0, toProtocolMake(make), make, s);
            listener.onEvent(304, codeDetail);
        } else {
            ReadCodeDetailBean errorDetailBean = new ReadCodeDetailBean();
            errorDetailBean.setStatus(chat);
            String errorCode = new Gson().toJson(errorDetailBean);
            listener.onEvent(304, errorCode);
        }
    }

    @Override
    public void parseResponse(String jsonString) {
        TaskExecutor.getInstance().execute(
                () -> lookupCodeDefine(jsonString));
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        client.setStep(24);
    }

    @Override
    public void startHeartbeat() {
        client.setStep(20);
    }

    @Override
    public void stopHeartbeat() {
        client.stopHeartbeat();
    }

    @Override
    public void setSleepTime(String jsonString) {
        CommonBean bean = gson.fromJson(jsonString, CommonBean.class);
        client.setReadInterval(bean.getSleepTime());
    }

    @Override
    public void bindDevice(Device device) {
        client.setDevice(device);
    }

    @Override
    public void sendFile(String jsonString) {
        CommonBean commonBean = gson.fromJson(jsonString, CommonBean.class);
        int unitStandard;
        try {
            unitStandard = commonBean.getUnitStandard();
        } catch (Exception e) {
            e.printStackTrace();
            unitStandard = 0;
        }
        client.setUnitStandard(unitStandard);
    }

    @Override
    public void startUpdate() {
        client.setStep(28);
    }

    @Override
    public void cancelUpdate() {
        client.setStep(21);
    }

    @Override
    public void pauseProtocol() {
        client.pauseAll();
    }

    @Override
    public void sendPacket(String jsonString) {
        CommonBean commonBean = gson.fromJson(jsonString, CommonBean.class);
        if (commonBean.getType() >= 0 && commonBean.getType() <= 1) {
            client.setFileType(commonBean.getType());
            client.setPath(commonBean.getPath());
            switch (commonBean.getType()) {
                case 0:
                    client.setStep(14);
                    break;
                case 1:
                    client.setStep(14);
                    break;
                default:
                    BeanGetFirmwareInfo file = new BeanGetFirmwareInfo();
                    file.setStatus(10);
                    String fileInfo = gson.toJson(file);
                    Message fileMessage = new Message();
                    fileMessage.what = 400;
                    fileMessage.obj = fileInfo;
                    handler.sendMessage(fileMessage);
                    break;
            }
        } else {
            OnlyStatusBean errorBean = new OnlyStatusBean();
            errorBean.setStatus(3);
            String fileInfo = gson.toJson(errorBean);
            Message fileMessage = new Message();
            fileMessage.what = 401;
            fileMessage.obj = fileInfo;
            handler.sendMessage(fileMessage);
        }
    }

    @Override
    public void release() {
        SocketClientBean socketClientBean = new SocketClientBean();
        socketClientBean.setCmd(425);
        client.sendBean(socketClientBean);
        client.setStep(39);
    }

    @Override
    public void sendEncrypted(String message) {
        SocketClientBean socketClientBean_3 = new SocketClientBean();
        socketClientBean_3.setCmd(411);
        socketClientBean_3.setMessage(message);
        client.sendBean(socketClientBean_3);
        client.setStep(40);
    }

    @Override
    public void open() {
        SocketClientBean socketClientBean_4 = new SocketClientBean();
        socketClientBean_4.setCmd(414);
        client.sendBean(socketClientBean_4);
        client.setStep(43);
    }

    @Override
    public void close() {
        SocketClientBean socketClientBean_6 = new SocketClientBean();
        socketClientBean_6.setCmd(413);
        client.sendBean(socketClientBean_6);
        client.setStep(42);
    }

    @Override
    public void startListening() {
        SocketClientBean socketClientBean_5 = new SocketClientBean();
        socketClientBean_5.setCmd(412);
        client.sendBean(socketClientBean_5);
        client.setStep(41);
    }

    @Override
    public void stopListening() {
        int step = client.getStep();
        if (step == 23) {
            client.abortStep();
        }
        client.clearBuffers();
        OnlyStatusBean mOnlyStatusBean = new OnlyStatusBean();
        mOnlyStatusBean.setStatus(0);
        String mOnlyStatusString = gson.toJson(mOnlyStatusBean);
        listener.onEvent(103, mOnlyStatusString);
    }

    @Override
    public void initialize() {
        client.setStep(36);
    }

    @Override
    public void flush() {
        client.setStep(38);
    }

    @Override
    public void retry() {
        client.setStep(17);
    }

    @Override
    public void init(Context context, String settings) {
        client = new CLibraryClient();
        client.init(context, settings);
        client.setOnCLibraryListener(cLibraryCallback);
        codeListOne = new ArrayList();
        codeListTwo = new ArrayList();
        codeListThree = new ArrayList();
    }

    @Override
    public void ping() {
        if (!CollectionUtils.isEmpty(client.pendingCodes)) {
            client.setRunning(false);
        }

        client.setStep(1);
    }

    @Override
    public void checkStatus() {
        client.setStep(27);
    }

    @Override
    public void setToken(String token) {
        CommonBean commonBean = gson.fromJson(token, CommonBean.class);
        client.setPath(commonBean.getPath());
        client.setStep(47);
    }

    @Override
    public void sendJson(String jsonString) {
        CommonBean commonBean = gson.fromJson(jsonString, CommonBean.class);
        if (commonBean.getType() >= 0 && commonBean.getType() <= 1) {
            if (commonBean.getType() == 0) {
                client.setStep(29);
            } else {
                BeanGetFirmwareInfo file = new BeanGetFirmwareInfo();
                file.setStatus(10);
                String fileInfo = gson.toJson(file);
                Message fileMessage = new Message();
                fileMessage.what = 400;
                fileMessage.obj = fileInfo;
                handler.sendMessage(fileMessage);
            }
        } else {
            OnlyStatusBean errorBean = new OnlyStatusBean();
            errorBean.setStatus(3);
            String fileInfo = gson.toJson(errorBean);
            Message fileMessage = new Message();
            fileMessage.what = 400;
            fileMessage.obj = fileInfo;
            handler.sendMessage(fileMessage);
        }
    }

    @Override
    public void queryStatus() {
        SDKVersionBean mSDKVersionBean = new SDKVersionBean();
        mSDKVersionBean.setStatus(0).setVersionCode(1).setVersion("1.1.0");
        String sdkVersionData = new Gson().toJson(mSDKVersionBean);
        Message mMessage = new Message();
        mMessage.what = 100;
        mMessage.obj = sdkVersionData;
        handler.sendMessage(mMessage);
    }

    @Override
    public void reboot() {
        client.setStep(46);
    }

    @Override
    public void factoryReset() {
        client.setStep(33);
    }

    @Override
    public void setLanguage(String jsonString) {
        JsonObject jsonObject = jsonParser.parse(jsonString).getAsJsonObject();
        String ecuName = jsonObject.get("ecu").getAsString();
        client.setEcu(ecuName);
        client.setStep(25);
    }

    @Override
    public void setTimeZone(String jsonString) {
        CommonBean commonBean = gson.fromJson(jsonString, CommonBean.class);
        client.setLanguage(commonBean.getLanguage());
    }

    @Override
    public void setOnProtocolListener(ProtocolListener listener) {
        this.listener = listener;
    }

    @Override
    public void selectDevice(String jsonString) {
        CommonBean commonBean = gson.fromJson(jsonString, CommonBean.class);
        int type = commonBean.getType();
        client.setOnlyFastCode(commonBean.isOnlyFastCode());
        if (type == 3 || type == 4) {
            client.setWaiting(true);
            client.setStep(3);
        } else {
            OnlyStatusBean errorBean = new OnlyStatusBean();
            errorBean.setStatus(3);
            String s = gson.toJson(errorBean);
            Message mMessage = new Message();
            mMessage.what = 407;
            mMessage.obj = s;
            handler.sendMessage(mMessage);
        }
    }

    @Override
    public void sendFirmware(String jsonString) {
        CommonBean commonBean = gson.fromJson(jsonString, CommonBean.class);
        client.setMake(toProtocolMake(commonBean.getMake()));
        busy = false;
        readMode = 0;
        codeListOne.clear();
        codeListTwo.clear();
        codeListThree.clear();
        client.setStep(34);
    }

    @Override
    public void sendLog(String jsonString) {
        CommonBean commonBean = gson.fromJson(jsonString, CommonBean.class);
        client.setMake(toProtocolMake(commonBean.getMake()));
        busy = false;
        readMode = 0;
        codeListOne.clear();
        codeListTwo.clear();
        codeListThree.clear();
        client.setStep(9);
    }

    @Override
    public void clearLog() {
        client.setStep(16);
    }

    @Override
    public void cancelOperation() {
        client.resetCommand();
        client.setStep(23);
    }
}
