/*
 * Client connection contract: connect, send packets, close and reconnect, plus last read and write
 * times, timeout checks and reset, the session context and the owning client.
 */
package com.drasanex.api.connection;

import com.drasanex.api.IMClient;
import com.drasanex.api.protocol.Packet;

import java.nio.channels.SocketChannel;

public interface Connection{

    void connect();

    void send(Packet p);

    void close();

    void reconnect();

    boolean isConnected();

    long getLastReadTime() ;

    SocketChannel getSocketChannel();

    boolean isWriteTimeout();

    boolean isAutoConnect();

    long getLastWriteTime();

    void resetTimeout();

    boolean isReadTimeout();

    void manualReconnect(); //用户主动重连

    SessionContext getSessionContext();

    IMClient getClient();

    void setLastReadTime();

    void setLastWriteTime();
}
