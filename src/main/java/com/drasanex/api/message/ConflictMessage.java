package com.drasanex.api.message;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Packet;
import com.google.gson.JsonObject;

/**
 * This login was replaced by a login of the same user on the device {@code deviceId}.
 */
public class ConflictMessage extends BaseMessage {
    public String userId;
    public String deviceId;

    public ConflictMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    @Override
    protected void decode(String json) {
        JsonObject o = GSON.fromJson(json, JsonObject.class);
        userId = o.has("userId") ? o.get("userId").getAsString() : null;
        deviceId = o.has("deviceId") ? o.get("deviceId").getAsString() : null;
    }
}
