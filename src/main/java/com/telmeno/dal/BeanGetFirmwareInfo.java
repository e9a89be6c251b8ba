/*
 * Carries a firmware version query result, a status and a version string, through a Parcel or Java
 * serialization. The object is filled either through chainable setters or from a Parcel. Its
 * Parcel layout is an int followed by a string.
 */
package com.telmeno.dal;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 获取固件版本
 */
public class BeanGetFirmwareInfo implements Parcelable, Serializable {
    private int status;//传输状态
    private String version;//固件版本

    public static final Creator<BeanGetFirmwareInfo> CREATOR = new Creator<BeanGetFirmwareInfo>() {
        @Override
        public BeanGetFirmwareInfo createFromParcel(Parcel in) {
            return new BeanGetFirmwareInfo(in);
        }

        @Override
        public BeanGetFirmwareInfo[] newArray(int size) {
            return new BeanGetFirmwareInfo[size];
        }
    };

    public BeanGetFirmwareInfo() {
    }

    public BeanGetFirmwareInfo(Parcel in) {
        status = in.readInt();
        // readString returns null when a null version was written, so getVersion can return null
        // after a round trip.
        version = in.readString();
    }

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Overwrites both fields of this instance in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        status = in.readInt();
        version = in.readString();
    }

    public BeanGetFirmwareInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Returns this so it can follow setStatus in one chain. A null version is stored as given.
     */
    public BeanGetFirmwareInfo setVersion(String version) {
        this.version = version;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes status before version, matching both read paths.
        dest.writeInt(status);
        dest.writeString(version);
    }
}
