/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * observer of the call; each callback says which property of JGCall changed.
 */
package com.cisco.jabber.jcf;

import java.util.List;

/**
 * JGCall calls these only from tasks it queues on ServiceFactory, so they run on the thread that
 * pumps it; it never calls the statistics, size, audio-in or video-in callbacks.
 */
public interface JGCallObserver {
    void OnCallChanged();

    void OnAudioInMuteStateChanged();

    void OnAudioOutMuteStateChanged();

    void OnVideoInMuteStateChanged();

    void OnVideoOutMuteStateChanged();

    void OnAudioInMutedChanged();

    void OnAudioInUnmutedChanged();

    void OnAudioOutMutedChanged();

    void OnAudioOutUnmutedChanged();

    void OnVideoInMutedChanged();

    void OnVideoInUnmutedChanged();

    void OnVideoOutMutedChanged();

    void OnVideoOutUnmutedChanged();

    void OnSelfVideoSizeChanged();

    void OnRemoteVideoSizeChanged();

    void OnSelfVideoActiveChanged();

    void OnSelfAudioActiveChanged();

    void OnRemoteVideoActiveChanged();

    void OnRemoteAudioActiveChanged();

    void OnServerNameChanged();

    void OnServerVersionChanged();

    void OnGuidChanged();

    void OnToAddressChanged();

    void OnCallStateChanged();

    void OnOrientationChanged();

    void OnClientTypeChanged();

    void OnClientIdChanged();

    void OnBulkUpdateInProgressChanged();

    void OnSentDTMFChanged();

    void OnCameraSwitchedChanged();

    void OnIsFrontCameraChanged();

    void OnCanSwitchCameraChanged();

    void OnAudioStatisticsChanged();

    void OnVideoStatisticsChanged();

    void OnShareStatisticsChanged();

    void OnVideoLicenseActivatedChanged();

    void OnRemotePresoVideoActiveChanged();

    void OnRemotePresoVideoSizeChanged();

    void OnAutoCallAfterSecsChanged();

    void OnVideoControlEnabledChanged();

    void OnRemoteDisplayNameChanged();

    void OnFullServerUrlChanged();

    void OnCustomizedCallerNameChanged();

    void OnEventChanged(List<JabberCRestWaitEvent> added, List<JabberCRestWaitEvent> removed);
}
