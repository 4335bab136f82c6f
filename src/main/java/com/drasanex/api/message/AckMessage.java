package com.drasanex.api.message;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Command;
import com.drasanex.api.protocol.Packet;

/**
 * The delivery state of a chat message: {@link #STATUS_SERVER} when the server has it,
 * {@link #STATUS_RECEIVED} when the receiver's client has it.
 */
public class AckMessage extends BaseMessage {
    public static final int STATUS_SERVER = 1;
    public static final int STATUS_RECEIVED = 2;

    public String msgId;
    public String from;
    public String to;
    public int status;

    public AckMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    /** The receiver's ack of a chat message, sent back to its sender. */
    public AckMessage(ChatMessage received, Connection connection) {
        super(Command.ACK, connection);
        msgId = received.msgId;
        from = received.to;
        to = received.from;
        status = STATUS_RECEIVED;
    }

    @Override
    protected void decode(String json) {
        Body b = GSON.fromJson(json, Body.class);
        msgId = b.msgId;
        from = b.from;
        to = b.to;
        status = b.status;
    }

    @Override
    protected String encode() {
        Body b = new Body();
        b.msgId = msgId;
        b.from = from;
        b.to = to;
        b.status = status;
        return GSON.toJson(b);
    }

    private static final class Body {
        String msgId, from, to;
        int status;
    }
}
