package com.cisco.jabber.guest.sdk;

/**
 * Events of a view that video frames are rendered into: frames stopped or came back, the frame
 * size changed, the first frame arrived.
 */
public interface RenderCallbacks {
    void onFramesDropped();

    void onFramesResumed();

    void onFrameSizeChanged(int width, int height);

    void onFirstFrame();
}
