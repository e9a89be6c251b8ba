/*
 * Carries eight values, int fields named for RSSI readings, counts and a test state, plus two
 * device strings, and passes them through a Parcel or Java serialization. The fields are written
 * and read in one fixed order that interleaves ints and strings, so readFromParcel must mirror
 * writeToParcel exactly. Setters return the bean so several values can be set in one chained
 * expression, and CREATOR rebuilds instances from a parcel through the Parcel constructor.
 */
package com.telmeno.dal;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TestScanBean implements Parcelable, Serializable {

    private int testState;
    private int averageRssi;
    private int minRssi;
    private String deviceNameAndId;
    private int currentRssi;
    private int count;
    private int errMinCount;
    private String deviceId;

    /**
     * All ints start at zero and both strings at null.
     */
    public TestScanBean(){

    }

    public TestScanBean(Parcel parcel){
        readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAverageRssi() {
        return averageRssi;
    }

    public int getCount() {
        return count;
    }

    public int getCurrentRssi() {
        return currentRssi;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceNameAndId() {
        return deviceNameAndId;
    }

    public int getErrMinCount() {
        return errMinCount;
    }

    public int getMinRssi() {
        return minRssi;
    }

    public int getTestState() {
        return testState;
    }

    /**
     * Order is testState, averageRssi, minRssi, deviceNameAndId, currentRssi, count, errMinCount,
     * deviceId; deviceNameAndId sits between ints, so moving it in only one of the two methods
     * would shift every later field.
     */
    public void readFromParcel(Parcel parcel){
        testState = parcel.readInt();
        averageRssi = parcel.readInt();
        minRssi = parcel.readInt();
        deviceNameAndId = parcel.readString();
        currentRssi = parcel.readInt();
        count = parcel.readInt();
        errMinCount = parcel.readInt();
        deviceId = parcel.readString();
    }

    public TestScanBean setAverageRssi(int averageRssi) {
        this.averageRssi = averageRssi;
        return this;
    }

    public TestScanBean setCount(int count) {
        this.count = count;
        return this;
    }

    public TestScanBean setCurrentRssi(int currentRssi) {
        this.currentRssi = currentRssi;
        return this;
    }

    public TestScanBean setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public TestScanBean setDeviceNameAndId(String deviceNameAndId) {
        this.deviceNameAndId = deviceNameAndId;
        return this;
    }

    public TestScanBean setErrMinCount(int errMinCount) {
        this.errMinCount = errMinCount;
        return this;
    }

    public TestScanBean setMinRssi(int minRssi) {
        this.minRssi = minRssi;
        return this;
    }

    public TestScanBean setTestState(int testState) {
        this.testState = testState;
        return this;
    }

    /**
     * flags is unused; null strings are written as well and readString returns them as null on the
     * other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(testState);
        dest.writeInt(averageRssi);
        dest.writeInt(minRssi);
        dest.writeString(deviceNameAndId);
        dest.writeInt(currentRssi);
        dest.writeInt(count);
        dest.writeInt(errMinCount);
        dest.writeString(deviceId);
    }

    /**
     * createFromParcel delegates to the Parcel constructor; newArray returns an array of nulls of
     * the requested size.
     */
    public static final Parcelable.Creator<TestScanBean> CREATOR = new Parcelable.Creator<TestScanBean>(){

        @Override
        public TestScanBean createFromParcel(Parcel source) {
            return new TestScanBean(source);
        }

        @Override
        public TestScanBean[] newArray(int size) {
            return new TestScanBean[size];
        }
    };
}
