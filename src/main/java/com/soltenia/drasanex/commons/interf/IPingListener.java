package com.soltenia.drasanex.commons.interf;

/**
 * Progress of AppHostUtil.checkValidHost: each host's ping starts and ends, and the first host that
 * answers is reported.
 */
public interface IPingListener {
    void onPingStart(int hostIndex);

    void onPingEnd(int hostIndex);

    void onSuccess(String host);
}
