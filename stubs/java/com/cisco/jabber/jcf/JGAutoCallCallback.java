/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * callbacks of the call's server configuration and auto-call.
 */
package com.cisco.jabber.jcf;

public interface JGAutoCallCallback {
    void onAutoCallPrepared(int secs);

    void onAutoCallExecuted();

    void onServerConfigurationPrepared();
}
