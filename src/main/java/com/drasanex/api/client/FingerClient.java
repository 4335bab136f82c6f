/*
 * Drives one IM session over a TcpConnection. start() connects and schedules a health check every
 * second, and when a channel opens the connection calls connect() so the client can send the
 * RSA-wrapped AES key; the server's handshake reply sets the heartbeat and triggers a login. Every
 * incoming packet except the handshake is first offered to AckRequestMgr, whose callbacks handle
 * login refusals and excute timeouts, and then to the handler registered for its command. Login
 * uses pending credentials when set, otherwise the token saved in SessionStorage after the last
 * accepted login; a kick clears that token and turns reconnects off until login() is called again.
 */
package com.drasanex.api.client;

import com.drasanex.api.IMClient;
import com.drasanex.api.MessageHandler;
import com.drasanex.api.PacketReceiver;
import com.drasanex.api.ack.AckCallback;
import com.drasanex.api.connection.AesCipher;
import com.drasanex.api.connection.Connection;
import com.drasanex.api.connection.RsaCipher;
import com.drasanex.api.connection.SessionStorage;
import com.drasanex.api.connection.TcpConnection;
import com.drasanex.api.handler.AckHandler;
import com.drasanex.api.handler.ChatHandler;
import com.drasanex.api.handler.ConflictHandler;
import com.drasanex.api.handler.ExcuteResultHandler;
import com.drasanex.api.handler.MucActionHandler;
import com.drasanex.api.handler.MucHandler;
import com.drasanex.api.handler.MucMemberHandler;
import com.drasanex.api.handler.ReadAckHandler;
import com.drasanex.api.handler.RespHandler;
import com.drasanex.api.handler.RosterHandler;
import com.drasanex.api.handler.UserInfoHandler;
import com.drasanex.api.message.CommandMessage;
import com.drasanex.api.message.ExcuteResultMessage;
import com.drasanex.api.message.UserInfoMessage;
import com.drasanex.api.protocol.Command;
import com.drasanex.api.protocol.Packet;
import com.drasanex.api.util.IMLogger;
import com.drasanex.api.util.thread.ExecutorManager;
import com.drasanex.proto.message.Excute;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The IM client: connects, shakes hands (the session key goes to the server encrypted with its
 * RSA public key), keeps the connection alive with heartbeats, logs in, and hands what the
 * server sends to the handlers. After a login the server's token is kept in the
 * {@link SessionStorage}, so a reconnect logs in again without the password; a conflict (the
 * same user logged in elsewhere) stops that until the next explicit login.
 */
public class FingerClient implements IMClient, PacketReceiver {
    /** How long an excute command waits for its result. */
    public static final long EXCUTE_TIMEOUT = 10_000;
    private static final Gson GSON = new Gson();

    private final ClientConfig config;
    private final TcpConnection connection;
    private final Map<Byte, MessageHandler> handlers = new HashMap<>();
    private volatile boolean running;
    private volatile boolean destroyed;
    private volatile boolean kicked;
    private volatile String pendingUser;
    private volatile String pendingSecret;
    private ScheduledFuture<?> healthCheck;

    public FingerClient(ClientConfig config) {
        this.config = config;
        this.connection = new TcpConnection(this, this, config);
        ChatHandler chat = new ChatHandler();
        // Chat and group chat share one handler instance.
        handlers.put(Command.CHAT, chat);
        handlers.put(Command.GROUP_CHAT, chat);
        handlers.put(Command.USER_INFO, new UserInfoHandler());
        handlers.put(Command.CONFLICT, new ConflictHandler());
        handlers.put(Command.ACK, new AckHandler());
        handlers.put(Command.READ, new ReadAckHandler());
        handlers.put(Command.EXCUTE, new ExcuteResultHandler());
        handlers.put(Command.RESPONSE, new RespHandler());
        handlers.put(Command.ROSTER, new RosterHandler());
        handlers.put(Command.MUC, new MucHandler());
        handlers.put(Command.MUC_ACTION, new MucActionHandler());
        handlers.put(Command.MUC_MEMBER, new MucMemberHandler());
    }

    @Override
    public synchronized void start() {
        // Starting twice does nothing, and a destroyed client cannot start again.
        if (running || destroyed) return;
        running = true;
        connection.connect();
        // The first check runs after one second, then each one runs one second after the previous
        // check ends.
        healthCheck = ExecutorManager.INSTANCE.getTimerThread()
                .scheduleWithFixedDelay(this::checkHealth, 1, 1, TimeUnit.SECONDS);
    }

    @Override
    public synchronized void stop() {
        if (!running) return;
        running = false;
        healthCheck.cancel(false);
        // Auto connect goes off before the close, so a reconnect that is already scheduled finds
        // it off in doConnect and does nothing.
        connection.setAutoConnect(false);
        connection.close();
    }

    @Override
    public void destroy() {
        stop();
        // Set after stop(), so start() refuses from now on.
        destroyed = true;
    }

    private void checkHealth() {
        if (!running || !connection.isConnected()) return;
        // With the default 30000 ms heartbeat, 60 s without a read forces a reconnect; otherwise
        // 29 s without a write sends a heartbeat.
        if (connection.isReadTimeout()) {
            IMLogger.w("read timeout, reconnecting");
            connection.reconnect();
        } else if (connection.isWriteTimeout()) {
            heartbeat();
        }
    }

    @Override
    public void onNetStateChange(boolean suc) {
        connection.setNetAvailable(suc);
        // When the network comes back, a live connection is probed with a heartbeat and a dead one
        // reconnects at once with its backoff reset.
        if (!suc || !running) return;
        if (connection.isConnected()) {
            heartbeat();
        } else {
            connection.manualReconnect();
        }
    }

    /** Called by the connection once the channel is open: the handshake. */
    @Override
    public void connect() {
        // 32 random bytes: the first 16 become the AES key and the last 16 the iv, and all 32 go
        // to the server encrypted with its RSA public key.
        byte[] keyAndIv = AesCipher.newKeyAndIv();
        Packet packet = new Packet(Command.HANDSHAKE, 0);
        packet.body = RsaCipher.publicKey(config.getPublicKey()).encrypt(keyAndIv);
        // The cipher is installed before the send so it is in place when the server's reply is
        // read; the handshake packet itself goes out without AES.
        connection.getSessionContext().setCipher(new AesCipher(
                Arrays.copyOfRange(keyAndIv, 0, AesCipher.KEY_LENGTH),
                Arrays.copyOfRange(keyAndIv, AesCipher.KEY_LENGTH, keyAndIv.length)));
        connection.send(packet);
    }

    @Override
    public void onReceive(Packet packet, Connection connection) {
        try {
            // The handshake reply is never offered to AckRequestMgr.
            if (packet.cmd == Command.HANDSHAKE) {
                onHandshake(packet);
                return;
            }
            // A packet whose session id matches a waiting request completes that request and still
            // goes on to its command's handler below.
            AckRequestMgr.I().onResponse(packet);
            MessageHandler handler = handlers.get(packet.cmd);
            // Commands with no registered handler are ignored.
            if (handler != null) {
                handler.handle(packet, connection);
            }
        } catch (RuntimeException e) {
            // Catching here keeps a failing handler from reaching the read loop, which would close
            // the connection on a RuntimeException.
            IMLogger.e(e, "handling " + packet + " failed");
        }
    }

    private void onHandshake(Packet packet) {
        JsonObject body = GSON.fromJson(new String(packet.body, StandardCharsets.UTF_8), JsonObject.class);
        // A body without a heartbeat field throws here; onReceive logs it, and the handshake stays
        // unconfirmed.
        int heartbeat = body.get("heartbeat").getAsInt();
        connection.getSessionContext().setHeartbeat(heartbeat);
        connection.getSessionContext().setHandshakeOk(true);
        config.getDefaultClientListener().onGlobalHandshakeOk(this, heartbeat);
        // Logs in when explicit credentials are waiting, or when a saved token exists and the user
        // was not kicked.
        if (pendingUser != null || (!kicked && storedToken() != null)) {
            sendLogin();
        }
    }

    @Override
    public void heartbeat() {
        // Before the handshake is confirmed the packet is not sent at all.
        if (isHandOk()) {
            connection.send(new Packet(Command.HEARTBEAT, 0));
        }
    }

    @Override
    public void login(String user, String secret) {
        pendingUser = user;
        pendingSecret = secret;
        // An explicit login lifts the block that onKicked set.
        kicked = false;
        if (isHandOk()) {
            // Otherwise the credentials wait for onHandshake, and a running but disconnected
            // client starts a reconnect with its backoff reset.
            sendLogin();
        } else if (running && !connection.isConnected()) {
            connection.manualReconnect();
        }
    }

    private void sendLogin() {
        Map<String, String> body = new HashMap<>();
        // Explicit credentials take precedence over the saved token.
        if (pendingUser != null) {
            body.put("user", pendingUser);
            body.put("secret", pendingSecret);
        } else {
            body.put("token", storedToken());
        }
        body.put("deviceId", config.getDeviceId());
        body.put("clientVersion", config.getClientVersion());
        new CommandMessage(Command.LOGIN, body, connection).send(new AckCallback() {
            @Override
            public void onSuccess(Packet response) {
                // A RESPONSE packet answering the login counts as a refusal; an accepted login
                // arrives through onLogin instead.
                if (response.cmd == Command.RESPONSE) {
                    // The login was refused: forget the credentials and a stale token.
                    pendingUser = null;
                    pendingSecret = null;
                    SessionStorage storage = config.getSessionStorage();
                    if (storage != null) storage.clearSession();
                }
            }

            @Override
            public void onTimeout(Packet request) {
                IMLogger.w("no answer to the login");
            }
        }, EXCUTE_TIMEOUT);
    }

    /** The server accepted the login (see UserInfoHandler). */
    public void onLogin(UserInfoMessage message) {
        // Clearing the credentials makes later reconnects log in with the token saved below.
        pendingUser = null;
        pendingSecret = null;
        connection.getSessionContext().setUserId(message.userId);
        SessionStorage storage = config.getSessionStorage();
        if (storage != null && message.token != null) {
            // Saved as {"token": ...}, the form that storedToken reads back.
            JsonObject session = new JsonObject();
            session.addProperty("token", message.token);
            storage.saveSession(session.toString());
        }
    }

    /** The same user logged in elsewhere: no automatic login or reconnect until the next login. */
    public void onKicked() {
        kicked = true;
        connection.getSessionContext().setUserId(null);
        // Reconnects stop, and because the session is cleared, onHandshake finds no token to log
        // in with.
        connection.setAutoConnect(false);
        SessionStorage storage = config.getSessionStorage();
        if (storage != null) storage.clearSession();
    }

    private String storedToken() {
        SessionStorage storage = config.getSessionStorage();
        String session = storage == null ? null : storage.getSession();
        // Null when there is no storage, the session is null or empty, or it has no token field.
        if (session == null || session.isEmpty()) return null;
        JsonObject o = GSON.fromJson(session, JsonObject.class);
        return o.has("token") ? o.get("token").getAsString() : null;
    }

    @Override
    public void unbind() {
        // UNBIND is sent only on a logged-in connection; the local user, credentials and saved
        // session are dropped either way.
        if (isLogin()) {
            new CommandMessage(Command.UNBIND, null, connection).send();
        }
        connection.getSessionContext().setUserId(null);
        pendingUser = null;
        pendingSecret = null;
        SessionStorage storage = config.getSessionStorage();
        if (storage != null) storage.clearSession();
    }

    @Override
    public void applyVerCode(String user, String phone) {
        Map<String, String> body = new HashMap<>();
        body.put("user", user);
        body.put("phone", phone);
        new CommandMessage(Command.VER_CODE, body, connection).send();
    }

    @Override
    public void deleteFriend(String userId) {
        new CommandMessage(Command.DEL_FRIEND, java.util.Collections.singletonMap("userId", userId), connection).send();
    }

    /** Sends the command; without a result in time the listeners get 721 (add) or 724 (query). */
    @Override
    public void excute(final Excute.ExcuteMessage message) {
        // The real result reaches the EXCUTE handler through onReceive, so onSuccess has nothing
        // to do.
        new CommandMessage(Command.EXCUTE, message, connection).send(new AckCallback() {
            @Override
            public void onSuccess(Packet response) {
            }

            @Override
            public void onTimeout(Packet request) {
                ExcuteResultMessage result = new ExcuteResultMessage(request, connection);
                result.message = new Excute.ExcuteResult();
                result.message.setType(message.getType());
                // A work status query that times out reports 724; every other type reports 721.
                result.message.setCode(message.getType() == Excute.ExcuteType.WORK_STATUS_QUERY ? 724 : 721);
                config.getDefaultClientListener().onGlobalExecute(result);
            }
        }, EXCUTE_TIMEOUT);
    }

    @Override
    public Connection getConnection() {
        return connection;
    }

    @Override
    public boolean isClientState() {
        return running && !destroyed;
    }

    @Override
    public boolean isLogin() {
        // The session context keeps the user id after the channel closes, so the connection check
        // is needed as well.
        return connection.isConnected() && connection.getSessionContext().getUserId() != null;
    }

    @Override
    public boolean isHandOk() {
        // The handshake flag also outlives a closed channel, hence the same connection check.
        return connection.isConnected() && connection.getSessionContext().isHandshakeOk();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public boolean isKicked() {
        return kicked;
    }
}
