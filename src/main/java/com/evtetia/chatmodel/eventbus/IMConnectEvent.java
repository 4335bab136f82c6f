/*
 * Reports an IM connection attempt as an IEventProduct whose values are fixed at construction:
 * number, host, and success and start flags copied from a ConnectResultBean, with getters only.
 */
package com.evtetia.chatmodel.eventbus;

import com.evtetia.chatmodel.bean.eventbus.ConnectResultBean;
import com.soltenia.drasanex.commons.interf.IEventProduct;

public class IMConnectEvent implements IEventProduct {


    private int number;
    private String host;
    private boolean isSuccess;
    private boolean isStart;


    /**
     * A null bean throws NullPointerException here.
     */
    public IMConnectEvent(ConnectResultBean bean) {
        number = bean.getNumber();
        host = bean.getHost();
        isSuccess = bean.isSuccess();
        isStart = bean.isStart();
    }

    public int getNumber() {
        return number;
    }

    public String getHost() {
        return host;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public boolean isStart() {
        return isStart;
    }
}
