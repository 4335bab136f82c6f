/*
 * Implements the auto-call callbacks by writing one debug line each under the "JabberGuestSDK"
 * tag; the seconds passed to onAutoCallPrepared are not logged.
 */
package com.cisco.jabber.guest.sdk.jcf;

import com.cisco.jabber.guest.sdk.util.Log;
import com.cisco.jabber.jcf.JGAutoCallCallback;

class BaseJGAutoCallCallback implements JGAutoCallCallback {
	@Override
	public void onAutoCallPrepared(int secs) {
		Log.d("JabberGuestSDK", "BaseJGAutoCallCallback.onAutoCallPrepared");
	}

	@Override
	public void onAutoCallExecuted() {
		Log.d("JabberGuestSDK", "BaseJGAutoCallCallback.onAutoCallExecuted");
	}

	@Override
	public void onServerConfigurationPrepared() {
		Log.d("JabberGuestSDK", "BaseJGAutoCallCallback.onServerConfigurationPrepared");
	}
}
