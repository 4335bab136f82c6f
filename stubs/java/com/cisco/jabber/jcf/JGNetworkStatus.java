/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * the network status the app reports.
 */
package com.cisco.jabber.jcf;

public enum JGNetworkStatus {
    Online, Offline, Changed
}
