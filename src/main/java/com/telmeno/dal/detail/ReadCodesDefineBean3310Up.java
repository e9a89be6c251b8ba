/*
 * Reply of the code-library lookup of CLibraryManager (event 315): status, make, and per code the
 * text fields of the library: define, domain, detail, level, cause, symptom, system, subSystem.
 */
package com.telmeno.dal.detail;

import java.util.ArrayList;

/**
 * Has the same fluent builder shape as ReadCodesDefineBean, with five more text fields per code.
 * Only define can be read back, through getDefine.
 */
public class ReadCodesDefineBean3310Up {
    private int status;
    private int make;
    /**
     * Stays null until setData is called, and the entries keep the order of the list passed in.
     */
    private ArrayList<Data> data;

    public ReadCodesDefineBean3310Up setStatus(int status) {
        this.status = status;
        return this;
    }

    public ReadCodesDefineBean3310Up setMake(int make) {
        this.make = make;
        return this;
    }

    public ReadCodesDefineBean3310Up setData(ArrayList<Data> data) {
        this.data = data;
        return this;
    }

    public static class Data {
        private String code;
        private String define;
        private String domain;
        private String detail;
        /**
         * level is a boxed Integer, so it can stay null when no level is given, unlike the int
         * fields of the outer class, which default to 0.
         */
        private Integer level;
        private String cause;
        private String symptom;
        private String system;
        private String subSystem;

        /**
         * Returns define as setDefine stored it, or null if setDefine was never called.
         */
        public String getDefine() {
            return define;
        }

        public Data setCode(String code) {
            this.code = code;
            return this;
        }

        public Data setDefine(String define) {
            this.define = define;
            return this;
        }

        public Data setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Data setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        /**
         * Takes an Integer, so the Integer from ReadCodes3310DefineBean.Data.getLevel, null
         * included, can be passed in unchanged.
         */
        public Data setLevel(Integer level) {
            this.level = level;
            return this;
        }

        public Data setCause(String cause) {
            this.cause = cause;
            return this;
        }

        public Data setSymptom(String symptom) {
            this.symptom = symptom;
            return this;
        }

        public Data setSystem(String system) {
            this.system = system;
            return this;
        }

        public Data setSubSystem(String subSystem) {
            this.subSystem = subSystem;
            return this;
        }
    }
}
