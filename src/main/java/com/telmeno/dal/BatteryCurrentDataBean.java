/*
 * Carries one reading of a battery's live state (status, voltage, current, temperature, charge and
 * SOC) across Parcel or Java serialization. The constructor fills six of the fields, and the
 * Parcel constructor and writeToParcel move those same six in a fixed order. chargingState lives
 * only on the object and is set separately.
 */
package com.telmeno.dal;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 蓄电池当前数据
 */
public class BatteryCurrentDataBean implements Parcelable, Serializable {
    private int status;//传输状态(0-失败,1-成功)
    private double voltage;//电压(单位:V)
    private double electricity;//电流(单位:A)
    private double temperature;//温度(单位:℃)
    private double electricQuantity;//电量(单位:Ah)
    private double soc;//荷电状态(单位:%)
    /**
     * Only setChargingState assigns it. It is not written to the Parcel, so a copy rebuilt from a
     * Parcel starts at 0.
     */
    private int chargingState;

    public static final Creator<BatteryCurrentDataBean> CREATOR = new Creator<BatteryCurrentDataBean>() {
        @Override
        public BatteryCurrentDataBean createFromParcel(Parcel in) {
            return new BatteryCurrentDataBean(in);
        }

        @Override
        public BatteryCurrentDataBean[] newArray(int size) {
            return new BatteryCurrentDataBean[size];
        }
    };

    /**
     * Arguments go in field order. chargingState is not among them and stays 0 until set.
     */
    public BatteryCurrentDataBean(int status, double voltage, double electricity, double temperature, double electricQuantity, double soc) {
        this.status = status;
        this.voltage = voltage;
        this.electricity = electricity;
        this.temperature = temperature;
        this.electricQuantity = electricQuantity;
        this.soc = soc;
    }

    /**
     * Reads one int and then five doubles, in the order writeToParcel wrote them. Any field added
     * to the Parcel must be added in the same position on both sides.
     */
    public BatteryCurrentDataBean(Parcel in) {
        status = in.readInt();
        voltage = in.readDouble();
        electricity = in.readDouble();
        temperature = in.readDouble();
        electricQuantity = in.readDouble();
        soc = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getChargingState() {
        return chargingState;
    }

    public double getElectricQuantity() {
        return electricQuantity;
    }

    public double getElectricity() {
        return electricity;
    }

    public double getSoc() {
        return soc;
    }

    public int getStatus() {
        return status;
    }

    public double getTemperature() {
        return temperature;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setChargingState(int chargingState) {
        this.chargingState = chargingState;
    }

    public void setElectricQuantity(double electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    public void setElectricity(double electricity) {
        this.electricity = electricity;
    }

    public void setSoc(double soc) {
        this.soc = soc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    /**
     * Lists the six parcelled fields only. chargingState does not appear in the output.
     */
    @Override
    public String toString() {
        return "BatteryCurrentData{" +
                "status=" + status +
                ", voltage=" + voltage +
                ", electricity=" + electricity +
                ", temperature=" + temperature +
                ", electricQuantity=" + electricQuantity +
                ", soc=" + soc +
                '}';
    }

    /**
     * Sequence is status, voltage, electricity, temperature, electricQuantity, soc, and it must
     * match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeDouble(voltage);
        dest.writeDouble(electricity);
        dest.writeDouble(temperature);
        dest.writeDouble(electricQuantity);
        dest.writeDouble(soc);
    }
}
