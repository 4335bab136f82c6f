package com.evtetia.chatmodel.bean.eventbus;

/**
 * One connect callback of the IM client: the server's port and host, and whether the attempt
 * started or succeeded.
 */
public class ConnectResultBean {
    private final int number;
    private final String host;
    private final boolean success;
    private final boolean start;

    public ConnectResultBean(int number, String host, boolean success, boolean start) {
        this.number = number;
        this.host = host;
        this.success = success;
        this.start = start;
    }

    public int getNumber() {
        return number;
    }

    public String getHost() {
        return host;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isStart() {
        return start;
    }
}
