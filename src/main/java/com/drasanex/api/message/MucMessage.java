/*
 * Decodes the pushed group list through a private Body class whose fields match the JSON keys mucs
 * and members. Groups and their members land in two separate lists.
 */
package com.drasanex.api.message;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Packet;
import com.drasanex.proto.message.Muc;

import java.util.List;

/**
 * The groups of the logged in user and their members, pushed after login.
 */
public class MucMessage extends BaseMessage {
    public List<Muc.MucItem> mucs;
    public List<Muc.MucMemberItem> members;

    public MucMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    @Override
    protected void decode(String json) {
        Body b = GSON.fromJson(json, Body.class);
        // A missing key leaves its list null, not empty; an empty packet body leaves both null.
        mucs = b.mucs;
        members = b.members;
    }

    private static final class Body {
        List<Muc.MucItem> mucs;
        List<Muc.MucMemberItem> members;
    }
}
