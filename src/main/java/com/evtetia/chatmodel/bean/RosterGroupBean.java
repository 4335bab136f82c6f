/*
 * Pairs a roster group name with its users, and offers setters only.
 */
package com.evtetia.chatmodel.bean;

import java.util.List;

/**
 * 好友分组及其中的好友
 */
public class RosterGroupBean {

    private String name;
    private List<UserBean> users;

    public void setName(String name) {
        this.name = name;
    }

    public void setUsers(List<UserBean> users) {
        this.users = users;
    }
}
