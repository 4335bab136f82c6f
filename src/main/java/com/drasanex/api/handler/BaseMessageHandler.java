package com.drasanex.api.handler;

import com.drasanex.api.IMessage;
import com.drasanex.api.MessageHandler;
import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Packet;

/**
 * Wraps a packet in its message type, decodes the body and handles the message.
 */
public abstract class BaseMessageHandler<T extends IMessage> implements MessageHandler {

    public abstract T decode(Packet packet, Connection connection);

    public abstract void handle(T message);

    @Override
    public void handle(Packet packet, Connection connection) {
        T message = decode(packet, connection);
        if (message != null) {
            message.decodeBody();
            handle(message);
        }
    }
}
