/*
 * Reply of a code-text lookup (event 315): status, the make it was made for, and per code its
 * text (define), domain and detail.
 */
package com.telmeno.dal.detail;

import java.util.ArrayList;

/**
 * Built by chained setters that each return this, so one expression can fill status, make and
 * data. It has no getters, so nothing is read back from it.
 */
public class ReadCodesDefineBean {
    private int status;
    private int make;
    /**
     * Holds one Data entry per looked-up code and stays null until setData is called.
     */
    private ArrayList<Data> data;

    public ReadCodesDefineBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public ReadCodesDefineBean setMake(int make) {
        this.make = make;
        return this;
    }

    public ReadCodesDefineBean setData(ArrayList<Data> data) {
        this.data = data;
        return this;
    }

    /**
     * Holds the four text fields of one code, filled by the same kind of chained setters. Any
     * field that is not set stays null.
     */
    public static class Data {
        private String code;
        private String define;
        private String domain;
        private String detail;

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
    }
}
