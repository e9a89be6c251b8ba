/*
 * The OBD client that DiagnosticProtocol drives. Each numbered step talks to the adapter through
 * the current Device in ELM327-style text (a request line ending in "\r", an answer ending in the
 * "\r>" prompt), decodes the answer and hands the result to CLibraryListener.onResponse as JSON.
 * Steps run one at a time on a worker thread in the order setStep queues them, so onResponse may
 * queue the next step itself. Looping steps (live data 15, battery 22, one PID 32) repeat until
 * stopHeartbeat, setRunning(false), resetCommand or pauseAll ends them.
 * Vehicle side: standard OBD-II over ISO 15765 CAN with headers on (ATH1): mode 01 live data, 02
 * freeze frame, 03/07/0A codes, 04 clear, 09 VIN and calibration data. A pid of the app is an item
 * number, one per value, counted through the mode 01 PIDs in order (rpm, PID 0x0C, is item 17).
 * Adapter side: ATZ/ATE0/ATL0/ATH1/ATSP0 set-up, ATI version, AT@1 name, AT@2 serial, ATRV battery
 * voltage, ATSH/ATCRA ECU selection, ATSP0/ATPC protocol restart and close, and the vendor AT#
 * commands (SC special car, FK fast key, SLEEP, UPG/W/UPGEND firmware upgrade), which a plain
 * ELM327 answers with "?".
 */
package app.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telmeno.device.Device;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

import app.util.HexDecoder;
import app.util.Logger;

public class CLibraryClient {
    /** Language of the texts (LocaleUtil numbering); set by init and setLanguage. */
    public static int languageIndex = 0;
    /** Set to 1 to end a running receive on the classic Bluetooth link; the device resets it. */
    public static int stopReceiveFlag = 0;
    /** The same for the BLE link. */
    public static int receiveAbortFlag = 0;

    public interface CLibraryListener {
        void onDataSent(byte[] data);

        void onDataReceived(byte[] data);

        void onResponse(int command, String response);
    }

    // Result statuses: Device.Code numbers, and 300 for a lost adapter link as the app reads it.
    public static final int OK = 0, FAILED = 1, TIMEOUT = 2, PARAM_ERROR = 3, CANCELED = 9,
            NOT_SUPPORT = 10, NO_DATA = 11, LINK_LOST = 300;

    public Context context;
    public Device device;
    public CLibraryListener listener;
    /** PIDs of the live read the adapter was last asked to feed; step 4 closes that feed. */
    public final ArrayList<Integer> pendingCodes = new ArrayList<>();
    /** CAN ids (e.g. "7E8") of the ECUs that answered the link check of step 5. */
    public final ArrayList<String> ecuList = new ArrayList<>();
    public int unitStandard, loop, loopMode, pid, fileType, sleepTime, readInterval;
    public byte make;
    public String path = "", ecu = "", pendingBean;
    public ArrayList<Integer> pids = new ArrayList<>();
    public boolean liveRead, onlyFastCode, waiting;
    /** The step now running, 0 when idle. */
    public volatile int step;
    public volatile boolean aborted;
    /** Raised to end every running loop; a loop belongs to the generation it was queued in. */
    public volatile int generation;
    /** Status of the last exchange with the adapter. */
    public int status;
    /** Whether the adapter has been set up for OBD requests (echo off, CAN headers on). */
    public boolean ready;

    public final LinkedBlockingQueue<int[]> steps = new LinkedBlockingQueue<>();
    public Thread worker;
    public final Gson gson = new Gson();

    public void init(Context context, String settings) {
        this.context = context;
        try {
            JsonObject json = JsonParser.parseString(settings).getAsJsonObject();
            if (json.has("language")) setLanguage(json.get("language").getAsInt());
            if (json.has("unitStandard")) unitStandard = json.get("unitStandard").getAsInt();
        } catch (RuntimeException e) {
            Logger.error("settings: " + e);
        }
    }

    public void setDevice(Device device) {
        this.device = device;
        ready = false;
    }

    public void setOnCLibraryListener(CLibraryListener listener) {
        this.listener = listener;
    }

    /** Queues a step; 0 only marks the end of a chain. */
    public synchronized void setStep(int step) {
        if (step <= 0) return;
        steps.offer(new int[]{step, generation});
        if (worker == null || !worker.isAlive()) {
            worker = new Thread(this::work, "CLibraryClient");
            worker.setDaemon(true);
            worker.start();
        }
    }

    public int getStep() {
        return step;
    }

    /** Ends the running step at once: its receive returns and it reports nothing. */
    public void abortStep() {
        aborted = true;
        generation++;
        receiveAbortFlag = 1;
        stopReceiveFlag = 1;
    }

    public void resetCommand() {
        generation++;
        steps.clear();
    }

    public void clearBuffers() {
        steps.clear();
    }

    public synchronized void pauseAll() {
        resetCommand();
        aborted = true;
        if (worker != null) worker.interrupt();
        worker = null;
    }

    public void stopHeartbeat() {
        generation++;
    }

    public void setRunning(boolean running) {
        if (!running) generation++;
    }

    public void setWaiting(boolean waiting) {
        this.waiting = waiting;
    }

    public boolean isWaiting() {
        return waiting;
    }

    /** Keeps a message for the adapter; the next socket step (39 to 43) sends it. */
    public void sendBean(Object bean) {
        pendingBean = gson.toJson(bean);
    }

    public ArrayList<String> getEcuList() {
        return new ArrayList<>(ecuList);
    }

    public void setMake(byte make) {
        this.make = make;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setLanguage(int language) {
        languageIndex = language;
    }

    public void setUnitStandard(int unitStandard) {
        this.unitStandard = unitStandard;
    }

    public void setEcu(String ecu) {
        this.ecu = ecu;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPids(ArrayList<Integer> pids) {
        this.pids = pids;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void setLoopMode(int loopMode) {
        this.loopMode = loopMode;
    }

    public void setLiveRead(boolean liveRead) {
        this.liveRead = liveRead;
    }

    /** The adapter's idle time before it sleeps, in seconds; sent at once by step 13. */
    public void setReadInterval(int readInterval) {
        this.readInterval = readInterval;
        setStep(13);
    }

    public void setOnlyFastCode(boolean onlyFastCode) {
        this.onlyFastCode = onlyFastCode;
    }

    /** Pause in milliseconds between the rounds of a looping live read. */
    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public void work() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                int[] next = steps.take();
                step = next[0];
                aborted = false;
                receiveAbortFlag = 0;
                stopReceiveFlag = 0;
                try {
                    JsonObject result = runStep(next[0], next[1]);
                    if (result != null && !aborted) respond(next[0], result);
                } catch (RuntimeException e) {
                    Logger.error("step " + next[0] + ": " + e);
                    respond(next[0], result(FAILED));
                }
                step = 0;
            }
        } catch (InterruptedException ignored) {
        }
    }

    public void respond(int command, JsonObject result) {
        // A loop (15, 22, 32) whose link is lost ends without a word: the device reports the drop (203).
        if (status == LINK_LOST && (step == 15 || step == 22 || step == 32)) return;
        if (listener != null) listener.onResponse(command, result.toString());
    }

    public static JsonObject result(int status) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        return r;
    }

    /** Runs one step; returns its result, or null when the step reported by itself. */
    public JsonObject runStep(int s, int gen) {
        JsonObject r = result(OK);
        String text;
        switch (s) {
            case 1: // adapter reset and identity
                send("ATZ", 3000);
                setUp();
                text = first(send("ATI", 1000));
                if (text == null) return result(status);
                r.addProperty("firmwareVersion", version(text));
                r.addProperty("isSpeaialCar", "1".equals(first(send("AT#SC", 1000))));
                return r;
            case 2:
                text = answer("AT@2");
                if (text == null) return result(status);
                r.addProperty("sn", text);
                return r;
            case 3:
                text = answer("AT#FK" + (onlyFastCode ? 1 : 0));
                if (text == null) return result(status);
                r.addProperty("fastkey", text);
                return r;
            case 4: // close the live feed that was left open
                if (send("ATPC", 1000) == null) return result(status);
                pendingCodes.clear();
                r.addProperty("isclosefeed", true);
                return r;
            case 5: { // does the car answer?
                Map<String, byte[]> a = obd("0100", 0x41, 0x00);
                if (a.isEmpty() && status != NOT_SUPPORT && status != NO_DATA) return result(status);
                ecuList.clear();
                for (String id : a.keySet()) if (!id.isEmpty()) ecuList.add(id);
                r.addProperty("isConenctCar", !a.isEmpty());
                return r;
            }
            case 6: {
                byte[] fuel = pick(obd("0151", 0x41, 0x51));
                r.addProperty("engine", fuel != null && fuel.length > 0 ? fuel[0] & 0xFF : 0);
                r.addProperty("gearbox", ecuList.contains("7E9") ? 1 : 0);
                return r;
            }
            case 7: { // a car that answered step 5 but has no VIN (mode 09 02 unsupported) is connected with an empty one
                String vin = vin(obd("0902", 0x49, 0x02));
                if (vin == null && status != OK && status != NOT_SUPPORT) return result(status);
                r.addProperty("vin", orEmpty(vin));
                return r;
            }
            case 8:
                return readiness();
            case 9:
                return codes("03");
            case 10:
                return codes("07");
            case 11:
                return codes("0A");
            case 12:
                return freezeFrame();
            case 13:
                text = answer("AT#SLEEP " + readInterval);
                return result(text == null ? status : OK);
            case 14:
                return upgrade();
            case 15:
                liveRead(gen);
                return null;
            case 16:
                return pidList(null);
            case 17:
                obd("04", 0x44);
                return result(status);
            case 20:
                return vehicleInfo();
            case 22:
                battery(gen);
                return null;
            case 23:
                return batteryChart();
            case 24: // the battery loop ended with the command that brought this step
                return r;
            case 25:
                return selectEcu();
            case 27: // restart the protocol search before the car is tried again
                return result(answer("ATSP0") == null ? status : OK);
            case 28:
                return result(answer("ATPC") == null ? status : OK);
            case 29:
                text = first(send("ATI", 1000));
                if (text == null) return result(status);
                r.addProperty("version", version(text));
                return r;
            case 31:
                return pidList(pids);
            case 32:
                pidValue(gen);
                return null;
            case 36:
                text = first(send("ATI", 1000));
                if (text == null) return result(status);
                r.addProperty("firmwareVersion", version(text));
                r.addProperty("sn", orEmpty(answer("AT@2")));
                Double volts = volts(send("ATRV", 1000));
                r.addProperty("voltage", volts == null ? 0.0 : volts);
                r.addProperty("module", orEmpty(answer("AT@1")));
                return r;
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
                return socketMessage();
            default:
                return result(NOT_SUPPORT);
        }
    }

    // ── adapter link ───────────────────────────────────────────────────────────────────────────

    /** Ends a receive once the collected packets hold the "\r>" prompt. */
    public static final Device.ReceiveStatusCallback PROMPT = (type, packets, message) -> {
        synchronized (packets) {
            byte last = 0;
            for (Object p : packets) {
                for (byte b : (byte[]) p) {
                    if (last == 0x0D && b == 0x3E) return "{\"status\":105}";
                    last = b;
                }
            }
        }
        return "";
    };

    /** Sends one line and returns the answer up to the prompt, or null with status set. */
    public String send(String command, long timeout) {
        if (aborted) {
            status = CANCELED;
            return null;
        }
        if (device == null) {
            status = LINK_LOST;
            return null;
        }
        byte[] out = (command + "\r").getBytes(StandardCharsets.US_ASCII);
        if (listener != null) listener.onDataSent(out);
        byte[] in = device.receiveData(timeout, out, PROMPT, Device.ReceiveType.Normal);
        if (aborted || (in != null && in.length == 1 && in[0] == 1)) {
            status = CANCELED;
            return null;
        }
        if (in == null) {
            status = device.isConnected() ? TIMEOUT : LINK_LOST;
            return null;
        }
        if (listener != null) listener.onDataReceived(in);
        String text = new String(in, StandardCharsets.ISO_8859_1);
        int end = text.lastIndexOf('>');
        if (end >= 0) text = text.substring(0, end);
        status = OK;
        // An adapter with echo on (as after ATZ) repeats the command first.
        return text.startsWith(command) ? text.substring(command.length()) : text;
    }

    /** Echo and line feeds off, CAN headers on (the ECU ids are read from them), protocol search. */
    public void setUp() {
        for (String c : new String[]{"ATE0", "ATL0", "ATH1", "ATSP0"}) send(c, 1000);
        ready = status == OK;
    }

    /** First line of an adapter answer, null when it failed or said "?" / NO DATA. */
    public String answer(String command) {
        String text = first(send(command, 2000));
        if (text != null && (text.equals("?") || text.startsWith("NO DATA"))) {
            status = NOT_SUPPORT;
            return null;
        }
        return text;
    }

    /** Answer lines without blanks and the protocol search notice. */
    public static List<String> lines(String text) {
        List<String> lines = new ArrayList<>();
        if (text == null) return lines;
        for (String line : text.split("[\r\n]+")) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("SEARCHING")) lines.add(line);
        }
        return lines;
    }

    public static String first(String text) {
        List<String> l = lines(text);
        return l.isEmpty() ? (text == null ? null : "") : l.get(0);
    }

    public static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    /** "ELM327 v01.89.005" gives "01.89.005"; a line without " v" is the version itself. */
    public static String version(String id) {
        int v = id.lastIndexOf(" v");
        if (v < 0) v = id.lastIndexOf(" V");
        return v < 0 ? id : id.substring(v + 2).trim();
    }

    public static Double volts(String text) {
        String line = first(text);
        if (line == null) return null;
        try {
            return Double.parseDouble(line.replace("V", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String hex(int value, int digits) {
        return String.format(Locale.ROOT, "%0" + digits + "X", value);
    }

    /**
     * Sends an OBD request and returns, per ECU header, the answer bytes after the given prefix
     * (e.g. 0x41 and the PID). Frames: "7E8 06 41 00 BE 3F A8 13 00" is a single frame; a first
     * frame "7E8 10 14 ..." is followed by consecutive frames "7E8 21 ...". A line without a header
     * is the data itself. Empty on failure, with status NOT_SUPPORT for NO DATA or a refusal,
     * NO_DATA when the car does not answer, FAILED for a garbled answer.
     */
    public Map<String, byte[]> obd(String request, int... prefix) {
        Map<String, byte[]> result = new LinkedHashMap<>();
        if (!ready) setUp();
        String text = send(request, 5000);
        if (text == null) return result;
        Map<String, ByteArrayOutputStream> frames = new LinkedHashMap<>();
        Map<String, Integer> lengths = new HashMap<>();
        int failure = NOT_SUPPORT;
        for (String line : lines(text)) {
            if (line.startsWith("NO DATA") || line.equals("?")) continue;
            if (!line.matches("[0-9A-Fa-f ]+")) {
                // Words (UNABLE TO CONNECT, CAN ERROR, STOPPED ...) mean the car did not answer.
                failure = Character.isDigit(line.charAt(0)) ? FAILED : NO_DATA;
                continue;
            }
            String[] t = line.split("\\s+");
            String id = t[0].length() == 3 ? t[0] : "";
            byte[] b = new byte[t.length - (id.isEmpty() ? 0 : 1)];
            boolean garbled = false;
            for (int i = 0; i < b.length; i++) {
                String token = t[i + t.length - b.length];
                if (garbled = token.length() != 2) break;
                b[i] = (byte) Integer.parseInt(token, 16);
            }
            if (garbled) {
                failure = FAILED;
                continue;
            }
            ByteArrayOutputStream out = frames.get(id);
            if (id.isEmpty() || b.length == 0) {
                frames.put(id, out = new ByteArrayOutputStream());
                out.write(b, 0, b.length);
            } else if ((b[0] & 0xF0) == 0x00) {
                frames.put(id, out = new ByteArrayOutputStream());
                out.write(b, 1, Math.min(b[0] & 0x0F, b.length - 1));
            } else if ((b[0] & 0xF0) == 0x10 && b.length > 1) {
                frames.put(id, out = new ByteArrayOutputStream());
                lengths.put(id, ((b[0] & 0x0F) << 8) | (b[1] & 0xFF));
                out.write(b, 2, b.length - 2);
            } else if ((b[0] & 0xF0) == 0x20 && out != null) {
                out.write(b, 1, b.length - 1);
            }
        }
        for (Map.Entry<String, ByteArrayOutputStream> e : frames.entrySet()) {
            byte[] data = e.getValue().toByteArray();
            Integer len = lengths.get(e.getKey());
            if (len != null) data = Arrays.copyOf(data, Math.min(len, data.length));
            boolean match = data.length >= prefix.length;
            for (int i = 0; match && i < prefix.length; i++) match = (data[i] & 0xFF) == prefix[i];
            if (match) result.put(e.getKey(), Arrays.copyOfRange(data, prefix.length, data.length));
        }
        status = result.isEmpty() ? failure : OK;
        return result;
    }

    /** The answer of the selected ECU, else the first one. */
    public byte[] pick(Map<String, byte[]> answers) {
        byte[] own = answers.get(ecu);
        return own != null ? own : answers.isEmpty() ? null : answers.values().iterator().next();
    }

    public static int u(byte[] d, int i) {
        return d[i] & 0xFF;
    }

    /** PIDs the car reports in its support maps 00, 20, 40 ... (mode 02: frame 0); null when none. */
    public boolean[] supported(boolean freeze) {
        boolean[] s = new boolean[0x101];
        for (int base = 0; base < 0x100; base += 0x20) {
            Map<String, byte[]> a = freeze ? obd("02" + hex(base, 2) + "00", 0x42, base, 0) : obd("01" + hex(base, 2), 0x41, base);
            if (a.isEmpty()) {
                if (base == 0) return null;
                break;
            }
            for (byte[] d : a.values())
                for (int i = 0; i < 32 && i / 8 < d.length; i++)
                    if (((d[i / 8] >> (7 - i % 8)) & 1) != 0) s[base + i + 1] = true;
            if (!s[base + 0x20]) break;
        }
        status = OK;
        return s;
    }

    public void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            aborted = true;
        }
    }

    // ── steps ──────────────────────────────────────────────────────────────────────────────────

    public static String vin(Map<String, byte[]> answers) {
        for (byte[] d : answers.values()) {
            StringBuilder vin = new StringBuilder();
            for (byte b : d) if (b > 0x20 && b < 0x7F) vin.append((char) b);
            if (vin.length() >= 17) return vin.substring(vin.length() - 17);
        }
        return null;
    }

    // Readiness monitors, as simple name and name: bits 0-2 of byte B, then bits 0-7 of byte C.
    public static final String[] COMMON = {"MIS", "Misfire", "FUEL", "Fuel system", "CCM", "Comprehensive components"};
    public static final String[] SPARK = {"CAT", "Catalyst", "HCAT", "Heated catalyst", "EVAP", "Evaporative system",
            "AIR", "Secondary air system", "ACRF", "A/C refrigerant", "O2S", "Oxygen sensor", "HTR", "Oxygen sensor heater",
            "EGR", "EGR system"};
    public static final String[] DIESEL = {"HCCAT", "NMHC catalyst", "NCAT", "NOx/SCR aftertreatment", null, null,
            "BP", "Boost pressure", null, null, "EGS", "Exhaust gas sensor", "PM", "PM filter", "EGR", "EGR/VVT system"};

    /**
     * Monitor list of a 0101 or 0141 answer: status 1 not supported, 2 complete, 3 incomplete.
     * Byte B holds the three common monitors (supported bits 0-2, incomplete bits 4-6), byte C
     * the supported and byte D the incomplete bits of the others.
     */
    public static JsonArray monitors(byte[] d, boolean diesel) {
        JsonArray list = new JsonArray();
        if (d == null || d.length < 4) return list;
        String[] others = diesel ? DIESEL : SPARK;
        for (int i = 0; i < 11; i++) {
            String[] names = i < 3 ? COMMON : others;
            int k = i < 3 ? i : i - 3;
            if (names[2 * k] == null) continue;
            boolean on = i < 3 ? (u(d, 1) >> k & 1) != 0 : (u(d, 2) >> k & 1) != 0;
            boolean incomplete = i < 3 ? (u(d, 1) >> (k + 4) & 1) != 0 : (u(d, 3) >> k & 1) != 0;
            JsonObject m = new JsonObject();
            m.addProperty("status", !on ? 1 : incomplete ? 3 : 2);
            m.addProperty("name", names[2 * k + 1]);
            m.addProperty("simpleName", names[2 * k]);
            list.add(m);
        }
        return list;
    }

    public JsonObject readiness() {
        JsonObject since = new JsonObject();
        JsonObject cycle = new JsonObject();
        since.addProperty("dtcName", "Number of trouble codes");
        since.addProperty("milName", "Malfunction indicator lamp");
        byte[] d = pick(obd("0101", 0x41, 0x01));
        int st = status;
        if (d != null && d.length < 4) st = FAILED;
        boolean valid = st == OK;
        boolean diesel = valid && (u(d, 1) & 0x08) != 0;
        since.addProperty("dtcCount", valid ? u(d, 0) & 0x7F : 0);
        since.addProperty("milStatus", valid ? u(d, 0) >> 7 : 0);
        since.add("data", monitors(valid ? d : null, diesel));
        cycle.add("data", valid ? monitors(pick(obd("0141", 0x41, 0x41)), diesel) : new JsonArray());
        JsonObject r = result(st);
        r.add("sinceDTCsCleared", since);
        r.add("thisDrivingCycle", cycle);
        return r;
    }

    /** "P0300" from the two code bytes 03 00. */
    public static String dtc(int a, int b) {
        return "PCBU".charAt(a >> 6) + Integer.toString(a >> 4 & 3) + hex(a & 0x0F, 1) + hex(b, 2);
    }

    /** Mode 03, 07 or 0A: the codes of every ECU that answered; NO DATA counts as no codes. */
    public JsonObject codes(String mode) {
        Map<String, byte[]> a = obd(mode, Integer.parseInt(mode, 16) + 0x40);
        if (a.isEmpty() && status != NOT_SUPPORT) return codeResult(status, new JsonArray());
        JsonArray list = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (byte[] d : a.values()) {
            // On CAN the count comes first, so the length is odd; older buses send bare pairs.
            for (int i = d.length % 2; i + 1 < d.length; i += 2) {
                if (d[i] == 0 && d[i + 1] == 0) continue;
                String code = dtc(u(d, i), u(d, i + 1));
                if (seen.contains(code)) continue;
                seen.add(code);
                JsonObject c = new JsonObject();
                c.addProperty("code", code);
                c.addProperty("define", dtcText(code)[0]);
                list.add(c);
            }
        }
        return codeResult(OK, list);
    }

    public static JsonObject codeResult(int status, JsonArray codes) {
        JsonObject inner = new JsonObject();
        inner.add("codes", codes);
        JsonObject r = result(status);
        r.add("codes", inner);
        return r;
    }

    public JsonObject freezeFrame() {
        boolean[] sup = supported(true);
        if (sup == null) return result(status);
        JsonArray list = new JsonArray();
        byte[] trigger = pick(obd("020200", 0x42, 0x02, 0x00));
        if (trigger != null && trigger.length >= 2 && (trigger[0] != 0 || trigger[1] != 0)) {
            for (int p = 1; p < 0x100; p++) {
                if (!sup[p] || p % 0x20 == 0) continue;
                byte[] d = p == 2 ? trigger : pick(obd("02" + hex(p, 2) + "00", 0x42, p, 0x00));
                if (d == null) continue;
                for (Item it : ITEMS.values()) {
                    if (it.pid != p) continue;
                    JsonObject row = info(it);
                    String v = format(it, decode(it, d));
                    if (v == null) continue;
                    row.addProperty("value", v);
                    list.add(row);
                }
            }
        }
        JsonObject r = result(OK);
        r.add("pids", list);
        return r;
    }

    /** Items the car supports: all of them, or those of the given list. */
    public JsonObject pidList(List<Integer> wanted) {
        boolean[] sup = supported(false);
        if (sup == null) return result(status);
        JsonArray list = new JsonArray();
        for (Item it : ITEMS.values()) {
            if (!sup[it.pid] || (wanted != null && !wanted.contains(it.index))) continue;
            // Banks 3 and 4 exist only where the car reports the four-bank sensor layout (PID 1D).
            if (it.kind == TRIM && it.offset == 1 && it.pid <= 0x09 && !sup[0x1D]) continue;
            list.add(info(it));
        }
        JsonObject r = result(OK);
        r.add("pids", list);
        return r;
    }

    public JsonObject info(Item it) {
        JsonObject o = new JsonObject();
        o.addProperty("pid", it.index);
        o.addProperty("name", it.name);
        o.addProperty("simpleName", it.simpleName);
        o.addProperty("unit", imperial() ? IMPERIAL.getOrDefault(it.unit, it.unit) : it.unit);
        o.addProperty("valueType", it.valueType);
        o.addProperty("min", (int) Math.floor(convert(it.unit, it.min)));
        o.addProperty("max", (int) Math.ceil(convert(it.unit, it.max)));
        return o;
    }

    /**
     * Reads one item in mode 01; answers that share a PID within one round come from cache.
     * Returns {valueType, value, pid}, or null with status set.
     */
    public JsonObject value(int index, Map<Integer, byte[]> cache) {
        Item it = ITEMS.get(index);
        if (it == null) {
            status = NOT_SUPPORT;
            return null;
        }
        byte[] d;
        if (cache.containsKey(it.pid)) {
            d = cache.get(it.pid);
            status = d == null ? NOT_SUPPORT : OK;
        } else {
            d = pick(obd("01" + hex(it.pid, 2), 0x41, it.pid));
            if (d != null || status == NOT_SUPPORT) cache.put(it.pid, d);
        }
        if (d == null) return null;
        String v = format(it, decode(it, d));
        if (v == null) {
            status = FAILED;
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("valueType", it.valueType);
        o.addProperty("value", v);
        o.addProperty("pid", index);
        return o;
    }

    /** Whether a looping step goes on: not ended, and the adapter link not lost. */
    public boolean alive(int gen) {
        return gen == generation && !aborted && status != LINK_LOST && !Thread.currentThread().isInterrupted();
    }

    /** Step 15: each item as event 0 when liveRead is set, and one event 1 per round with all values. */
    public void liveRead(int gen) {
        pendingCodes.clear();
        pendingCodes.addAll(pids);
        do {
            Map<Integer, byte[]> cache = new HashMap<>();
            JsonArray values = new JsonArray();
            for (int index : new ArrayList<>(pids)) {
                if (loopMode == 1 && !alive(gen)) return;
                JsonObject v = value(index, cache);
                if (v != null) values.add(v);
                if (liveRead) {
                    JsonObject r = result(v == null ? status : OK);
                    r.addProperty("event", 0);
                    r.addProperty("pid", index);
                    if (v != null) r.add("value", v);
                    respond(15, r);
                }
            }
            JsonObject r = result(OK);
            r.addProperty("event", 1);
            r.add("values", values);
            respond(15, r);
            if (loopMode != 1) return;
            pause(Math.max(sleepTime, 20));
        } while (alive(gen));
    }

    /** Step 32: one item, e.g. 43 (distance with the MIL on). */
    public void pidValue(int gen) {
        do {
            JsonObject v = value(pid, new HashMap<>());
            JsonObject r = result(v == null ? status : OK);
            r.addProperty("pid", pid);
            if (v != null) r.add("value", v);
            respond(32, r);
            if (loopMode != 1) return;
            pause(Math.max(sleepTime, 100));
        } while (alive(gen));
    }

    public JsonObject vehicleInfo() {
        JsonArray vins = new JsonArray(), cids = new JsonArray(), cvns = new JsonArray();
        String vin = vin(obd("0902", 0x49, 0x02));
        int st = status;
        if (vin != null) vins.add(named("vin", vin));
        for (byte[] d : obd("0904", 0x49, 0x04).values()) {
            for (int i = d.length % 16; i + 16 <= d.length; i += 16)
                cids.add(named("cid", new String(d, i, 16, StandardCharsets.ISO_8859_1).replace("\0", "")));
        }
        for (byte[] d : obd("0906", 0x49, 0x06).values()) {
            for (int i = d.length % 4; i + 4 <= d.length; i += 4) {
                StringBuilder cvn = new StringBuilder();
                for (int k = 0; k < 4; k++) cvn.append(hex(u(d, i + k), 2));
                cvns.add(named("cvn", cvn.toString()));
            }
        }
        JsonObject r = result(vin == null && cids.size() == 0 && cvns.size() == 0 ? (st == OK ? NOT_SUPPORT : st) : OK);
        r.add("vins", vins);
        r.add("cids", cids);
        r.add("cvns", cvns);
        return r;
    }

    public static JsonObject named(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** Step 22: battery voltage, once or (loop 1) repeatedly, with the lowest value of the run. */
    public void battery(int gen) {
        double min = Double.MAX_VALUE;
        do {
            String text = send("ATRV", 1000);
            Double v = volts(text);
            JsonObject r = result(v != null ? OK : text == null ? status : FAILED);
            if (v != null) {
                min = Math.min(min, v);
                r.addProperty("voltage", v);
                r.addProperty("minVoltage", min);
            }
            respond(22, r);
            if (loop != 1) return;
            pause(500);
        } while (alive(gen));
    }

    /**
     * Step 23: records the voltage every 100 ms through an engine start: from the resting voltage
     * through the cranking dip until it has stayed above rest for a second (or 15 s at most).
     */
    public JsonObject batteryChart() {
        long t0 = System.currentTimeMillis();
        JsonArray data = new JsonArray();
        double rest = 0, min = Double.MAX_VALUE, max = 0;
        boolean dipped = false;
        int above = 0;
        for (int i = 0; i < 150 && !aborted; i++) {
            Double v = volts(send("ATRV", 1000));
            if (v != null) {
                if (data.size() == 0) rest = v;
                min = Math.min(min, v);
                max = Math.max(max, v);
                JsonObject point = new JsonObject();
                point.addProperty("time", System.currentTimeMillis() - t0);
                point.addProperty("voltage", v);
                data.add(point);
                if (v < rest - 1.0) dipped = true;
                if (dipped && v > rest + 0.3) {
                    if (++above >= 10) break;
                } else above = 0;
            }
            pause(100);
        }
        if (aborted) return null;
        if (data.size() == 0) return result(status);
        JsonObject chart = new JsonObject();
        chart.addProperty("totalTime", System.currentTimeMillis() - t0);
        chart.addProperty("flameoutVoltage", rest);
        chart.addProperty("minVoltage", min);
        chart.addProperty("maxVoltage", max);
        chart.add("data", data);
        JsonObject r = result(OK);
        r.add("chart", chart);
        return r;
    }

    public JsonObject selectEcu() {
        int id;
        try {
            id = Integer.parseInt(ecu.trim(), 16);
        } catch (RuntimeException e) {
            return result(PARAM_ERROR);
        }
        // A physical request goes to the ECU's own id minus 8 (7E0 for the answers of 7E8).
        String ok = answer("ATSH" + hex(id - 8, 3));
        if (ok != null) ok = answer("ATCRA" + hex(id, 3));
        JsonObject r = result(ok == null ? status : OK);
        r.addProperty("ecuStr", ecu);
        r.addProperty("ecu", ecuList.indexOf(ecu));
        return r;
    }

    public byte[] readImage() {
        try (InputStream in = new File(path).exists() ? new FileInputStream(path) : context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (Exception e) {
            Logger.error("firmware " + path + ": " + e);
            return null;
        }
    }

    /** Step 14: sends the image in 128-byte chunks, each with its checksum; reports progress. */
    public JsonObject upgrade() {
        byte[] image = readImage();
        if (image == null || image.length == 0) return result(FAILED);
        if (answer("AT#UPG" + fileType + " " + image.length) == null) return result(status == OK ? FAILED : status);
        int shown = -1;
        for (int off = 0; off < image.length; off += 128) {
            StringBuilder chunk = new StringBuilder();
            for (int i = off; i < Math.min(off + 128, image.length); i++) chunk.append(hex(image[i] & 0xFF, 2));
            String ok = answer("AT#W" + chunk + " " + HexDecoder.hexChecksum(chunk.toString()));
            if (!"OK".equals(ok)) return result(aborted ? CANCELED : FAILED);
            int progress = (int) ((off + 128L) * 100 / image.length);
            if (progress != shown && progress < 100) {
                JsonObject r = result(OK);
                r.addProperty("event", 0);
                r.addProperty("progress", shown = progress);
                respond(14, r);
            }
        }
        if (!"OK".equals(answer("AT#UPGEND"))) return result(FAILED);
        JsonObject r = result(OK);
        r.addProperty("event", 1);
        r.addProperty("progress", 100);
        return r;
    }

    public JsonObject socketMessage() {
        String bean = pendingBean;
        pendingBean = null;
        if (bean == null) return result(PARAM_ERROR);
        String text = send(bean, 3000);
        if (text == null) return result(status);
        try {
            JsonElement e = JsonParser.parseString(text.trim());
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        return result(NOT_SUPPORT);
    }

    // ── trouble code texts ─────────────────────────────────────────────────────────────────────

    /**
     * The definition of one code, asked for by code detail requests. The make, type and nibble
     * arguments repeat what the code string says; the text does not depend on them.
     */
    public String queryCodeDetail(int type, int c1, int c2, int c3, int c4, int reserved,
                                  int make, int makeId, String code) {
        String[] text = dtcText(code);
        JsonObject r = result(OK);
        r.addProperty("code", code.toUpperCase(Locale.ROOT));
        r.addProperty("define", text[0]);
        r.addProperty("domain", text[1]);
        r.addProperty("detail", text[2]);
        return r.toString();
    }

    // SAE J2012 texts of the common generic codes.
    public static final Map<String, String> CODE_TEXTS = new HashMap<>();

    static {
        String[] t = {
                "P0100", "Mass or Volume Air Flow Circuit Malfunction",
                "P0101", "Mass or Volume Air Flow Circuit Range/Performance Problem",
                "P0115", "Engine Coolant Temperature Circuit Malfunction",
                "P0120", "Throttle Position Sensor Circuit Malfunction",
                "P0128", "Coolant Thermostat (Coolant Temperature Below Thermostat Regulating Temperature)",
                "P0171", "System Too Lean (Bank 1)",
                "P0172", "System Too Rich (Bank 1)",
                "P0174", "System Too Lean (Bank 2)",
                "P0175", "System Too Rich (Bank 2)",
                "P0300", "Random/Multiple Cylinder Misfire Detected",
                "P0335", "Crankshaft Position Sensor A Circuit Malfunction",
                "P0340", "Camshaft Position Sensor Circuit Malfunction",
                "P0401", "Exhaust Gas Recirculation Flow Insufficient Detected",
                "P0420", "Catalyst System Efficiency Below Threshold (Bank 1)",
                "P0430", "Catalyst System Efficiency Below Threshold (Bank 2)",
                "P0442", "Evaporative Emission Control System Leak Detected (small leak)",
                "P0455", "Evaporative Emission Control System Leak Detected (gross leak)",
                "P0500", "Vehicle Speed Sensor Malfunction",
                "P0505", "Idle Control System Malfunction",
                "P0700", "Transmission Control System Malfunction",
                "U0100", "Lost Communication With ECM/PCM"};
        for (int i = 0; i < t.length; i += 2) CODE_TEXTS.put(t[i], t[i + 1]);
    }

    public static final String[] POWERTRAIN_GROUPS = {
            "Fuel and air metering and auxiliary emission controls", "Fuel and air metering",
            "Fuel and air metering (injector circuit)", "Ignition system or misfire", "Auxiliary emission controls",
            "Vehicle speed, idle control and auxiliary inputs", "Computer and output circuits", "Transmission",
            "Transmission", "Transmission", "Hybrid propulsion"};

    /**
     * Definition, domain and detail of a code. The letter gives the domain; a 0 (or for P a 2)
     * as second character marks an SAE generic code, whose third character names its group.
     * Codes without a known text get the "not found" message of the current language.
     */
    public static String[] dtcText(String code) {
        String c = code.toUpperCase(Locale.ROOT);
        char letter = c.isEmpty() ? ' ' : c.charAt(0);
        String domain = letter == 'P' ? "Powertrain" : letter == 'C' ? "Chassis" : letter == 'B' ? "Body"
                : letter == 'U' ? "Network" : "";
        boolean generic = c.length() == 5 && (c.charAt(1) == '0' || (letter == 'P' && c.charAt(1) == '2'));
        String detail = !generic ? "Manufacturer specific" : "SAE generic";
        int group = c.length() == 5 ? Character.digit(c.charAt(2), 16) : -1;
        if (generic && letter == 'P' && group >= 0 && group < POWERTRAIN_GROUPS.length) detail = POWERTRAIN_GROUPS[group];
        String define = CODE_TEXTS.get(c);
        if (define == null && c.matches("P030[1-9A-C]"))
            define = "Cylinder " + Integer.parseInt(c.substring(4), 16) + " Misfire Detected";
        return new String[]{define != null ? define : HexDecoder.getFaultMessage(), domain, detail};
    }

    // ── mode 01 items ──────────────────────────────────────────────────────────────────────────

    /** One value of a mode 01 PID: the app's item number, the PID and the byte it starts at. */
    public static final class Item {
        public final int index, pid, offset, kind, valueType;
        public final double min, max;
        public final String name, simpleName, unit;

        Item(int index, int pid, int offset, int kind, String name, String simpleName, String unit,
             int valueType, double min, double max) {
            this.index = index;
            this.pid = pid;
            this.offset = offset;
            this.kind = kind;
            this.name = name;
            this.simpleName = simpleName;
            this.unit = unit;
            this.valueType = valueType;
            this.min = min;
            this.max = max;
        }
    }

    // Scalings (A, B, C, D are the data bytes from offset on).
    public static final int MIL = 0, DTC_COUNT = 1, FREEZE_DTC = 2, FUEL_SYSTEM = 3, PERCENT = 4, TEMP = 5,
            TRIM = 6, KPA3 = 7, BYTE = 8, RPM = 9, TIMING = 10, MAF = 11, SECONDARY_AIR = 12, O2_VOLTS = 13,
            ON_OFF = 14, WORD = 15, RAIL_RELATIVE = 16, RAIL_GAUGE = 17, LAMBDA = 18, WIDE_VOLTS = 19,
            EVAP_PA = 20, WIDE_MA = 21, CAT_TEMP = 22, MODULE_VOLTS = 23, ABS_LOAD = 24;

    public static final Map<Integer, Item> ITEMS = new LinkedHashMap<>();

    public static void add(int pid, int offset, int kind, String name, String simpleName, String unit,
                           int valueType, double min, double max) {
        int index = ITEMS.size() + 1;
        ITEMS.put(index, new Item(index, pid, offset, kind, name, simpleName, unit, valueType, min, max));
    }

    public static String bankSensor(int bank, int sensor) {
        return " Bank " + bank + " Sensor " + sensor;
    }

    static {
        add(0x01, 0, MIL, "MIL status", "MIL", "", 2, 0, 1);
        add(0x01, 0, DTC_COUNT, "Number of confirmed trouble codes", "DTC_CNT", "", 0, 0, 127);
        add(0x02, 0, FREEZE_DTC, "Trouble code that caused the freeze frame", "DTCFRZF", "", 2, 0, 0);
        add(0x03, 0, FUEL_SYSTEM, "Fuel system status", "FUELSYS", "", 2, 0, 0);
        add(0x04, 0, PERCENT, "Calculated engine load", "LOAD_PCT", "%", 1, 0, 100);
        add(0x05, 0, TEMP, "Engine coolant temperature", "ECT", "°C", 0, -40, 215);
        for (int p = 0x06; p <= 0x09; p++) {
            String term = p % 2 == 0 ? "Short" : "Long";
            int bank = p < 0x08 ? 1 : 2;
            for (int o = 0; o < 2; o++)
                add(p, o, TRIM, term + " term fuel trim - Bank " + (bank + 2 * o),
                        term.substring(0, 1) + "TFT" + (bank + 2 * o), "%", 1, -100, 99.2);
        }
        add(0x0A, 0, KPA3, "Fuel pressure", "FRP", "kPa", 0, 0, 765);
        add(0x0B, 0, BYTE, "Intake manifold absolute pressure", "MAP", "kPa", 0, 0, 255);
        add(0x0C, 0, RPM, "Engine RPM", "RPM", "rpm", 0, 0, 16384);
        add(0x0D, 0, BYTE, "Vehicle speed", "VSS", "km/h", 0, 0, 255);
        add(0x0E, 0, TIMING, "Ignition timing advance", "SPARKADV", "°", 1, -64, 63.5);
        add(0x0F, 0, TEMP, "Intake air temperature", "IAT", "°C", 0, -40, 215);
        add(0x10, 0, MAF, "Air flow rate from mass air flow sensor", "MAF", "g/s", 1, 0, 655.35);
        add(0x11, 0, PERCENT, "Absolute throttle position", "TP", "%", 1, 0, 100);
        add(0x12, 0, SECONDARY_AIR, "Commanded secondary air status", "AIR_STAT", "", 2, 0, 0);
        for (int p = 0x14; p <= 0x1B; p++) {
            String where = bankSensor((p - 0x14) / 4 + 1, (p - 0x14) % 4 + 1);
            add(p, 0, O2_VOLTS, "Oxygen sensor output voltage" + where, "O2S" + (p - 0x13), "V", 1, 0, 1.275);
            add(p, 1, TRIM, "Short term fuel trim" + where, "SHRTFT" + (p - 0x13), "%", 1, -100, 99.2);
        }
        add(0x1C, 0, BYTE, "OBD requirements the vehicle is designed to", "OBDSUP", "", 0, 0, 255);
        add(0x1E, 0, ON_OFF, "Power take-off status", "PTO_STAT", "", 2, 0, 1);
        add(0x1F, 0, WORD, "Time since engine start", "RUNTM", "s", 0, 0, 65535);
        add(0x21, 0, WORD, "Distance travelled while MIL is activated", "MIL_DIST", "km", 0, 0, 65535);
        add(0x22, 0, RAIL_RELATIVE, "Fuel rail pressure relative to manifold vacuum", "FRP_REL", "kPa", 1, 0, 5177.27);
        add(0x23, 0, RAIL_GAUGE, "Fuel rail pressure", "FRP_GAUGE", "kPa", 0, 0, 655350);
        for (int p = 0x24; p <= 0x2B; p++) {
            String where = bankSensor((p - 0x24) / 4 + 1, (p - 0x24) % 4 + 1);
            add(p, 0, LAMBDA, "Equivalence ratio (lambda)" + where, "LAMBDA" + (p - 0x23), "", 1, 0, 2);
            add(p, 2, WIDE_VOLTS, "Oxygen sensor voltage (wide range)" + where, "O2S" + (p - 0x23) + "_WR", "V", 1, 0, 8);
        }
        add(0x2C, 0, PERCENT, "Commanded EGR", "EGR_PCT", "%", 1, 0, 100);
        add(0x2D, 0, TRIM, "EGR error", "EGR_ERR", "%", 1, -100, 99.2);
        add(0x2E, 0, PERCENT, "Commanded evaporative purge", "EVAP_PCT", "%", 1, 0, 100);
        add(0x2F, 0, PERCENT, "Fuel level input", "FLI", "%", 1, 0, 100);
        add(0x30, 0, BYTE, "Warm-ups since trouble codes cleared", "WARM_UPS", "", 0, 0, 255);
        add(0x31, 0, WORD, "Distance travelled since trouble codes cleared", "CLR_DIST", "km", 0, 0, 65535);
        add(0x32, 0, EVAP_PA, "Evap system vapour pressure", "EVAP_VP", "Pa", 1, -8192, 8191.75);
        add(0x33, 0, BYTE, "Barometric pressure", "BARO", "kPa", 0, 0, 255);
        for (int p = 0x34; p <= 0x3B; p++) {
            String where = bankSensor((p - 0x34) / 4 + 1, (p - 0x34) % 4 + 1);
            add(p, 0, LAMBDA, "Equivalence ratio (lambda)" + where, "LAMBDA" + (p - 0x33) + "_I", "", 1, 0, 2);
            add(p, 2, WIDE_MA, "Oxygen sensor current" + where, "O2S" + (p - 0x33) + "_MA", "mA", 1, -128, 128);
        }
        for (int p = 0x3C; p <= 0x3F; p++)
            add(p, 0, CAT_TEMP, "Catalyst temperature" + bankSensor((p - 0x3C) % 2 + 1, (p - 0x3C) / 2 + 1),
                    "CATEMP" + ((p - 0x3C) % 2 + 1) + ((p - 0x3C) / 2 + 1), "°C", 1, -40, 6513.5);
        add(0x42, 0, MODULE_VOLTS, "Control module voltage", "VPWR", "V", 1, 0, 65.535);
        add(0x43, 0, ABS_LOAD, "Absolute load value", "LOAD_ABS", "%", 1, 0, 25700);
    }

    public static final String[] FUEL_SYSTEM_STATES = {"OL", "CL", "OL-Drive", "OL-Fault", "CL-Fault"};
    public static final String[] SECONDARY_AIR_STATES = {"UPS", "DNS", "OFF", "DIAG"};

    public static String flags(int value, String[] names) {
        for (int i = 0; i < names.length; i++) if ((value >> i & 1) != 0) return names[i];
        return "-";
    }

    /** The physical value (Double) or text of an item, null when the answer is too short. */
    public static Object decode(Item it, byte[] data) {
        int need = it.kind == FREEZE_DTC || it.kind == RPM || it.kind == MAF || it.kind == WORD
                || it.kind == RAIL_RELATIVE || it.kind == RAIL_GAUGE || it.kind == LAMBDA || it.kind == WIDE_VOLTS
                || it.kind == EVAP_PA || it.kind == WIDE_MA || it.kind == CAT_TEMP || it.kind == MODULE_VOLTS
                || it.kind == ABS_LOAD ? 2 : 1;
        if (data == null || data.length < it.offset + need) return null;
        int a = u(data, it.offset), ab = need == 2 ? a * 256 + u(data, it.offset + 1) : a;
        switch (it.kind) {
            case MIL:
                return (a & 0x80) != 0 ? "ON" : "OFF";
            case DTC_COUNT:
                return (double) (a & 0x7F);
            case FREEZE_DTC:
                return dtc(a, u(data, it.offset + 1));
            case FUEL_SYSTEM:
                String one = flags(a, FUEL_SYSTEM_STATES);
                return data.length > 1 && data[1] != 0 ? one + " / " + flags(u(data, 1), FUEL_SYSTEM_STATES) : one;
            case SECONDARY_AIR:
                return flags(a, SECONDARY_AIR_STATES);
            case ON_OFF:
                return (a & 1) != 0 ? "ON" : "OFF";
            case PERCENT:
                return a * 100 / 255.0;
            case TEMP:
                return a - 40.0;
            case TRIM:
                return (a - 128) * 100 / 128.0;
            case KPA3:
                return a * 3.0;
            case BYTE:
            case WORD:
                return (double) ab;
            case RPM:
                return ab / 4.0;
            case TIMING:
                return a / 2.0 - 64;
            case MAF:
                return ab / 100.0;
            case O2_VOLTS:
                return a / 200.0;
            case RAIL_RELATIVE:
                return ab * 0.079;
            case RAIL_GAUGE:
                return ab * 10.0;
            case LAMBDA:
                return ab * 2 / 65536.0;
            case WIDE_VOLTS:
                return ab * 8 / 65536.0;
            case EVAP_PA:
                return (short) ab / 4.0;
            case WIDE_MA:
                return ab / 256.0 - 128;
            case CAT_TEMP:
                return ab / 10.0 - 40;
            case MODULE_VOLTS:
                return ab / 1000.0;
            case ABS_LOAD:
                return ab * 100 / 255.0;
            default:
                return null;
        }
    }

    public static final Map<String, String> IMPERIAL = new HashMap<>();

    static {
        IMPERIAL.put("km/h", "mph");
        IMPERIAL.put("km", "mile");
        IMPERIAL.put("°C", "°F");
        IMPERIAL.put("kPa", "psi");
        IMPERIAL.put("g/s", "lb/min");
    }

    public boolean imperial() {
        return unitStandard == 1;
    }

    /** A metric value in the unit the user chose. */
    public double convert(String unit, double v) {
        if (!imperial()) return v;
        switch (unit) {
            case "km/h":
            case "km":
                return v * 0.621371;
            case "°C":
                return v * 1.8 + 32;
            case "kPa":
                return v * 0.145038;
            case "g/s":
                return v * 0.132277;
            default:
                return v;
        }
    }

    /** valueType 0 gives a whole number, 1 up to two decimals, 2 the text. */
    public String format(Item it, Object value) {
        if (!(value instanceof Double)) return (String) value;
        double v = convert(it.unit, (Double) value);
        if (it.valueType == 0) return Long.toString(Math.round(v));
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
