/*
 * Live-session handler for network errors and state, raw frame bytes with their size, a busy
 * network, and user status.
 */
package com.valvavio.avchatkit.avcoresdk;

public interface AVLiveEvent {

	void dealCallingInternetErr();

	void OnNetStateChangedMessage(int state);

	void liveByte(byte[] data, int width, int height);

	void dealCallingBusyNetwork();

	void changeStatue(String userId, int quit_live_online_user, int statueType);

}
