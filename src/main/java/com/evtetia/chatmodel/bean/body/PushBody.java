/*
 * Carries a push message's urgency level, title and text; fields are only read here, never set.
 */
package com.evtetia.chatmodel.bean.body;

/**
 * 推送消息的内容：level 1 紧急，2 急，3 一般
 */
public class PushBody {
    private int level;
    private String title;
    private String content;

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
