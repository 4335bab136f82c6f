/*
 * Declares methods that each turn a raw packet, typed Object, into an IEventProduct for one kind:
 * response, message, group, member, roster or MucAction.
 */
package com.evtetia.chatmodel.eventbus;

import com.soltenia.drasanex.commons.interf.IEventProduct;

public interface IEventFactory {
    IEventProduct createResponseEvent(Object packet);

    IEventProduct createMessageEvent(Object packet);

    IEventProduct createGroupMessage(Object packet);

    IEventProduct createMemberMessage(Object packet);

    IEventProduct createRosterEvent(Object packet);

    IEventProduct createMucActionMessage(Object packet);
}
