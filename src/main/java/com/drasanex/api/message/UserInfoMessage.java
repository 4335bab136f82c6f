package com.drasanex.api.message;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Packet;
import com.google.gson.JsonObject;

/**
 * The logged in user's info, pushed after a successful login.
 */
public class UserInfoMessage extends BaseMessage {
    /** The logged in user, as JSON. */
    public String userInfo;
    /** Logs in again without the password after a reconnect. */
    public String token;
    public String userId;

    public UserInfoMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    @Override
    protected void decode(String json) {
        JsonObject o = GSON.fromJson(json, JsonObject.class);
        if (o.has("userInfo")) {
            userInfo = o.get("userInfo").toString();
            JsonObject user = o.getAsJsonObject("userInfo");
            userId = user.has("userid") ? user.get("userid").getAsString() : null;
        }
        token = o.has("token") ? o.get("token").getAsString() : null;
    }
}
