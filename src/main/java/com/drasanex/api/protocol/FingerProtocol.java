package com.drasanex.api.protocol;

import com.drasanex.proto.message.Excute;

/**
 * What a client says to the IM server once its connection is up.
 */
public interface FingerProtocol {
    /** Starts the handshake on a freshly connected channel. */
    void connect();

    void heartbeat();

    /** Logs in now, or as soon as the handshake is done. */
    void login(String user, String secret);

    void unbind();

    void applyVerCode(String user, String phone);

    void deleteFriend(String userId);

    void excute(Excute.ExcuteMessage message);
}
