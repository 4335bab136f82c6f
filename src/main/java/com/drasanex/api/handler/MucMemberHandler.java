/*
 * Turns a group-member packet into a message and dispatches it twice: first to the global client
 * listener as a received message, then to each registered group listener's member callback.
 */
package com.drasanex.api.handler;

import com.drasanex.api.ClientListener;
import com.drasanex.api.Logger;
import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.connection.Connection;
import com.drasanex.api.listener.GroupListener;
import com.drasanex.api.message.GroupMemberMessage;
import com.drasanex.api.protocol.Packet;

import java.util.Collection;

public class MucMemberHandler extends BaseMessageHandler<GroupMemberMessage> {

    private final Logger logger= ClientConfig.I.getLogger();

    @Override
    public GroupMemberMessage decode(Packet packet, Connection connection) {

        // Built from the raw packet together with its connection.
        return new GroupMemberMessage(packet,connection);
    }

    @Override
    public void handle(GroupMemberMessage message) {
        logger.w("received MucMemberMessage ========>>>>>>"+message.message.getCode());
        ClientListener listener = ClientConfig.I.getDefaultClientListener();

        listener.onGlobalReceiveMessage(message);


        // A null or empty result just skips group dispatch; the global listener has already been
        // notified by then.
        Collection<GroupListener> cls = ClientConfig.I.getFGlistener(GroupListener.class);

        if (cls!=null&&!cls.isEmpty()){
              for (GroupListener messageListener : cls) {
                    messageListener.onGroupMember(message);
               }
        }
    }
}
