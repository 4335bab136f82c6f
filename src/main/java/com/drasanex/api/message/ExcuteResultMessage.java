/*
 * Decodes the JSON answer to an excute command into an Excute.ExcuteResult with Gson. It adds no
 * encode of its own.
 */
package com.drasanex.api.message;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Packet;
import com.drasanex.proto.message.Excute;

/**
 * The server's answer to an excute command.
 */
public class ExcuteResultMessage extends BaseMessage {
    public Excute.ExcuteResult message;

    public ExcuteResultMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    @Override
    protected void decode(String json) {
        message = GSON.fromJson(json, Excute.ExcuteResult.class);
    }
}
