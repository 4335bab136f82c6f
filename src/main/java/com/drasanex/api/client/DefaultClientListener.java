/*
 * Fans out each global client event to every registered listener. Connect and disconnect
 * notifications are queued to the dispatch executor and run later; the other events loop on the
 * caller's thread. Each loop walks a snapshot of the list.
 */
package com.drasanex.api.client;

import com.drasanex.api.ClientListener;
import com.drasanex.api.IMClient;
import com.drasanex.api.message.BaseMessage;
import com.drasanex.api.message.ExcuteResultMessage;
import com.drasanex.api.message.ReadAckMessage;
import com.drasanex.api.message.RespMessage;
import com.drasanex.api.util.thread.ExecutorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class DefaultClientListener implements ClientListener {
	private final Executor executor = ExecutorManager.INSTANCE.getDispatchThread();
	/**
	 * Copy-on-write, so adding or clearing during a fan-out leaves that loop unchanged.
	 */
	private final List<ClientListener>mClientListeners=new CopyOnWriteArrayList<>();

   /**
    * No duplicate check: a listener added twice gets each event twice.
    */
   public void addListener(ClientListener mListener){
	   mClientListeners.add(mListener);
   }

   public void releaseListener(){
	   mClientListeners.clear();
   }

	@Override
	public void onGlobalConnected(final IMClient client) {

		// The client connects on the caller's thread before the notification is queued.
		client.connect();
		executor.execute(new Runnable() {
			public void run() {
				for (ClientListener clientListener : mClientListeners) {
					clientListener.onGlobalConnected(client);
				}
			}

		});

	}

	@Override
	public void onGlobalDisConnected(final IMClient client) {
		executor.execute(new Runnable() {
			public void run() {
				for (ClientListener clientListener : mClientListeners) {
					clientListener.onGlobalDisConnected(client);
				}
			}

		});
		// Runs on the caller's thread right after queuing, so pending acks may be cleared before
		// listeners are told.
		AckRequestMgr.I().clear();
	}

	@Override
	public void onGlobalHandshakeOk(IMClient client, int heartbeat) {
		// Synchronous, unlike connect and disconnect; a slow listener delays the caller.
		for (ClientListener clientListener : mClientListeners) {
			clientListener.onGlobalHandshakeOk(client, heartbeat);
		}

	}

	@Override
	public void onGlobalReceiveMessage(BaseMessage message) {
		for (ClientListener clientListener : mClientListeners) {
			clientListener.onGlobalReceiveMessage(message);
		}


	}

	@Override
	public void onGlobalResponse(RespMessage response) {
		for (ClientListener mListener : mClientListeners) {
			mListener.onGlobalResponse(response);
		}

	}

	@Override
	public void onGlobalExecute(ExcuteResultMessage message) {
		for (ClientListener clientListener : mClientListeners) {
			clientListener.onGlobalExecute(message);
		}

	}

	@Override
	public void onGlobalRead(ReadAckMessage ackMessage) {

		for (ClientListener clientListener : mClientListeners) {
			clientListener.onGlobalRead(ackMessage);
		}
	}

	@Override
	public void onGlobalKickUser(String deviceId, String userId) {

		for (ClientListener clientListener : mClientListeners) {
			clientListener.onGlobalKickUser(deviceId,userId);
		}

	}
}
