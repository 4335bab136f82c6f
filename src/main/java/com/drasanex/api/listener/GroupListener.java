/*
 * Receives group traffic in three kinds: general group messages, group actions and group member
 * messages, each through its own callback.
 */
package com.drasanex.api.listener;

import com.drasanex.api.FGListener;
import com.drasanex.api.message.GroupMemberMessage;
import com.drasanex.api.message.MucActionMessage;
import com.drasanex.api.message.MucMessage;

/**
 * 组的监听器
 */
public interface GroupListener extends FGListener {

    void onGroup(MucMessage groupMessage);

    void onGroupAction(MucActionMessage groupActionMessage);

    void onGroupMember(GroupMemberMessage groupMemberMessage);

}
