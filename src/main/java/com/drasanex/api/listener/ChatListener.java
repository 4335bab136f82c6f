/*
 * Receives chat messages, with separate callbacks for group chat and one-to-one private chat.
 */
package com.drasanex.api.listener;

import com.drasanex.api.FGListener;
import com.drasanex.api.message.GroupChatMessage;
import com.drasanex.api.message.PrivateChatMessage;

/**
 * 聊天监听器
 */
public interface ChatListener  extends FGListener{


    void onGroupChat(GroupChatMessage groupChatMessage);

    void onPrivateChat(PrivateChatMessage privateMe);

}
