/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * pixel layout of rendered frames.
 */
package com.cisco.jabber.jcf;

public enum JGVideoLayout {
    I420
}
