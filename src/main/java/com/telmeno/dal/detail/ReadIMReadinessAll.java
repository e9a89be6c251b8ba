/*
 * Reply of the full readiness read (command 311): status, the section since the codes were
 * cleared (stored-code count and lamp state with their names, one entry per monitor) and the
 * section of this driving cycle (one entry per monitor). DiagnosticProtocol splits it into
 * ReadIMReadinessSinceDtcs and ReadIMReadinessThisDriving.
 */
package com.telmeno.dal.detail;

import java.util.List;

public class ReadIMReadinessAll {
    private int status;
    private SinceDTCsClearedBean sinceDTCsCleared;
    private ThisDrivingCycleBean thisDrivingCycle;

    public int getStatus() {
        return status;
    }

    public SinceDTCsClearedBean getSinceDTCsCleared() {
        return sinceDTCsCleared;
    }

    public ThisDrivingCycleBean getThisDrivingCycle() {
        return thisDrivingCycle;
    }

    public static class SinceDTCsClearedBean {
        private int dtcCount;
        private String dtcName;
        private int milStatus;
        private String milName;
        private List<SinceDTCsData> data;

        public int getDtcCount() {
            return dtcCount;
        }

        public String getDtcName() {
            return dtcName;
        }

        public int getMilStatus() {
            return milStatus;
        }

        public String getMilName() {
            return milName;
        }

        public List<SinceDTCsData> getData() {
            return data;
        }
    }

    public static class ThisDrivingCycleBean {
        private List<SinceDTCsData> data;

        public List<SinceDTCsData> getData() {
            return data;
        }
    }

    public static class SinceDTCsData {
        private int status;
        private String name;
        private String simpleName;

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getSimpleName() {
            return simpleName;
        }
    }
}
