package com.drasanex.api.protocol;

import com.drasanex.api.connection.Cipher;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

/**
 * One frame of the IM protocol: a 10-byte header (body length int, command byte, flags byte,
 * session id int) and the body. The session id of a request comes back on its answer, so
 * answers find their {@link com.drasanex.api.client.AckRequestMgr} entry by it.
 */
public final class Packet {
    public static final int HEADER_LENGTH = 10;
    public static final int MAX_BODY = 4 * 1024 * 1024;
    /** The body is encrypted with the session cipher. */
    public static final byte FLAG_CRYPTO = 1;

    public final byte cmd;
    public byte flags;
    public int sessionId;
    public byte[] body;

    public Packet(byte cmd, int sessionId) {
        this.cmd = cmd;
        this.sessionId = sessionId;
    }

    /** The whole frame, the body encrypted when a cipher is given. */
    public ByteBuffer encode(Cipher cipher) {
        byte[] data = body == null ? new byte[0] : body;
        byte f = flags;
        if (cipher != null && data.length > 0) {
            data = cipher.encrypt(data);
            f |= FLAG_CRYPTO;
        }
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_LENGTH + data.length);
        buffer.putInt(data.length).put(cmd).put(f).putInt(sessionId).put(data);
        buffer.flip();
        return buffer;
    }

    /** Reads one whole frame from a blocking channel, its body as it came. */
    public static Packet read(ReadableByteChannel channel) throws IOException {
        ByteBuffer header = ByteBuffer.allocate(HEADER_LENGTH);
        readFully(channel, header);
        int length = header.getInt();
        if (length < 0 || length > MAX_BODY) {
            throw new IOException("bad packet length " + length);
        }
        Packet packet = new Packet(header.get(), 0);
        packet.flags = header.get();
        packet.sessionId = header.getInt();
        ByteBuffer data = ByteBuffer.allocate(length);
        readFully(channel, data);
        packet.body = data.array();
        return packet;
    }

    /** Decrypts an encrypted body with the session cipher. */
    public void decrypt(Cipher cipher) throws IOException {
        if ((flags & FLAG_CRYPTO) == 0) return;
        if (cipher == null) {
            throw new IOException("encrypted packet before the handshake");
        }
        body = cipher.decrypt(body);
        flags &= ~FLAG_CRYPTO;
    }

    private static void readFully(ReadableByteChannel channel, ByteBuffer buffer) throws IOException {
        while (buffer.hasRemaining()) {
            if (channel.read(buffer) < 0) {
                throw new EOFException("connection closed");
            }
        }
        buffer.flip();
    }

    @Override
    public String toString() {
        return "Packet{cmd=" + cmd + ", sessionId=" + sessionId + ", body=" + (body == null ? 0 : body.length) + "}";
    }
}
