/*
 * The since-codes-cleared readiness section sent as its own reply (event 312): status, stored-code
 * count and lamp state with their names, and the monitors.
 */
package com.telmeno.dal.detail;

import java.util.ArrayList;

/**
 * The flat form of one section: the since-cleared fields sit at the top level beside status
 * instead of under a nested object. Every setter returns this, so the reply can be assembled in
 * one chain.
 */
public class ReadIMReadinessSinceDtcs {
    private int status;
    private int dtcCount;
    private String dtcName;
    private int milStatus;
    private String milName;
    /**
     * Holds one entry per monitor and stays null until setData is called.
     */
    private ArrayList<SinceDTCsData> data;

    public ReadIMReadinessSinceDtcs setStatus(int status) {
        this.status = status;
        return this;
    }

    public ReadIMReadinessSinceDtcs setDtcCount(int dtcCount) {
        this.dtcCount = dtcCount;
        return this;
    }

    public ReadIMReadinessSinceDtcs setDtcName(String dtcName) {
        this.dtcName = dtcName;
        return this;
    }

    /**
     * The value is stored as given; per CommonBean's readiness note, milStatus 1 means the lamp is
     * on.
     */
    public ReadIMReadinessSinceDtcs setMilStatus(int milStatus) {
        this.milStatus = milStatus;
        return this;
    }

    public ReadIMReadinessSinceDtcs setMilName(String milName) {
        this.milName = milName;
        return this;
    }

    public ReadIMReadinessSinceDtcs setData(ArrayList<SinceDTCsData> data) {
        this.data = data;
        return this;
    }

    /**
     * A separate type from ReadIMReadinessAll.SinceDTCsData, which has only getters; this one is
     * filled by chained setters.
     */
    public static class SinceDTCsData {
        private int status;
        private String name;
        private String simpleName;

        /**
         * Per the CommonBean monitor note, status 1 means not supported, 2 complete and 3
         * incomplete.
         */
        public SinceDTCsData setStatus(int status) {
            this.status = status;
            return this;
        }

        public SinceDTCsData setName(String name) {
            this.name = name;
            return this;
        }

        public SinceDTCsData setSimpleName(String simpleName) {
            this.simpleName = simpleName;
            return this;
        }
    }
}
