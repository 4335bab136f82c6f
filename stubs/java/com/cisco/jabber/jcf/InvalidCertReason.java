/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * why a server certificate was not trusted.
 */
package com.cisco.jabber.jcf;

public enum InvalidCertReason {
    Expired, NotYetValid, SelfSigned, UntrustedIssuer, HostnameMismatch
}
