/*
 * Decodes the server's answer to an excute command and passes it only to the default client
 * listener's onGlobalExecute; no typed listeners are called here.
 */
package com.drasanex.api.handler;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.connection.Connection;
import com.drasanex.api.message.ExcuteResultMessage;
import com.drasanex.api.protocol.Packet;

public class ExcuteResultHandler extends BaseMessageHandler<ExcuteResultMessage> {

    @Override
    public ExcuteResultMessage decode(Packet packet, Connection connection) {
        return new ExcuteResultMessage(packet, connection);
    }

    @Override
    public void handle(ExcuteResultMessage message) {
        ClientConfig.I.getDefaultClientListener().onGlobalExecute(message);
    }
}
