package com.evtetia.chatmodel.eventbus;

import com.drasanex.api.message.MucActionMessage;
import com.soltenia.drasanex.commons.interf.IEventProduct;

/**
 * A group action the IM server reported (created, joined, ...), posted on the EventBus.
 */
public class MucActionMessageEvent implements IEventProduct {

    private final MucActionMessage mPacket;

    public MucActionMessageEvent(MucActionMessage packet) {
        mPacket = packet;
    }

    public MucActionMessage getPacket() {
        return mPacket;
    }
}
