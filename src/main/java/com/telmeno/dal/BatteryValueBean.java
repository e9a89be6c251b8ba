/*
 * Holds the recorded battery values, a status, the starting voltage and the minimum voltage, for
 * passing through a Parcel or Java serialization. The bean is built empty and filled through
 * chainable setters, or rebuilt from a Parcel. Both readFromParcel and the Parcel constructor read
 * the fields in the order writeToParcel writes them.
 */
package com.telmeno.dal;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 蓄电池记录值
 */
public class BatteryValueBean implements Parcelable, Serializable {
    private int status;//传输状态(存储成功status=1)
    private double voltage;//测试开始时记录值(单位:V)
    private double minVoltage;//最小记录值(单位:V)

    public static final Creator<BatteryValueBean> CREATOR = new Creator<BatteryValueBean>() {
        @Override
        public BatteryValueBean createFromParcel(Parcel in) {
            return new BatteryValueBean(in);
        }

        @Override
        public BatteryValueBean[] newArray(int size) {
            return new BatteryValueBean[size];
        }
    };

    /**
     * Leaves status at 0 and both voltages at 0.0 until the setters are called.
     */
    public BatteryValueBean() {
    }

    public BatteryValueBean(Parcel in) {
        status = in.readInt();
        voltage = in.readDouble();
        minVoltage = in.readDouble();
    }

    public double getMinVoltage() {
        return minVoltage;
    }

    public int getStatus() {
        return status;
    }

    public double getVoltage() {
        return voltage;
    }

    /**
     * Refills an existing instance with the same int, double, double sequence as the Parcel
     * constructor.
     */
    public void readFromParcel(Parcel in) {
        status = in.readInt();
        voltage = in.readDouble();
        minVoltage = in.readDouble();
    }

    /**
     * Returns this, so the values can be set in one chain such as
     * setStatus(1).setVoltage(v).setMinVoltage(m).
     */
    public BatteryValueBean setMinVoltage(double minVoltage) {
        this.minVoltage = minVoltage;
        return this;
    }

    public BatteryValueBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public BatteryValueBean setVoltage(double voltage) {
        this.voltage = voltage;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is status, voltage, minVoltage. Swapping the two doubles would go unnoticed, because
     * both have the same type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeDouble(voltage);
        dest.writeDouble(minVoltage);
    }
}
