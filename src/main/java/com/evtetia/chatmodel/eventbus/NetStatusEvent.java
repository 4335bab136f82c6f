/*
 * Holds an integer network status as an IEventProduct, set in the constructor and changeable
 * through setStatus.
 */
package com.evtetia.chatmodel.eventbus;

import com.soltenia.drasanex.commons.interf.IEventProduct;

public class NetStatusEvent implements IEventProduct {
    private int status;
    public NetStatusEvent(int s) {
        status=s;
    }

    public void setStatus(int s) {
        status=s;
    }

    public int getStatus() {
        return status;
    }
}
