/*
 * Single-method contract that writes one Packet out.
 */
package com.drasanex.api;

import com.drasanex.api.protocol.Packet;

public interface PacketWriter {
    void write(Packet packet);
}
