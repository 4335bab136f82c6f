/*
 * Handles a kick. The connection's client, cast to FingerClient, is told through onKicked first.
 * The default listener then gets the device and user ids, and each ConflictListener gets the whole
 * message.
 */
package com.drasanex.api.handler;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.connection.Connection;
import com.drasanex.api.client.FingerClient;
import com.drasanex.api.listener.ConflictListener;
import com.drasanex.api.message.ConflictMessage;
import com.drasanex.api.protocol.Packet;

public class ConflictHandler extends BaseMessageHandler<ConflictMessage> {

    @Override
    public ConflictMessage decode(Packet packet, Connection connection) {
        return new ConflictMessage(packet, connection);
    }

    /**
     * The cast needs the connection's client to be a FingerClient; any other client type throws
     * ClassCastException before a listener is called.
     */
    @Override
    public void handle(ConflictMessage message) {
        ((FingerClient) message.getConnection().getClient()).onKicked();
        ClientConfig.I.getDefaultClientListener().onGlobalKickUser(message.deviceId, message.userId);
        for (ConflictListener listener : ClientConfig.I.getFGlistener(ConflictListener.class)) {
            listener.onReceivedConflictListener(message);
        }
    }
}
