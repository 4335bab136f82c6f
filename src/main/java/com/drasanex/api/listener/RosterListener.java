/*
 * Notified with each roster message received, through a single callback.
 */
package com.drasanex.api.listener;

import com.drasanex.api.FGListener;
import com.drasanex.api.message.RosterMessage;

/**
 * 处理rosterMessage
 */
public interface RosterListener extends FGListener{

    void onReceivedRoster(RosterMessage rosterMessage);
}
