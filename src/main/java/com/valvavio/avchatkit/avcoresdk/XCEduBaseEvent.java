/*
 * Listener for core messages: connect, login, registration, password reset, room login, peer and
 * call-out messages, and network state. Each arrives as int flags and status codes, plus a user or
 * channel id where one applies.
 */
package com.valvavio.avchatkit.avcoresdk;

public interface XCEduBaseEvent {

	void OnXCEducationConnectMessage(int connectFlag, int errorType);

	void OnXCEducationLoginMessage(int flag, int errorType, String UserId);

	void OnEducationRegisterUserMessage(int nSequence, int flag, String userid);

	void OnEducationSetRePswMessage(int nSequence, int nStatues, String UserId);

	void OnLoginRoomMessage(int nFlag, int userStatus, String to_user);

	void P2PMessage(int nFlag, String from_id);
	void OnEducationCallOutMessage(int nSequence, int nFlag, int channelId,
			String from_id);

	void OnNetStateChangedMessage(int netState);
}
