/*
 * Serializable set of notification flags; push and unread counting are on by default, nicknames
 * off.
 */
package com.valvavio.avchatkit;

import java.io.Serializable;

/**
 * Description：通知配置。
 * <p/>
 */
public class CustomNotificationConfig implements Serializable {
    public boolean enablePush = true; // 接收推送
    public boolean enablePushNick = false; // 带昵称
    public boolean enableUnreadCount = true; // 消息计数
}
