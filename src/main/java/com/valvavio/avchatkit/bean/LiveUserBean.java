package com.valvavio.avchatkit.bean;

import java.util.List;

/**
 * The viewers of a live.
 */
public class LiveUserBean {
    private List<LiveUserInfo> list;

    public List<LiveUserInfo> getList() {
        return list;
    }

    public static class LiveUserInfo {
        private String userName;
        private String avatar;

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
