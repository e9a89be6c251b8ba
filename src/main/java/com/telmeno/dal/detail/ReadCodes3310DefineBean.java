/*
 * What the code library answers to a lookup request (cmd 2004): a result code (0 is success) and
 * one entry per code found, with the library's text fields.
 */
package com.telmeno.dal.detail;

import java.util.List;

public class ReadCodes3310DefineBean {
    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String code;
        private String define;
        private String domain;
        private String detail;
        private Integer level;
        private String cause;
        private String symptom;
        private String system;
        private String subSystem;

        public String getCode() {
            return code;
        }

        public String getDefine() {
            return define;
        }

        public String getDomain() {
            return domain;
        }

        public String getDetail() {
            return detail;
        }

        public Integer getLevel() {
            return level;
        }

        public String getCause() {
            return cause;
        }

        public String getSymptom() {
            return symptom;
        }

        public String getSystem() {
            return system;
        }

        public String getSubSystem() {
            return subSystem;
        }
    }
}
