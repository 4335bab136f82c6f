/*
 * Maps an integer type code to the event object that is posted on the EventBus, casting the packet
 * to the message class that the code implies. The single INSTANCE holds no state. Callers pass one
 * of the public codes together with a packet of the matching class.
 */
package com.evtetia.chatmodel.eventbus;

import com.drasanex.api.message.ExcuteResultMessage;
import com.drasanex.api.message.GroupChatMessage;
import com.drasanex.api.message.GroupMemberMessage;
import com.drasanex.api.message.RespMessage;
import com.evtetia.chatmodel.bean.eventbus.ConnectResultBean;
import com.soltenia.drasanex.commons.interf.IEventProduct;

/**
 * Wraps what the IM client reports into the event posted on the EventBus, by type.
 */
public enum EventFactory {
    INSTANCE;

    public static final int RESPONSE = 1;
    public static final int EXCUTE = 2;
    public static final int GROUP_MESSAGE = 3;
    public static final int MEMBER_MESSAGE = 4;
    public static final int IM_CONNECT = 12;

    /**
     * A packet whose class does not match its code fails the cast with a ClassCastException before
     * any event is built.
     */
    public IEventProduct create(int type, Object packet) {
        switch (type) {
            case RESPONSE:
                return new ResponseEvent((RespMessage) packet);
            case EXCUTE:
                return new ExcuteEvent((ExcuteResultMessage) packet);
            case GROUP_MESSAGE:
                return new MucMessageEvent((GroupChatMessage) packet);
            case MEMBER_MESSAGE:
                return new GroupMemberMessageEvent((GroupMemberMessage) packet);
            case IM_CONNECT:
                return new IMConnectEvent((ConnectResultBean) packet);
            default:
                // Any code without a case ends here, for example 5 through 11.
                throw new IllegalArgumentException("no event of type " + type);
        }
    }
}
