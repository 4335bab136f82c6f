/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * an event of the call ("error", "bye", ...), with its error if it has one.
 */
package com.cisco.jabber.jcf;

public class JabberCRestWaitEvent {
    private final String event;
    private final JabberCRestWaitError error;

    public JabberCRestWaitEvent(String event, JabberCRestWaitError error) {
        this.event = event;
        this.error = error;
    }

    public String getEvent() { return event; }

    public JabberCRestWaitError getError() { return error; }
}
