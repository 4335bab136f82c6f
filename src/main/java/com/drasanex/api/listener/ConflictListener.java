/*
 * Notified with a conflict message each time one is received.
 */
package com.drasanex.api.listener;

import com.drasanex.api.FGListener;
import com.drasanex.api.message.ConflictMessage;

public interface ConflictListener extends FGListener {

     void onReceivedConflictListener(ConflictMessage conflictMessage);

}
