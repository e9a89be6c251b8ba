/*
 * The this-driving-cycle readiness section sent as its own reply (event 313): status and the
 * monitors.
 */
package com.telmeno.dal.detail;

import java.util.ArrayList;

/**
 * Has the same chained-setter shape as ReadIMReadinessSinceDtcs, but without the code count and
 * lamp fields, since this section carries only monitors.
 */
public class ReadIMReadinessThisDriving {
    private int status;
    /**
     * Stays null until setData is called.
     */
    private ArrayList<SinceDTCsData> data;

    public ReadIMReadinessThisDriving setStatus(int status) {
        this.status = status;
        return this;
    }

    public ReadIMReadinessThisDriving setData(ArrayList<SinceDTCsData> data) {
        this.data = data;
        return this;
    }

    /**
     * A third monitor type with the same three fields, distinct from the one in
     * ReadIMReadinessSinceDtcs, so entries of one type cannot go into the other reply's list.
     */
    public static class SinceDTCsData {
        private int status;
        private String name;
        private String simpleName;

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
