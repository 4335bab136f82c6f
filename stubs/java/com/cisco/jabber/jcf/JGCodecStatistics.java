/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * the codec of one direction of a stream.
 */
package com.cisco.jabber.jcf;

public class JGCodecStatistics {
    private final String name;
    private final int type;
    private final int payloadType;
    private final int clockRate;

    public JGCodecStatistics(String name, int type, int payloadType, int clockRate) {
        this.name = name;
        this.type = type;
        this.payloadType = payloadType;
        this.clockRate = clockRate;
    }

    public String getName() { return name; }

    public int getType() { return type; }

    public int getPayloadType() { return payloadType; }

    public int getClockRate() { return clockRate; }
}
