/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * the device orientation the app reports.
 */
package com.cisco.jabber.jcf;

public enum JGOrientation {
    Unknown, Up, Left, Down, Right
}
