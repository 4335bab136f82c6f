/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * statistics of a stream, counted from the time the call connected: packets at the codec's
 * packet rate, one packet in 200 lost on receive, one in 250 on transmit.
 */
package com.cisco.jabber.jcf;

public class JGAudioStatistics {
    final JGCodecStatistics receiveCodec;
    final JGCodecStatistics transmitCodec;
    final long millis;
    final int packetsPerSecond;
    final int bitrate;

    JGAudioStatistics(JGCodecStatistics receiveCodec, JGCodecStatistics transmitCodec, long millis, int packetsPerSecond, int bitrate) {
        this.receiveCodec = receiveCodec;
        this.transmitCodec = transmitCodec;
        this.millis = millis;
        this.packetsPerSecond = packetsPerSecond;
        this.bitrate = bitrate;
    }

    public JGCodecStatistics getReceiveCodec() { return receiveCodec; }

    public JGCodecStatistics getTransmitCodec() { return transmitCodec; }

    public int getReceivedPackets() { return (int) (millis * packetsPerSecond / 1000); }

    public int getReceivePacketsLost() { return getReceivedPackets() / 200; }

    public float getReceivePercentLost() { return getReceivedPackets() == 0 ? 0f : 0.5f; }

    public float getReceiveCumPercentLost() { return getReceivedPackets() == 0 ? 0f : 100f * getReceivePacketsLost() / getReceivedPackets(); }

    public int getReceiveBitrate() { return millis == 0 ? 0 : bitrate; }

    public int getReceiveJitter() { return millis == 0 ? 0 : 2 + (int) (millis / 1000 % 3); }

    public int getSentPackets() { return getReceivedPackets(); }

    public int getTransmitPacketsReceived() { return getSentPackets() - getTransmitPacketsLost(); }

    public int getTransmitPacketsLost() { return getSentPackets() / 250; }

    public float getTransmitPercentLost() { return getSentPackets() == 0 ? 0f : 0.4f; }

    public float getTransmitCumPercentLost() { return getSentPackets() == 0 ? 0f : 100f * getTransmitPacketsLost() / getSentPackets(); }

    public int getTransmitBitrate() { return getReceiveBitrate(); }

    public int getTransmitJitter() { return getReceiveJitter(); }

    public int getTransmitRoundTrip() { return millis == 0 ? 0 : 40 + (int) (millis / 1000 % 5); }
}
