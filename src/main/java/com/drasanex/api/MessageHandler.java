/*
 * Contract for processing one Packet together with the Connection it is tied to.
 */
package com.drasanex.api;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Packet;

public interface MessageHandler {

        void handle(Packet packet, Connection connection);

}
