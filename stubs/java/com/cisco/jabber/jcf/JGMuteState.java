/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * mute state of a stream.
 */
package com.cisco.jabber.jcf;

public enum JGMuteState {
    Muted, Unmuted
}
