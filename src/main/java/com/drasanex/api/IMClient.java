/*
 * Client contract that adds start, stop, destroy and state queries to FingerProtocol and exposes
 * the Connection it works through.
 */
package com.drasanex.api;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.protocol.FingerProtocol;

public interface IMClient extends FingerProtocol {
    Connection getConnection();
    void start();
    void stop();

    void destroy();

    boolean isClientState();
    void onNetStateChange(boolean suc);
    boolean isLogin();
    boolean isHandOk();
    boolean isRunning();

}
