/*
 * Message contract covering body encoding and decoding, two send calls, the bound Connection and
 * the underlying Packet.
 */
package com.drasanex.api;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Packet;

public interface IMessage {
    void encodeBody();
    void decodeBody();
    void send();
    void sendRaw();
    Connection getConnection();
    void setConnection(Connection connection);
    Packet getPacket();
}
