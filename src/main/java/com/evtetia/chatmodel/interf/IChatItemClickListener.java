/*
 * Each callback receives the RecentMessage behind the touched conversation row.
 */
package com.evtetia.chatmodel.interf;

import com.evtetia.chatmodel.bean.message.RecentMessage;

/**
 * 会话列表中一行的点击：头像、整行、长按
 */
public interface IChatItemClickListener {
    void clickAvatar(RecentMessage model);

    void click(RecentMessage model);

    void onLongClick(RecentMessage model);
}
