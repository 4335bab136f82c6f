/*
 * Callback contract that takes a received Packet and the Connection it belongs to.
 */
package com.drasanex.api;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Packet;

public interface PacketReceiver {
    void onReceive(Packet packet,Connection connection);
}
