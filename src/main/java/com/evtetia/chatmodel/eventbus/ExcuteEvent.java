package com.evtetia.chatmodel.eventbus;

import com.drasanex.api.message.ExcuteResultMessage;
import com.soltenia.drasanex.commons.interf.IEventProduct;

/** The result of an excute command (work status 720 to 725). */
public class ExcuteEvent implements IEventProduct {
    private final ExcuteResultMessage packet;

    public ExcuteEvent(ExcuteResultMessage packet) {
        this.packet = packet;
    }

    public ExcuteResultMessage getPacket() {
        return packet;
    }
}
