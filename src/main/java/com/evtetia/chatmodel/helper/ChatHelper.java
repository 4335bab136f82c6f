package com.evtetia.chatmodel.helper;

import android.text.TextUtils;

import com.drasanex.proto.message.Muc;
import com.soltenia.drasanex.commons.utils.RoleStatusUtil;

/**
 * 聊天的判断
 */
public class ChatHelper {
    /**
     * 系统账号（通知、推送）的后缀
     */
    private static final String SYSTEM_SUFFIX = "@system";

    /**
     * 系统账号的会话：不在通讯录中，没有资料页
     */
    public static boolean isSystemUser(String userId) {
        return userId != null && userId.toLowerCase().contains(SYSTEM_SUFFIX);
    }

    /** The name a friend is shown by: the remark, else the nick, else the user id. */
    public static String getUserRemarkName(String remarkName, String userNick, String userId) {
        if (!TextUtils.isEmpty(remarkName)) return remarkName;
        if (!TextUtils.isEmpty(userNick)) return userNick;
        return userId;
    }

    /** The name of a work area code (RoleStatusUtil.MAP), or the code itself when none is known. */
    public static String getWorkAddress(String workAddress) {
        String name = workAddress == null ? null : RoleStatusUtil.MAP.get(workAddress);
        return name != null ? name : workAddress;
    }

    /** Whether this user (login name or id) owns the group. */
    public static boolean isMucOwer(Muc.MucItem item, String userName) {
        return item != null && userName != null && userName.equalsIgnoreCase(item.getOwner());
    }
}
