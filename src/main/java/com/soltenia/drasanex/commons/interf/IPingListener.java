package com.soltenia.drasanex.commons.interf;

/**
 * Progress of {@code AppHostUtil.checkValidHost}: each host's ping starts, ends unreachable, or
 * succeeds.
 */
public interface IPingListener {
    void onPingStart(int hostIndex);

    void onPingEnd(int hostIndex);

    void onSuccess(String host);
}
