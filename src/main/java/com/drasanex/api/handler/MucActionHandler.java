/*
 * Decodes a group action packet into a MucActionMessage. It reports the message to the default
 * client listener as a received message, then to each GroupListener through onGroupAction.
 */
package com.drasanex.api.handler;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.connection.Connection;
import com.drasanex.api.listener.GroupListener;
import com.drasanex.api.message.MucActionMessage;
import com.drasanex.api.protocol.Packet;

public class MucActionHandler extends BaseMessageHandler<MucActionMessage> {

    @Override
    public MucActionMessage decode(Packet packet, Connection connection) {
        return new MucActionMessage(packet, connection);
    }

    @Override
    public void handle(MucActionMessage message) {
        ClientConfig.I.getDefaultClientListener().onGlobalReceiveMessage(message);
        // MucHandler uses the same listener type; here only onGroupAction is called.
        for (GroupListener listener : ClientConfig.I.getFGlistener(GroupListener.class)) {
            listener.onGroupAction(message);
        }
    }
}
