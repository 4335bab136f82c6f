/*
 * A chat message to a group. The outgoing constructor uses the GROUP_CHAT command with the group
 * id as recipient, which is the byte ChatHandler checks when decoding.
 */
package com.drasanex.api.message;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.Command;
import com.drasanex.api.protocol.Packet;

public class GroupChatMessage extends ChatMessage {
    public GroupChatMessage(Packet packet, Connection connection) {
        super(packet, connection);
    }

    public GroupChatMessage(String mucId, int msgType, String content, Connection connection) {
        super(Command.GROUP_CHAT, mucId, msgType, content, connection);
    }
}
