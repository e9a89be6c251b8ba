/*
 * The all-purpose JSON bean of the SDK traffic. Commands are built from it (loop, pid, pids, type,
 * sleepTime, language, unitStandard, communication_mode, ecu) and DiagnosticProtocol reads the same
 * keys back; replies are parsed into it (status, event, progress, the pid list of a support or
 * freeze-frame read, the code list of a code read as {"codes":{"codes":[...]}}, and the readiness
 * section sinceDTCsCleared). Gson maps the fields by name, so the field names are the JSON keys.
 */
package com.telmeno.dal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommonBean {
    private int status;
    private int event;
    private int progress;
    private int type;
    private int loop;
    private int pid;
    private ArrayList<Pids> pids;
    private int make;
    private int sleepTime;
    private String path;
    private int unitStandard;
    private int language;
    private boolean onlyFastCode;
    private int communication_mode;
    private int ecu;
    private Codes codes;
    private SinceDTCsClearedBean sinceDTCsCleared;

    public int getStatus() {
        return status;
    }

    public int getEvent() {
        return event;
    }

    public int getProgress() {
        return progress;
    }

    public int getType() {
        return type;
    }

    public CommonBean setType(int type) {
        this.type = type;
        return this;
    }

    public int getLoop() {
        return loop;
    }

    public CommonBean setLoop(int loop) {
        this.loop = loop;
        return this;
    }

    public int getPid() {
        return pid;
    }

    public CommonBean setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public ArrayList<Pids> getPids() {
        return pids;
    }

    public CommonBean setPids(ArrayList<Pids> pids) {
        this.pids = pids;
        return this;
    }

    public int getMake() {
        return make;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public CommonBean setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
        return this;
    }

    public String getPath() {
        return path;
    }

    public int getUnitStandard() {
        return unitStandard;
    }

    public CommonBean setUnitStandard(int unitStandard) {
        this.unitStandard = unitStandard;
        return this;
    }

    public int getLanguage() {
        return language;
    }

    public CommonBean setLanguage(int language) {
        this.language = language;
        return this;
    }

    public boolean isOnlyFastCode() {
        return onlyFastCode;
    }

    public CommonBean setCommunication_mode(int communication_mode) {
        this.communication_mode = communication_mode;
        return this;
    }

    public CommonBean setEcu(int ecu) {
        this.ecu = ecu;
        return this;
    }

    public Codes getCodes() {
        return codes;
    }

    public SinceDTCsClearedBean getSinceDTCsCleared() {
        return sinceDTCsCleared;
    }

    /**
     * One data item: its number, long and short name, unit, how its value is written (valueType),
     * the value text where the reply carries one, and its range.
     */
    public static class Pids {
        private int pid;
        private String name;
        private String simpleName;
        private String unit;
        private int valueType;
        private String value;
        private int min;
        private int max;

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public String getSimpleName() {
            return simpleName;
        }

        public String getUnit() {
            return unit;
        }

        public int getValueType() {
            return valueType;
        }

        public String getValue() {
            return value;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }

    public static class Codes {
        private List<Code> codes;

        public List<Code> getCodes() {
            return codes;
        }
    }

    public static class Code {
        private String code;
        private String define;

        public String getCode() {
            return code;
        }

        public String getDefine() {
            return define;
        }
    }

    /**
     * The readiness since the codes were cleared: the number of stored codes and the lamp state
     * (milStatus 1 is on), each with its display name, and one entry per monitor. Parcelable, as
     * ReadyStateActivity carries it in an Intent and ChinaCheckReportL parcels it.
     */
    public static class SinceDTCsClearedBean implements Parcelable {
        private int dtcCount;
        private String dtcName;
        private int milStatus;
        private String milName;
        private List<SinceDTCsData> data;

        public SinceDTCsClearedBean(Parcel in) {
            dtcCount = in.readInt();
            dtcName = in.readString();
            milStatus = in.readInt();
            milName = in.readString();
            data = in.createTypedArrayList(SinceDTCsData.CREATOR);
        }

        public int getDtcCount() {
            return dtcCount;
        }

        public int getMilStatus() {
            return milStatus;
        }

        public List<SinceDTCsData> getData() {
            return data;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(dtcCount);
            dest.writeString(dtcName);
            dest.writeInt(milStatus);
            dest.writeString(milName);
            dest.writeTypedList(data);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SinceDTCsClearedBean> CREATOR = new Creator<SinceDTCsClearedBean>() {
            @Override
            public SinceDTCsClearedBean createFromParcel(Parcel in) {
                return new SinceDTCsClearedBean(in);
            }

            @Override
            public SinceDTCsClearedBean[] newArray(int size) {
                return new SinceDTCsClearedBean[size];
            }
        };
    }

    /**
     * One readiness monitor: status 1 not supported, 2 complete, 3 incomplete (ReadyStateAdapter).
     */
    public static class SinceDTCsData implements Parcelable {
        private int status;
        private String name;
        private String simpleName;

        public SinceDTCsData(Parcel in) {
            status = in.readInt();
            name = in.readString();
            simpleName = in.readString();
        }

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getSimpleName() {
            return simpleName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeString(name);
            dest.writeString(simpleName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SinceDTCsData> CREATOR = new Creator<SinceDTCsData>() {
            @Override
            public SinceDTCsData createFromParcel(Parcel in) {
                return new SinceDTCsData(in);
            }

            @Override
            public SinceDTCsData[] newArray(int size) {
                return new SinceDTCsData[size];
            }
        };
    }
}
