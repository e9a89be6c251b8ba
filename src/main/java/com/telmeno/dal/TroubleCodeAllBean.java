/*
 * Holds a status and a list of lists of Code entries, each a code string with its define text, for
 * passing through a Parcel or Java serialization. Unlike a typed list, the nested list is
 * parcelled with writeList and readArrayList, which tag every value with its type, so inner lists
 * and Code objects are rebuilt generically instead of through a typed CREATOR call. Setters return
 * the bean for chaining.
 */
package com.telmeno.dal;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class TroubleCodeAllBean implements Serializable, Parcelable {
    private int status;
    private ArrayList<ArrayList<Code>> codes;

    public TroubleCodeAllBean() {

    }

    public TroubleCodeAllBean(Parcel parcel) {
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<ArrayList<Code>> getCodes() {
        return codes;
    }

    public int getStatus() {
        return status;
    }

    /**
     * readArrayList builds elements from their type tags, and the Code class loader lets the
     * Parcelable Code entries be found by class name; a null list written by writeList comes back
     * as null.
     */
    public void readFromParcel(Parcel parcel) {
        status = parcel.readInt();
        codes = parcel.readArrayList(Code.class.getClassLoader());
    }

    public TroubleCodeAllBean setCodes(ArrayList<ArrayList<Code>> codes) {
        this.codes = codes;
        return this;
    }

    public TroubleCodeAllBean setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * writeList writes the outer size, then each inner list via writeValue, which writes each Code
     * with its class name and its writeToParcel output; for example [[A, B], [C]] becomes size 2,
     * a list of size 2, then a list of size 1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeList(codes);
    }

    public static final Parcelable.Creator<TroubleCodeAllBean> CREATOR = new Parcelable.Creator<TroubleCodeAllBean>() {

        @Override
        public TroubleCodeAllBean createFromParcel(Parcel source) {
            return new TroubleCodeAllBean(source);
        }

        @Override
        public TroubleCodeAllBean[] newArray(int size) {
            return new TroubleCodeAllBean[size];
        }
    };

    /**
     * One code entry; code is written before define, and readFromParcel reads them in that same
     * order.
     */
    public static class Code implements Serializable, Parcelable {
        private String code;
        private String define;

        public Code() {

        }

        public Code(Parcel parcel) {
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

        public void readFromParcel(Parcel parcel) {
            code = parcel.readString();
            define = parcel.readString();
        }

        public Code setCode(String code) {
            this.code = code;
            return this;
        }

        public Code setDefine(String define) {
            this.define = define;
            return this;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(code);
            dest.writeString(define);
        }

        /**
         * Found by reflection when readArrayList meets a Code entry, so it has to stay a public
         * static field named CREATOR.
         */
        public static final Parcelable.Creator<Code> CREATOR = new Parcelable.Creator<Code>() {

            @Override
            public Code createFromParcel(Parcel source) {
                return new Code(source);
            }

            @Override
            public Code[] newArray(int size) {
                return new Code[size];
            }
        };
    }
}
