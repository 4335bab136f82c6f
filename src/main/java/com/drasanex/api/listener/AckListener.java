/*
 * Receives acknowledgement messages as they come back, one callback each.
 */
package com.drasanex.api.listener;

import com.drasanex.api.FGListener;
import com.drasanex.api.message.AckMessage;

/**
 * ack回来的消息监听器
 */
public interface AckListener extends FGListener{

    void  onAck(AckMessage message);
}
