/*
 * Wraps one GroupMemberMessage as an IEventProduct; the packet is given at construction and can
 * later be replaced through setmPacket.
 */
package com.evtetia.chatmodel.eventbus;

import com.drasanex.api.message.GroupMemberMessage;
import com.soltenia.drasanex.commons.interf.IEventProduct;

public class GroupMemberMessageEvent implements IEventProduct {
    private GroupMemberMessage mPacket;
    private int type;
    public void setmPacket(GroupMemberMessage mPacket) {
        this.mPacket = mPacket;
    }

    public GroupMemberMessage getmPacket()
    {
        return mPacket;
    }
    public GroupMemberMessageEvent(GroupMemberMessage mPacket) {
        this.mPacket = mPacket;
    }


}
