/*
 * Three no-argument callbacks for audio and video switching events.
 */
package com.valvavio.avchatkit.module;

public interface AVSwitchListener {
    void onAudioToVideo();

    void onReceiveAudioToVideoAgree();

    void onVideoToAudio();
}
