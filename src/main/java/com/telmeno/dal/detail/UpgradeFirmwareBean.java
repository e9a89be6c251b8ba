/*
 * Reports firmware upgrade state as five integers: status, event, progress, upgraded size and
 * total size. The bean is Parcelable and Serializable, and its setters chain. The Parcel
 * constructor and readFromParcel both decode the same fixed sequence of ints that writeToParcel
 * emits. All three methods therefore form one wire layout and must change together.
 */
package com.telmeno.dal.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UpgradeFirmwareBean  implements Parcelable, Serializable {
    private int status;
    private int event;
    /**
     * Stored exactly as given. No range check ties it to upgradedSize or totalSize.
     */
    private int progress;
    private int upgradedSize;
    private int totalSize;

    public int getEvent() {
        return event;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public int getUpgradedSize() {
        return upgradedSize;
    }

    public UpgradeFirmwareBean setEvent(int event) {
        this.event = event;
        return this;
    }

    public UpgradeFirmwareBean setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public UpgradeFirmwareBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public UpgradeFirmwareBean setTotalSize(int totalSize) {
        this.totalSize = totalSize;
        return this;
    }

    public UpgradeFirmwareBean setUpgradedSize(int upgradedSize) {
        this.upgradedSize = upgradedSize;
        return this;
    }

    public UpgradeFirmwareBean(){

    }

    /**
     * Reads five ints in write order. For example, a parcel holding 0, 1, 50, 512, 1024 gives
     * status 0, event 1, progress 50, upgradedSize 512 and totalSize 1024.
     */
    public UpgradeFirmwareBean(Parcel in) {
        this.status = in.readInt();
        this.event = in.readInt();
        this.progress = in.readInt();
        this.upgradedSize = in.readInt();
        this.totalSize = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.event);
        dest.writeInt(this.progress);
        dest.writeInt(this.upgradedSize);
        dest.writeInt(this.totalSize);
    }

    /**
     * Repeats the constructor's decoding so an existing instance can be refilled in place. Keep
     * both in step with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.status = source.readInt();
        this.event = source.readInt();
        this.progress = source.readInt();
        this.upgradedSize = source.readInt();
        this.totalSize = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UpgradeFirmwareBean> CREATOR = new Parcelable.Creator<UpgradeFirmwareBean>() {
        @Override
        public UpgradeFirmwareBean createFromParcel(Parcel source) {
            return new UpgradeFirmwareBean(source);
        }

        @Override
        public UpgradeFirmwareBean[] newArray(int size) {
            return new UpgradeFirmwareBean[size];
        }
    };
}
