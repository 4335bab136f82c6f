/*
 * Finishes a login. The decoded user info goes first to the connection's FingerClient through
 * onLogin, then to the default client listener and each UserListener.
 */
package com.drasanex.api.handler;

import com.drasanex.api.client.ClientConfig;
import com.drasanex.api.connection.Connection;
import com.drasanex.api.client.FingerClient;
import com.drasanex.api.listener.UserListener;
import com.drasanex.api.message.UserInfoMessage;
import com.drasanex.api.protocol.Packet;

public class UserInfoHandler extends BaseMessageHandler<UserInfoMessage> {

    @Override
    public UserInfoMessage decode(Packet packet, Connection connection) {
        return new UserInfoMessage(packet, connection);
    }

    /**
     * onLogin runs before any listener is told, and the cast needs the connection's client to be a
     * FingerClient.
     */
    @Override
    public void handle(UserInfoMessage message) {
        ((FingerClient) message.getConnection().getClient()).onLogin(message);
        ClientConfig.I.getDefaultClientListener().onGlobalReceiveMessage(message);
        for (UserListener listener : ClientConfig.I.getFGlistener(UserListener.class)) {
            listener.onReceivedUserinfo(message);
        }
    }
}
