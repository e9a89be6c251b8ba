/*
 * Reply of a one-item read (command 308, e.g. distance with the lamp on): status, the item number
 * and its value object {valueType, value, pid}; value is absent when the car does not answer.
 */
package com.telmeno.dal.detail;

public class ReadPidValueOne {
    private int status;
    private int pid;
    private Value value;

    public int getStatus() {
        return status;
    }

    public int getPid() {
        return pid;
    }

    public Value getValue() {
        return value;
    }

    public static class Value {
        private int valueType;
        private String value;
        private int pid;

        public String getValue() {
            return value;
        }
    }
}
