package com.drasanex.api.message;

import com.drasanex.api.connection.Connection;

/**
 * A request whose body is one object as JSON (login, verification code, excute, ...).
 */
public class CommandMessage extends BaseMessage {
    private final Object body;

    public CommandMessage(byte cmd, Object body, Connection connection) {
        super(cmd, connection);
        this.body = body;
    }

    @Override
    protected String encode() {
        return body == null ? null : GSON.toJson(body);
    }
}
