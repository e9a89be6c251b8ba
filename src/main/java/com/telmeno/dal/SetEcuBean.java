/*
 * Carries a status, an ecu number, a string ecuStr and a list of Ecus entries, and moves them
 * through a Parcel or Java serialization. readFromParcel and writeToParcel share a field order
 * that differs from the declaration order: status, ecu, the list, then ecuStr. Each Ecus entry
 * parcels a single int through its own CREATOR, and the outer CREATOR rebuilds beans through the
 * Parcel constructor.
 */
package com.telmeno.dal;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class SetEcuBean implements Parcelable, Serializable {
    private ArrayList<Ecus> ecus;
    private int status;
    private String ecuStr;
    private int ecu;

    /**
     * All fields start at defaults: zero ints, a null list and a null string.
     */
    public SetEcuBean(){

    }

    public SetEcuBean(Parcel parcel){
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getEcu() {
        return ecu;
    }

    public String getEcuStr() {
        return ecuStr;
    }

    public ArrayList<Ecus> getEcus() {
        return ecus;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Reads status, ecu, ecus, ecuStr in the order writeToParcel writes them; a null list written
     * earlier comes back as null, not empty.
     */
    public void readFromParcel(Parcel parcel){
        status = parcel.readInt();
        ecu = parcel.readInt();
        ecus = parcel.createTypedArrayList(Ecus.CREATOR);
        ecuStr = parcel.readString();
    }

    public SetEcuBean setEcu(int ecu) {
        this.ecu = ecu;
        return this;
    }

    /**
     * Unlike the other setters this one returns void, so it cannot appear inside a chain of setter
     * calls.
     */
    public void setEcuStr(String ecuStr) {
        this.ecuStr = ecuStr;
    }

    public SetEcuBean setEcus(ArrayList<Ecus> ecus) {
        this.ecus = ecus;
        return this;
    }

    public SetEcuBean setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * flags is unused; the list goes through writeTypedList, so each Ecus is written as just its
     * int.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(ecu);
        dest.writeTypedList(ecus);
        dest.writeString(ecuStr);
    }

    public static final Parcelable.Creator<SetEcuBean> CREATOR = new Parcelable.Creator<SetEcuBean>(){

        @Override
        public SetEcuBean createFromParcel(Parcel source) {
            return new SetEcuBean(source);
        }

        @Override
        public SetEcuBean[] newArray(int size) {
            return new SetEcuBean[size];
        }
    };

    /**
     * List entry holding one ecu int; the outer bean has its own separate ecu field.
     */
    public static class Ecus implements Parcelable, Serializable{
        public static final Parcelable.Creator<Ecus> CREATOR = new Parcelable.Creator<Ecus>(){

            @Override
            public Ecus createFromParcel(Parcel source) {
                return new Ecus(source);
            }

            @Override
            public Ecus[] newArray(int size) {
                return new Ecus[size];
            }
        };
        private int ecu;

        public Ecus(){

        }

        public Ecus(Parcel parcel){
            readFromParcel(parcel);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getEcu() {
            return ecu;
        }

        public void readFromParcel(Parcel parcel){
            ecu = parcel.readInt();
        }

        public Ecus setEcu(int ecu) {
            this.ecu = ecu;
            return this;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ecu);
        }
    }
}
