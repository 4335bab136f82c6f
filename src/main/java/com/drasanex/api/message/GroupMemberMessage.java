/*
 * Decodes the JSON result of a group member operation into a Muc.MucMemberResult with Gson. An
 * empty body leaves message null, because decodeBody then skips decode.
 */
package com.drasanex.api.message;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Packet;
import com.drasanex.proto.message.Muc;

/**
 * The result of a group member operation.
 */
public class GroupMemberMessage extends BaseMessage {
    public Muc.MucMemberResult message;

    public GroupMemberMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    @Override
    protected void decode(String json) {
        message = GSON.fromJson(json, Muc.MucMemberResult.class);
    }
}
