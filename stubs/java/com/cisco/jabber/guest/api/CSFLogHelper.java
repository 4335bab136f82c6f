/*
 * Stand-in for the Jabber Guest SDK's log level settings of its native libraries (libcsfloghelper,
 * a device library, not to be had). The stand-in engine keeps the levels it is given.
 */
package com.cisco.jabber.guest.api;

public final class CSFLogHelper {
    static int csfLevel;
    static int cpveLevel;
    static int globalLevel;

    public static void setCsfLoggingLevel(int level) {
        csfLevel = level;
    }

    public static void setCpveLoggingLevel(int level) {
        cpveLevel = level;
    }

    public static void setGlobalLogLevel(int level) {
        globalLevel = level;
    }
}
