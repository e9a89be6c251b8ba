/*
 * One scan result as NsdDevice reports it: {"status":0,"event":0,"device":{"name":..,
 * "deviceId":..,"rssi":..,"type":..}}, the same shape BleDevice builds for a found adapter.
 */
package com.telmeno.dal;

/**
 * A write-only holder that is filled through its setters and then written out in the JSON shape
 * shown above. It has no getters, so its field names alone decide the keys of that JSON.
 */
public class ScanDeviceResponseBean {
    private int status;
    private int event;
    private DeviceBean device;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setDevice(DeviceBean device) {
        this.device = device;
    }

    /**
     * The object nested under "device". If a setter is never called, rssi and type stay at 0 and
     * name and deviceId stay null.
     */
    public static class DeviceBean {
        private String name;
        private String deviceId;
        private int rssi;
        private int type;

        public void setName(String name) {
            this.name = name;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
