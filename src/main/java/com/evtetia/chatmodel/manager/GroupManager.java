/*
 * Builds Muc.MucAction commands for member changes and group creation, and sends them through
 * FingerIM's connection as MUC_ACTION commands. The singleton holds no state. When there is no
 * connection or the user is not logged in, send drops the action, so the caller gets neither an
 * error nor a later result.
 */
package com.evtetia.chatmodel.manager;

import com.drasanex.api.connection.Connection;
import com.drasanex.api.message.CommandMessage;
import com.drasanex.api.protocol.Command;
import com.drasanex.proto.message.Muc;
import com.evtetia.chatmodel.im_service.FingerIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 群的操作，经 IM 发给服务器（MUC_ACTION）；结果由服务器推送的 MUC_ACTION 和群列表（MUC）带回
 */
public class GroupManager {
    private static final GroupManager INSTANCE = new GroupManager();

    public static GroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * 对群 mucId 的成员操作（如加入）
     */
    public void mucMberOperation(ArrayList<String> members, Muc.MOption option, String mucId) {
        Muc.MucAction action = new Muc.MucAction();
        action.setAction(option);
        action.setMucid(mucId);
        action.setMembers(members);
        send(action);
    }

    /**
     * 以 members 建群，群名 name，roomType 为群的级别
     */
    public void createMuc(List<String> members, String name, int roomType) {
        Muc.MucAction action = new Muc.MucAction();
        action.setAction(Muc.MOption.Create);
        action.setMucname(name);
        action.setRoomType(roomType);
        // A copy, so later changes to the caller's list do not reach the action.
        action.setMembers(new ArrayList<>(members));
        send(action);
    }

    private void send(Muc.MucAction action) {
        Connection connection = FingerIM.I.getConnection();
        // A started client has a connection even before login, so isLogin is checked as well; an
        // action that fails either check is dropped with no retry or callback.
        if (connection != null && FingerIM.I.isLogin()) {
            new CommandMessage(Command.MUC_ACTION, action, connection).send();
        }
    }
}
