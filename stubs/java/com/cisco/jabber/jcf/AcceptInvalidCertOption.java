/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * how long an accepted certificate is trusted.
 */
package com.cisco.jabber.jcf;

public enum AcceptInvalidCertOption {
    ACCEPT_FOR_SESSION, ACCEPT_PERMANENTLY
}
