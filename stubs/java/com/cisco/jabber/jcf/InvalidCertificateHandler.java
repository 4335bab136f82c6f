/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * keeps the callbacks told of untrusted certificates and the certificates accepted so far.
 */
package com.cisco.jabber.jcf;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class InvalidCertificateHandler {
    final List<InvalidCertificateCallback> callbacks = new CopyOnWriteArrayList<>();
    final Set<String> accepted = new CopyOnWriteArraySet<>();

    public void RegisterInvalidCertificateCallback(InvalidCertificateCallback callback) {
        callbacks.add(callback);
    }

    public void UnRegisterInvalidCertificateCallback(InvalidCertificateCallback callback) {
        callbacks.remove(callback);
    }

    public void ClearInvalidCertificateCache() {
        accepted.clear();
    }
}
