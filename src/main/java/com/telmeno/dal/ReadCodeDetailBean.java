/*
 * Holds a code record with a status, a make number, four text fields and two nested lists, and
 * moves it between components either through an Android Parcel or through Java serialization.
 * writeToParcel writes the fields in a fixed order, and readFromParcel, reached through CREATOR
 * and the Parcel constructor, reads them back in that same order, so the two methods must always
 * change together. The nested Data and Codes classes follow the same pattern and are parcelled as
 * typed lists through their own CREATOR fields. Every setter returns the bean, so calls can be
 * chained while building one.
 */
package com.telmeno.dal;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class ReadCodeDetailBean implements Parcelable, Serializable {

    private int status;
    private String code;
    private int make;
    private String define;
    private String domain;
    private String detail;
    private ArrayList<Data> data;
    private ArrayList<Codes> codes;

    /**
     * Leaves every field at its default: zero for the ints and null for the strings and lists, so
     * getters return null until the matching setter runs.
     */
    public ReadCodeDetailBean(){

    }

    /**
     * Fills the fields straight from the parcel, which must be positioned at data written by
     * writeToParcel of this class.
     */
    public ReadCodeDetailBean(Parcel parcel){
        readFromParcel(parcel);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    public ArrayList<Codes> getCodes() {
        return codes;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public String getDefine() {
        return define;
    }

    public String getDetail() {
        return detail;
    }

    public String getDomain() {
        return domain;
    }

    public int getMake() {
        return make;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Reads an int, a string, an int, three strings and then the two lists, exactly mirroring
     * writeToParcel; reading in any other order misreads every later value.
     */
    public void readFromParcel(Parcel parcel){
        status = parcel.readInt();
        code = parcel.readString();
        make = parcel.readInt();
        define = parcel.readString();
        domain = parcel.readString();
        detail = parcel.readString();
        // createTypedArrayList returns null when a null list was written, so a null data or codes
        // list stays null across a round trip instead of becoming an empty list.
        data = parcel.createTypedArrayList(Data.CREATOR);
        codes = parcel.createTypedArrayList(Codes.CREATOR);
    }

    public ReadCodeDetailBean setCode(String code) {
        this.code = code;
        return this;
    }

    public ReadCodeDetailBean setCodes(ArrayList<Codes> codes) {
        this.codes = codes;
        return this;
    }

    public ReadCodeDetailBean setData(ArrayList<Data> data) {
        this.data = data;
        return this;
    }

    public ReadCodeDetailBean setDefine(String define) {
        this.define = define;
        return this;
    }

    public ReadCodeDetailBean setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public ReadCodeDetailBean setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public ReadCodeDetailBean setMake(int make) {
        this.make = make;
        return this;
    }

    public ReadCodeDetailBean setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * flags is not used; writeTypedList stores the list size and then each element's own
     * writeToParcel output, without class names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(code);
        dest.writeInt(make);
        dest.writeString(define);
        dest.writeString(domain);
        dest.writeString(detail);
        dest.writeTypedList(data);
        dest.writeTypedList(codes);
    }

    /**
     * Rebuilds beans through the Parcel constructor; newArray only allocates an array of the
     * requested size filled with null.
     */
    public static final Parcelable.Creator<ReadCodeDetailBean> CREATOR = new Parcelable.Creator<ReadCodeDetailBean>(){

        @Override
        public ReadCodeDetailBean createFromParcel(Parcel source) {
            return new ReadCodeDetailBean(source);
        }

        @Override
        public ReadCodeDetailBean[] newArray(int size) {
            return new ReadCodeDetailBean[size];
        }
    };

    /**
     * One entry of the data list, with four strings; it is static, so it can be created and
     * serialized without an outer bean.
     */
    public static class Data  implements Parcelable, Serializable{

        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>(){

            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        private String code;
        private String define;
        private String domain;
        private String detail;

        public Data(){

        }

        public Data(Parcel parcel){
            readFromParcel(parcel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCode() {
            return code;
        }

        public String getDefine() {
            return define;
        }

        public String getDetail() {
            return detail;
        }

        public String getDomain() {
            return domain;
        }

        /**
         * Reads code, define, domain, detail, the same order writeToParcel below writes them.
         */
        public void readFromParcel(Parcel parcel){
            code = parcel.readString();
            define = parcel.readString();
            domain = parcel.readString();
            detail = parcel.readString();
        }

        public Data setCode(String code) {
            this.code = code;
            return this;
        }

        public Data setDefine(String define) {
            this.define = define;
            return this;
        }

        public Data setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public Data setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(define);
            dest.writeString(domain);
            dest.writeString(detail);
        }
    }

    /**
     * Wraps a single code string; its parcel form is just that one string.
     */
    public static class Codes implements Parcelable, Serializable{
        public static final Parcelable.Creator<Codes> CREATOR = new Parcelable.Creator<Codes>(){

            @Override
            public Codes createFromParcel(Parcel source) {
                return new Codes(source);
            }

            @Override
            public Codes[] newArray(int size) {
                return new Codes[size];
            }
        };
        private String code;

        public Codes(){

        }

        public Codes(Parcel parcel){
            readFromParcel(parcel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getCode() {
            return code;
        }

        public void readFromParcel(Parcel parcel){
            code = parcel.readString();
        }

        public Codes setCode(String code) {
            this.code = code;
            return this;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
        }
    }
}
