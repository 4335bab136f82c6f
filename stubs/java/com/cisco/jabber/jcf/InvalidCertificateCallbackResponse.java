/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * the answer to one untrusted certificate; an accepted one is remembered by its handler.
 */
package com.cisco.jabber.jcf;

import java.util.List;

public class InvalidCertificateCallbackResponse {
    private final InvalidCertificateHandler handler;
    private final String referenceID;

    InvalidCertificateCallbackResponse(InvalidCertificateHandler handler, String referenceID) {
        this.handler = handler;
        this.referenceID = referenceID;
    }

    public void AcceptInvalidCert(List<AcceptInvalidCertOption> options) {
        handler.accepted.add(referenceID);
    }

    public void RejectInvalidCert() {
        handler.accepted.remove(referenceID);
    }
}
