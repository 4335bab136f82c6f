/*
 * Decodes a result-code answer into a RespMessage and passes it only to the default client
 * listener's onGlobalResponse; no typed listeners are called here.
 */
package com.drasanex.api.handler;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.connection.Connection;
import com.drasanex.api.message.RespMessage;
import com.drasanex.api.protocol.Packet;

public class RespHandler extends BaseMessageHandler<RespMessage> {

    @Override
    public RespMessage decode(Packet packet, Connection connection) {
        return new RespMessage(packet, connection);
    }

    @Override
    public void handle(RespMessage message) {
        ClientConfig.I.getDefaultClientListener().onGlobalResponse(message);
    }
}
