package com.drasanex.api.message;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Packet;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The friend list, pushed after login and after a change.
 */
public class RosterMessage extends BaseMessage {
    /** The friends of the logged in user, each a JSON object like the user info. */
    public JsonArray users;

    public RosterMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    @Override
    protected void decode(String json) {
        JsonObject o = GSON.fromJson(json, JsonObject.class);
        users = o.has("users") ? o.getAsJsonArray("users") : new JsonArray();
    }
}
