/*
 * Handler for call events: peer messages, network errors during calling, and accepted or refused
 * calls.
 */
package com.valvavio.avchatkit.avcoresdk;

import com.valvavio.avchatkit.bean.BackResult;

public interface AVChatEvent {

	void dealP2pMessage(String account);

	void dealCallingInternetErr();

	void receiveMessageDeal(boolean isDiaLog, String isVadio);

	void refuseMessageDeal(BackResult baceckResult, boolean isDiaLog, String isVadio);

}
