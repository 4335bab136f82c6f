/*
 * Implements the call observer callbacks with logging only: each one writes a single debug line
 * under the "JabberGuestSDK" tag naming this class and the method, and does nothing else.
 * OnEventChanged is the one exception, with an empty body that logs nothing. No method reads or
 * keeps any call state, so overriding one affects no other.
 */
package com.cisco.jabber.guest.sdk.jcf;

import com.cisco.jabber.guest.sdk.util.Log;
import com.cisco.jabber.jcf.JGCallObserver;
import com.cisco.jabber.jcf.JabberCRestWaitEvent;

import java.util.List;

/**
 * Package-private, so it can be instantiated or subclassed only from within the jcf package.
 */
class BaseJGCallObserver implements JGCallObserver {

	/**
	 * Like nearly every method here it takes no arguments, so its log line records only that the
	 * callback fired, not what the new value is.
	 */
	@Override
	public void OnCallChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnCallChanged");
	}

	@Override
	public void OnAudioInMuteStateChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioInMuteStateChanged");
	}

	@Override
	public void OnAudioOutMuteStateChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioOutMuteStateChanged");
	}

	@Override
	public void OnVideoInMuteStateChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoInMuteStateChanged");
	}

	@Override
	public void OnVideoOutMuteStateChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoOutMuteStateChanged");
	}

	@Override
	public void OnAudioInMutedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioInMutedChanged");
	}

	@Override
	public void OnAudioInUnmutedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioInUnmutedChanged");
	}

	@Override
	public void OnAudioOutMutedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioOutMutedChanged");
	}

	@Override
	public void OnAudioOutUnmutedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioOutUnmutedChanged");
	}

	@Override
	public void OnVideoInMutedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoInMutedChanged");
	}

	@Override
	public void OnVideoInUnmutedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoInUnmutedChanged");
	}

	@Override
	public void OnVideoOutMutedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoOutMutedChanged");
	}

	@Override
	public void OnVideoOutUnmutedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoOutUnmutedChanged");
	}

	/**
	 * The size callbacks carry no width or height; the log shows only that a size changed.
	 */
	@Override
	public void OnSelfVideoSizeChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnSelfVideoSizeChanged");
	}

	@Override
	public void OnRemoteVideoSizeChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnRemoteVideoSizeChanged");
	}

	@Override
	public void OnSelfVideoActiveChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnSelfVideoActiveChanged");
	}

	@Override
	public void OnSelfAudioActiveChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnSelfAudioActiveChanged");
	}

	@Override
	public void OnRemoteVideoActiveChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnRemoteVideoActiveChanged");
	}

	@Override
	public void OnRemoteAudioActiveChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnRemoteAudioActiveChanged");
	}

	@Override
	public void OnServerNameChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnServerNameChanged");
	}

	@Override
	public void OnServerVersionChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnServerVersionChanged");
	}

	@Override
	public void OnGuidChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnGuidChanged");
	}

	@Override
	public void OnToAddressChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnToAddressChanged");
	}

	@Override
	public void OnCallStateChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnCallStateChanged");
	}

	@Override
	public void OnOrientationChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnOrientationChanged");
	}

	@Override
	public void OnClientTypeChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnClientTypeChanged");
	}

	@Override
	public void OnClientIdChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnClientIdChanged");
	}

	@Override
	public void OnBulkUpdateInProgressChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnBulkUpdateInProgressChanged");
	}

	@Override
	public void OnSentDTMFChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnSentDTMFChanged");
	}

	@Override
	public void OnCameraSwitchedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnCameraSwitchedChanged");
	}

	@Override
	public void OnIsFrontCameraChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnIsFrontCameraChanged");
	}

	@Override
	public void OnCanSwitchCameraChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnCanSwitchCameraChanged");
	}

	/**
	 * The statistics callbacks likewise pass no values to log.
	 */
	@Override
	public void OnAudioStatisticsChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAudioStatisticsChanged");
	}

	@Override
	public void OnVideoStatisticsChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoStatisticsChanged");
	}

	@Override
	public void OnShareStatisticsChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnShareStatisticsChanged");
	}

	/**
	 * Receives two lists of wait events, and neither is read or logged here.
	 */
	@Override
	public void OnEventChanged(List<JabberCRestWaitEvent> arg0,
			List<JabberCRestWaitEvent> arg1) {
	}

	@Override
	public void OnVideoLicenseActivatedChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoLicenseActivatedChanged");
	}

	@Override
	public void OnRemotePresoVideoActiveChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnRemotePresoVideoActiveChanged");
	}

	@Override
	public void OnRemotePresoVideoSizeChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnRemotePresoVideoSizeChanged");
	}

	@Override
	public void OnAutoCallAfterSecsChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnAutoCallAfterSecsChanged");
	}

	@Override
	public void OnVideoControlEnabledChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnVideoControlEnabledChanged");
	}

	@Override
	public void OnRemoteDisplayNameChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnRemoteDisplayNameChanged");
	}

	@Override
	public void OnFullServerUrlChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnFullServerUrlChanged");
	}

	@Override
	public void OnCustomizedCallerNameChanged() {
		Log.d("JabberGuestSDK", "BaseJGCallObserver.OnCustomizedCallerNameChanged");
	}
}
