/*
 * Decodes a read receipt into a ReadAckMessage and passes it only to the default client listener's
 * onGlobalRead, not to onGlobalReceiveMessage or any typed listener.
 */
package com.drasanex.api.handler;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.connection.Connection;
import com.drasanex.api.message.ReadAckMessage;
import com.drasanex.api.protocol.Packet;

public class ReadAckHandler extends BaseMessageHandler<ReadAckMessage> {

    @Override
    public ReadAckMessage decode(Packet packet, Connection connection) {
        return new ReadAckMessage(packet, connection);
    }

    @Override
    public void handle(ReadAckMessage message) {
        ClientConfig.I.getDefaultClientListener().onGlobalRead(message);
    }
}
