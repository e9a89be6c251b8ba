/*
 * Reply of the version query (command 100): status, version name and version code.
 */
package com.telmeno.dal.detail;

public class SDKVersionBean {
    private int status;
    private String version;
    private int versionCode;

    public SDKVersionBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public SDKVersionBean setVersion(String version) {
        this.version = version;
        return this;
    }

    public SDKVersionBean setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }
}
