package com.drasanex.api.connection;

/**
 * What one connection has agreed with the server: the session cipher once the handshake is
 * sent, whether the server answered it, the heartbeat it asked for, and the login made on it.
 */
public class SessionContext {
    public static final int DEFAULT_HEARTBEAT = 30_000;

    private volatile Cipher cipher;
    private volatile int heartbeat = DEFAULT_HEARTBEAT;
    private volatile boolean handshakeOk;
    private volatile String userId;

    public Cipher getCipher() { return cipher; }
    public void setCipher(Cipher cipher) { this.cipher = cipher; }
    public int getHeartbeat() { return heartbeat; }
    public void setHeartbeat(int heartbeat) { this.heartbeat = heartbeat; }
    public boolean isHandshakeOk() { return handshakeOk; }
    public void setHandshakeOk(boolean handshakeOk) { this.handshakeOk = handshakeOk; }
    /** The user logged in on this connection, or null. */
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
}
