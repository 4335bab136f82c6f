/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * the engine's system service.
 */
package com.cisco.jabber.jcf;

public class SystemService {
    private final InvalidCertificateHandler invalidCertificateHandler = new InvalidCertificateHandler();

    public InvalidCertificateHandler getInvalidCertificateHandler() {
        return invalidCertificateHandler;
    }
}
