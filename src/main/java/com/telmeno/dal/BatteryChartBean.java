/*
 * Holds a battery discharge curve so it can be passed between Android components as a Parcel or
 * stored through Java serialization. BatteryChartBean wraps a status code and one Chart. Chart
 * holds the total discharge time, three voltage levels and a list of Data points, each a time and
 * a voltage. Writing flows from the outer bean down, since writeToParcel on each level hands the
 * nested objects to the Parcel, and reading flows the same way through the Parcel constructors.
 * Each level must read its fields in exactly the order it wrote them.
 */
package com.telmeno.dal;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 蓄电池电量放电曲线
 */
public class BatteryChartBean implements Parcelable, Serializable {
    private int status;//传输状态
    private Chart chart;//曲线数据

    /**
     * Android uses this creator to rebuild beans from a Parcel, and to allocate typed arrays when
     * a list or array of beans is read.
     */
    public static final Creator<BatteryChartBean> CREATOR = new Creator<BatteryChartBean>() {
        @Override
        public BatteryChartBean createFromParcel(Parcel in) {
            return new BatteryChartBean(in);
        }

        @Override
        public BatteryChartBean[] newArray(int size) {
            return new BatteryChartBean[size];
        }
    };

    public BatteryChartBean() {

    }

    /**
     * Reads status and then chart, the same order writeToParcel uses. Swapping them would misread
     * the int and double bytes.
     */
    public BatteryChartBean(Parcel in) {
        status = in.readInt();
        // Chart's own class loader is passed so the nested type can be found when the Parcel is
        // read in another component.
        chart = in.readParcelable(Chart.class.getClassLoader());
    }

    public Chart getChart() {
        return chart;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Overwrites this instance in place with the same field order as the Parcel constructor, so an
     * existing object can be reused.
     */
    public void readFromParcel(Parcel in) {
        status = in.readInt();
        chart = in.readParcelable(Chart.class.getClassLoader());
    }

    /**
     * Setters return this so calls can be chained, as in new
     * BatteryChartBean().setStatus(1).setChart(c).
     */
    public BatteryChartBean setChart(Chart chart) {
        this.chart = chart;
        return this;
    }

    public BatteryChartBean setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        // writeParcelable records the Chart type along with its contents, and that is what
        // readParcelable in the constructor expects. The flags are passed on unchanged.
        dest.writeParcelable(chart, flags);
    }

    /**
     * chart
     */
    public static class Chart implements Parcelable, Serializable {
        /**
         * Boxed Long, unlike the double fields, so it can be null. That is why it goes through
         * writeValue and readValue, which keep a null intact across the Parcel.
         */
        private Long totalTime;//放电时长(单位:ms)
        private double flameoutVoltage;//灭车电压
        private double minVoltage;//最低电压
        private double maxVoltage;//最高电压
        private ArrayList<Data> data;//数据

        public static final Creator<Chart> CREATOR = new Creator<Chart>() {
            @Override
            public Chart createFromParcel(Parcel in) {
                return new Chart(in);
            }

            @Override
            public Chart[] newArray(int size) {
                return new Chart[size];
            }
        };

        public Chart() {
        }

        public Chart(Parcel in) {
            totalTime = (Long) in.readValue(Long.class.getClassLoader());
            flameoutVoltage = in.readDouble();
            minVoltage = in.readDouble();
            maxVoltage = in.readDouble();
            // A new list is created and then filled, so getData on an unparceled Chart returns a
            // fresh ArrayList rather than the sender's instance.
            data = new ArrayList<>();
            in.readList(data,Data.class.getClassLoader());
        }

        public ArrayList<Data> getData() {
            return data;
        }

        public double getFlameoutVoltage() {
            return flameoutVoltage;
        }

        public double getMaxVoltage() {
            return maxVoltage;
        }

        public double getMinVoltage() {
            return minVoltage;
        }

        public Long getTotalTime() {
            return totalTime;
        }

        public void readFromParcel(Parcel in) {
            totalTime = (Long) in.readValue(Long.class.getClassLoader());
            flameoutVoltage = in.readDouble();
            minVoltage = in.readDouble();
            maxVoltage = in.readDouble();
            data = new ArrayList<>();
            in.readList(data, Data.class.getClassLoader());
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show up in
         * this Chart and in what it writes.
         */
        public Chart setData(ArrayList<Data> data) {
            this.data = data;
            return this;
        }

        public Chart setFlameoutVoltage(double flameoutVoltage) {
            this.flameoutVoltage = flameoutVoltage;
            return this;
        }

        public Chart setMaxVoltage(double maxVoltage) {
            this.maxVoltage = maxVoltage;
            return this;
        }

        public Chart setMinVoltage(double minVoltage) {
            this.minVoltage = minVoltage;
            return this;
        }

        public Chart setTotalTime(Long totalTime) {
            this.totalTime = totalTime;
            return this;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order is totalTime, flameoutVoltage, minVoltage, maxVoltage, data. The constructor
            // and readFromParcel must keep the same sequence.
            dest.writeValue(totalTime);
            dest.writeDouble(flameoutVoltage);
            dest.writeDouble(minVoltage);
            dest.writeDouble(maxVoltage);
            // Each Data element is written as a generic value. The reading side passes Data's
            // class loader so the elements can be rebuilt.
            dest.writeList(data);
        }

        /**
         * chart -> data
         */
        public static class Data implements Parcelable, Serializable {
            /**
             * Boxed like totalTime, so a point with no time survives the round trip as null
             * instead of becoming 0.
             */
            private Long time;//时间(单位:ms)
            private double voltage;//电压(单位:V)

            public static final Creator<Data> CREATOR = new Creator<Data>() {
                @Override
                public Data createFromParcel(Parcel in) {
                    return new Data(in);
                }

                @Override
                public Data[] newArray(int size) {
                    return new Data[size];
                }
            };

            public Data() {
            }

            public Data(Parcel in) {
                time = (Long) in.readValue(Long.class.getClassLoader());
                voltage = in.readDouble();
            }

            public Long getTime() {
                return time;
            }

            public double getVoltage() {
                return voltage;
            }

            public void readFromParcel(Parcel in) {
                time = (Long) in.readValue(Long.class.getClassLoader());
                voltage = in.readDouble();
            }

            public Data setTime(Long time) {
                this.time = time;
                return this;
            }

            public Data setVoltage(double voltage) {
                this.voltage = voltage;
                return this;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Time first, then voltage. This pairs with the two reads in the constructor and
                // readFromParcel.
                dest.writeValue(time);
                dest.writeDouble(voltage);
            }
        }
    }
}
