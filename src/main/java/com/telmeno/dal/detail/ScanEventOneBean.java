/*
 * Holds the result of one scan event: a status code, an event code and a list of found devices,
 * each with a name and a device id. The bean and its nested device type can move between Android
 * components as a Parcelable or through Java serialization. Setters return the instance so calls
 * can be chained. The Parcel constructor and CREATOR rebuild an instance by reading fields in the
 * same order that writeToParcel wrote them.
 */
package com.telmeno.dal.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class ScanEventOneBean  implements Parcelable, Serializable {
    private int status;
    private int event;
    /**
     * May be null. The list is sent whole, so the order of its entries survives a parcel round
     * trip.
     */
    private ArrayList<device> devices;

    public ArrayList<device> getDevices() {
        return devices;
    }

    public int getEvent() {
        return event;
    }

    public int getStatus() {
        return status;
    }

    public ScanEventOneBean setDevices(ArrayList<device> devices) {
        this.devices = devices;
        return this;
    }

    public ScanEventOneBean setEvent(int event) {
        this.event = event;
        return this;
    }

    public ScanEventOneBean setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Static nested, so it can be built and serialized without an outer bean. It writes two
     * strings, and a null string comes back as null.
     */
    public static class device implements Parcelable ,Serializable {
        private String name;
        private String deviceId;

        public String getDeviceId() {
            return deviceId;
        }

        public String getName() {
            return name;
        }

        public device setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public device setName(String name) {
            this.name = name;
            return this;
        }

        public device(){

        }
        public device(Parcel in) {
            readFromParcel(in);
        }

        @Override
        public void writeToParcel( Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.deviceId);
        }

        public  void readFromParcel(Parcel source) {
            this.name = source.readString();
            this.deviceId = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<device> CREATOR = new Parcelable.Creator<device>() {
            @Override
            public device createFromParcel(Parcel source) {
                return new device(source);
            }

            @Override
            public device[] newArray(int size) {
                return new device[size];
            }
        };
    }

    public ScanEventOneBean(){

    }

    public ScanEventOneBean(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel( Parcel dest, int flags) {
        // The order status, event, devices is the wire layout. readFromParcel reads in the same
        // order, so adding or moving a field means changing both methods.
        dest.writeInt(this.status);
        dest.writeInt(this.event);
        // A null list is written as a length of -1, and createTypedArrayList turns that back into
        // null rather than an empty list.
        dest.writeTypedList(this.devices);
    }

    public void readFromParcel(Parcel source) {
        this.status = source.readInt();
        this.event = source.readInt();
        this.devices = source.createTypedArrayList(device.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ScanEventOneBean> CREATOR = new Parcelable.Creator<ScanEventOneBean>() {
        @Override
        public ScanEventOneBean createFromParcel(Parcel source) {
            return new ScanEventOneBean(source);
        }

        @Override
        public ScanEventOneBean[] newArray(int size) {
            return new ScanEventOneBean[size];
        }
    };
}
