/*
 * Decodes a group action's JSON body into a Muc.MucAction with Gson. With an empty body decodeBody
 * never calls decode, so action stays null.
 */
package com.drasanex.api.message;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Packet;
import com.drasanex.proto.message.Muc;

/**
 * A group was created, joined, left, ... .
 */
public class MucActionMessage extends BaseMessage {
    public Muc.MucAction action;

    public MucActionMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    @Override
    protected void decode(String json) {
        action = GSON.fromJson(json, Muc.MucAction.class);
    }
}
