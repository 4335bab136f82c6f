package com.evtetia.chatmodel.eventbus;

import com.soltenia.drasanex.commons.interf.IEventProduct;

/**
 * Asks the screens that show groups to reload what the event names.
 */
public class MucRefreshEvent implements IEventProduct {

    public enum MucRefreshEnum {
        GROUP_LIST_REFRESH
    }

    private final MucRefreshEnum type;

    private MucRefreshEvent(MucRefreshEnum type) {
        this.type = type;
    }

    public static MucRefreshEvent createMucRefreshEvent(MucRefreshEnum type) {
        return new MucRefreshEvent(type);
    }

    public MucRefreshEnum getType() {
        return type;
    }
}
