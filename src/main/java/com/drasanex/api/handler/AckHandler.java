/*
 * Wraps an incoming ack packet in an AckMessage, whose body BaseMessageHandler decodes before
 * handle runs. It then reports the ack to the default client listener, followed by every
 * registered AckListener.
 */
package com.drasanex.api.handler;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.connection.Connection;
import com.drasanex.api.listener.AckListener;
import com.drasanex.api.message.AckMessage;
import com.drasanex.api.protocol.Packet;

public class AckHandler extends BaseMessageHandler<AckMessage> {

    @Override
    public AckMessage decode(Packet packet, Connection connection) {
        return new AckMessage(packet, connection);
    }

    @Override
    public void handle(AckMessage message) {
        // The global callback runs before the typed listeners, so it sees each ack first.
        ClientConfig.I.getDefaultClientListener().onGlobalReceiveMessage(message);
        for (AckListener listener : ClientConfig.I.getFGlistener(AckListener.class)) {
            listener.onAck(message);
        }
    }
}
