/*
 * Carries a no-load battery voltage reading, a status and one voltage, through a Parcel or Java
 * serialization. Its Parcel layout is an int followed by a double, written and read in that order.
 */
package com.telmeno.dal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 蓄电池电压空载测试
 */
public class BatteryNoLoadTestResultBean implements Parcelable, Serializable {
    private int status;//传输状态(0-失败,1-成功)
    private double voltage;//电压(单位:V)

    public static final Creator<BatteryNoLoadTestResultBean> CREATOR = new Creator<BatteryNoLoadTestResultBean>() {
        @Override
        public BatteryNoLoadTestResultBean createFromParcel(Parcel in) {
            return new BatteryNoLoadTestResultBean(in);
        }

        @Override
        public BatteryNoLoadTestResultBean[] newArray(int size) {
            return new BatteryNoLoadTestResultBean[size];
        }
    };

    /**
     * Sets both fields. There is no no-arg constructor, so every instance starts with an explicit
     * status and voltage or comes from a Parcel.
     */
    public BatteryNoLoadTestResultBean(int status, double voltage) {
        this.status = status;
        this.voltage = voltage;
    }

    /**
     * Reads the int status before the double voltage, the same order writeToParcel uses.
     */
    public BatteryNoLoadTestResultBean(Parcel in) {
        status = in.readInt();
        voltage = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getStatus() {
        return status;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    @Override
    public String toString() {
        return "NoLoadTestResult{" +
                "status=" + status +
                ", voltage=" + voltage +
                '}';
    }

    /**
     * Writes status and then voltage. Both fields are primitives, so nothing here can be null.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeDouble(voltage);
    }
}
