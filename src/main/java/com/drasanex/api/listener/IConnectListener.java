/*
 * Connection progress callbacks, each given the host and port in use.
 */
package com.drasanex.api.listener;

public interface IConnectListener {

    void onSuccess(String host , int port);

    void onConnectStart(String host , int port);

    void onConnectEnd(String host , int port);

}
