package com.drasanex.api.message;

import com.drasanex.api.IMessage;
import com.drasanex.api.ack.AckCallback;
import com.drasanex.api.client.AckRequestMgr;
import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Packet;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A message over a {@link Packet}. Bodies are JSON: a subclass reads its fields in
 * {@link #decode(String)} and gives its body in {@link #encode()}.
 */
public abstract class BaseMessage implements IMessage {
    protected static final Gson GSON = new Gson();
    private static final AtomicInteger SESSION_IDS = new AtomicInteger(1);

    protected final Packet packet;
    protected Connection connection;

    /** A message that came in. */
    public BaseMessage(Packet packet, Connection connection) {
        this.packet = packet;
        this.connection = connection;
    }

    /** A message to send, with a new session id. */
    protected BaseMessage(byte cmd, Connection connection) {
        this(new Packet(cmd, SESSION_IDS.getAndIncrement()), connection);
    }

    protected void decode(String json) {
    }

    protected String encode() {
        return null;
    }

    @Override
    public void decodeBody() {
        if (packet.body != null && packet.body.length > 0) {
            decode(new String(packet.body, StandardCharsets.UTF_8));
        }
    }

    @Override
    public void encodeBody() {
        String json = encode();
        packet.body = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void send() {
        encodeBody();
        sendRaw();
    }

    /** Sends the packet with the body it has. */
    @Override
    public void sendRaw() {
        connection.send(packet);
    }

    /** Sends and waits for the answer with the same session id. */
    public void send(AckCallback callback, long timeoutMillis) {
        encodeBody();
        AckRequestMgr.I().add(packet, callback, timeoutMillis);
        sendRaw();
    }

    @Override
    public Connection getConnection() {
        return connection;
    }

    @Override
    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    @Override
    public Packet getPacket() {
        return packet;
    }
}
