package com.evtetia.chatmodel.eventbus;

import com.drasanex.api.message.RespMessage;
import com.soltenia.drasanex.commons.interf.IEventProduct;

/** The IM server's answer to a request, with its result code. */
public class ResponseEvent implements IEventProduct {
    private final RespMessage packet;

    public ResponseEvent(RespMessage packet) {
        this.packet = packet;
    }

    public RespMessage getPacket() {
        return packet;
    }

    public int getCode() {
        return packet.code;
    }
}
