/*
 * Stand-in for the Jabber Guest call engine (JCF, a native library for devices, not to be had):
 * the call service. It keeps the call's properties and tells its observers of each change through
 * the engine's task queue (ServiceFactory), as the engine does. A call goes Connecting, then
 * Connected a second later (there is no media server behind the stand-in: the remote side is a
 * render sink that draws frames), and Disconnecting, Disconnected when ended. Statistics count
 * from the moment the call connected. The video licence can be asked for but is never granted.
 */
package com.cisco.jabber.jcf;

import android.net.Uri;

import com.cisco.jabber.guest.api.RenderSink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Each setter stores its value at once and queues its observer callbacks on ServiceFactory, so
 * observers hear of a change only when the app pumps that queue, and on the pumping thread.
 * Connecting and Disconnecting are set at once in the same way. Connected and Disconnected are set
 * inside queued tasks instead. For Connected, that task is queued only after the one-second timer
 * fires on its daemon thread; endCall cancels a pending connect, and the task re-checks the state
 * before it runs. Render sinks are started and stopped directly on the caller's thread. Statistics
 * read zero unless the state is Connected.
 */
public class JGCall {
    static final long CONNECT_DELAY_MS = 1000;
    private static final JGCodecStatistics AUDIO_CODEC = new JGCodecStatistics("opus", 0, 116, 48000);
    private static final JGCodecStatistics VIDEO_CODEC = new JGCodecStatistics("H264", 1, 126, 90000);

    private final ServiceFactory factory;
    private final List<JGCallObserver> observers = new CopyOnWriteArrayList<>();
    private final List<JGAutoCallCallback> autoCallCallbacks = new CopyOnWriteArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "jcf-standin");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> connecting;

    private String fullServerUrl;
    private String clientType;
    private String clientId;
    private String customizedCallerName;
    private String remoteDisplayName = "";
    private RenderSink selfSink;
    private RenderSink remoteSink;
    private RenderSink remotePresoSink;
    private volatile JGCallState callState = JGCallState.NotInitialized;
    private boolean selfVideoActive;
    private boolean audioOutMuted;
    private boolean videoOutMuted;
    private boolean frontCamera = true;
    private String sentDTMF = "";
    private JGOrientation orientation = JGOrientation.Unknown;
    private JGNetworkStatus networkStatus;
    private int autoCallAfterSecs;
    private long connectedAt;

    JGCall(ServiceFactory factory) {
        this.factory = factory;
    }

    private void changed(Observer change) {
        factory.queue(() -> {
            for (JGCallObserver o : observers) change.on(o);
        });
    }

    private interface Observer {
        void on(JGCallObserver o);
    }

    public void addObserver(JGCallObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(JGCallObserver observer) {
        observers.remove(observer);
    }

    public void registerAutoCallCallback(JGAutoCallCallback callback) {
        autoCallCallbacks.add(callback);
    }

    public void unregisterAutoCallCallback(JGAutoCallCallback callback) {
        autoCallCallbacks.remove(callback);
    }

    /** The server's configuration is ready once the link is known; a link with autocall=N prepares an auto-call. */
    public void setFullServerUrl(String url) {
        fullServerUrl = url;
        Uri uri = Uri.parse(url);
        remoteDisplayName = uri.getQueryParameter("name") != null ? uri.getQueryParameter("name") : uri.getQueryParameter("uri");
        String auto = uri.getQueryParameter("autocall");
        autoCallAfterSecs = auto == null ? 0 : Integer.parseInt(auto);
        changed(JGCallObserver::OnFullServerUrlChanged);
        factory.queue(() -> {
            for (JGAutoCallCallback c : autoCallCallbacks) {
                c.onServerConfigurationPrepared();
                if (autoCallAfterSecs > 0) c.onAutoCallPrepared(autoCallAfterSecs);
            }
        });
    }

    public void cancelAutoCallAfterSecs() {
        autoCallAfterSecs = 0;
        changed(JGCallObserver::OnAutoCallAfterSecsChanged);
    }

    public void setClientType(String type) {
        clientType = type;
        changed(JGCallObserver::OnClientTypeChanged);
    }

    public void setClientId(String id) {
        clientId = id;
        changed(JGCallObserver::OnClientIdChanged);
    }

    public void setCustomizedCallerName(String name) {
        customizedCallerName = name;
        changed(JGCallObserver::OnCustomizedCallerNameChanged);
    }

    public void setSelfRenderSink(RenderSink sink, JGVideoLayout layout) {
        if (selfSink != null && selfSink != sink) selfSink.stop();
        selfSink = sink;
        if (selfVideoActive && !videoOutMuted) sink.start();
    }

    public void setRemoteRenderSink(RenderSink sink, JGVideoLayout layout) {
        if (remoteSink != null && remoteSink != sink) remoteSink.stop();
        remoteSink = sink;
        if (callState == JGCallState.Connected) sink.start();
    }

    public void setRemotePresoRenderSink(RenderSink sink, JGVideoLayout layout) {
        remotePresoSink = sink;
    }

    public void startSelfView() {
        selfVideoActive = true;
        if (selfSink != null && !videoOutMuted) selfSink.start();
        changed(JGCallObserver::OnSelfVideoActiveChanged);
    }

    public void stopSelfView() {
        selfVideoActive = false;
        if (selfSink != null) selfSink.stop();
        changed(JGCallObserver::OnSelfVideoActiveChanged);
    }

    public void startCall() {
        if (callState == JGCallState.Connecting || callState == JGCallState.Connected) return;
        setCallState(JGCallState.Connecting);
        startSelfView();
        connecting = timer.schedule(() -> factory.queue(() -> {
            if (callState != JGCallState.Connecting) return;
            connectedAt = System.currentTimeMillis();
            callState = JGCallState.Connected;
            if (remoteSink != null) remoteSink.start();
            for (JGCallObserver o : observers) {
                o.OnCallStateChanged();
                o.OnRemoteVideoActiveChanged();
                o.OnRemoteDisplayNameChanged();
            }
        }), CONNECT_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    public void endCall() {
        if (callState != JGCallState.Connecting && callState != JGCallState.Connected) return;
        if (connecting != null) connecting.cancel(false);
        setCallState(JGCallState.Disconnecting);
        if (remoteSink != null) remoteSink.stop();
        if (remotePresoSink != null) remotePresoSink.stop();
        connectedAt = 0;
        factory.queue(() -> {
            callState = JGCallState.Disconnected;
            for (JGCallObserver o : observers) o.OnCallStateChanged();
        });
    }

    private void setCallState(JGCallState state) {
        callState = state;
        changed(JGCallObserver::OnCallStateChanged);
    }

    public JGCallState getCallState() {
        return callState;
    }

    /** Asks for the video licence; the stand-in has no licence server, so it is never granted. */
    public void activateVideoLicense() {
        changed(JGCallObserver::OnVideoLicenseActivatedChanged);
    }

    public boolean getVideoLicenseActivated() {
        return false;
    }

    public boolean getCanSwitchCamera() {
        return true;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        changed(o -> {
            o.OnIsFrontCameraChanged();
            o.OnCameraSwitchedChanged();
        });
    }

    public boolean getIsFrontCamera() {
        return frontCamera;
    }

    public String getRemoteDisplayName() {
        return remoteDisplayName;
    }

    public boolean getSelfVideoActive() {
        return selfVideoActive;
    }

    /** Incoming video is never muted by the far end of the stand-in. */
    public boolean getVideoInUnmuted() {
        return true;
    }

    /** The far end of the stand-in never shares its screen. */
    public boolean getRemotePresoVideoActive() {
        return false;
    }

    public boolean getVideoControlEnabled() {
        return true;
    }

    public String getServerVersion() {
        return "stand-in";
    }

    public boolean getVideoOutMuted() {
        return videoOutMuted;
    }

    public void muteVideoOut(boolean mute) {
        videoOutMuted = mute;
        if (selfSink != null) {
            if (mute) selfSink.stop();
            else if (selfVideoActive) selfSink.start();
        }
        changed(o -> {
            o.OnVideoOutMuteStateChanged();
            if (mute) o.OnVideoOutMutedChanged();
            else o.OnVideoOutUnmutedChanged();
        });
    }

    public boolean getAudioOutMuted() {
        return audioOutMuted;
    }

    public void muteAudioOut(boolean mute) {
        audioOutMuted = mute;
        changed(o -> {
            o.OnAudioOutMuteStateChanged();
            if (mute) o.OnAudioOutMutedChanged();
            else o.OnAudioOutUnmutedChanged();
        });
    }

    public JGMuteState getAudioOutMuteState() {
        return audioOutMuted ? JGMuteState.Muted : JGMuteState.Unmuted;
    }

    public JGMuteState getVideoOutMuteState() {
        return videoOutMuted ? JGMuteState.Muted : JGMuteState.Unmuted;
    }

    /** Sends the digits in the call; only while connected. */
    public void sendDTMF(String digits) {
        if (callState != JGCallState.Connected) return;
        sentDTMF = digits;
        changed(JGCallObserver::OnSentDTMFChanged);
    }

    public String getSentDTMF() {
        return sentDTMF;
    }

    public void setOrientation(JGOrientation orientation) {
        this.orientation = orientation;
        changed(JGCallObserver::OnOrientationChanged);
    }

    /** Offline while a call runs drops it with a network error, as the engine reports it. */
    public void updateNetworkStatus(JGNetworkStatus status) {
        networkStatus = status;
        if (status == JGNetworkStatus.Offline && (callState == JGCallState.Connecting || callState == JGCallState.Connected)) {
            List<JabberCRestWaitEvent> added = new ArrayList<>();
            added.add(new JabberCRestWaitEvent("error", new JabberCRestWaitError(0, "network offline", JabberCRestErrorCategory.NET_ERROR)));
            changed(o -> o.OnEventChanged(added, Collections.<JabberCRestWaitEvent>emptyList()));
            endCall();
        }
    }

    private long connectedMillis() {
        long at = connectedAt;
        return callState == JGCallState.Connected && at > 0 ? System.currentTimeMillis() - at : 0;
    }

    public JGAudioStatistics getAudioStatistics() {
        long ms = connectedMillis();
        return new JGAudioStatistics(AUDIO_CODEC, AUDIO_CODEC, ms, 50, ms == 0 ? 0 : 64);
    }

    public JGVideoStatistics getVideoStatistics() {
        return new JGVideoStatistics(VIDEO_CODEC, VIDEO_CODEC, connectedMillis(), RenderSink.WIDTH, RenderSink.HEIGHT, RenderSink.FPS);
    }

    public JGVideoStatistics getShareStatistics() {
        return new JGVideoStatistics(VIDEO_CODEC, VIDEO_CODEC, 0, 0, 0, 0);
    }
}
