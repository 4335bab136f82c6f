/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * the error carried by an "error" or "bye" event.
 */
package com.cisco.jabber.jcf;

public class JabberCRestWaitError {
    private final int code;
    private final String message;
    private final JabberCRestErrorCategory category;

    public JabberCRestWaitError(int code, String message, JabberCRestErrorCategory category) {
        this.code = code;
        this.message = message;
        this.category = category;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public JabberCRestErrorCategory getCategory() { return category; }
}
