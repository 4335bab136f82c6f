package com.evtetia.chatmodel.helper;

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
}
