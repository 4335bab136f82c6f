/*
 * Wraps one GroupChatMessage as an IEventProduct; the packet is given at construction and can be
 * swapped with setPacket, so readers see the latest one.
 */
package com.evtetia.chatmodel.eventbus;

import com.drasanex.api.message.GroupChatMessage;
import com.soltenia.drasanex.commons.interf.IEventProduct;

public class MucMessageEvent implements IEventProduct {


    private GroupChatMessage mPacket;
    private int type;

    public MucMessageEvent(GroupChatMessage packet) {
        mPacket = packet;
    }

    public void setPacket(GroupChatMessage packet) {
        mPacket = packet;
    }

    public GroupChatMessage getPacket() {
        return mPacket;
    }


}
