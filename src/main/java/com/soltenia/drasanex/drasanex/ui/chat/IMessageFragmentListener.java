/*
 * Callbacks for three gestures on a RecentMessage entry: avatar tap, item tap and long press.
 */
package com.soltenia.drasanex.drasanex.ui.chat;

import com.evtetia.chatmodel.bean.message.RecentMessage;

public interface IMessageFragmentListener {

    void clickAvatar(RecentMessage model);

    void clickItem(RecentMessage model);

    void clickItemLong(RecentMessage model);
}
