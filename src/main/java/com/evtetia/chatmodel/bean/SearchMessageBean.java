/*
 * Holds one search hit's user id, nick and alpha value, with setters only and no getters.
 */
package com.evtetia.chatmodel.bean;

/**
 * 一条搜索命中的联系人
 */
public class SearchMessageBean {

    private String userId;
    private String nick;
    private String alpha;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAlpha(String alpha) {
        this.alpha = alpha;
    }
}
