/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * video statistics: those of a stream plus frame rate and size.
 */
package com.cisco.jabber.jcf;

public class JGVideoStatistics extends JGAudioStatistics {
    private final int width;
    private final int height;
    private final float framesPerSecond;

    JGVideoStatistics(JGCodecStatistics receiveCodec, JGCodecStatistics transmitCodec, long millis, int width, int height, float framesPerSecond) {
        super(receiveCodec, transmitCodec, millis, 90, millis == 0 ? 0 : 768);
        this.width = width;
        this.height = height;
        this.framesPerSecond = framesPerSecond;
    }

    public float getReceivedFramesPerSecond() { return millis == 0 ? 0f : framesPerSecond; }

    public float getTransmittedFramesPerSecond() { return getReceivedFramesPerSecond(); }

    public int getReceiveFrameHeight() { return millis == 0 ? 0 : height; }

    public int getReceiveFrameWidth() { return millis == 0 ? 0 : width; }

    public int getTransmitFrameHeight() { return getReceiveFrameHeight(); }

    public int getTransmitFrameWidth() { return getReceiveFrameWidth(); }
}
