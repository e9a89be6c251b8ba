/*
 * Carries a scan event that names a single device instead of a list: a status code, an event code
 * and one device with a name and an id. Both the bean and its device are Parcelable and
 * Serializable, and the setters return the instance for chaining. writeToParcel and readFromParcel
 * must agree on field order. The device is nested inside the parcel with its class name, so it can
 * be recreated on read.
 */
package com.telmeno.dal.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ScanEventZeroBean implements Parcelable, Serializable {
    private int status;
    private int event;
    /**
     * Can be null, and both parcel paths accept a missing device.
     */
    private ScanEventZeroBean.device device;

    public ScanEventZeroBean.device getDevice() {
        return device;
    }

    public int getEvent() {
        return event;
    }

    public int getStatus() {
        return status;
    }

    public ScanEventZeroBean setDevice(ScanEventZeroBean.device device) {
        this.device = device;
        return this;
    }

    public ScanEventZeroBean setEvent(int event) {
        this.event = event;
        return this;
    }

    public ScanEventZeroBean setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Has the same shape as the device in ScanEventOneBean, but it is a separate type, so the two
     * cannot be swapped or cast into each other.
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

        public ScanEventZeroBean.device setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ScanEventZeroBean.device setName(String name) {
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

        /**
         * Reads name and then deviceId, matching writeToParcel. Swapping either order would put
         * the id into name.
         */
        public  void readFromParcel(Parcel source) {
            this.name = source.readString();
            this.deviceId = source.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<ScanEventZeroBean.device> CREATOR = new Parcelable.Creator<ScanEventZeroBean.device>() {
            @Override
            public ScanEventZeroBean.device createFromParcel(Parcel source) {
                return new ScanEventZeroBean.device(source);
            }

            @Override
            public ScanEventZeroBean.device[] newArray(int size) {
                return new ScanEventZeroBean.device[size];
            }
        };
    }

    public ScanEventZeroBean(){

    }

    public ScanEventZeroBean(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public void writeToParcel( Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.event);
        // writeParcelable records the device's class name before its fields. A null device is
        // written as a null marker.
        dest.writeParcelable(this.device,flags);
    }

    public void readFromParcel(Parcel source) {
        this.status = source.readInt();
        this.event = source.readInt();
        // The nested class's own class loader is passed so the class can be found by name when the
        // parcel is read. A null marker gives back null.
        this.device = source.readParcelable(ScanEventZeroBean.device.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ScanEventZeroBean> CREATOR = new Parcelable.Creator<ScanEventZeroBean>() {
        @Override
        public ScanEventZeroBean createFromParcel(Parcel source) {
            return new ScanEventZeroBean(source);
        }

        @Override
        public ScanEventZeroBean[] newArray(int size) {
            return new ScanEventZeroBean[size];
        }
    };
}
