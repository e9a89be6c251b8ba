/*
 * A reply that carries nothing but its status, e.g. {"status":3} for a bad parameter.
 */
package com.telmeno.dal.detail;

public class OnlyStatusBean {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
