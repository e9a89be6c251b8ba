/*
 * Carries the result of a battery load test, a status plus a voltage and its fluctuation, through
 * a Parcel or Java serialization. The constructor, Parcel constructor and writeToParcel all handle
 * the same three fields in the same order.
 */
package com.telmeno.dal;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 蓄电池负载测试
 */
public class BatteryLoadTestResultBean implements Parcelable, Serializable {
    private int status;//传输状态(0-失败,1-成功)
    private double voltage;//电压(单位:V)
    private double voltageFluctuation;//电压波动

    public static final Creator<BatteryLoadTestResultBean> CREATOR = new Creator<BatteryLoadTestResultBean>() {
        @Override
        public BatteryLoadTestResultBean createFromParcel(Parcel in) {
            return new BatteryLoadTestResultBean(in);
        }

        @Override
        public BatteryLoadTestResultBean[] newArray(int size) {
            return new BatteryLoadTestResultBean[size];
        }
    };

    /**
     * Sets all three fields at once. There is no no-arg constructor, so instances come from here
     * or from a Parcel.
     */
    public BatteryLoadTestResultBean(int status, double voltage, double voltageFluctuation) {
        this.status = status;
        this.voltage = voltage;
        this.voltageFluctuation = voltageFluctuation;
    }

    /**
     * Reads one int and then two doubles, matching writeToParcel. A changed order would swap
     * voltage and voltageFluctuation without any error.
     */
    public BatteryLoadTestResultBean(Parcel in) {
        status = in.readInt();
        voltage = in.readDouble();
        voltageFluctuation = in.readDouble();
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

    public double getVoltageFluctuation() {
        return voltageFluctuation;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public void setVoltageFluctuation(double voltageFluctuation) {
        this.voltageFluctuation = voltageFluctuation;
    }

    @Override
    public String toString() {
        return "LoadTestResult{" +
                "status=" + status +
                ", voltage=" + voltage +
                ", voltageFluctuation=" + voltageFluctuation +
                '}';
    }

    /**
     * Writes status, voltage and voltageFluctuation in the order the Parcel constructor reads
     * them.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeDouble(voltage);
        dest.writeDouble(voltageFluctuation);
    }
}
