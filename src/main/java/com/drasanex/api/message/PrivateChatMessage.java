/*
 * A one-to-one chat message. The outgoing constructor sends it with the CHAT command to the given
 * user, and ChatHandler decodes every non-group chat packet into this type.
 */
package com.drasanex.api.message;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Command;
import com.drasanex.api.protocol.Packet;

public class PrivateChatMessage extends ChatMessage {
    public PrivateChatMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public PrivateChatMessage(String to, int msgType, String content, Connection connection) {
        super(Command.CHAT, to, msgType, content, connection);
    }
}
