/*
 * Carries the outcome of a battery discharge check: the live electrical readings plus a result
 * code. It moves through a Parcel or Java serialization. Every field is set in the all-args
 * constructor and written to the Parcel, so a round trip keeps the whole object. The Parcel layout
 * is an int, five doubles and an int, and the write and read sides must stay in step.
 */
package com.telmeno.dal;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 蓄电池放电判断(实时电压返回)
 */
public class BatteryDischargeCheckResultBean implements Parcelable, Serializable {
    private int status;//传输状态(0-失败,1-成功)
    private double voltage;//电压(单位:V)
    private double electricity;//电流(单位:A)
    private double resistance;//内阻(单位:欧)
    private double electricQuantity;//电量(单位:Ah)
    private double soc;//荷电状态(单位:%)
    private int result;//结果(1-正常,2-接线松动,3-端电压及内阻低标准值,4-继电器故障,5-过流保护,6-欠压保护)

    public static final Creator<BatteryDischargeCheckResultBean> CREATOR = new Creator<BatteryDischargeCheckResultBean>() {
        @Override
        public BatteryDischargeCheckResultBean createFromParcel(Parcel in) {
            return new BatteryDischargeCheckResultBean(in);
        }

        @Override
        public BatteryDischargeCheckResultBean[] newArray(int size) {
            return new BatteryDischargeCheckResultBean[size];
        }
    };

    /**
     * Argument order follows the field order, ending with the result code. Callers pass values
     * positionally, so inserting a parameter shifts every later argument.
     */
    public BatteryDischargeCheckResultBean(int status, double voltage, double electricity, double resistance, double electricQuantity, double soc, int result) {
        this.status = status;
        this.voltage = voltage;
        this.electricity = electricity;
        this.resistance = resistance;
        this.electricQuantity = electricQuantity;
        this.soc = soc;
        this.result = result;
    }

    /**
     * Reads status, voltage, electricity, resistance, electricQuantity and soc, then result last.
     * The two ints bracket the doubles, so misplacing either one corrupts every value after it.
     */
    public BatteryDischargeCheckResultBean(Parcel in) {
        status = in.readInt();
        voltage = in.readDouble();
        electricity = in.readDouble();
        resistance = in.readDouble();
        electricQuantity = in.readDouble();
        soc = in.readDouble();
        result = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getElectricQuantity() {
        return electricQuantity;
    }

    public double getElectricity() {
        return electricity;
    }

    public double getResistance() {
        return resistance;
    }

    /**
     * Returns the raw int code. The meaning of each value is set out in the comment on the field.
     */
    public int getResult() {
        return result;
    }

    public double getSoc() {
        return soc;
    }

    public int getStatus() {
        return status;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setElectricQuantity(double electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    public void setElectricity(double electricity) {
        this.electricity = electricity;
    }

    public void setResistance(double resistance) {
        this.resistance = resistance;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSoc(double soc) {
        this.soc = soc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    @Override
    public String toString() {
        return "BatteryDischargeCheckResultBean{" +
                "status=" + status +
                ", voltage=" + voltage +
                ", electricity=" + electricity +
                ", resistance=" + resistance +
                ", electricQuantity=" + electricQuantity +
                ", soc=" + soc +
                ", result=" + result +
                '}';
    }

    /**
     * Mirrors the Parcel constructor field for field. The int result is written after the five
     * doubles.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeDouble(voltage);
        dest.writeDouble(electricity);
        dest.writeDouble(resistance);
        dest.writeDouble(electricQuantity);
        dest.writeDouble(soc);
        dest.writeInt(result);
    }
}
