/*
 * Owns the socket to the IM server and its lifecycle. Connect and every reconnect run doConnect on
 * the connect thread, which opens a channel directly or through an HTTP proxy, gives it a fresh
 * SessionContext, starts a reader thread and notifies listeners. The reader decrypts each packet
 * with the context's cipher and hands it to the PacketReceiver, while send encrypts every packet
 * except the handshake and writes under a lock. A read or write failure on the current channel
 * closes it and schedules a reconnect whose delay doubles up to 30 s, and the read and write times
 * kept here drive the client's heartbeat and timeout checks.
 */
package com.drasanex.api.connection;

import com.drasanex.api.IMClient;
import com.drasanex.api.PacketReader;
import com.drasanex.api.PacketReceiver;
import com.drasanex.api.PacketWriter;
import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.listener.IConnectListener;
import com.drasanex.api.protocol.Command;
import com.drasanex.api.protocol.Packet;
import com.drasanex.api.util.IMLogger;
import com.drasanex.api.util.thread.ExecutorManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The connection to the IM server over a blocking {@link SocketChannel}: a read thread per
 * channel, synchronized writes, read/write times for the heartbeat, and reconnects with a
 * growing delay (1 s doubling up to 30 s) while auto connect is on and the network is up.
 */
public class TcpConnection implements Connection, PacketReader, PacketWriter {
    private static final int CONNECT_TIMEOUT = 10_000;
    private static final long MAX_RECONNECT_DELAY = 30_000;

    private final IMClient client;
    private final PacketReceiver receiver;
    private final ClientConfig config;
    private final Object writeLock = new Object();
    private volatile SocketChannel channel;
    private volatile SessionContext context = new SessionContext();
    private volatile boolean autoConnect = true;
    private volatile boolean netAvailable = true;
    private volatile boolean connecting;
    private volatile long lastReadTime;
    private volatile long lastWriteTime;
    /**
     * Consecutive failed attempts, guarded by this; it sets the backoff in scheduleReconnect.
     */
    private int reconnectCount;
    private ScheduledFuture<?> pendingReconnect;

    public TcpConnection(IMClient client, PacketReceiver receiver, ClientConfig config) {
        this.client = client;
        this.receiver = receiver;
        this.config = config;
    }

    @Override
    public void connect() {
        autoConnect = true;
        ExecutorManager.INSTANCE.getConnectThread().execute(this::doConnect);
    }

    private void doConnect() {
        // Skips when a channel exists, an attempt is running or auto connect is off, so attempts
        // queued before a stop or a success do nothing.
        if (channel != null || connecting || !autoConnect) return;
        connecting = true;
        String host = config.getServerHost();
        int port = config.getServerPort();
        IConnectListener listener = config.getConnectListener();
        if (listener != null) listener.onConnectStart(host, port);
        try {
            SocketChannel ch = open(host, port);
            // A new context per channel, so the cipher, handshake flag and user of the old
            // connection never carry over; it is set before the channel becomes visible.
            context = new SessionContext();
            channel = ch;
            // Starts both timers now, so the health check does not treat the old times as a
            // timeout.
            resetTimeout();
            synchronized (this) {
                reconnectCount = 0;
            }
            IMLogger.i("connected to " + host + ":" + port);
            if (listener != null) listener.onSuccess(host, port);
            // The reader is running before the global listener hears of the connection.
            startRead();
            config.getDefaultClientListener().onGlobalConnected(client);
        } catch (IOException e) {
            IMLogger.e(e, "connect to " + host + ":" + port + " failed");
            if (listener != null) listener.onConnectEnd(host, port);
            scheduleReconnect();
        } finally {
            // Cleared on both paths so the next attempt is not blocked.
            connecting = false;
        }
    }

    /** Direct, or through the system's HTTP proxy (HTTP CONNECT) when the config allows it. */
    private SocketChannel open(String host, int port) throws IOException {
        // The proxy is used only when the config enables it and the http.proxyHost system property
        // is set and not empty.
        String proxyHost = config.isEnableHttpProxy() ? System.getProperty("http.proxyHost") : null;
        SocketChannel ch = SocketChannel.open();
        try {
            if (proxyHost == null || proxyHost.isEmpty()) {
                ch.socket().connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
                config.setConnType(ClientConfig.CONN_DIRECT);
            } else {
                // The proxy port comes from http.proxyPort and is 80 when that property is unset.
                ch.socket().connect(new InetSocketAddress(proxyHost, Integer.getInteger("http.proxyPort", 80)), CONNECT_TIMEOUT);
                String target = host + ":" + port;
                ch.write(ByteBuffer.wrap(("CONNECT " + target + " HTTP/1.1\r\nHost: " + target + "\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII)));
                String status = readProxyReply(ch);
                // Accepts an HTTP/1.0 or HTTP/1.1 status line with 200; anything else ends in the
                // close below.
                if (!status.matches("HTTP/1\\.[01] 200.*")) {
                    throw new IOException("proxy refused: " + status);
                }
                config.setConnType(ClientConfig.CONN_HTTP_PROXY);
            }
            return ch;
        } catch (IOException e) {
            // The channel is closed on any failure, so no socket stays open.
            ch.close();
            throw e;
        }
    }

    /** Reads the proxy's reply up to its blank line and gives its status line. */
    private static String readProxyReply(SocketChannel ch) throws IOException {
        StringBuilder reply = new StringBuilder();
        ByteBuffer one = ByteBuffer.allocate(1);
        // Reads one byte at a time, so nothing after the blank line, which is the start of the IM
        // stream, is taken off the channel.
        while (reply.indexOf("\r\n\r\n") < 0) {
            one.clear();
            if (ch.read(one) < 0) throw new IOException("proxy closed the connection");
            reply.append((char) one.get(0));
        }
        // For "HTTP/1.1 200 Connection established\r\n\r\n" this gives "HTTP/1.1 200 Connection
        // established".
        return reply.substring(0, reply.indexOf("\r\n"));
    }

    @Override
    public void startRead() {
        // The reader is tied to this channel; after close() or a newer connection, it no longer
        // equals channel.
        final SocketChannel ch = channel;
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    Packet packet = Packet.read(ch);
                    // The cipher is read from the current context for each packet, so the key
                    // installed when the handshake is sent applies to the replies.
                    packet.decrypt(context.getCipher());
                    setLastReadTime();
                    receiver.onReceive(packet, this);
                }
            } catch (IOException | RuntimeException e) {
                // Only the reader of the current channel closes and reconnects; an old reader
                // whose channel was closed on purpose just ends.
                if (ch == channel) {
                    IMLogger.e(e, "connection lost");
                    close();
                    scheduleReconnect();
                }
            }
        }, "im-read");
        // A daemon thread, so the reader never keeps the JVM alive.
        reader.setDaemon(true);
        reader.start();
    }

    @Override
    public void stopRead() {
        close();
    }

    @Override
    public void write(Packet packet) {
        send(packet);
    }

    @Override
    public void send(Packet p) {
        SocketChannel ch = channel;
        if (ch == null) {
            IMLogger.w("not connected, dropped " + p);
            return;
        }
        // The handshake goes out without AES; any other packet sent before a cipher exists is
        // dropped.
        Cipher cipher = p.cmd == Command.HANDSHAKE ? null : context.getCipher();
        if (cipher == null && p.cmd != Command.HANDSHAKE) {
            IMLogger.w("no session key yet, dropped " + p);
            return;
        }
        ByteBuffer buffer = p.encode(cipher);
        try {
            // The lock keeps packets from several threads from interleaving, and the loop writes
            // until the whole buffer is out.
            synchronized (writeLock) {
                while (buffer.hasRemaining()) {
                    ch.write(buffer);
                }
            }
            // Only a complete write counts for the heartbeat timer.
            setLastWriteTime();
        } catch (IOException e) {
            if (ch == channel) {
                IMLogger.e(e, "write failed");
                close();
                scheduleReconnect();
            }
        }
    }

    @Override
    public void close() {
        SocketChannel ch = channel;
        // Cleared first, so isConnected turns false and the reader sees its channel is no longer
        // current; a second close finds null and notifies nobody.
        channel = null;
        if (ch == null) return;
        try {
            ch.close();
        } catch (IOException e) {
            IMLogger.e(e, "close failed");
        }
        config.getDefaultClientListener().onGlobalDisConnected(client);
    }

    @Override
    public void reconnect() {
        close();
        // Does not turn auto connect on, so after stop() or a kick this only closes.
        ExecutorManager.INSTANCE.getConnectThread().execute(this::doConnect);
    }

    @Override
    public void manualReconnect() {
        autoConnect = true;
        synchronized (this) {
            // Resets the backoff and cancels any waiting attempt so the next one runs now.
            reconnectCount = 0;
            if (pendingReconnect != null) pendingReconnect.cancel(false);
        }
        if (!isConnected()) {
            ExecutorManager.INSTANCE.getConnectThread().execute(this::doConnect);
        }
    }

    private synchronized void scheduleReconnect() {
        // Nothing is scheduled while auto connect is off or the network is down; onNetStateChange
        // later restarts through manualReconnect.
        if (!autoConnect || !netAvailable) return;
        // Counts 0 to 4 give 1, 2, 4, 8 and 16 s; from 5 on the shift stays at 5, and 32 s is
        // capped to 30 s.
        long delay = Math.min(1000L << Math.min(reconnectCount, 5), MAX_RECONNECT_DELAY);
        reconnectCount++;
        // At most one attempt is pending at a time.
        if (pendingReconnect != null) pendingReconnect.cancel(false);
        pendingReconnect = ExecutorManager.INSTANCE.getTimerThread().schedule(
                () -> ExecutorManager.INSTANCE.getConnectThread().execute(this::doConnect),
                delay, TimeUnit.MILLISECONDS);
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public void setNetAvailable(boolean netAvailable) {
        this.netAvailable = netAvailable;
    }

    @Override
    public boolean isConnected() {
        SocketChannel ch = channel;
        return ch != null && ch.isConnected();
    }

    @Override
    public boolean isAutoConnect() {
        return autoConnect;
    }

    /** Nothing came from the server for two heartbeats: the connection is dead. */
    @Override
    public boolean isReadTimeout() {
        // With the default 30000 ms heartbeat this means 60 s of silence.
        return System.currentTimeMillis() - lastReadTime > 2L * context.getHeartbeat();
    }

    /** Nothing was sent for almost one heartbeat: time to send one. */
    @Override
    public boolean isWriteTimeout() {
        // 29 s with the default, so a heartbeat goes out just before a full interval passes
        // without a write.
        return System.currentTimeMillis() - lastWriteTime > context.getHeartbeat() - 1000L;
    }

    @Override
    public void resetTimeout() {
        lastReadTime = lastWriteTime = System.currentTimeMillis();
    }

    @Override
    public long getLastReadTime() {
        return lastReadTime;
    }

    @Override
    public long getLastWriteTime() {
        return lastWriteTime;
    }

    @Override
    public void setLastReadTime() {
        lastReadTime = System.currentTimeMillis();
    }

    @Override
    public void setLastWriteTime() {
        lastWriteTime = System.currentTimeMillis();
    }

    @Override
    public SocketChannel getSocketChannel() {
        return channel;
    }

    @Override
    public SessionContext getSessionContext() {
        return context;
    }

    @Override
    public IMClient getClient() {
        return client;
    }
}
