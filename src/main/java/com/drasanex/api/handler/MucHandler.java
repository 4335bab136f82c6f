/*
 * Decodes the pushed list of groups and members into a MucMessage. It reports the message to the
 * default client listener as a received message, then to each GroupListener through onGroup.
 */
package com.drasanex.api.handler;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.connection.Connection;
import com.drasanex.api.listener.GroupListener;
import com.drasanex.api.message.MucMessage;
import com.drasanex.api.protocol.Packet;

public class MucHandler extends BaseMessageHandler<MucMessage> {

    @Override
    public MucMessage decode(Packet packet, Connection connection) {
        return new MucMessage(packet, connection);
    }

    @Override
    public void handle(MucMessage message) {
        ClientConfig.I.getDefaultClientListener().onGlobalReceiveMessage(message);
        for (GroupListener listener : ClientConfig.I.getFGlistener(GroupListener.class)) {
            listener.onGroup(message);
        }
    }
}
