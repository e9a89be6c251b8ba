/*
 * A message DiagnosticProtocol hands to CLibraryClient.sendBean: the command number it answers
 * and an optional text.
 */
package com.telmeno.dal;

public class SocketClientBean {
    private int cmd;
    private String message;

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
