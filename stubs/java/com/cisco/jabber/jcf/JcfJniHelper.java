/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * set-up of the engine's Java helpers; the stand-in engine is Java, so there is nothing to bind.
 */
package com.cisco.jabber.jcf;

public final class JcfJniHelper {
    public static void initialise() {
        // the stand-in engine is plain Java: no native helpers to bind
    }
}
