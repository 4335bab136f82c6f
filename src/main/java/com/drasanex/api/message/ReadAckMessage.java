/*
 * Carries a read receipt in both directions. Incoming bodies are decoded into from, to and msgIds
 * through a private Body class. Outgoing receipts are built with the READ command and encoded from
 * the same three fields.
 */
package com.drasanex.api.message;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Command;
import com.drasanex.api.protocol.Packet;

import java.util.List;

/**
 * Read receipt: {@code from} has read the messages {@code msgIds} that {@code to} sent.
 */
public class ReadAckMessage extends BaseMessage {
    public String from;
    public String to;
    public List<String> msgIds;

    public ReadAckMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public ReadAckMessage(String to, List<String> msgIds, Connection connection) {
        // from is left null on an outgoing receipt, so Gson by default omits it from the body.
        super(Command.READ, connection);
        this.to = to;
        this.msgIds = msgIds;
    }

    @Override
    protected void decode(String json) {
        Body b = GSON.fromJson(json, Body.class);
        from = b.from;
        to = b.to;
        // The list is taken as Gson built it; a missing msgIds key leaves it null, not empty.
        msgIds = b.msgIds;
    }

    @Override
    protected String encode() {
        Body b = new Body();
        b.from = from;
        b.to = to;
        b.msgIds = msgIds;
        return GSON.toJson(b);
    }

    private static final class Body {
        String from, to;
        List<String> msgIds;
    }
}
