/*
 * Callback contract through which client-wide events reach the application: command execution
 * results, incoming messages, read acknowledgements, connect and disconnect, handshake completion
 * with a code, user kick-outs and responses.
 */
package com.drasanex.api;

import com.drasanex.api.message.BaseMessage;
import com.drasanex.api.message.ExcuteResultMessage;
import com.drasanex.api.message.ReadAckMessage;
import com.drasanex.api.message.RespMessage;

public interface ClientListener {
    void onGlobalExecute(ExcuteResultMessage executeMessage);
    void onGlobalReceiveMessage(BaseMessage message);
    void onGlobalRead(ReadAckMessage readAckMessage);
    void onGlobalDisConnected(IMClient client);
    void onGlobalConnected(IMClient client);
    void onGlobalHandshakeOk(IMClient client,int code);
    void onGlobalKickUser(String deviceId,String uid);
    void onGlobalResponse(RespMessage response);
}
