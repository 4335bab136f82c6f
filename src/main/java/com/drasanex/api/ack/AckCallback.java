/*
 * Callback for a request: a response arrives, or it times out.
 */
package com.drasanex.api.ack;

import com.drasanex.api.protocol.Packet;

public interface AckCallback {

	void onSuccess(Packet response);

	void onTimeout(Packet request);

}
