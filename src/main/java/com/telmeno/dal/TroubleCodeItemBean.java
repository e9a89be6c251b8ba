/*
 * Holds a status and a flat list of Codes entries, each a code string with its define text, and
 * moves them through a Parcel or Java serialization. The list is written with writeTypedList and
 * read back with createTypedArrayList using Codes.CREATOR, so no class names go into the parcel
 * and both sides rely on every element being a Codes. Setters return the bean for chaining.
 */
package com.telmeno.dal;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class TroubleCodeItemBean implements Parcelable, Serializable {

    private int status;
    private ArrayList<Codes> codes;

    /**
     * Status starts at zero and the list at null.
     */
    public TroubleCodeItemBean(){

    }

    public TroubleCodeItemBean(Parcel parcel){
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<Codes> getCodes() {
        return codes;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Reads status first, then the list, matching writeToParcel; a null list written earlier is
     * read back as null.
     */
    public void readFromParcel(Parcel parcel){
        status = parcel.readInt();
        codes = parcel.createTypedArrayList(Codes.CREATOR);
    }

    public TroubleCodeItemBean setCodes(ArrayList<Codes> codes) {
        this.codes = codes;
        return this;
    }

    public TroubleCodeItemBean setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * flags is unused; writeTypedList stores the size followed by each Codes entry's two strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeTypedList(codes);
    }

    public static final Parcelable.Creator<TroubleCodeItemBean> CREATOR = new Parcelable.Creator<TroubleCodeItemBean>(){

        @Override
        public TroubleCodeItemBean createFromParcel(Parcel source) {
            return new TroubleCodeItemBean(source);
        }

        @Override
        public TroubleCodeItemBean[] newArray(int size) {
            return new TroubleCodeItemBean[size];
        }
    };

    /**
     * One list entry, parcelled as code followed by define.
     */
    public static class Codes implements Parcelable, Serializable {

        private String code;
        private String define;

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

        public String getDefine() {
            return define;
        }

        /**
         * Same order as writeToParcel below: code, then define.
         */
        public void readFromParcel(Parcel parcel){
            code = parcel.readString();
            define = parcel.readString();
        }

        public Codes setCode(String code) {
            this.code = code;
            return this;
        }

        public Codes setDefine(String define) {
            this.define = define;
            return this;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(define);
        }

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
    }
}
