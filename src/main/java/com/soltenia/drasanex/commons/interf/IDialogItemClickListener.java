/*
 * Callbacks for the three long-press actions on a conversation.
 */
package com.soltenia.drasanex.commons.interf;

/**
 * 会话长按菜单的三项：删除、置顶（或取消）、标为未读（或已读）
 */
public interface IDialogItemClickListener {
    void dele();

    void markTop();

    void markUnread();
}
