/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * the state of the call.
 */
package com.cisco.jabber.jcf;

public enum JGCallState {
    NotInitialized, Connecting, Connected, Disconnecting, Disconnected
}
