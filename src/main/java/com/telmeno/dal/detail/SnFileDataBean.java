/*
 * Wraps a status code and a string of file data so they can pass between Android components or be
 * serialized. The Parcel constructor reads the int and then the string, in the order writeToParcel
 * writes them.
 */
package com.telmeno.dal.detail;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SnFileDataBean implements Parcelable, Serializable {
    private int status;
    private String snFileData;
    public int getStatus() {
        return status;
    }

    /**
     * These setters return void, unlike the chaining setters of the other beans in this package.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getSnFileData() {
        return snFileData;
    }

    public void setSnFileData(String snFileData) {
        this.snFileData = snFileData;
    }
   public SnFileDataBean(){

   }
    public SnFileDataBean(Parcel in) {
        this.status = in.readInt();
        // A null string written by writeToParcel is read back as null.
        this.snFileData = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.snFileData);
    }
    @Override
    public int describeContents() {
        return 0;
    }



    public static final Parcelable.Creator<SnFileDataBean> CREATOR = new Parcelable.Creator<SnFileDataBean>() {
        @Override
        public SnFileDataBean createFromParcel(Parcel source) {
            return new SnFileDataBean(source);
        }

        @Override
        public SnFileDataBean[] newArray(int size) {
            return new SnFileDataBean[size];
        }
    };
}
