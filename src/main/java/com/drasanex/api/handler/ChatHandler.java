/*
 * Turns chat packets into group or private messages by their command byte. It sends a receipt ack
 * back over the same connection, then notifies the default client listener and each ChatListener
 * through the callback that matches the message type.
 */
package com.drasanex.api.handler;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.connection.Connection;
import com.drasanex.api.listener.ChatListener;
import com.drasanex.api.message.AckMessage;
import com.drasanex.api.message.ChatMessage;
import com.drasanex.api.message.GroupChatMessage;
import com.drasanex.api.message.PrivateChatMessage;
import com.drasanex.api.protocol.Command;
import com.drasanex.api.protocol.Packet;

/**
 * Private and group chat messages: acks the receipt to the sender, then tells the listeners.
 */
public class ChatHandler extends BaseMessageHandler<ChatMessage> {

    @Override
    public ChatMessage decode(Packet packet, Connection connection) {
        // Any command other than GROUP_CHAT, including CHAT, becomes a PrivateChatMessage.
        return packet.cmd == Command.GROUP_CHAT ? new GroupChatMessage(packet, connection)
                : new PrivateChatMessage(packet, connection);
    }

    @Override
    public void handle(ChatMessage message) {
        // The ack swaps from and to and carries STATUS_RECEIVED, so it goes back to the original
        // sender; it is sent before any listener runs.
        new AckMessage(message, message.getConnection()).send();
        ClientConfig.I.getDefaultClientListener().onGlobalReceiveMessage(message);
        for (ChatListener listener : ClientConfig.I.getFGlistener(ChatListener.class)) {
            // This check mirrors decode: anything that is not a GroupChatMessage was built as a
            // PrivateChatMessage, so the cast holds.
            if (message instanceof GroupChatMessage) {
                listener.onGroupChat((GroupChatMessage) message);
            } else {
                listener.onPrivateChat((PrivateChatMessage) message);
            }
        }
    }
}
