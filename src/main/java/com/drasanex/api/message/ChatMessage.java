/*
 * Holds the fields shared by private and group chat messages and maps them to and from a JSON body
 * through a private Body class. Incoming messages are filled by decode after construction.
 * Outgoing ones get a random msgId and the current time in the constructor, and encode writes all
 * seven fields.
 */
package com.drasanex.api.message;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Packet;

/**
 * A chat message between two users or to a group (then {@code to} is the group id).
 */
public abstract class ChatMessage extends BaseMessage {
    public String msgId;
    public String from;
    public String to;
    public String nick;
    public int msgType;
    public String content;
    public long time;

    public ChatMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    protected ChatMessage(byte cmd, String to, int msgType, String content, Connection connection) {
        // from and nick stay null on an outgoing message; Gson by default leaves null fields out
        // of the JSON.
        super(cmd, connection);
        // A random UUID string, so receipt acks and read receipts can name this message by msgId.
        this.msgId = java.util.UUID.randomUUID().toString();
        this.to = to;
        this.msgType = msgType;
        this.content = content;
        this.time = System.currentTimeMillis();
    }

    @Override
    protected void decode(String json) {
        // JSON keys that are absent keep Java defaults in Body: null strings, and 0 for msgType
        // and time.
        Body m = GSON.fromJson(json, Body.class);
        msgId = m.msgId;
        from = m.from;
        to = m.to;
        nick = m.nick;
        msgType = m.msgType;
        content = m.content;
        time = m.time;
    }

    @Override
    protected String encode() {
        Body b = new Body();
        b.msgId = msgId;
        b.from = from;
        b.to = to;
        b.nick = nick;
        b.msgType = msgType;
        b.content = content;
        b.time = time;
        return GSON.toJson(b);
    }

    private static final class Body {
        String msgId, from, to, nick, content;
        int msgType;
        long time;
    }
}
