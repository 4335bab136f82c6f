/*
 * Decodes the friend list into a RosterMessage and reports it to the default client listener as a
 * received message, then to each RosterListener through onReceivedRoster.
 */
package com.drasanex.api.handler;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.connection.Connection;
import com.drasanex.api.listener.RosterListener;
import com.drasanex.api.message.RosterMessage;
import com.drasanex.api.protocol.Packet;

public class RosterHandler extends BaseMessageHandler<RosterMessage> {

    /**
     * This only wraps the packet; BaseMessageHandler fills users by calling decodeBody before
     * handle runs.
     */
    @Override
    public RosterMessage decode(Packet packet, Connection connection) {
        return new RosterMessage(packet, connection);
    }

    @Override
    public void handle(RosterMessage message) {
        ClientConfig.I.getDefaultClientListener().onGlobalReceiveMessage(message);
        for (RosterListener listener : ClientConfig.I.getFGlistener(RosterListener.class)) {
            listener.onReceivedRoster(message);
        }
    }
}
