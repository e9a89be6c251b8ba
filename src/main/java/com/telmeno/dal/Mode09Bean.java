/*
 * Reply of the vehicle information read (mode 09): a status and the lists of VINs, calibration ids
 * (cid) and calibration verification numbers (cvn), one object per entry. Serializable, since
 * ChinaCheckReportL parcels it and StringMode09Converters stores it as JSON.
 */
package com.telmeno.dal;

import java.io.Serializable;
import java.util.List;

public class Mode09Bean implements Serializable {
    private int status;
    private List<Vin> vins;
    private List<Cid> cids;
    private List<Cvn> cvns;

    public int getStatus() {
        return status;
    }

    public List<Vin> getVins() {
        return vins;
    }

    public List<Cid> getCids() {
        return cids;
    }

    public List<Cvn> getCvns() {
        return cvns;
    }

    public static class Vin implements Serializable {
        private String vin;

        public String getVin() {
            return vin;
        }
    }

    public static class Cid implements Serializable {
        private String cid;

        public String getCid() {
            return cid;
        }
    }

    public static class Cvn implements Serializable {
        private String cvn;

        public String getCvn() {
            return cvn;
        }
    }
}
