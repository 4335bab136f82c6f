package com.drasanex.api.message;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Packet;
import com.google.gson.JsonObject;

/**
 * The answer to a request: a result code and its text.
 */
public class RespMessage extends BaseMessage {
    /** The command this answers. */
    public int cmd;
    public int code;
    public String msg;

    public RespMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    @Override
    protected void decode(String json) {
        JsonObject o = GSON.fromJson(json, JsonObject.class);
        cmd = o.has("cmd") ? o.get("cmd").getAsInt() : 0;
        code = o.has("code") ? o.get("code").getAsInt() : 0;
        msg = o.has("msg") ? o.get("msg").getAsString() : null;
    }
}
